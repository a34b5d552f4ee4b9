/*
 * Receives WeChat SDK callbacks and drives a login-then-open-door flow. A sticky EventBus message
 * supplies a device identifier and body text. A successful auth response yields a code, which is
 * exchanged over HTTP for user info. The OpenID from that reply and the device identifier are then
 * sent to a query about the scoring service. Depending on the answer, the activity either asks the
 * server to open the door and then opens the shopping cart, or hands WeChat a business-view
 * request to enable the service. HttpUtil replies come back through getMessage, keyed by the
 * request codes 1, 2 and 3.
 */
package com.example.devil.sdyzs.main.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.example.devil.sdyzs.bean.MessageWrap;
import com.example.devil.sdyzs.bean.Result;
import com.example.devil.sdyzs.bean.UserData;
import com.example.devil.sdyzs.bean.WXBean;
import com.example.devil.sdyzs.bean.WXUserInfo;
import com.example.devil.sdyzs.bean.WXUserScoreEnableBean;
import com.example.devil.sdyzs.home.ShoppingCartActivity;
import com.example.devil.sdyzs.utils.BaseActivity;
import com.example.devil.sdyzs.utils.GlobalConfig;
import com.example.devil.sdyzs.utils.HttpUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    /**
     * Created in onCreate; every handleIntent and sendReq call below depends on it.
     */
    private IWXAPI api;
    /**
     * deviceID and body are filled by onGetMessage, and openid by the user-info reply; all three
     * are reused by the later score and door requests.
     */
    private String deviceID;
    private String body;
    private String openid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // The launching intent goes to the SDK, which dispatches onReq or onResp to this activity.
        api.handleIntent(getIntent(), this);

        // Registering a sticky subscriber delivers the latest MessageWrap posted earlier straight
        // away, which fills deviceID and body.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onGetMessage(MessageWrap wrap) {
        final String result = wrap.message;

        //解析DeviceID(固定9位)与Body
        String sub = "DeviceID=";
        String subBody = "Body=";
        // Assumes the message holds "DeviceID=" followed by exactly nine identifier characters,
        // then a later "Body=" whose text runs to the end. For "DeviceID=123456789&Body=abc" the
        // index is 0, the substring spans 9 to 18 and gives 123456789, and "Body=" found at 19
        // leaves body as abc from index 24.
        int index = result.indexOf(sub);
        deviceID = result.substring(index + sub.length(), index + sub.length() + 9);
        int indexBody = result.indexOf(subBody);
        body = result.substring(indexBody + subBody.length());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results returned to this activity are passed to the SDK so they also reach onResp.
        api.handleIntent(data, this);
    }

    //微信主动请求应用后,微信会回调此值
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent; the activity then finishes right after
        // handing that intent to the SDK.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    //微信响应后,进行的处理
    @Override
    public void onResp(BaseResp resp) {
        Gson gson = new Gson();
        // The response is turned into JSON and read back as WXBean, so the auth code is taken
        // without casting to a specific response class.
        String json = gson.toJson(resp);
        // Denied and cancelled auth show a toast and close; any other non-OK code closes silently.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(this, "授权失败!", Toast.LENGTH_SHORT).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(this, "授权取消!", Toast.LENGTH_SHORT).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                // On auth success, the code goes to the server with the member ID and app type,
                // and the reply arrives in getMessage as code 1.
                if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    String code = gson.fromJson(json, WXBean.class).getCode();
                    //获取用户信息
                    new HttpUtil().callJson(handler, 1, this,
                            GlobalConfig.getGlobalConfig().geWXUserInfoByCode,
                            new TypeToken<Result<WXUserInfo>>() {
                            }.getType(),
                            "MemberID", memberID,
                            "AppType", GlobalConfig.AppType,
                            "Scope", "snsapi_userinfo",
                            "Code", code);

                } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    if (resp instanceof SendMessageToWX.Resp) {
                        Toast.makeText(this, "分享成功!", Toast.LENGTH_SHORT).show();
                    }
                }
                // Both OK branches finish the activity right after issuing the request or showing
                // the toast.
                finish();
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    protected void getMessage(Message msg) {
        super.getMessage(msg);

        // Code 1 is the user-info reply. The OpenID is parsed from the JSON string held in
        // WXUserInfo. Without a device ID the flow stops here, so a plain login goes no further.
        if (msg.what == 1) {
            Result result = (Result) msg.obj;
            if (result != null && result.isResult()) {
                WXUserInfo wxUserInfo = (WXUserInfo) result.getData();
                String userinfo = wxUserInfo.getUserInfo();
                openid = new Gson().fromJson(userinfo, UserData.class).getOpenID();

                if (deviceID == null || deviceID.equals(""))
                    return;
                new HttpUtil().callJson(handler, 2, this,
                        GlobalConfig.getGlobalConfig().queryUserScoreEnable,
                        new TypeToken<Result<WXUserScoreEnableBean>>() {
                        }.getType(),
                        "MemberID", memberID,
                        "AppType", GlobalConfig.AppType,
                        "OpenID", openid,
                        "DeviceID", deviceID);
            } else if (result != null) {
                // A failed reply shows the server's notice, and a null result is ignored.
                Toast.makeText(this, result.getNotice(), Toast.LENGTH_SHORT).show();
            }
        } else if (msg.what == 2) {
            // Code 2 tells whether the scoring service is already enabled for this user. A failed
            // or null reply does nothing and leaves the activity open.
            Result result = (Result) msg.obj;
            if (result != null) {
                if (result.isResult()) {
                    WXUserScoreEnableBean enableBean = (WXUserScoreEnableBean) result.getData();
                    boolean useServiceState = enableBean.isUseServiceState();

                    // When the service is enabled, the door request carries the stored body with
                    // operation door, and its reply comes back as code 3.
                    if (useServiceState) {
                        //免密开门
                        new HttpUtil().callJson(handler, 3, this,
                                GlobalConfig.getGlobalConfig().openDoor,
                                new TypeToken<Result>() {
                                }.getType(),
                                "MemberID", memberID,
                                "AppType", GlobalConfig.AppType,
                                "OpenID", openid,
                                "DeviceID", deviceID,
                                "Body", body,
                                "Operation", "door"
                        );

                    } else {
                        // When it is not enabled, the server's sign fields are joined into a query
                        // in the fixed order appid, mch_id, service_id, out_request_no, timestamp,
                        // nonce_str, sign_type, sign, and sent to WeChat as a wxpayScoreEnable
                        // business view.
                        WXUserScoreEnableBean.SignBean signBean = enableBean.getSign();
                        WXOpenBusinessView.Req req = new WXOpenBusinessView.Req();
                        req.businessType = "wxpayScoreEnable";
                        String service_id = signBean.getService_id();
                        String appid = signBean.getAppid();
                        String timestamp = signBean.getTimestamp();
                        String sign_type = signBean.getSign_type();
                        String sign = signBean.getSign();
                        String out_request_no = signBean.getOut_request_no();
                        String nonce_str = signBean.getNonce_str();
                        String mch_id = signBean.getMch_id();

                        req.query = "appid=" + appid + "&mch_id=" + mch_id + "&service_id=" + service_id + "&out_request_no=" + out_request_no + "&timestamp=" + timestamp + "&nonce_str=" + nonce_str + "&sign_type=" + sign_type + "&sign=" + sign;
                        // extInfo is a fixed JSON object with miniProgramType set to 0.
                        req.extInfo = "{\"miniProgramType\": 0}";
                        api.sendReq(req);
                    }
                    // Runs in both branches once the door request or the WeChat request has been
                    // issued.
                    finish();
                }
            }
        } else if (msg.what == 3) {
            // Code 3 is the door result. Success opens ShoppingCartActivity with the same DeviceID
            // and closes this activity; failure only shows a toast and stays open.
            Result result = (Result) msg.obj;
            if (result != null && result.isResult()) {
                Toast.makeText(this, "开门成功", Toast.LENGTH_SHORT).show();

                Intent intent = new Intent(this,
                        ShoppingCartActivity.class);
                intent.putExtra("DeviceID", deviceID);
                startActivity(intent);
                finish();
            } else {
                Toast.makeText(this, "开门失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The sticky MessageWrap is removed so that a later instance does not read this device and
        // body again when it registers; then the subscriber is unregistered.
        EventBus.getDefault().removeStickyEvent(MessageWrap.class);
        EventBus.getDefault().unregister(this);
    }

}
