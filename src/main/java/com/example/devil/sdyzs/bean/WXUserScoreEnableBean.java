package com.example.devil.sdyzs.bean;

/**
 * Data of the queryUserScoreEnable reply. UseServiceState is false until set; Sign is only read
 * when it is false, to build the WeChat pay-score query.
 */
public class WXUserScoreEnableBean {

    private boolean UseServiceState;
    private SignBean Sign;

    public boolean isUseServiceState() {
        return UseServiceState;
    }

    public SignBean getSign() {
        return Sign;
    }

    /**
     * Keys are the WeChat parameter names, all kept as text.
     */
    public static class SignBean {
        private String appid;
        private String mch_id;
        private String service_id;
        private String out_request_no;
        private String timestamp;
        private String nonce_str;
        private String sign_type;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getMch_id() {
            return mch_id;
        }

        public String getService_id() {
            return service_id;
        }

        public String getOut_request_no() {
            return out_request_no;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getNonce_str() {
            return nonce_str;
        }

        public String getSign_type() {
            return sign_type;
        }

        public String getSign() {
            return sign;
        }
    }
}
