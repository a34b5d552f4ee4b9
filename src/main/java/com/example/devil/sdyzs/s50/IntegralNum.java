/*
 * Shows the user's points. onCreate sends one user-info request and then binds the views.
 * getMessage receives the parsed Result<MyInfoBean> and writes its IntegralNum into the userpoint
 * text view. When the request failed, the user info is missing, or the value is null or empty, it
 * shows a placeholder message in larger text instead.
 */
package com.example.devil.sdyzs.s50;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.MyInfoBean;
import com.example.devil.sdyzs.bean.Result;
import com.example.devil.sdyzs.utils.BaseActivity;
import com.example.devil.sdyzs.utils.GlobalConfig;
import com.example.devil.sdyzs.utils.HttpUtil;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * s50积分界面
 */
public class IntegralNum extends BaseActivity {
    private ImageView imageView;//返回按钮
    private TextView userpoint;//积分显示
    private GlobalConfig globalConfig;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        globalConfig = GlobalConfig.getGlobalConfig();
        setContentView(R.layout.activity_integral_num);
        HttpUtil httpUtil = new HttpUtil();
        // TypeToken keeps the full generic type Result<MyInfoBean> so the reply can be parsed with
        // its type argument, which a plain class literal would lose to erasure.
        Type userType = new TypeToken<Result<MyInfoBean>>(){}.getType();
        // Request code 1 is the msg.what value that getMessage switches on; the arguments after
        // the type are alternating parameter name and value pairs.
        httpUtil.callJson(handler,1,this,globalConfig.getUserInfo,userType,"MemberID",getMemberID()+"","LoginKey","9527","AppType",GlobalConfig.AppType);
        initview();
    }
    private void initview(){
        imageView = (ImageView) findViewById(R.id.img_re);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntegralNum.this.finish();
            }
        });
        // getMessage writes into userpoint, so this binding must exist before the reply is
        // handled.
        userpoint = (TextView) findViewById(R.id.userpoint);
    }
    @Override
    protected void getMessage(Message msg) {
        super.getMessage(msg);
        switch (msg.what){
            case 1:
                Result<MyInfoBean> data = (Result<MyInfoBean>) msg.obj;
                // Three separate cases show the same fallback: the request failed, UserInfo is
                // null, or the points string is null or empty.
                if(data.isResult()){//如果接口请求成功
                    MyInfoBean myInfoBean =  data.getData();
                    MyInfoBean.UserInfoBean bean = myInfoBean.getUserInfo();
                    if(bean!=null) {
                        // An empty string counts as no points, the same as null, so the view never
                        // shows a blank value.
                        if (bean.getIntegralNum() != null && !bean.getIntegralNum().equals("")) {
                            userpoint.setText(bean.getIntegralNum());
                        }else {
                            userpoint.setText("暂无积分信息");
                            // The fallback is a sentence rather than a number, and
                            // setTextSize(float) takes scaled pixels, so it is drawn at 30sp.
                            userpoint.setTextSize(30);
                        }
                    }
                    else {
                        userpoint.setText("暂无积分信息");
                        userpoint.setTextSize(30);
                    }

                }
                else {
                    userpoint.setText("暂无积分信息");
                    userpoint.setTextSize(30);
                }
                break;
        }
    }
}
