/*
 * Wraps one private SharedPreferences file that holds user profile, login and push values under
 * fixed keys. Typed getters return "" or false for a key that was never written. Every setter goes
 * through savePreference, which picks the editor method by the value's runtime type and commits at
 * once. ClearUserMessage overwrites fields with blanks rather than removing them.
 */
package com.example.devil.sdyzs.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 配置文件管理：用于各种用户状态数据的保存等
 */
public class PreferencesUtil {
    /**
     * 保存的参数的文件
     */
    public static final String PREFS_NAME = "com.hbbc.preferences";
    /**
     * 用户名
     */
    private static final String USER_NAME = "username";
    /**
     * 登录的新用户Id
     */
    private static final String USER_ID = "userid";
    /**
     * 登录key
     */
    private static final String LOGINKEY = "loginkey";
    /**
     * 用户电话号
     */
    private static final String PHONENUN = "phonenum";
    /**
     * 用户身份证号
     */
    private static final String IDcard = "IDcard";
    /**
     * 用户性别
     */
    private static final String USER_SEX = "sex";
    /**
     *   标识位
     */
    private static final String PERSONFLAG = "personflag";

    /**个推推送cid
     *
     */

    private static final String GT_CID = "getuicid";


    /**
     * settings serves all reads; the single editor is created once and reused for every write.
     */
    protected SharedPreferences settings;
    private Editor editor;

    /**
     * 上次检查更新的时间
     **/
    public static String LAST_CHECKUPDATE_TIME = "";

    public PreferencesUtil(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        settings = context.getSharedPreferences(PREFS_NAME, 0);
        editor = settings.edit();
    }

    /**
     * 清空数据
     */
    public void ClearUserMessage() {
        // Writes empty values instead of removing keys, so getters return the same defaults as for
        // never-set keys; username and the push cid are not cleared.
        setUserNewId("");
        setPersonFlag("");
        setLoginKey("");
        setPhoneNum("");
        setIDcard("");
        setSex(false);
    }


    public String getUserNewId() {
        return getString(USER_ID,"");
    }
    public void setUserNewId(String userId) {
        savePreference(USER_ID, userId);
    }

    public String getPersonFlag() {
        return getString(PERSONFLAG,"");
    }
    public void setPersonFlag(String personFlag) {
        savePreference(PERSONFLAG, personFlag);
    }
    public String getLoginKey() {
        return getString(LOGINKEY,"");
    }
    public void setLoginKey(String loginKey) {
        savePreference(LOGINKEY, loginKey);
    }
    /*
    电话号
     */
    public String getPhoneNum() {
        return getString(PHONENUN,"");
    }
    public void setPhoneNum(String PhoneNum) {
        savePreference(PHONENUN, PhoneNum);
    }

    /**
     * IDcard
     */
    public String getIDcard() {
        return getString(IDcard,"");
    }

    public void setIDcard(String idCard) {
        savePreference(IDcard, idCard);
    }

    /**
     * 性别
     */
    public boolean getSex() {
        // Returns false when no value was ever saved.
        return getBoolean(USER_SEX);
    }

    public void setSex(boolean sex) {
        savePreference(USER_SEX, sex);
    }

    public void setUserName(String username) {
        savePreference(USER_NAME, username);
    }

    public String getUserName() {
        return getString(USER_NAME);
    }


    /**
     * 设置GT—cid
     * @param cid
     */
    public void setGTCid(String cid){
        savePreference(GT_CID,cid);
    }

    public String getGTCid(){
        return getString(GT_CID);
    }

    /**
     * 保存xx参数的值
     */
    public void savePreference(String key, Object value) {
        // 根据参数类型，保存xx参数的值
        if (value instanceof Integer) {
            // Only Integer, String, Boolean, Float and Long are stored; a null or any other type,
            // such as Double, writes nothing, but commit still runs.
            editor.putInt(key, (Integer) value);
        } else if (value instanceof String) {

            editor.putString(key, String.valueOf(value));
        } else if (value instanceof Boolean) {

            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {

            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {

            editor.putLong(key, (Long) value);
        }

        // commit writes to disk synchronously on the calling thread; its boolean result is
        // ignored.
        editor.commit();
    }

    public void savePreferences(ContentValues pairs) {
        Set<Entry<String, Object>> set = pairs.valueSet();
        Iterator<Entry<String, Object>> iterator = set.iterator();
        while (iterator.hasNext()) {
            Entry<String, Object> entry = iterator.next();
            String key = entry.getKey();
            Object value = entry.getValue();
            // Each entry is committed on its own inside savePreference, and entries of unsupported
            // types are skipped without stopping the loop.
            savePreference(key, value);
        }
        editor.commit();
    }

    public String getString(String key, String defValue) {
        return settings.getString(key, defValue);
    }

    public String getString(String key) {
        return settings.getString(key, "");
    }

    /**
     * SharedPreferences throws ClassCastException if the key holds a different type; the same
     * applies to the other typed getters.
     */
    public int getInt(String key, int defValue) {
        return settings.getInt(key, defValue);
    }

    public int getInt(String key) {
        return settings.getInt(key, 0);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return settings.getBoolean(key, defValue);
    }

    public boolean getBoolean(String key) {
        return settings.getBoolean(key, false);
    }

}
