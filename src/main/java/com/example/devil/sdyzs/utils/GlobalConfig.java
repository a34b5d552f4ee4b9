/*
 * Keeps one shared instance whose public String fields are full request URLs, each formed from the
 * base address plus the endpoint name. Field initializers run in declaration order, so base is set
 * before any URL field is built. All URLs are therefore fixed when the instance is created and do
 * not follow later changes to the system property. Callers get the instance through
 * getGlobalConfig and read the fields directly.
 */
package com.example.devil.sdyzs.utils;

/**
 * 接口地址配置。每个接口地址 = base + 接口名。
 */
public class GlobalConfig {

    /**
     * Stays null until the first getGlobalConfig call creates it.
     */
    private static GlobalConfig globalConfig;

    /**
     * 平台类型，随请求的 "AppType" 参数发送。
     */
    public static String AppType = "1";

    /**
     * The base is the address of the stand-in server on this machine (stubs/server), not the
     * app's real backend. It is read from the system property "sdyzs.server" when the singleton
     * is made, so it can be changed before the first getGlobalConfig() call. InfoConfig builds
     * image addresses from it too.
     */
    public final String base = System.getProperty("sdyzs.server", "http://127.0.0.1:8686/");

    /**
     * Plain concatenation with no separator, so base must end with a slash for these URLs to be
     * well formed. The same holds for every field below.
     */
    public String Login = base + "Login";
    public String LOGINYANZHENG = base + "LOGINYANZHENG";
    public String checkDeliveryArea = base + "checkDeliveryArea";
    public String checkUpdate = base + "checkUpdate";
    public String geWXUserInfoByCode = base + "geWXUserInfoByCode";
    public String getAliPayConfig = base + "getAliPayConfig";
    public String getBlockChain = base + "getBlockChain";
    public String getCardDetail = base + "getCardDetail";
    public String getCardList = base + "getCardList";
    public String getClassifyList = base + "getClassifyList";
    public String getCommanderList = base + "getCommanderList";
    public String getDeviceOrderList = base + "getDeviceOrderList";
    public String getGoodsInfoByID = base + "getGoodsInfoByID";
    public String getGoodsList = base + "getGoodsList";
    public String getHomeBanner = base + "getHomeBanner";
    public String getHomePageData = base + "getHomePageData";
    public String getMemberInfo = base + "getMemberInfo";
    public String getNoticeList = base + "getNoticeList";
    public String getOffLineOrderInfo = base + "getOffLineOrderInfo";
    public String getOrderInfo = base + "getOrderInfo";
    public String getOrderList = base + "getOrderList";
    public String getOrderListByType = base + "getOrderListByType";
    public String getRecordVideoList = base + "getRecordVideoList";
    public String getTicket = base + "getTicket";
    public String getTicketList = base + "getTicketList";
    public String getTicketListByGID = base + "getTicketListByGID";
    public String getTraceInfo = base + "getTraceInfo";
    public String getTraceList = base + "getTraceList";
    public String getUserInfo = base + "getUserInfo";
    public String getWXPayConfig = base + "getWXPayConfig";
    public String inventory = base + "inventory";
    public String memberAddress = base + "memberAddress";
    public String openDoor = base + "openDoor";
    public String payMoney = base + "payMoney";
    public String payTailPay = base + "payTailPay";
    public String queryUserScoreEnable = base + "queryUserScoreEnable";
    public String refund = base + "refund";
    public String submitConfirmreceipt = base + "submitConfirmreceipt";
    public String submitDnaInfo = base + "submitDnaInfo";
    public String submitLeaveWord = base + "submitLeaveWord";
    public String submitOrder = base + "submitOrder";
    public String submitOrderInfo = base + "submitOrderInfo";
    public String submitPinDan = base + "submitPinDan";
    public String submitSearch = base + "submitSearch";

    /**
     * Private so that the single instance can only come from getGlobalConfig.
     */
    private GlobalConfig() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static GlobalConfig getGlobalConfig() {
        if (globalConfig == null) {
            globalConfig = new GlobalConfig();
        }
        return globalConfig;
    }
}
