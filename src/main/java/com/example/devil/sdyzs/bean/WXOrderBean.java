package com.example.devil.sdyzs.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Data of the getWXPayConfig reply. WXPayConfig stays null until set. The nested class is static
 * because PayUtil parses it on its own from the re-serialised JSON.
 */
public class WXOrderBean {

    private WXPayConfigBean WXPayConfig;

    public WXPayConfigBean getWXPayConfig() {
        return WXPayConfig;
    }

    /**
     * The WeChat pay parameters. "package" is a Java keyword, so that key is held in packageX.
     */
    public static class WXPayConfigBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        @SerializedName("package")
        private String packageX;
        private String paySign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getPaySign() {
            return paySign;
        }
    }
}
