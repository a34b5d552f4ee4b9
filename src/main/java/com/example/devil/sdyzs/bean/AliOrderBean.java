package com.example.devil.sdyzs.bean;

/**
 * Data of the getAliPayConfig reply: PayConfig.Value.Body is the Alipay order string. Each level
 * stays null until set.
 */
public class AliOrderBean {

    private PayConfigBean PayConfig;

    public PayConfigBean getPayConfig() {
        return PayConfig;
    }

    public static class PayConfigBean {
        private ValueBean Value;

        public ValueBean getValue() {
            return Value;
        }
    }

    public static class ValueBean {
        private String Body;

        public String getBody() {
            return Body;
        }
    }
}
