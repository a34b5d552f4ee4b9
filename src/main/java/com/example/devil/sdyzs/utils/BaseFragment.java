/*
 * Fragment counterpart of the activity base: the shared handler forwards messages to an
 * overridable getMessage hook, and accessors read and write the "userInfo" and "cardInfo"
 * preference stores. The stores are opened only in initView, which subclasses must call once the
 * fragment is attached. Before that call, the getters return null, 0 or -1 and the guarded setters
 * do nothing.
 */
package com.example.devil.sdyzs.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {

     protected String memberID = "0";
     /**
      * Bound to the looper of the thread that constructs the fragment; each message is passed on
      * to getMessage.
      */
     protected Handler handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                getMessage(msg);
            }
        };

    SharedPreferences userInfo_SP=null;
    SharedPreferences cardInfo_SP = null;
    SharedPreferences.Editor cardInfo_E = null;



    public void initView() {

        // getActivity() is non-null only while the fragment is attached, so initView must not run
        // earlier.
        userInfo_SP =getActivity().getSharedPreferences("userInfo",Context.MODE_PRIVATE);
        cardInfo_SP =getActivity().getSharedPreferences("cardInfo",Context.MODE_PRIVATE);
        cardInfo_E=cardInfo_SP.edit();
        // Runs after the stores are assigned; reading earlier would cache "0".
        memberID = String.valueOf(getMemberID());


    }

    protected void getMessage(Message msg){}

    @Override
    public void onResume() {
    	super.onResume();

    }


    public String getUser_ID()
    {
        // Reads the string key "memberID", which is separate from the long "MemberID" used by
        // getMemberID. Gives null before initView and "" when the key is missing.
        String s=null;
        if (userInfo_SP!=null)
            s=  userInfo_SP.getString("memberID","");
        return s;
    }

    /**
     * 获取职务
     */
    public String getPosition(){
        String s=null;
        if (userInfo_SP!=null)
            s=  userInfo_SP.getString("position","");
        return s;
    }


    /**
     *
     * @return memberID
     */
    public long getMemberID(){
        long s=0;
        if (userInfo_SP!=null)
            s= userInfo_SP.getLong("MemberID",0);
        return s;
    }

    public void setMemberID(long id){

        // There is no null check here, so initView must have run before this call.
        SharedPreferences.Editor e=userInfo_SP.edit();
        e.putLong("MemberID",id);
        e.commit();
    }

    public long getTicketId(){

        // -1 is the result both before initView and when the key was never saved.
        long l=-1;
        if (cardInfo_SP!=null)
            l= cardInfo_SP.getLong("ticketID",-1);
        return l;
    }

    public void setTicketId(long ticketId){
        if (cardInfo_E!=null){
            cardInfo_E.putLong("ticketID",ticketId);
            cardInfo_E.commit();
        }
    }
    /**
     *
     * @return goodName
     */
    public String getGoodsName(){
        String s=null;
        if (cardInfo_SP!=null)
            s=  cardInfo_SP.getString("goodsName","");
        return s;
    }

    public void setGoodsName(String goodsName){
        if (cardInfo_E!=null){
            cardInfo_E.putString("goodsName",goodsName);
            cardInfo_E.commit();
        }
    }

    public void setImgPath(String s){
        if (cardInfo_E!=null){
            cardInfo_E.putString("imgPath",s);
            cardInfo_E.commit();
        }
    }

    /**
     *
     * @return ImgPath
     */
    public String getImgPath(){
        String s=null;
        // Both stores are assigned together in initView, so this check also tells whether
        // cardInfo_SP is open.
        if (userInfo_SP!=null)
            s=  cardInfo_SP.getString("imgPath","");
        return s;

    }


}
