/*
 * Starts a payment through the Alipay or WeChat SDK and routes each outcome to one Handler,
 * mHandler, which runs on the Looper of the thread that built the object. For non-group orders,
 * init() uses the constructor's payBean and payType. It either signs an order locally and runs
 * PayTask.payV2 on a worker thread, or asks the server through HttpUtil for WeChat prepay
 * parameters. Each path posts a Message with its own what code: SDK_PAY_FLAG for ordinary Alipay,
 * 3 for the WeChat server reply, and SDK_PAY_ALI_FLAG for group-buy Alipay. initWX and initAli
 * take ready-made group-buy parameters and skip init(). The SDK_PAY_FLAG branch reads the
 * InfoConfig that aLiPay created, so aLiPay must run first.
 */
package com.example.devil.sdyzs.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.example.devil.sdyzs.InfoConfig;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.PayBean;
import com.example.devil.sdyzs.bean.WXOrderBean;
import com.example.devil.sdyzs.groupbuying.ui.GroupOrderActivity;
import com.example.devil.sdyzs.pay.CustomPayUtil;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayUtil {
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Gives group-buy Alipay results their own what code, so the handler opens the group order
     * screen instead of reporting to the server.
     */
    private static final int SDK_PAY_ALI_FLAG = 10;
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * The Alipay paths cast this to Activity, so for them it must be an Activity.
     */
    private Context context;
    private static final String TAG = "PayUtil";
    private PayBean payBean;
    /**
     * init() proceeds only when this is 0; group-buy orders go through initWX or initAli instead.
     */
    private int isGroupBuy;
    /**
     * 标记购物支付方式
     */
    public  static final int WeChat = 1;
    public  static final int ALi = 2;
    /**
     * Compared against WeChat and ALi; any other value makes init() do nothing.
     */
    private int payType;
    /**
     * Assigned in aLiPay and read in the SDK_PAY_FLAG branch for the order number.
     */
    private InfoConfig infoConfig;
    /**
     * Reassigned on each WeChat server reply that carries no retcode.
     */
    private IWXAPI api;
    /**
     * 处理支付结果回调
     */
    @SuppressLint("HandlerLeak")//解决内部类disHandleMessage方法警告
    private Handler mHandler = new Handler() {
        // Runs on the Looper thread, so the Toast, startActivity and SDK calls below run there
        // even though payV2 results are posted from worker threads.
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {//支付宝支付回调
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {

                        //加入后台支付那个
                        payBean.setOrderID(infoConfig.getOut_trade_no());
                        payBean.setPayFlag(2);
                        payBean.setPayMethod(1);//支付类型：0.微信  1.支付宝
                         // Only a success status reaches the server report; the order number comes
                         // from the same InfoConfig that produced the signed order in aLiPay.
                         new CustomPayUtil(context, payBean).generateOrderRequest();//aLi发送
                    } else {
                        // Any other status lands here, including a cancelled payment; the toast
                        // text is pay_failed with every colon turned into an exclamation mark.
                        Toast.makeText(context, context.getString(R.string.pay_failed).replace(":", "!"), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }

                case SDK_AUTH_FLAG: {//授权
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(authResult.getResultStatus(), "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // Both outcomes are only logged; no payment state changes.
                        Log.e(TAG, context.getString(R.string.auth_success) + authResult);
                    } else {
                        Log.e(TAG, context.getString(R.string.auth_failed) + authResult);
                    }
                    break;
                }

                // 3 is the what value that weChatPay passes to HttpUtil.callJson; this branch
                // expects msg.obj to be the response JSON text.
                case 3://微信
                    try {
                        String result = (String) msg.obj;
                        // A null or empty response is ignored without any message to the user.
                        if (null != result && result.length() > 0) {
                            JSONObject thirdData = new JSONObject(result);// 解析下一级JSON{}
                            // If "Data" is absent, getJSONObject throws JSONException, and the
                            // catch below only prints it.
                            thirdData = thirdData.getJSONObject("Data");
                            // A "retcode" key marks an error reply; its retmsg is logged instead
                            // of starting payment.
                            if (null != thirdData && !thirdData.has("retcode")) {
                                api = WXAPIFactory.createWXAPI(context, WX_APP_ID, true);
                                api.registerApp(WX_APP_ID);
                                PayReq request = new PayReq();
                                request.appId = thirdData.getString("appid");
                                request.partnerId = thirdData.getString("partnerid");
                                request.prepayId = thirdData.getString("prepayid");
                                request.nonceStr = thirdData.getString("noncestr");
                                request.timeStamp = thirdData.getString("timestamp");
                                request.packageValue = thirdData.getString("package");
                                request.sign = thirdData.getString("sign");
                                //加入后台支付那个
                                payBean.setOrderID(thirdData.getString("OrderID"));
                                payBean.setPayFlag(2);
                                payBean.setPayMethod(0);//支付类型：0.微信  1.支付宝
                                // The serialized payBean is attached to the request through
                                // extData.
                                request.extData = new Gson().toJson(payBean).toString();
                                api.sendReq(request);
                                Log.e("handleMessage: ", "发送微信支付参数");
                            } else {
                                Log.d("PAY_GET", "返回错误" + thirdData.getString("retmsg"));
                                Log.i(TAG, "返回错误" + thirdData.getString("retmsg"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Group-buy Alipay result from initAli: success opens GroupOrderActivity, and any
                // other status does nothing visible.
                case SDK_PAY_ALI_FLAG://团购支付宝在这里
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Intent intent = new Intent(context, GroupOrderActivity.class);
                        // Tells GroupOrderActivity it was opened from the payment screen.
                        intent.putExtra("tip", 2);//标记为从支付界面进入
                        context.startActivity(intent);

                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     *  支付宝支付
     *
     */
    private void aLiPay(final Activity activity){
        // Must be set before the thread starts, because the SDK_PAY_FLAG branch later reads
        // out_trade_no from it.
        infoConfig = new InfoConfig();
        final String orderInfo = infoConfig.twoSignature(activity, payBean.getActualFee(),payBean.getGoodsName(),"");//签名信息
        Log.e("aLiPay: ", orderInfo);
        Runnable payRun = new Runnable() {//支付宝支付
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);//调用支付宝支付
                // payV2 blocks until the user leaves the Alipay flow, so it runs off the main
                // thread; true shows the SDK's loading dialog.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Hands the result map back to the Looper thread, where handleMessage reads it.
                mHandler.sendMessage(msg);
            }
        };//支付宝支付完成
        // 在子线程中调用
        Thread payThread = new Thread(payRun);
        payThread.start();
    }


    /**
     * 微信支付
     */
    private void weChatPay() {
        // Alternating key and value strings; for example, a fee of 9.9 becomes the pair
        // "PayMoney","9.9", and numbers are turned into text by concatenation.
        String[] params = {"OrderType","1","PayMethod","0","PayMoney",
                payBean.getActualFee()+"", "GoodsID", payBean.getGoodsID()+"","GoodsType",payBean.getFlag()+"", "PayType","1","OpenID","1","AppType","2"};
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.callJson(mHandler, 3, context, GlobalConfig.getGlobalConfig().payMoney, params);//向中间层发起支付信息请求
    }


    public void init() {
        // A null payBean or a non-zero isGroupBuy makes this a no-op.
        if (payBean != null&&isGroupBuy==0) {

            if (payType==ALi) {
                // A context that is not an Activity throws ClassCastException here.
                aLiPay((Activity) context);//支付宝支付

            } else if (payType==WeChat) {
                weChatPay();
            }
        }
    }


    /**
     * Leaves every field unset, so only initWX and initAli, which set context themselves, do
     * anything useful.
     */
    public PayUtil() {

    }

    public PayUtil(Context context, PayBean payBean, int payType,int isGroupBuy) {
        this.payType = payType;
        this.context = context;
        this.payBean = payBean;
        this.isGroupBuy=isGroupBuy;
    }

    /**
     * 微信支付
     */
    public void initWX(Context context,String data) {
        this.context=context;
        // data is the payment config JSON; its paySign field becomes the request's sign.
        WXOrderBean.WXPayConfigBean wxPayConfigBean = new Gson().fromJson(data, WXOrderBean.WXPayConfigBean.class);
        IWXAPI api = WXAPIFactory.createWXAPI(context,WX_APP_ID);//初始化微信api
        api.registerApp(WX_APP_ID);//注册APP到微信
        PayReq request = new PayReq();//填充request（请求）
        request.appId = wxPayConfigBean.getAppid();
        request.partnerId = wxPayConfigBean.getPartnerid();
        request.prepayId= wxPayConfigBean.getPrepayid();
        request.nonceStr= wxPayConfigBean.getNoncestr();
        request.timeStamp= wxPayConfigBean.getTimestamp();
        request.packageValue= wxPayConfigBean.getPackageX();
        request.sign= wxPayConfigBean.getPaySign();
        // A fresh PayBean that carries only the group flag, separate from the payBean field.
        PayBean payBean = new PayBean();
        payBean.setIsGroup(true);//标记为团购
        request.extData = new Gson().toJson(payBean);
        api.sendReq(request);
    }


    /**
     *  支付宝支付
     *
     */
    public void initAli(final Context context, final String body){
        // Stored so the SDK_PAY_ALI_FLAG branch can start GroupOrderActivity from it.
        this.context=context;
        Runnable payRun = new Runnable() {//支付宝支付
            @Override
            public void run() {
                PayTask alipay = new PayTask((Activity) context);//调用支付宝支付
                // body is passed to payV2 as is, without the local signing that aLiPay does.
                Map<String, String> result = alipay.payV2(body, true);
                Message msg = new Message();
                msg.what = SDK_PAY_ALI_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };//支付宝支付完成
        // 在子线程中调用
        Thread payThread = new Thread(payRun);
        payThread.start();
    }



}
