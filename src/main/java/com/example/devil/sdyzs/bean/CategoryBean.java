/*
 * Holds a category payload as plain get/set objects: a list of ClassifyList entries, each with its
 * own goods and ticket lists, plus a top-level list of BTicketList entries. No method validates or
 * transforms data. Setters keep the list references they are given, and getters return those same
 * references, so callers share the stored lists and can change them. The only computed value is
 * GoodsList.getPriceToStr, which turns the double price into text and hands it to
 * StringUtil.douToStr. TicketList is an inner, non-static class of ClassifyList, so each instance
 * is bound to an enclosing ClassifyList.
 */
package com.example.devil.sdyzs.bean;

import com.example.devil.sdyzs.utils.StringUtil;

import java.util.Date;
import java.util.List;

/**
 * Both list fields start as null, so iterating getClassifyList() or getBTicketList() on a fresh
 * instance hits null rather than an empty list.
 */
public class CategoryBean {
   /**
    * The field has the same name as the nested type ClassifyList. Java reads the name as a type
    * inside the generic argument and as this field in expressions, so the two coexist.
    */
   private List<ClassifyList> ClassifyList;


    public List<BTicketList> getBTicketList() {
         return BTicketList;
    }

    public void setBTicketList(List<BTicketList> BTicketList) {
         this.BTicketList = BTicketList;
    }

    /**
     * Declared after its accessors, which Java allows. Like ClassifyList, it shares its name with
     * a nested type, and the toString at the end of the class leaves it out.
     */
    private List<BTicketList> BTicketList;

    public void setClassifyList(List<ClassifyList> ClassifyList) {
        this.ClassifyList = ClassifyList;
    }

    public List<ClassifyList> getClassifyList() {
        return ClassifyList;
    }



    /**
     * Static nested, so it can be created without a CategoryBean. The int fields such as coupon,
     * delivery and status read 0 until set, which looks the same as an explicit 0. The String and
     * List fields read null until set.
     */
    public static class ClassifyList {
        private String addTime;
        private String classifyName;
        private int coupon;
        private int delivery;
        private String description;
        private int goodsClassifyID;
        /**
         * Holds GoodsList objects, while TicketList.goodsList further down holds plain strings.
         */
        private List<GoodsList> goodsList;
        private String headPicFileID;
        private int status;
        private List<TicketList> ticketList;

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public void setCoupon(int coupon) {
            this.coupon = coupon;
        }

        public int getCoupon() {
            return coupon;
        }

        public void setDelivery(int delivery) {
            this.delivery = delivery;
        }

        public int getDelivery() {
            return delivery;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDescription() {
            return description;
        }

        public void setGoodsClassifyID(int goodsClassifyID) {
            this.goodsClassifyID = goodsClassifyID;
        }

        public int getGoodsClassifyID() {
            return goodsClassifyID;
        }

        public void setGoodsList(List<GoodsList> goodsList) {
            this.goodsList = goodsList;
        }

        public List<GoodsList> getGoodsList() {
            return goodsList;
        }

        public void setHeadPicFileID(String headPicFileID) {
            this.headPicFileID = headPicFileID;
        }

        public String getHeadPicFileID() {
            return headPicFileID;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }

        public void setTicketList(List<TicketList> ticketList) {
            this.ticketList = ticketList;
        }

        public List<TicketList> getTicketList() {
            return ticketList;
        }

        @Override
        public String toString() {
            // Concatenates every field. The nested lists print through List.toString, which calls
            // GoodsList.toString and TicketList.toString on each element, so one call renders the
            // whole tree. A field that was never set prints as the word null, for example
            // description='null'.
            return "ClassifyList{" +
                    "addTime='" + addTime + '\'' +
                    ", classifyName='" + classifyName + '\'' +
                    ", coupon=" + coupon +
                    ", delivery=" + delivery +
                    ", description='" + description + '\'' +
                    ", goodsClassifyID=" + goodsClassifyID +
                    ", goodsList=" + goodsList +
                    ", headPicFileID='" + headPicFileID + '\'' +
                    ", status=" + status +
                    ", ticketList=" + ticketList +
                    '}';
        }

        /**
         * Static nested inside ClassifyList, so it can be built on its own as new
         * CategoryBean.ClassifyList.GoodsList(). Its price and shippingFee are doubles.
         */
        public static class GoodsList {
            private int batchID;
            private String carouselPic1FileID;
            private String carouselPic2FileID;
            private String carouselPic3FileID;
            private String carouselPic4FileID;
            private String detailPicFileID;
            private int factoryID;
            private int goodsID;
            private String goodsName;
            private int goodsType;
            private int homePageFlag;
            private int inventoryCount;
            /**
             * A binary double, so an amount like 0.1 is stored approximately. String.valueOf still
             * prints 0.1, because it emits the shortest text that reads back to the same double.
             */
            private double price;
            private String remark;
            private double shippingFee;
            private String thumbnailPicFileID;
            private String unit;

            public void setBatchID(int batchID) {
                this.batchID = batchID;
            }

            public int getBatchID() {
                return batchID;
            }

            public void setCarouselPic1FileID(String carouselPic1FileID) {
                this.carouselPic1FileID = carouselPic1FileID;
            }

            public String getCarouselPic1FileID() {
                return carouselPic1FileID;
            }

            public void setCarouselPic2FileID(String carouselPic2FileID) {
                this.carouselPic2FileID = carouselPic2FileID;
            }

            public String getCarouselPic2FileID() {
                return carouselPic2FileID;
            }

            public void setCarouselPic3FileID(String carouselPic3FileID) {
                this.carouselPic3FileID = carouselPic3FileID;
            }

            public String getCarouselPic3FileID() {
                return carouselPic3FileID;
            }

            public void setCarouselPic4FileID(String carouselPic4FileID) {
                this.carouselPic4FileID = carouselPic4FileID;
            }

            public String getCarouselPic4FileID() {
                return carouselPic4FileID;
            }

            public void setDetailPicFileID(String detailPicFileID) {
                this.detailPicFileID = detailPicFileID;
            }

            public String getDetailPicFileID() {
                return detailPicFileID;
            }

            public void setFactoryID(int factoryID) {
                this.factoryID = factoryID;
            }

            public int getFactoryID() {
                return factoryID;
            }

            public void setGoodsID(int goodsID) {
                this.goodsID = goodsID;
            }

            public int getGoodsID() {
                return goodsID;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsType(int goodsType) {
                this.goodsType = goodsType;
            }

            public int getGoodsType() {
                return goodsType;
            }

            public void setHomePageFlag(int homePageFlag) {
                this.homePageFlag = homePageFlag;
            }

            public int getHomePageFlag() {
                return homePageFlag;
            }

            public void setInventoryCount(int inventoryCount) {
                this.inventoryCount = inventoryCount;
            }

            public int getInventoryCount() {
                return inventoryCount;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public double getPrice() {
                return price;
            }
            /**
             * String.valueOf(double) produces Java's default double text. For example, 12.5 gives
             * "12.5", 12 gives "12.0" and ten million gives "1.0E7". That text, not the number, is
             * what StringUtil.douToStr receives, so the final form depends on how it handles each
             * of those shapes.
             */
            public String getPriceToStr(){
                return StringUtil.douToStr(String.valueOf(price));
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getRemark() {
                return remark;
            }

            public void setShippingFee(double shippingFee) {
                this.shippingFee = shippingFee;
            }

            public double getShippingFee() {
                return shippingFee;
            }

            public void setThumbnailPicFileID(String thumbnailPicFileID) {
                this.thumbnailPicFileID = thumbnailPicFileID;
            }

            public String getThumbnailPicFileID() {
                return thumbnailPicFileID;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getUnit() {
                return unit;
            }

            @Override
            public String toString() {
                // All seventeen fields appear. Strings are wrapped in single quotes and numbers
                // are not. Price prints in the raw String.valueOf form, not the getPriceToStr
                // result.
                return "GoodsList{" +
                        "batchID=" + batchID +
                        ", carouselPic1FileID='" + carouselPic1FileID + '\'' +
                        ", carouselPic2FileID='" + carouselPic2FileID + '\'' +
                        ", carouselPic3FileID='" + carouselPic3FileID + '\'' +
                        ", carouselPic4FileID='" + carouselPic4FileID + '\'' +
                        ", detailPicFileID='" + detailPicFileID + '\'' +
                        ", factoryID=" + factoryID +
                        ", goodsID=" + goodsID +
                        ", goodsName='" + goodsName + '\'' +
                        ", goodsType=" + goodsType +
                        ", homePageFlag=" + homePageFlag +
                        ", inventoryCount=" + inventoryCount +
                        ", price=" + price +
                        ", remark='" + remark + '\'' +
                        ", shippingFee=" + shippingFee +
                        ", thumbnailPicFileID='" + thumbnailPicFileID + '\'' +
                        ", unit='" + unit + '\'' +
                        '}';
            }
        }

        /**
         * Not static, unlike GoodsList and BTicketList. Every instance holds a hidden reference to
         * an enclosing ClassifyList. Code outside ClassifyList must create one as classifyList.new
         * TicketList(). Its implicit constructor takes that outer object as a parameter, so there
         * is no true no-argument constructor.
         */
        public  class TicketList {
            private String classifyName;
            private int factoryID;
            private int goodsID;
            /**
             * Holds plain strings here, whereas ClassifyList.goodsList holds GoodsList objects.
             */
            private List<String> goodsList;
            /**
             * No setter checks its argument. These counts accept any int, negatives included, and
             * are never compared with one another.
             */
            private int goodsNum;
            private int limitCount;
            private String name;
            private double payFee;
            private int remainCount;
            private int status;
            private int ticketID;
            private String ticketPic;
            private double ticketPrice;
            private int tickteType;
            private int totalCount;
            /**
             * getValidTime hands back this same Date object, so changing the returned Date changes
             * this ticket too.
             */
            private Date validTime;


            /**
             * These five package-private fields share names with BTicketList fields but are all
             * typed String here. BTicketList keeps BTicketID as long, BTicketPrice as double,
             * RTicketType as int and BValidTime as Date, so moving values between the two needs
             * explicit conversion.
             */
            String BTicketPrice;
            String BTicketID;
            String BTicketName;
            String RTicketType;
            String BValidTime;

            public String getBTicketPrice() {
                return BTicketPrice;
            }

            public void setBTicketPrice(String BTicketPrice) {
                this.BTicketPrice = BTicketPrice;
            }

            public String getBTicketID() {
                return BTicketID;
            }

            public void setBTicketID(String BTicketID) {
                this.BTicketID = BTicketID;
            }

            public String getBTicketName() {
                return BTicketName;
            }

            public void setBTicketName(String BTicketName) {
                this.BTicketName = BTicketName;
            }

            public String getRTicketType() {
                return RTicketType;
            }

            public void setRTicketType(String RTicketType) {
                this.RTicketType = RTicketType;
            }

            public String getBValidTime() {
                return BValidTime;
            }

            public void setBValidTime(String BValidTime) {
                this.BValidTime = BValidTime;
            }

            public void setClassifyName(String classifyName) {
                this.classifyName = classifyName;
            }

            public String getClassifyName() {
                return classifyName;
            }

            public void setFactoryID(int factoryID) {
                this.factoryID = factoryID;
            }

            public int getFactoryID() {
                return factoryID;
            }

            public void setGoodsID(int goodsID) {
                this.goodsID = goodsID;
            }

            public int getGoodsID() {
                return goodsID;
            }

            public void setGoodsList(List<String> goodsList) {
                this.goodsList = goodsList;
            }

            public List<String> getGoodsList() {
                return goodsList;
            }

            public void setGoodsNum(int goodsNum) {
                this.goodsNum = goodsNum;
            }

            public int getGoodsNum() {
                return goodsNum;
            }

            public void setLimitCount(int limitCount) {
                this.limitCount = limitCount;
            }

            public int getLimitCount() {
                return limitCount;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getName() {
                return name;
            }

            public void setPayFee(double payFee) {
                this.payFee = payFee;
            }

            public double getPayFee() {
                return payFee;
            }

            public void setRemainCount(int remainCount) {
                this.remainCount = remainCount;
            }

            public int getRemainCount() {
                return remainCount;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getStatus() {
                return status;
            }

            public void setTicketID(int ticketID) {
                this.ticketID = ticketID;
            }

            public int getTicketID() {
                return ticketID;
            }

            public void setTicketPic(String ticketPic) {
                this.ticketPic = ticketPic;
            }

            public String getTicketPic() {
                return ticketPic;
            }

            public void setTicketPrice(double ticketPrice) {
                this.ticketPrice = ticketPrice;
            }

            public double getTicketPrice() {
                return ticketPrice;
            }

            public void setTickteType(int tickteType) {
                this.tickteType = tickteType;
            }

            public int getTickteType() {
                return tickteType;
            }

            public void setTotalCount(int totalCount) {
                this.totalCount = totalCount;
            }

            public int getTotalCount() {
                return totalCount;
            }

            public void setValidTime(Date validTime) {
                this.validTime = validTime;
            }

            public Date getValidTime() {
                return validTime;
            }

            @Override
            public String toString() {
                // Prints the sixteen typed fields but none of the five B- or R-prefixed string
                // fields, so two tickets that differ only in those print identically. validTime
                // prints through Date.toString, which uses the JVM's default time zone.
                return "TicketList{" +
                        "classifyName='" + classifyName + '\'' +
                        ", factoryID=" + factoryID +
                        ", goodsID=" + goodsID +
                        ", goodsList=" + goodsList +
                        ", goodsNum=" + goodsNum +
                        ", limitCount=" + limitCount +
                        ", name='" + name + '\'' +
                        ", payFee=" + payFee +
                        ", remainCount=" + remainCount +
                        ", status=" + status +
                        ", ticketID=" + ticketID +
                        ", ticketPic='" + ticketPic + '\'' +
                        ", ticketPrice=" + ticketPrice +
                        ", tickteType=" + tickteType +
                        ", totalCount=" + totalCount +
                        ", validTime=" + validTime +
                        '}';
            }
        }

    }

     /**
      * Static nested type with no toString override, so printing one shows Object's class name and
      * hash. Setters whose parameter differs only in case, such as setClassifyName(classifyName),
      * assign the capitalised field without this, because Java treats ClassifyName and
      * classifyName as different names.
      */
     public static class BTicketList{

        /**
         * A long here, while TicketList.BTicketID is a String, so the ID must be converted when
         * moving between the two.
         */
        private long BTicketID;
        private String BTicketName;
        private Date BValidTime;
        private String ClassifyName;
        private int GoodsCount;
        private double Price;
        private int RTicketType;
        /**
         * An int, so a fee with a fractional part cannot be held. By contrast,
         * GoodsList.shippingFee is a double.
         */
        private int ShippingFee;
        private String ThumbnailPicFileID;
        /**
         * Kept separate from Price, and neither value is derived from the other anywhere in this
         * class.
         */
        private double BTicketPrice;

         public long getBTicketID() {
             return BTicketID;
         }

         public void setBTicketID(long BTicketID) {
             this.BTicketID = BTicketID;
         }

         public Date getBValidTime() {
             return BValidTime;
         }

         public void setBValidTime(Date BValidTime) {
             this.BValidTime = BValidTime;
         }

         public String getClassifyName() {
             return ClassifyName;
         }

         public void setClassifyName(String classifyName) {
             ClassifyName = classifyName;
         }

         public int getGoodsCount() {
             return GoodsCount;
         }

         public void setGoodsCount(int goodsCount) {
             GoodsCount = goodsCount;
         }

         public double getBTicketPrice() {
             return BTicketPrice;
         }

         public void setBTicketPrice(double BTicketPrice) {
             this.BTicketPrice = BTicketPrice;
         }

         public double getPrice() {
             return Price;
         }

         public void setPrice(double price) {
             Price = price;
         }

         public int getRTicketType() {
             return RTicketType;
         }

         public void setRTicketType(int RTicketType) {
             this.RTicketType = RTicketType;
         }

         public String getBTicketName() {
             return BTicketName;
         }

         public void setBTicketName(String BTicketName) {
             this.BTicketName = BTicketName;
         }

         public int getShippingFee() {
             return ShippingFee;
         }

         public void setShippingFee(int shippingFee) {
             ShippingFee = shippingFee;
         }

         public String getThumbnailPicFileID() {
             return ThumbnailPicFileID;
         }

         public void setThumbnailPicFileID(String thumbnailPicFileID) {
             ThumbnailPicFileID = thumbnailPicFileID;
         }
     }

     @Override
    public String toString() {
        // Prints only ClassifyList, with a comma right after the opening brace, for example
        // CategoryBean{, ClassifyList=[...]}. BTicketList never appears in this output.
        return "CategoryBean{" +
                ", ClassifyList=" + ClassifyList +
                '}';
    }
}
