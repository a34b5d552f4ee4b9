/*
 * Receives WeChat payment results and sends a successful payment either to the group-order screen
 * or to a follow-up order request. The SDK is created and registered in onCreate. Intents from
 * creation and from onNewIntent go to handleIntent, which calls back onResp, and only pay-type
 * responses are acted on.
 */
package com.example.devil.sdyzs.main.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.example.devil.sdyzs.bean.PayBean;
import com.example.devil.sdyzs.groupbuying.ui.GroupOrderActivity;
import com.example.devil.sdyzs.pay.CustomPayUtil;
import com.example.devil.sdyzs.utils.BaseActivity;
import com.example.devil.sdyzs.utils.GlobalConfig;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";
    private IWXAPI api;
    /**
     * Set only on a successful payment, from the JSON carried in the response's extData.
     */
    PayBean payBean = null;
    private GlobalConfig globalConfig = GlobalConfig.getGlobalConfig();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        // If the SDK does not recognise the launching intent there is nothing to handle, so the
        // activity closes at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {


        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {

            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    Log.i(TAG, "[wechat]:\t成功");
                    PayResp payResp = (PayResp) resp;
                    // extData must hold JSON that maps onto PayBean, because its isGroup flag
                    // picks the next step.
                    payBean = new Gson().fromJson(payResp.extData, PayBean.class);
                    // Group payments open GroupOrderActivity with the extra tip set to 2; others
                    // pass the same PayBean to CustomPayUtil.generateOrderRequest.
                    if (payBean.getIsGroup()) {
                        Intent intent = new Intent(this, GroupOrderActivity.class);
                        intent.putExtra("tip", 2);
                        startActivity(intent);
                    } else {
                        new CustomPayUtil(WXPayEntryActivity.this, payBean).generateOrderRequest();
                    }
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Log.i(TAG, "[wechat]:\t用户取消");
                    Toast.makeText(this, "取消支付!", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    Log.i(TAG, "[wechat]:\t错误:可能的原因：签名错误、未注册APPID、项目设置APPID不正确、注册的APPID与设置的不匹配、其他异常等。");
                    Toast.makeText(this, "支付失败!", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                // Any other pay result code is ignored here, and the activity is not finished.
                default:
                    break;
            }
        }
    }
}
