/*
 * Builds image URLs from file IDs and the order string for Alipay app pay. twoSignature makes a
 * fresh merchant order number, embeds it in the biz_content JSON, and joins the request parameters
 * as URL-encoded key=value pairs in key order. The order number stays in an instance field, so the
 * caller reads it back with getOut_trade_no after the call.
 */
package com.example.devil.sdyzs;

import android.app.Activity;

import com.example.devil.sdyzs.utils.GlobalConfig;
import com.example.devil.sdyzs.utils.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * 图片地址与支付宝订单信息。
 */
public class InfoConfig {

    /**
     * 支付宝 APPID（占位，未配置商户密钥，订单信息不签名）
     */
    private static final String ALIPAY_APP_ID = "YOUR_ALIPAY_APP_ID";

    /**
     * Null before the first twoSignature call and replaced by every later one, so it always
     * belongs to the latest order built by this instance.
     */
    private String out_trade_no;

    /**
     * 图片文件 ID 转成图片地址：GlobalConfig 的 base + "img/" + 文件 ID。
     * 已经是 http(s) 地址的原样返回；null 或空串返回 ""（调用方用 equals("") 判断有没有图片）。
     */
    public static String getImgNetworkPath(String fileId) {
        if (fileId == null || fileId.length() == 0) {
            return "";
        }
        if (fileId.startsWith("http://") || fileId.startsWith("https://")) {
            return fileId;
        }
        // base is joined as it is, so it must end with a slash for "img/" to form a valid path.
        return GlobalConfig.getGlobalConfig().base + "img/" + fileId;
    }

    /**
     * 生成支付宝 payV2 用的订单信息（app 支付参数按 key 排序，值做 URL 编码），
     * 每次生成新的 out_trade_no，可用 getOut_trade_no() 取回。
     * 没有商户私钥，所以不带 sign 参数。
     */
    public String twoSignature(Activity activity, double totalAmount, String subject, String body) {
        out_trade_no = getOutTradeNo();

        // timeout_express gives the order 30 minutes, and total_amount carries the amount as text
        // produced by StringUtil.douToStr.
        String bizContent = "{\"timeout_express\":\"30m\","
                + "\"product_code\":\"QUICK_MSECURITY_PAY\","
                + "\"total_amount\":\"" + StringUtil.douToStr(String.valueOf(totalAmount)) + "\","
                + "\"subject\":\"" + subject + "\","
                + "\"body\":\"" + body + "\","
                + "\"out_trade_no\":\"" + out_trade_no + "\"}";

        Map<String, String> params = new LinkedHashMap<>();
        params.put("app_id", ALIPAY_APP_ID);
        params.put("biz_content", bizContent);
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("sign_type", "RSA2");
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        params.put("version", "1.0");

        // The keys are sorted even though the map keeps insertion order, so the output stays
        // alphabetical however the entries are added, starting app_id, biz_content, charset.
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            if (i > 0) {
                sb.append("&");
            }
            // Only the values are encoded; encoding turns the JSON braces, quotes and colons into
            // percent escapes and the space in the timestamp into +.
            sb.append(key).append("=").append(encode(params.get(key)));
        }
        return sb.toString();
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    /**
     * 商户订单号：MMddHHmmss + 5 位随机数
     */
    private static String getOutTradeNo() {
        // Ten digits of month-to-second time plus five zero-padded random digits make a
        // 15-character number, e.g. a draw of 42 adds 00042; two orders in the same second differ
        // only in the random part.
        String key = new SimpleDateFormat("MMddHHmmss", Locale.CHINA).format(new Date());
        return key + String.format(Locale.US, "%05d", new Random().nextInt(100000));
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this fallback to the raw
            // value is not expected to run.
            return value;
        }
    }
}
