/*
 * Handles WeChat authorization and share callbacks, and links a successful authorization to a
 * door-opening flow. A sticky MessageWrap event supplies deviceID and body. After an auth success,
 * onResp sends the code to the server (what 1). getMessage then reads openid and asks whether the
 * score service is enabled (what 2). If it is, a door request follows (what 3), which on success
 * opens ShoppingCartActivity. Otherwise the WeChat business view is launched so the user can
 * enable the service. The chain stops after openid when deviceID is empty.
 */
package com.example.devil.sdyzs.s50.wxapi;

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

import java.lang.reflect.Type;

/**
 * @description: 网页授权,登陆,分享回调Activity
 **/
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    /**
     * SDK handle created in onCreate; onResp, onActivityResult, onNewIntent and the enable-service
     * request all go through it.
     */
    private IWXAPI api;
    /**
     * Filled only by onGetMessage; it is sent with the score and door requests and passed to the
     * shopping cart.
     */
    private String deviceID;
    /**
     * Set from the authorization reply in case 1 and reused by the requests in cases 2 and 3.
     */
    private String openid;
    /**
     * Everything after "Body=" in the event message; it is forwarded only with the door request.
     */
    private String body;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
        // Because the subscriber is sticky, registering delivers any stored MessageWrap at once,
        // which fills deviceID and body.
        EventBus.getDefault().register(this);

    }

    @Subscribe(sticky = true,threadMode = ThreadMode.POSTING)
    public void onGetMessage(MessageWrap messageWrap){
        String str = messageWrap.message;
        // "DeviceID=" is 9 characters, so beginIndex + 9 is the first character of the value, and
        // exactly 9 characters are taken. For example, "DeviceID=123456789&Body=xyz" gives
        // "123456789".
        int beginIndex = str.indexOf("DeviceID=");
        deviceID = str.substring(beginIndex + 9,beginIndex + 9+9);
        // "Body=" is 5 characters, and the body runs to the end of the string. In the example
        // above it is "xyz".
        int beginIndex2 = str.indexOf("Body=");
        body = str.substring(beginIndex2+5);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        api.handleIntent(data,this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent,this);
        // The activity closes right after handing the new intent to the SDK.
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // The response is turned into JSON and then parsed as WXBean, so the auth code is read by
        // its field name without casting baseResp.
        String resp = new Gson().toJson(baseResp);
        switch (baseResp.errCode){
            case BaseResp.ErrCode.ERR_OK:
                if(baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH){
                    WXBean bean = new Gson().fromJson(resp,WXBean.class);
                    String code = bean.getCode();
                    HttpUtil httpUtil = new HttpUtil();
                    Type type = new TypeToken<Result<WXUserInfo>>(){}.getType();
                    // Request code 1 routes the reply to the first case of getMessage; Scope asks
                    // for user-info authorization.
                    httpUtil.callJson(handler,1,this,GlobalConfig.getGlobalConfig().geWXUserInfoByCode,type,"MemberID",memberID,"AppType", GlobalConfig.AppType,"Scope","snsapi_userinfo","Code",code);
                }else if(baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX){
                    if(baseResp instanceof SendMessageToWX.Resp){
                        Toast.makeText(this,"分享成功!",Toast.LENGTH_SHORT).show();
                    }
                }
                // The activity finishes on every success path, including the auth path after the
                // request has been sent.
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(this,"授权失败!",Toast.LENGTH_SHORT).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(this,"授权取消!",Toast.LENGTH_SHORT).show();
                finish();
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    protected void getMessage(Message msg) {
        super.getMessage(msg);
        switch (msg.what){
            case 1:
                Result<WXUserInfo> result = (Result<WXUserInfo>) msg.obj;
                // A null result and an unsuccessful result are both ignored; only the unsuccessful
                // one shows the server notice.
                if(result == null||!result.isResult()){
                    if(result != null) Toast.makeText(this,result.getNotice(),Toast.LENGTH_SHORT).show();
                }else{
                    WXUserInfo wxUserInfo = result.getData();
                    String userInfo = wxUserInfo.getUserInfo();
                    // The user info arrives as a JSON string inside the data and needs a second
                    // parse to reach the OpenID.
                    UserData bean = new Gson().fromJson(userInfo,UserData.class);
                    openid = bean.getOpenID();
                    // Without a device from the sticky event, there is nothing to query or open,
                    // so the flow stops here.
                    if(deviceID == null || deviceID.equals("")){
                        return;
                    }
                    HttpUtil httpUtil = new HttpUtil();
                    Type type = new TypeToken<Result<WXUserScoreEnableBean>>(){}.getType();
                    httpUtil.callJson(handler,2,this,GlobalConfig.getGlobalConfig().queryUserScoreEnable,type,"MemberID",memberID,"AppType",GlobalConfig.AppType,"OpenID",openid,"DeviceID",deviceID);
                }
                break;
            case 2:
                Result<WXUserScoreEnableBean>  bean = (Result<WXUserScoreEnableBean>) msg.obj;
                if(bean!=null&&bean.isResult()){
                    WXUserScoreEnableBean enableBean = bean.getData();
                    // When the service is active, the door is opened directly with request code 3
                    // and the "door" operation.
                    if(enableBean.isUseServiceState()){//服务已开通,直接开门
                        HttpUtil httpUtil = new HttpUtil();
                        Type type = new TypeToken<Result>(){}.getType();
                        httpUtil.callJson(handler,3,this,GlobalConfig.getGlobalConfig().openDoor,type,"MemberID",memberID,"AppType",GlobalConfig.AppType,"OpenID",openid,"DeviceID",deviceID,"Body",body,"Operation","door");
                    }else{//服务未开通
                        WXUserScoreEnableBean.SignBean signBean = enableBean.getSign();
                        WXOpenBusinessView.Req req = new WXOpenBusinessView.Req();
                        req.businessType = "wxpayScoreEnable";
                        // The query joins the server-signed fields in a fixed key=value& order for
                        // the WeChat business view.
                        req.query = "appid="+signBean.getAppid()+"&mch_id="+signBean.getMch_id()+"&service_id="+signBean.getService_id()+"&out_request_no="+signBean.getOut_request_no()+
                                "&timestamp="+signBean.getTimestamp()+"&nonce_str="+signBean.getNonce_str()+"&sign_type="+signBean.getSign_type()+"&sign="+signBean.getSign();
                        req.extInfo = "{\"miniProgramType\": 0}";
                        api.sendReq(req);
                    }
                    // Reached on both branches once the score query succeeds; a failed query skips
                    // it.
                    finish();
                }
                break;
            case 3:
                Result result1 = (Result) msg.obj;
                // Only a successful door reply moves on to the shopping cart, carrying the same
                // deviceID. A failure just shows a toast and leaves the activity open.
                if(result1!=null&&result1.isResult()){
                    Toast.makeText(this,"开门成功",Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(this, ShoppingCartActivity.class);
                    intent.putExtra("DeviceID",deviceID);
                    startActivity(intent);
                    finish();
                }else{
                    Toast.makeText(this,"开门失败",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus eventBus = EventBus.getDefault();
        // The sticky event is removed so that a later instance does not reuse this DeviceID and
        // Body.
        eventBus.removeStickyEvent(MessageWrap.class);
        eventBus.unregister(this);
    }
}
