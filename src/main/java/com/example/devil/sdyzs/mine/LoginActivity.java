/*
 * Phone-number login screen backed by two server calls. Tapping the code button checks the number
 * against an 11-digit pattern, starts a 60-second countdown and requests an SMS code with request
 * code -1. Tapping login hides the keyboard and sends the phone number and typed code with request
 * code 1. Both replies come back through getMessage, which tells them apart by msg.what. A
 * successful login saves the phone number in the "userInfo" preferences, passes the first returned
 * member id to setMemberID, and closes the screen only if that call returns true.
 */
package com.example.devil.sdyzs.mine;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.Result;
import com.example.devil.sdyzs.utils.BaseActivity;
import com.example.devil.sdyzs.utils.CountDownTimerUtils;
import com.example.devil.sdyzs.utils.GlobalConfig;
import com.example.devil.sdyzs.utils.HttpUtil;
import com.example.devil.sdyzs.utils.PreferencesUtil;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 立即登录页面
 */
public class LoginActivity extends BaseActivity {

    String verifyCode;
    String phoneNum;
    Button btn_msgcode;
    EditText ed_msgcode,ed_phone;
    TextView tv_head;
    Button btn_log;
    ImageView img_re;
    LoginBean loginBean;
    String notice;
    int result;
    List<LoginBean.UserList> userLists;
    int second;

    /**
     * Member id taken from the first user entry of the last successful login reply; it stays 0
     * until such a reply arrives.
     */
    long memberID = 0l;
    GlobalConfig globalConfig = GlobalConfig.getGlobalConfig();


    private PreferencesUtil manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
    }

    /**
     * Binds the views and wires the three click handlers; it must run after setContentView in
     * onCreate, because every findViewById here reads the inflated activity_login layout.
     */
    @Override
    protected void initView() {
        super.initView();
        ed_msgcode = (EditText) findViewById(R.id.ed_msgcode);
        ed_phone = (EditText) findViewById(R.id.ed_phone);
        tv_head = (TextView) findViewById(R.id.tv_head);
        img_re = (ImageView) findViewById(R.id.img_re);
        tv_head.getPaint().setFakeBoldText(true);
        btn_msgcode = (Button) findViewById(R.id.btn_msgcode);
        btn_log = (Button) findViewById(R.id.log);
        btn_log.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideInput();
                getLoginData();

            }
        });
        btn_msgcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                setShoujiHao();
            }
        });
        img_re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 获取登录信息
     */
    private void getLoginData() {
        // phoneNum is kept in a field rather than a local because getMessage writes this same
        // value into preferences when the login reply arrives.
        phoneNum = ed_phone.getText().toString().trim();
        String msgCode = ed_msgcode.getText().toString().trim();

        // Only emptiness is checked here; the 11-digit format check is on the code-request path
        // alone, so any non-empty number is sent for login.
        if(!TextUtils.isEmpty(ed_phone.getText().toString().trim()) && !TextUtils.isEmpty(ed_msgcode.getText().toString().trim())){
            // The TypeToken describes the Result<LoginBean> shape the reply is read as, and 1 is
            // the msg.what that getMessage's login case handles.
            new HttpUtil().callJson(handler, 1, this, globalConfig.Login, new TypeToken<Result<LoginBean>>(){}.getType(),
                    "AppType", GlobalConfig.AppType, "TempVerifyCode", msgCode, "PhoneNum", phoneNum);
        }else{
            outPutShort("手机号或验证码不能为空!");
        }
    }

    /**
     * 判断手机是否合法
     */
    private boolean isMobileNO(String mobiles) {
        // matches() must cover the whole string, so a 1 followed by exactly ten digits passes,
        // while 10 or 12 digits, a leading 0, or any space or dash inside fails.
        Pattern p = Pattern.compile("1\\d{10}");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }


    /**
     * 判断手机合法,获取验证码
     */
    private void setShoujiHao() {

        String phone = ed_phone.getText().toString().trim();
        boolean isMobile = isMobileNO(phone);
        if (isMobile){
            // 60000 ms total with a 1000 ms tick gives a 60-second countdown that ticks once per
            // second; it starts before the request is sent, whether or not the request later
            // succeeds.
            CountDownTimerUtils c = new CountDownTimerUtils(btn_msgcode, 60000, 1000);//记得启动
            c.start();

            // No TypeToken is passed for this call, and the -1 case in getMessage reads msg.obj as
            // raw JSON text.
            new HttpUtil().callJson(handler, -1, this, globalConfig.LOGINYANZHENG,
                    "PhoneNum", phone, "AppType", GlobalConfig.AppType);

        }else{
            outPutShort("手机号不正确!");
        }
    }


    @Override
    protected void getMessage(Message msg) {

        switch (msg.what) {
            case 1:// 登录.

                Result<LoginBean> result = (Result<LoginBean>)msg.obj;

                Log.e("getMessage0: ", "|||||||||||||||");

                // A null result ends the case with no message to the user; a non-null failed
                // result shows the server's notice instead.
                if(result != null && result.isResult()) {
                    Log.e("getMessage1: ", result.getNotice());
                    Toast.makeText(this, result.getNotice(), Toast.LENGTH_SHORT).show();

                    // Only the first UserList entry's MemberID is used, and its int value is
                    // widened into the long field.
                    memberID = result.getData().getUserList().get(0).getMemberID();

                    // apply() updates the preferences in memory at once and writes them to disk in
                    // the background.
                    SharedPreferences.Editor sharedPreferences = getSharedPreferences("userInfo", MODE_PRIVATE).edit();

                    sharedPreferences.putString("phoneNum", phoneNum);

                    sharedPreferences.apply();

                    // setMemberID comes from the base class, and its boolean result alone decides
                    // between closing the screen and showing the system-error toast.
                    if(setMemberID(memberID)){

                        finish();
                    }else{
                        Toast.makeText(this, "系统错误!", Toast.LENGTH_SHORT).show();
                    }

                } else if (result != null) {
                    Log.e("getMessage2: ", result.getNotice());
                    Toast.makeText(this, result.getNotice(), Toast.LENGTH_SHORT).show();
                }
                break;
            case -1:

                String str = (String) msg.obj;

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    // Success means the "Result" key read as text equals "true"; any other value
                    // shows nothing, and a reply missing the key or not valid JSON lands in the
                    // catch and is only printed.
                    if(jsonObject.getString("Result").equals("true")){

                        Toast.makeText(this, "验证码已发送", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            default:
                break;
        }
    }


    //软键盘隐藏
    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // peekDecorView returns null when the window has no decor view yet, and then there is no
        // window token to hide the keyboard from, so the call is skipped.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

    }
}
