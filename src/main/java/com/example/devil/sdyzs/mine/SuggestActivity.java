/*
 * Feedback form that pre-fills the member's name and phone from the server and submits the typed
 * message. On start it requests the user info (reply what 1) and sets up the submit button. The
 * button validates the three fields and either shows one error toast or posts the feedback (reply
 * what -1). A successful submit shows the server's notice and closes the screen.
 */
package com.example.devil.sdyzs.mine;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.MessageBean;
import com.example.devil.sdyzs.bean.MyInfoBean;
import com.example.devil.sdyzs.bean.Result;
import com.example.devil.sdyzs.utils.BaseActivity;
import com.example.devil.sdyzs.utils.GlobalConfig;
import com.example.devil.sdyzs.utils.HttpUtil;
import com.google.gson.reflect.TypeToken;

public class SuggestActivity extends BaseActivity {

    private static final String TAG = "SuggestActivity";
    EditText contentTxt_ET = null;
    EditText memberName_ET = null;
    EditText contactWay_ET = null;
    TextView commit_TV = null;

    /**
     * Member ID sent with both requests. An ID of 0 is sent as an empty string instead of "0".
     */
    String memberIdStr = null;
    private GlobalConfig globalConfig = GlobalConfig.getGlobalConfig();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);

        initView();

    }

    @Override
    protected void initView() {
        super.initView();
        if (getMemberID() == 0) {
            memberIdStr = "";
        } else {
            memberIdStr = getMemberID() + "";
        }

        contentTxt_ET = (EditText) findViewById(R.id.contextTxt);
        memberName_ET = (EditText) findViewById(R.id.memberName);
        contactWay_ET = (EditText) findViewById(R.id.contactWay);
        commit_TV = (TextView) findViewById(R.id.commit);

//        请求网络资源
        HttpUtil httpUtil = new HttpUtil();
        // The reply, what 1, pre-fills name and phone in getMessage; LoginKey is sent as the fixed
        // value shown.
        httpUtil.callJson(handler, 1, SuggestActivity.this, globalConfig.getUserInfo, new TypeToken<Result<MyInfoBean>>() {
        }.getType(), "MemberID", memberIdStr, "LoginKey", "9527", "AppType", GlobalConfig.AppType);

        commit_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Appending "" turns each Editable into a String.
                String contextTxt = contentTxt_ET.getText() + "";
                String memberName = memberName_ET.getText() + "";
                String contactWay = contactWay_ET.getText() + "";

                // Checks run in order and each failure overwrites notice, so the last failing one
                // wins: empty content beats a bad phone, which beats an empty name. For example, a
                // blank name with a 10-digit phone shows only the phone message.
                String notice = null;
                if (isNull(memberName)) {
                    notice = "请检查姓名是否准确!";
                }
                // The contact must be exactly 11 characters long; the characters themselves are
                // not checked.
                if (isNull(contactWay) || contactWay.length() != 11) {
                    notice = "请检查手机号是否准确!";
                }

                if (isNull(contextTxt )) {
                    notice = "内容不能为空";
                }
                // The trimmed check also rejects content made only of spaces.
                if (isNull(contextTxt.trim())) {
                    notice = "内容不能为空";
                }

                // Rechecked on submit, but only toward empty: a member ID that became nonzero
                // after initView is not filled in here.
                if(getMemberID()==0){
                    memberIdStr="";
                }

                // Sent only when every check passed; the reply comes back with what -1.
                if (isNull(notice)) {
                    HttpUtil httpUtil = new HttpUtil();
                    httpUtil.callJson(handler, -1, SuggestActivity.this, globalConfig.submitLeaveWord, new TypeToken<Result<MessageBean>>() {
                            }.getType(), "MemberID", memberIdStr, "AppType", GlobalConfig.AppType,
                            "Content", contextTxt, "MemberName", memberName,
                            "ContactWay", contactWay, "MemberName", memberName, "ContactWay", contactWay);
                } else {
                    Toast.makeText(SuggestActivity.this, notice, Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    @Override
    protected void getMessage(Message msg) {
        super.getMessage(msg);
        if (msg.what == -1) {
            Result result = (Result) msg.obj;
            MessageBean messageBean = (MessageBean) result.getData();
            // Success needs both a true result flag and a data object; otherwise nothing is shown
            // and the form stays open.
            if (messageBean != null && result.isResult()) {
                Log.i(TAG, messageBean.toString());
                Toast.makeText(SuggestActivity.this, result.getNotice(), Toast.LENGTH_LONG).show();
                finish();
            }
        } else if (msg.what == 1) {
            Result result = (Result) msg.obj;
            MyInfoBean myInfoBean = (MyInfoBean) result.getData();
            // Fields are filled only when the reply carries user info, and they overwrite whatever
            // the user has already typed.
            if (myInfoBean != null) {
                MyInfoBean.UserInfoBean userInfoBean = myInfoBean.getUserInfo();
                if (userInfoBean != null) {
                    Log.e("|a||||", userInfoBean.toString());
                    memberName_ET.setText(userInfoBean.getMemberName());
                    contactWay_ET.setText(userInfoBean.getPhoneNum());
                }
            }
        }
    }


    /**
     * True for null or an empty string. Spaces count as content, which is why the content is also
     * checked after trimming.
     */
    Boolean isNull(String s) {
        if (s == null || s.length() <= 0) {
            return true;
        } else return false;
    }


}
