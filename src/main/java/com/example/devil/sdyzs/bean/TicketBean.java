/*
 * Holds a ticket listing as two lists of mutable row beans, plain rows in AllTicket and richer
 * rows in TraceStoryList, each with a getter and setter per field. AllTicket getters return their
 * fields exactly as set. Several TraceStoryList getters instead resolve a value: they return the
 * row's own field when it counts as set, and otherwise fall back to a companion field, mostly the
 * B-prefixed ones, but also TicketPic, GoodsCount or TickteType. Callers should therefore read
 * rows through the getters rather than the raw fields. The toString methods print the raw fields
 * and apply none of those fallbacks.
 */
package com.example.devil.sdyzs.bean;

import com.example.devil.sdyzs.utils.Gadget;

import java.util.Date;
import java.util.List;

/**
 * Both lists stay null until their setters run. Each getter returns the stored list object itself,
 * so changes made through a returned list also change this bean.
 */
public class TicketBean {

    private List<AllTicket> AllTicket;
    private List<TraceStoryList> TraceStoryList;

    public void setAllTicket(List<AllTicket> AllTicket) {
        this.AllTicket = AllTicket;
    }

    public List<AllTicket> getAllTicket() {
        return AllTicket;
    }

    public void setTraceStoryList(List<TraceStoryList> TraceStoryList) {
        this.TraceStoryList = TraceStoryList;
    }

    public List<TraceStoryList> getTraceStoryList() {
        return TraceStoryList;
    }

	@Override
	public String toString() {
		// Concatenates the two lists directly, so a null list prints as null. Each element is
		// formatted by its own row class's toString.
		return "TicketBean{" +
				", AllTicket=" + AllTicket +
				", TraceStoryList=" + TraceStoryList +
				'}';
	}

	/**
	 * As a non-static inner class, each AllTicket holds a reference to an enclosing TicketBean and
	 * cannot be created with new without one.
	 */
	public class AllTicket {
        private int GoodsNum;
        private boolean Flag;
        private int TotalCount;
        private String TicketFlag;
        private int RemainCount;
        private String ClassifyName;
        /**
         * The spelling TickteType is used by the field and its accessors here, in TraceStoryList
         * and in the string bean of the other file. Renaming it in one place breaks the name match
         * with the others.
         */
        private int TickteType;
        private String Unit;
        private int TicketID;
        private String GoodsName;
        private String Name;
        private int Status;
        private int LimitCount;
        private String description;
        private String ThumbnailPicFileID;
        /**
         * PayFee is a double, so amounts are subject to binary floating-point rounding.
         */
        private double PayFee;
        private int goodsclassifyid;

        public void setGoodsNum(int GoodsNum) {
            this.GoodsNum = GoodsNum;
        }

        public int getGoodsNum() {
            return GoodsNum;
        }

        public void setFlag(boolean Flag) {
            this.Flag = Flag;
        }

        public boolean getFlag() {
            return Flag;
        }

        public void setTotalCount(int TotalCount) {
            this.TotalCount = TotalCount;
        }

        public int getTotalCount() {
            return TotalCount;
        }

        public void setTicketFlag(String TicketFlag) {
            this.TicketFlag = TicketFlag;
        }

        public String getTicketFlag() {
            return TicketFlag;
        }

        public void setRemainCount(int RemainCount) {
            this.RemainCount = RemainCount;
        }

        public int getRemainCount() {
            return RemainCount;
        }

        public void setClassifyName(String ClassifyName) {
            this.ClassifyName = ClassifyName;
        }

        public String getClassifyName() {
            return ClassifyName;
        }

        public void setTickteType(int TickteType) {
            this.TickteType = TickteType;
        }

        public int getTickteType() {
            return TickteType;
        }

        public void setUnit(String Unit) {
            this.Unit = Unit;
        }

        public String getUnit() {
            return Unit;
        }

        public void setTicketID(int TicketID) {
            this.TicketID = TicketID;
        }

        public int getTicketID() {
            return TicketID;
        }

        public void setGoodsName(String GoodsName) {
            this.GoodsName = GoodsName;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getName() {
            return Name;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public int getStatus() {
            return Status;
        }

        public void setLimitCount(int LimitCount) {
            this.LimitCount = LimitCount;
        }

        public int getLimitCount() {
            return LimitCount;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDescription() {
            return description;
        }

        public void setThumbnailPicFileID(String ThumbnailPicFileID) {
            this.ThumbnailPicFileID = ThumbnailPicFileID;
        }

        public String getThumbnailPicFileID() {
            return ThumbnailPicFileID;
        }

        public void setPayFee(double PayFee) {
            this.PayFee = PayFee;
        }

        public double getPayFee() {
            return PayFee;
        }

        public void setGoodsclassifyid(int goodsclassifyid) {
            this.goodsclassifyid = goodsclassifyid;
        }

        public int getGoodsclassifyid() {
            return goodsclassifyid;
        }

		@Override
		public String toString() {
			// String fields are wrapped in single quotes and numeric fields are not, so a null
			// string prints as 'null'.
			return "AllTicket{" +
					"GoodsNum=" + GoodsNum +
					", Flag=" + Flag +
					", TotalCount=" + TotalCount +
					", TicketFlag='" + TicketFlag + '\'' +
					", RemainCount=" + RemainCount +
					", ClassifyName='" + ClassifyName + '\'' +
					", TickteType=" + TickteType +
					", Unit='" + Unit + '\'' +
					", TicketID=" + TicketID +
					", GoodsName='" + GoodsName + '\'' +
					", Name='" + Name + '\'' +
					", Status=" + Status +
					", LimitCount=" + LimitCount +
					", description='" + description + '\'' +
					", ThumbnailPicFileID='" + ThumbnailPicFileID + '\'' +
					", PayFee=" + PayFee +
					", goodsclassifyid=" + goodsclassifyid +
					'}';
		}
	}

    /**
     * The fields fall into two groups: the row's own values, and B-prefixed counterparts that
     * several getters fall back to when the own value is unset. As a non-static inner class, each
     * instance needs an enclosing TicketBean.
     */
    public class TraceStoryList {
        private int Status;
        private String Description;
        private int RTicketType;
        private int TickteType;
        private double PayFee;
        private String Unit;
        private String ThumbnailPicFileID;
        private String GoodsName;
        private String Name;
        /**
         * ValidTime and BValidTime are Date objects, while the matching fields in the string bean
         * of the other file are text.
         */
        private Date ValidTime;
        private int LimitCount;
        private int MemberID;
        private int TotalCount;
        private String ClassifyName;
        /**
         * TicketID and BTicketID are long, while the other ID fields in this class are int.
         */
        private long TicketID;
        private int RemainCount;
        private int GoodsClassifyID;
        private double Price;
        private double TicketPrice;
        private int GoodsID;
        private long BTicketID;
        private Date BValidTime;
        private int BGoodsID;
        private int GoodsCount;
        private String BGoodsClassifyName;
        private double BTicketPrice;
        private String BTicketName;
        private String TicketPic;

		public void setStatus(int Status) {
            this.Status = Status;
        }

        public int getStatus() {
            return Status;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public String getDescription() {
            return Description;
        }

        public void setRTicketType(int RTicketType) {
            this.RTicketType = RTicketType;
        }

        /**
         * Treats 0 as unset and falls back to TickteType. For example, RTicketType 0 with
         * TickteType 3 returns 3, and RTicketType 2 returns 2 whatever TickteType holds.
         */
        public int getRTicketType() {
            return RTicketType == 0 ? TickteType : RTicketType;
        }

        public void setTickteType(int TickteType) {
            this.TickteType = TickteType;
        }

        public int getTickteType() {
            return TickteType;
        }

        public void setPayFee(double PayFee) {
            this.PayFee = PayFee;
        }

        public double getPayFee() {
            return PayFee;
        }

        public void setUnit(String Unit) {
            this.Unit = Unit;
        }

        public String getUnit() {
            return Unit;
        }

        public void setThumbnailPicFileID(String ThumbnailPicFileID) {
            this.ThumbnailPicFileID = ThumbnailPicFileID;
        }

        public String getThumbnailPicFileID() {
            // Returns ThumbnailPicFileID when Gadget.isNotNull accepts it, otherwise TicketPic. If
            // both are unset, the result is TicketPic as stored, which may be null.
            return Gadget.isNotNull(ThumbnailPicFileID) ? ThumbnailPicFileID : TicketPic;
        }

        public void setGoodsName(String GoodsName) {
            this.GoodsName = GoodsName;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getName() {
            // Falls back from Name to BTicketName, using the same Gadget.isNotNull test as the
            // other fallback getters.
            return Gadget.isNotNull(Name) ? Name : BTicketName;
        }

        public void setValidTime(Date ValidTime) {
            this.ValidTime = ValidTime;
        }

        public Date getValidTime() {
            // Falls back from ValidTime to BValidTime. If neither was set, this returns
            // BValidTime, which may be null.
            return Gadget.isNotNull(ValidTime) ? ValidTime : BValidTime;
        }

        public void setLimitCount(int LimitCount) {
            this.LimitCount = LimitCount;
        }

        public int getLimitCount() {
            // LimitCount is an int, so which values count as unset is decided entirely by
            // Gadget.isNotNull for that argument. When it reports unset, GoodsCount is returned
            // instead.
            return Gadget.isNotNull(LimitCount) ? LimitCount : GoodsCount;
        }

        public void setMemberID(int MemberID) {
            this.MemberID = MemberID;
        }

        public int getMemberID() {
            return MemberID;
        }

        public void setTotalCount(int TotalCount) {
            this.TotalCount = TotalCount;
        }

        public int getTotalCount() {
            return TotalCount;
        }

        public void setClassifyName(String ClassifyName) {
            this.ClassifyName = ClassifyName;
        }

        public String getClassifyName() {
            // Falls back from ClassifyName to BGoodsClassifyName.
            return Gadget.isNotNull(ClassifyName) ? ClassifyName : BGoodsClassifyName;
        }

        public void setTicketID(long TicketID) {
            this.TicketID = TicketID;
        }

        public long getTicketID() {
            // Passes the long TicketID to Gadget.isNotNull and returns BTicketID when it reports
            // unset.
            return Gadget.isNotNull(TicketID) ? TicketID : BTicketID;
        }

        public void setRemainCount(int RemainCount) {
            this.RemainCount = RemainCount;
        }

        public int getRemainCount() {
            return RemainCount;
        }

        public void setGoodsClassifyID(int GoodsClassifyID) {
            this.GoodsClassifyID = GoodsClassifyID;
        }

        public int getGoodsClassifyID() {
            return GoodsClassifyID;
        }

        public void setPrice(double Price) {
            this.Price = Price;
        }

        public double getPrice() {
            // Falls back to BTicketPrice through Gadget.isNotNull. getTicketPrice falls back to
            // the same field but uses an explicit zero test, so the two can disagree depending on
            // how that helper treats 0.0.
            return Gadget.isNotNull(Price) ? Price : BTicketPrice;
        }

        public void setTicketPrice(double TicketPrice) {
            this.TicketPrice = TicketPrice;
        }

        public double getTicketPrice() {
            // Compares with 0 exactly. For example, TicketPrice 0.0 with BTicketPrice 12.5 returns
            // 12.5, and TicketPrice 8.0 returns 8.0. Because -0.0 == 0 is true in Java, a stored
            // -0.0 also falls back.
            return TicketPrice == 0 ? BTicketPrice : TicketPrice;
        }

        public void setGoodsID(int GoodsID) {
            this.GoodsID = GoodsID;
        }

        public int getGoodsID() {
            // Falls back from GoodsID to BGoodsID.
            return Gadget.isNotNull(GoodsID) ? GoodsID : BGoodsID;
        }

        public void setBTicketID(long BTicketID) {
            this.BTicketID = BTicketID;
        }

        /**
         * Returns the raw BTicketID. Use getTicketID for the resolved value.
         */
        public long getBTicketID() {
            return BTicketID;
        }

        public void setBValidTime(Date BValidTime) {
            this.BValidTime = BValidTime;
        }

        public Date getBValidTime() {
            return BValidTime;
        }

        public void setBGoodsID(int BGoodsID) {
            this.BGoodsID = BGoodsID;
        }

        public int getBGoodsID() {
            return BGoodsID;
        }

        public void setGoodsCount(int GoodsCount) {
            this.GoodsCount = GoodsCount;
        }

        public int getGoodsCount() {
            return GoodsCount;
        }

        public void setBGoodsClassifyName(String BGoodsClassifyName) {
            this.BGoodsClassifyName = BGoodsClassifyName;
        }

        public String getBGoodsClassifyName() {
            return BGoodsClassifyName;
        }

        public void setBTicketPrice(double BTicketPrice) {
            this.BTicketPrice = BTicketPrice;
        }

        public double getBTicketPrice() {
            return BTicketPrice;
        }

        public void setBTicketName(String BTicketName) {
            this.BTicketName = BTicketName;
        }

        public String getBTicketName() {
            return BTicketName;
        }

        public void setTicketPic(String TicketPic) {
            this.TicketPic = TicketPic;
        }

        public String getTicketPic() {
            return TicketPic;
        }

        @Override
        public String toString() {
            // Prints raw fields, not the resolved getter values. For example, with Name null and
            // BTicketName "A", getName returns "A" but this string shows Name='null'.
            return "TraceStoryList{" +
                    "Status=" + Status +
                    ", Description='" + Description + '\'' +
                    ", RTicketType=" + RTicketType +
                    ", TickteType=" + TickteType +
                    ", PayFee=" + PayFee +
                    ", Unit='" + Unit + '\'' +
                    ", ThumbnailPicFileID='" + ThumbnailPicFileID + '\'' +
                    ", GoodsName='" + GoodsName + '\'' +
                    ", Name='" + Name + '\'' +
                    ", ValidTime=" + ValidTime +
                    ", LimitCount=" + LimitCount +
                    ", MemberID=" + MemberID +
                    ", TotalCount=" + TotalCount +
                    ", ClassifyName='" + ClassifyName + '\'' +
                    ", TicketID=" + TicketID +
                    ", RemainCount=" + RemainCount +
                    ", GoodsClassifyID=" + GoodsClassifyID +
                    ", Price=" + Price +
                    ", TicketPrice=" + TicketPrice +
                    ", GoodsID=" + GoodsID +
                    ", BTicketID=" + BTicketID +
                    ", BValidTime=" + BValidTime +
                    ", BGoodsID=" + BGoodsID +
                    ", GoodsCount=" + GoodsCount +
                    ", BGoodsClassifyName='" + BGoodsClassifyName + '\'' +
                    ", BTicketPrice=" + BTicketPrice +
                    ", BTicketName='" + BTicketName + '\'' +
                    ", TicketPic='" + TicketPic + '\'' +
                    '}';
        }
    }
}
