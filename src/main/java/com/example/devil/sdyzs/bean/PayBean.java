/*
 * Gathers everything needed to create or pay an order: the member, goods, fees, coupon, payment
 * type and method, group-buy flags and consignee details. Three constructors serve different entry
 * points: one empty, one for paying an existing order by ID, and one for a new goods purchase.
 * insertOrder and noInsert fill in the coupon and order-flag fields afterwards. The int constants
 * give the allowed values for flagOrder, the goods category, the flag field and the
 * immediate-or-wait choice. The bean computes nothing from the fee fields, so callers must keep
 * them consistent.
 */
package com.example.devil.sdyzs.bean;

import com.example.devil.sdyzs.utils.GlobalConfig;

public class PayBean {

    String memberID;
    /**
     * The field initializer runs once per instance, before any constructor body, so each bean
     * takes GlobalConfig.AppType as it is at creation. setAppType can still override it.
     */
    String appType = GlobalConfig.AppType;
    private long bizType;
    private long goodsCount;
    /**
     * Package-private, like memberID, appType, businessType and goodsName, so other classes in
     * this package can read it directly without the getter.
     */
    int flag;
    int businessType;//商家id
    /**
     * totalFee, actualFee and favorablePrice are doubles, but DiscountAmount is a String, so a
     * caller must convert before comparing the discount with the fees.
     */
    private double totalFee;//总金额
    private double actualFee;//实际支付
    private String DiscountAmount;//减免金额
    private double favorablePrice;//总优惠价格
    String goodsName;
    private long goodsID;
    private int ticketCount;
    /**
     * pinDan is an int set by the four-argument constructor, while isGroup is a separate boolean.
     * Nothing here keeps the two in step.
     */
    private int pinDan;//是否拼单
    private boolean isGroup;//是否需要拼单

    /**
     * These accessors sit above the field they use, payFlag, which is declared just below them.
     */
    public int getPayFlag() {
        return payFlag;
    }

    public void setPayFlag(int payFlag) {
        this.payFlag = payFlag;
    }

    private int payFlag;//是否可以支付尾款
    /**
     * ticketID and UseTicketID are two separate coupon fields: a long set by noInsert or
     * setTicketID, and a String set only by setUseTicketID. Neither one updates the other.
     */
    private long ticketID;//优惠券id
    private String UseTicketID;//支付的时候使用的优惠券ID

    /**
     * This is a long, while FlagOrder_Get and FlagOrder_No_Get are ints, so the comparison widens
     * the constant. insertOrder stores its int argument here.
     */
    private long flagOrder;//标记是否进入这个界面时候就有订单。没有订单使用PayBean创建一个订单
    public static final int FlagOrder_Get = 0;//有订单
    public static final int FlagOrder_No_Get = 1;//无订单,需要创建订单

    //选择物品的分类
    public static final int GoodsType_msg_Goods = 1;//商品
    public static final int GoodsType_msg_Other = 2;//充值券

    /**
     * These are the values meant for the flag field. insertOrder does not write them to flag,
     * despite its name.
     */
    public static final int Flag_Insert = 1;//插入
    public static final int Flag_No_Insert = 0;//不插入，后台正式购买需要插入到后台

    public static final int TypeNo_Immediately = 1;//立即支付
    public static final int TypeNo_Wait_For = 2;//等待尾款

    private int payType;//定金还是尾款
    private String orderID;
    private int payMethod;//支付方式 微信=1，支付宝=2
    private int ConsigneeId;//	收货地址ID
    private String ConsigneeName;//	收件人姓名
    private String ConsigneePhoneNum;//	收件人手机号
    private String ConsigneeAddress;//	收件人地址

    public PayBean() {
    }

    /**
     * Parameter order is payType, payMethod, orderID, pinDan, which differs from the field order
     * above, so mixing up the two int arguments still compiles. All other fields stay at their
     * defaults, including a null memberID and 0 fees.
     */
    public PayBean(int payType, int payMethod, String orderID, int pinDan) {
        this.payType = payType;
        this.orderID = orderID;
        this.payMethod = payMethod;
        this.pinDan = pinDan;
    }

    /**
     * Writes its flag argument into flagOrder, not into the flag field, and returns this so the
     * call can be chained after a constructor. For example, new
     * PayBean(...).insertOrder(FlagOrder_No_Get, 1) leaves flagOrder at 1 and ticketCount at 1.
     */
    public PayBean insertOrder(int flag, int ticketCount) {
        this.flagOrder = flag;
        this.ticketCount = ticketCount;
        return this;
    }

    /**
     * Unlike insertOrder, this returns nothing and leaves flagOrder untouched. It records which
     * coupon to use and how many.
     */
    public void noInsert(long ticketID, int ticketCount) {
        this.ticketCount = ticketCount;
        this.ticketID = ticketID;
    }

    public String getUseTicketID() {
        return UseTicketID;
    }

    public void setUseTicketID(String useTicketID) {
        UseTicketID = useTicketID;
    }

    public String getDiscountAmount() {
        return DiscountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        DiscountAmount = discountAmount;
    }

    public int getConsigneeId() {
        return ConsigneeId;
    }

    public void setConsigneeId(int consigneeId) {
        ConsigneeId = consigneeId;
    }

    public String getConsigneeName() {
        return ConsigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        ConsigneeName = consigneeName;
    }

    public String getConsigneePhoneNum() {
        return ConsigneePhoneNum;
    }

    public void setConsigneePhoneNum(String consigneePhoneNum) {
        ConsigneePhoneNum = consigneePhoneNum;
    }

    public String getConsigneeAddress() {
        return ConsigneeAddress;
    }

    public void setConsigneeAddress(String consigneeAddress) {
        ConsigneeAddress = consigneeAddress;
    }

    /**
     * The boolean getter is named getIsGroup rather than isGroup, so any code that looks up
     * properties by accessor name must use that exact name.
     */
    public boolean getIsGroup() {
        return isGroup;
    }
    public void setIsGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }

    public int getPinDan() {
        return pinDan;
    }

    public void setPinDan(int pinDan) {
        this.pinDan = pinDan;
    }

    public int getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getMemberID() {
        return memberID;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public long getBizType() {
        return bizType;
    }

    public void setBizType(long bizType) {
        this.bizType = bizType;
    }

    public long getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(long goodsCount) {
        this.goodsCount = goodsCount;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public double getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(double totalFee) {
        this.totalFee = totalFee;
    }

    public double getActualFee() {
        return actualFee;
    }

    public void setActualFee(double actualFee) {
        this.actualFee = actualFee;
    }

    public long getTicketID() {
        return ticketID;
    }

    public void setTicketID(long ticketID) {
        this.ticketID = ticketID;
    }

    public long getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(long goodsID) {
        this.goodsID = goodsID;
    }

    public long getFlagOrder() {
        return flagOrder;
    }

    public void setFlagOrder(long flagOrder) {
        this.flagOrder = flagOrder;
    }

    public int getTicketCount() {
        return ticketCount;
    }

    public void setTicketCount(int ticketCount) {
        this.ticketCount = ticketCount;
    }

    public double getFavorablePrice() {
        return favorablePrice;
    }

    public void setFavorablePrice(double favorablePrice) {
        this.favorablePrice = favorablePrice;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * This constructor fills the goods-purchase fields. The order ID, pay type, method, coupon and
     * consignee fields are left at null or 0 for later setters.
     */
    public PayBean(String memberID, long bizType, long goodsCount, int flag, int businessType, double totalFee, double actualFee, String goodsName,long goodsID) {
        this.memberID = memberID;
        this.bizType = bizType;
        this.goodsCount = goodsCount;
        this.flag = flag;
        this.businessType = businessType;
        this.totalFee = totalFee;
        this.actualFee = actualFee;
        this.goodsName = goodsName;
        this.goodsID = goodsID;
    }

    @Override
    public String toString() {
        // The output leaves out payType, orderID, payMethod, pinDan, isGroup, payFlag,
        // DiscountAmount, UseTicketID and all consignee fields, so a log of it will not show them.
        return "PayBean{" +
                "memberID='" + memberID + '\'' +
                ", appType='" + appType + '\'' +
                ", bizType=" + bizType +
                ", goodsCount=" + goodsCount +
                ", flag=" + flag +
                ", businessType=" + businessType +
                ", totalFee=" + totalFee +
                ", actualFee=" + actualFee +
                ", favorablePrice=" + favorablePrice +
                ", goodsName='" + goodsName + '\'' +
                ", ticketID=" + ticketID +
                ", goodsID=" + goodsID +
                ", flagOrder=" + flagOrder +
                ", ticketCount=" + ticketCount +
                '}';
    }

    /**
     * These static getters only return the constants above, for callers that prefer a method to a
     * field.
     */
    public static int getFlagOrder_Get() {
        return FlagOrder_Get;
    }

    public static int getFlagOrder_No_Get() {
        return FlagOrder_No_Get;
    }

    public static int getGoodsType_msg_Goods() {
        return GoodsType_msg_Goods;
    }

    public static int getGoodsType_msg_Other() {
        return GoodsType_msg_Other;
    }

    public static int getTypeNo_Immediately() {
        return TypeNo_Immediately;
    }

    public static int getTypeNo_Wait_For() {
        return TypeNo_Wait_For;
    }
}
