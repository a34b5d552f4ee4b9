/*
 * Receives WeChat Pay results. onCreate registers the app id and passes the launch intent to the
 * SDK; it finishes immediately if handleIntent reports the intent as not handled. onNewIntent
 * sends later intents through the same handler. onResp acts only on pay-type responses. Cancel and
 * communication errors show a toast and finish. On success it parses extData into a PayBean and
 * either opens GroupOrderActivity for group orders or has CustomPayUtil create the order, then
 * finishes.
 */
package com.example.devil.sdyzs.s50.wxapi;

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

/**
 * @description:   微信支付回调
 **/
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler{

	private static final String TAG = "WXPayEntryActivity";
	private IWXAPI api;
	/**
	 * Kept as a field but only set and read inside the success branch of onResp.
	 */
	PayBean payBean = null;
	private GlobalConfig globalConfig;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		globalConfig = GlobalConfig.getGlobalConfig();
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		api.registerApp("YOUR_WX_APP_ID");

		// A false return from handleIntent means no callback was dispatched, so the activity
		// closes.
		if(!api.handleIntent(getIntent(),this)){
			finish();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		api.handleIntent(intent,this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// errCode = 0: 成功
		// errCode = -1: 错误
		// errCode = -2: 用户取消

		 if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
			if(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL){
				Log.i(TAG,"[wechat]:\t用户取消");
				Toast.makeText(this,"取消支付!",Toast.LENGTH_SHORT).show();
				finish();
			}else if(resp.errCode == BaseResp.ErrCode.ERR_OK){
				//成功
				Log.i(TAG,"[wechat]:\t成功");
				// Only pay-type responses reach this branch, which is why resp is read as PayResp
				// to get extData.
				final PayResp payResp = (PayResp) resp;
				//将json转换为bean
				String resp_extData = payResp.extData;
				// extData is read as PayBean JSON; its group flag decides which path creates the
				// order.
				payBean = new Gson().fromJson(resp_extData, PayBean.class);
				//判断是否为团购
				if(payBean.getIsGroup()){
					Intent intent = new Intent(this
							, GroupOrderActivity.class);
					intent.putExtra("tip",2);
					startActivity(intent);
				}else{
					//不是团购,则调用后台接口生成订单
					CustomPayUtil customPayUtil = new CustomPayUtil(this,payBean);
					customPayUtil.generateOrderRequest();
				}
            	// Runs after either path has been started, so the activity closes whether or not
            	// the order is a group order.
            	finish();
			}else if(resp.errCode == BaseResp.ErrCode.ERR_COMM){
				Log.i(TAG,"[wechat]:\t错误:可能的原因：签名错误、未注册APPID、项目设置APPID不正确、注册的APPID与设置的不匹配、其他异常等。");
				Toast.makeText(this,"支付失败!",Toast.LENGTH_SHORT).show();
            	finish();
			}
		 }
	}
}
