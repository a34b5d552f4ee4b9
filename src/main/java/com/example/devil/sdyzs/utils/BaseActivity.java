/*
 * Base activity that other screens extend for shared setup, toasts, title text and stored user and
 * card data. Its onCreate finishes an instance that was brought to the front; otherwise it calls
 * UIUtil.setFullScreenShow with false, opens the private "userInfo" and "cardInfo" preference
 * stores and caches the member ID as a string. Messages posted to handler reach getMessage, an
 * empty hook that subclasses override. The getters and setters read and write keys in the two
 * stores. Until onCreate has opened the stores, the getters return their fallback values and the
 * setters do nothing.
 */
package com.example.devil.sdyzs.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.devil.sdyzs.R;

/**
 * BaseActivity是activity基类；
 * 设置标题栏的话在oncreat方法，使用 tbSetBarTitleText方法实现
 */
public class BaseActivity extends Activity implements OnClickListener {

    private TextView shell_titlebar_tv_Title;
    protected String memberID = "0";
    /**
     * Created when the activity is constructed, so it is bound to the looper of that thread. Each
     * message goes straight to getMessage, so subclasses override that hook instead of making
     * their own Handler.
     */
    protected Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            getMessage(msg);
        }
    };

    /**
     * Created once in onCreate and reused by setTicketId; while it is null, setTicketId writes
     * nothing.
     */
    SharedPreferences.Editor cardInfo_E = null;
    SharedPreferences cardInfo_SP = null,userInfo_SP=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        //已被带到前台的实例直接结束
        if ((this.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {

            // Returning here skips the preference setup, so a finished instance keeps null stores
            // and memberID stays "0".
            finish();
            return;
        }
        UIUtil.setFullScreenShow(BaseActivity.this, false);
        userInfo_SP=getSharedPreferences("userInfo",Context.MODE_PRIVATE);
        cardInfo_SP=getSharedPreferences("cardInfo",Context.MODE_PRIVATE);
        // Must come after userInfo_SP is assigned; otherwise getMemberID sees null and memberID
        // becomes "0".
        memberID =String.valueOf(getMemberID());
        cardInfo_E=cardInfo_SP.edit();


    }

    @Override
    protected void onResume() {

        super.onResume();

    }





    @Override
    public void onClick(View v) {


    }

    /** 返回按钮点击关闭页面 */
    protected void initView()
    {
        // Subclasses must call initView after setContentView. If the layout has no img_re,
        // findViewById gives null and no back action is wired.
        ImageView img_re=(ImageView) findViewById(R.id.img_re);
        if (img_re!=null){
            img_re.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId()==R.id.img_re){
                        finish();
                    }
                }
            });
        }

    }

    /** outPut long toast */
    public void outPutLong(String  str) {
        Toast.makeText(this, str, Toast.LENGTH_LONG).show();
    }

    /**  outPut short toast */
    public void outPutShort(String  str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    protected void getMessage(Message msg){}

    /** 设置标题栏名称	 */
    public boolean tbSetBarTitleText(int resId)
    {
        return tbSetBarTitleText(getString(resId));
    }

    /**设置标题 */
    public boolean tbSetBarTitleText(String context)
    {
        // Returns false when the current layout has no tv_head, so callers can tell whether the
        // title was shown.
        TextView tv_head= (TextView)findViewById(R.id.tv_head);

        if(tv_head!=null)
        {
            tv_head.setText(context);
            return true;
        }
        return false;
    }


    //个人信息memberID
    public long getMemberID(){
        // Gives 0 both when the store is not open yet and when the key was never saved, and it
        // logs the value under tag "Activity" on every call.
        long s=0;
        if (userInfo_SP!=null){
            s= userInfo_SP.getLong("MemberID",0);

        }
        Log.i("Activity","MemberID:\t"+s);
        return s;
    }

    //个人简介
    public String getContent(){
        String s="";
        if (userInfo_SP!=null)
            s=  userInfo_SP.getString("content","");
        return s;
    }

    //所在机构
    public String getNameList(){

        String s="";
        if (userInfo_SP!=null)
            s= userInfo_SP.getString("ssname","");
        return s;
    }


    //所在职位

    public String getPosition(){

        String s="";
        if (userInfo_SP!=null)
            s=  userInfo_SP.getString("position","");
        return s;
    }

    public long getTicketId(){
        // -1 is returned only while cardInfo_SP is null; once the store exists, a missing key
        // gives 0.
        long l=-1;
        if (cardInfo_SP!=null)
            l= cardInfo_SP.getLong("ticketID",0);
        return l;
    }

    public void setTicketId(long ticketId){
        if (cardInfo_E!=null){
            cardInfo_E.putLong("ticketID",ticketId);
            cardInfo_E.commit();
        }
    }

    public long getGoodsID(){
        // -1 is returned only while userInfo_SP is null; otherwise the value comes from
        // cardInfo_SP with fallback 0.
        long l=-1;
        if (userInfo_SP!=null)
            l= cardInfo_SP.getLong("goodsID",0);
        return l;
    }


    //商品名称
    public String getGoodsName(){
        String s="";
        if (userInfo_SP!=null)
            s=  cardInfo_SP.getString("goodsName","");
        return s;
    }

    //商品图片地址
    public String getImgPath(){
        String s="";
        if (userInfo_SP!=null)
            s=  cardInfo_SP.getString("imgPath","");
        return s;

    }

    //保存个人信息MemberID
    public boolean setMemberID(long id)
    {
        // commit writes synchronously. The flag only reports that the store was open, not what
        // commit returned.
        boolean flag=false;
        if (userInfo_SP!=null){
            SharedPreferences.Editor e=userInfo_SP.edit();
            e.putLong("MemberID",id);
            e.commit();
            flag=true;
        }
        return flag;
    }

}
