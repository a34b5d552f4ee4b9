/*
 * Shows the member's pick-up code. onCreate looks up the views and sends one member-info request
 * tagged -1. getMessage then turns the first member's code into a QR bitmap and into spaced text
 * below it. The back image only closes the screen, and nothing is drawn if the reply fails or the
 * member list is empty.
 */
package com.example.devil.sdyzs.groupbuying.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.MyMemberInfoBean;
import com.example.devil.sdyzs.bean.Result;
import com.example.devil.sdyzs.groupbuying.view.MyImageView;
import com.example.devil.sdyzs.utils.BaseActivity;
import com.example.devil.sdyzs.utils.GlobalConfig;
import com.example.devil.sdyzs.utils.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.yzq.zxinglibrary.encode.CodeCreator;

import java.util.List;

/**
 * 我的取货码界面
 */
public class PickUpCodeActivity extends BaseActivity {
    private MyImageView codeImage;
    private TextView group_code;
    private ImageView img_re;
    private GlobalConfig globalConfig = GlobalConfig.getGlobalConfig();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_code);

        img_re = (ImageView) findViewById(R.id.img_re);
        codeImage = (MyImageView) findViewById(R.id.group_code_image);
        group_code = (TextView) findViewById(R.id.group_code);

        update();

        setListener();
    }

    private void setListener() {
        img_re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    // 生成二维码
    private void generateCode(String content) {
        // The QR code is square and as wide as the screen in pixels; for example, a
        // 1080-pixel-wide display gives a 1080x1080 bitmap.
        int widthPixels = codeImage.getResources().getDisplayMetrics().widthPixels;
        Bitmap qrCode = CodeCreator.createQRCode(content, widthPixels, widthPixels, null);
        codeImage.setImageBitmap(qrCode);
    }

    /**
     * 处理会员信息请求结果
     *
     * @param msg
     */
    @Override

    protected void getMessage(Message msg) {
        super.getMessage(msg);

        // -1 is the tag passed to callJson in update, so other handler messages are ignored.
        if (msg.what == -1) {
            Result result = (Result) msg.obj;

            if (result != null && result.isResult()) {

                MyMemberInfoBean myMemberInfoBean = (MyMemberInfoBean) result.getData();

                if (myMemberInfoBean != null) {

                    List<MyMemberInfoBean.MemberListBean> memberList = myMemberInfoBean.getMemberList();

                    if (memberList != null && memberList.size() > 0) {

                        String memberCode = memberList.get(0).getMemberCode();

                        generateCode(memberCode);

                        // 字符之间用不换行空格隔开
                        char[] chars = memberCode.toCharArray();
                        // Builds the display string with a non-breaking space after every
                        // character except the last. For example, "A1B2" becomes A, 1, B, 2
                        // separated by U+00A0, with no trailing space. Non-breaking spaces keep
                        // TextView from wrapping the line inside the code.
                        String s = "";
                        for (int i = 0; i < chars.length; i++) {
                            if (chars.length-1 == i) {
                                s += chars[i];
                            } else {
                                s += chars[i] + "\u00a0";
                            }
                        }
                        group_code.setText(s);
                    }

                }
            }

        }
    }

    /**
     * 获取详情
     */
    private void update() {

        HttpUtil httpUtil = new HttpUtil();
        // The TypeToken makes the reply parse as Result<MyMemberInfoBean>, matching the cast in
        // getMessage.
        httpUtil.callJson(handler, -1, this,
                globalConfig.getMemberInfo,
                new TypeToken<Result<MyMemberInfoBean>>() {
                }.getType(),
                "MemberID", memberID,
                "AppType", GlobalConfig.AppType
        );
    }
}
