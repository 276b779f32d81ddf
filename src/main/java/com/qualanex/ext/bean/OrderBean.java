/*
 * Holds one order record with its delivery address, line items and refund entries, and moves it
 * between Android components as a Parcel. A field named class is mapped to classX through Gson's
 * SerializedName. Each Parcelable type here writes its fields in writeToParcel and reads them back
 * in a protected Parcel constructor, in exactly the same order, and its static CREATOR calls that
 * constructor. OrderBean nests AddressIdBean, then lists of OrderGoodsBean and OrderRefundsBean,
 * and each OrderGoodsBean nests a GoodsBean, so a parcel of one order carries the whole tree. The
 * Object-typed fields are never written, so a copy rebuilt from a Parcel has them as null.
 */
package com.qualanex.ext.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The only constructor declared takes a Parcel and is protected, so there is no public no-argument
 * constructor; outside this package and subclasses an instance comes from CREATOR or from
 * deserialization, and the setters then fill or change it.
 */
public class OrderBean implements Parcelable {
    /**
     * The order id is text here, while the nested refund, line-item and goods beans hold their ids
     * as int.
     */
    private String id;
    private String userId;
    /**
     * The int fields in this class (toUser, status, iscomment, type, couponId, score, num,
     * refundStatus, canRefund) hold 0 until set and cannot hold null, so a missing value and a
     * real 0 look the same.
     */
    private int toUser;
    private String orderNo;
    private String transid;
    private String goodsId;
    /**
     * Money, credit and commission amounts are kept as text; nothing in this class parses or adds
     * them, so a caller that does arithmetic must parse them and handle null or non-numeric values
     * itself.
     */
    private String price;
    private String credits;
    private String finalCredits;
    private String pv;
    private String cheapPrice;
    private String finalPrice;
    private String freight;
    /**
     * Despite the Id suffix, this holds the full AddressIdBean object with name, mobile and
     * address, not a key.
     */
    private AddressIdBean addressId;
    private int status;
    private int iscomment;
    private int type;
    private String payTime;
    private String payType;
    private int couponId;
    private String couponPrice;
    private String remark;
    private String refundReason;
    private String refundTime;
    private String post;
    private String postNo;
    private String cancelReason;
    private int score;
    private String commission1;
    private String commission2;
    private String createdAt;
    private String updatedAt;
    private int num;
    /**
     * class is a Java keyword, so the JSON key "class" is bound to this field through the
     * annotation; renaming the field is harmless, but changing the annotation value breaks that
     * mapping.
     */
    @SerializedName("class")
    private String classX;
    private String refuseReason;
    private String commission0;
    private String deliveryTime;
    private int refundStatus;
    private int canRefund;
    private String place;
    private String placeArea;
    private String fee;
    private String postCn;
    private String typeChinese;
    private String surplusTime;
    /**
     * These five Object-typed fields are left out of writeToParcel and the Parcel constructor, so
     * after an order passes through a Parcel they read back as null even if they were set before.
     */
    private Object deletedAt;
    private Object cancelTime;
    private Object finishTime;
    private Object receiveTime;
    private Object refuseTime;
    /**
     * Both lists may be null when never set; the Parcel round trip keeps a null list as null
     * instead of turning it into an empty list.
     */
    private List<OrderGoodsBean> orderGoods;
    private List<OrderRefundsBean> orderRefunds;
    /**
     * These two strings are declared last, but in the parcel they sit between surplusTime and the
     * two lists; what decides compatibility is the write and read order, not the order of
     * declaration.
     */
    private String shellPrice;
    private String finalPriceShell;

    /**
     * Returns the stored object itself, so changing the returned address changes this order too.
     */
    public AddressIdBean getAddressId() {
        return addressId;
    }

    public int getCanRefund() {
        return canRefund;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    /**
     * Returns whatever was set or deserialized; on an instance built from a Parcel this is always
     * null because the field is not parceled.
     */
    public Object getCancelTime() {
        return cancelTime;
    }

    public String getCheapPrice() {
        return cheapPrice;
    }

    public String getClassX() {
        return classX;
    }

    public String getCommission0() {
        return commission0;
    }

    public String getCommission1() {
        return commission1;
    }

    public String getCommission2() {
        return commission2;
    }

    public int getCouponId() {
        return couponId;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCredits() {
        return credits;
    }

    public Object getDeletedAt() {
        return deletedAt;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getFee() {
        return fee;
    }

    public String getFinalCredits() {
        return finalCredits;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public String getFinalPriceShell() {
        return finalPriceShell;
    }

    public Object getFinishTime() {
        return finishTime;
    }

    public String getFreight() {
        return freight;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getId() {
        return id;
    }

    public int getIscomment() {
        return iscomment;
    }

    public int getNum() {
        return num;
    }

    /**
     * Returns the list itself, not a copy, so adding or removing items changes this order; it may
     * be null.
     */
    public List<OrderGoodsBean> getOrderGoods() {
        return orderGoods;
    }

    public String getOrderNo() {
        return orderNo;
    }

    /**
     * Same as getOrderGoods: the live list or null.
     */
    public List<OrderRefundsBean> getOrderRefunds() {
        return orderRefunds;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPayType() {
        return payType;
    }

    public String getPlace() {
        return place;
    }

    public String getPlaceArea() {
        return placeArea;
    }

    public String getPost() {
        return post;
    }

    public String getPostCn() {
        return postCn;
    }

    public String getPostNo() {
        return postNo;
    }

    public String getPrice() {
        return price;
    }

    public String getPv() {
        return pv;
    }

    public Object getReceiveTime() {
        return receiveTime;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public Object getRefuseTime() {
        return refuseTime;
    }

    public String getRemark() {
        return remark;
    }

    public int getScore() {
        return score;
    }

    public String getShellPrice() {
        return shellPrice;
    }

    public int getStatus() {
        return status;
    }

    public String getSurplusTime() {
        return surplusTime;
    }

    public int getToUser() {
        return toUser;
    }

    public String getTransid() {
        return transid;
    }

    public int getType() {
        return type;
    }

    public String getTypeChinese() {
        return typeChinese;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Stores the given reference as is; later changes the caller makes to that object show up in
     * this order.
     */
    public void setAddressId(AddressIdBean addressId) {
        this.addressId = addressId;
    }

    public void setCanRefund(int canRefund) {
        this.canRefund = canRefund;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setCancelTime(Object cancelTime) {
        this.cancelTime = cancelTime;
    }

    public void setCheapPrice(String cheapPrice) {
        this.cheapPrice = cheapPrice;
    }

    public void setClassX(String classX) {
        this.classX = classX;
    }

    public void setCommission0(String commission0) {
        this.commission0 = commission0;
    }

    public void setCommission1(String commission1) {
        this.commission1 = commission1;
    }

    public void setCommission2(String commission2) {
        this.commission2 = commission2;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    public void setDeletedAt(Object deletedAt) {
        this.deletedAt = deletedAt;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setFinalCredits(String finalCredits) {
        this.finalCredits = finalCredits;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public void setFinalPriceShell(String finalPriceShell) {
        this.finalPriceShell = finalPriceShell;
    }

    public void setFinishTime(Object finishTime) {
        this.finishTime = finishTime;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIscomment(int iscomment) {
        this.iscomment = iscomment;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Keeps the caller's list reference without copying; a null list is kept and is written to a
     * Parcel as a null list.
     */
    public void setOrderGoods(List<OrderGoodsBean> orderGoods) {
        this.orderGoods = orderGoods;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderRefunds(List<OrderRefundsBean> orderRefunds) {
        this.orderRefunds = orderRefunds;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setPlaceArea(String placeArea) {
        this.placeArea = placeArea;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public void setPostCn(String postCn) {
        this.postCn = postCn;
    }

    public void setPostNo(String postNo) {
        this.postNo = postNo;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public void setReceiveTime(Object receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    public void setRefuseTime(Object refuseTime) {
        this.refuseTime = refuseTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setShellPrice(String shellPrice) {
        this.shellPrice = shellPrice;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSurplusTime(String surplusTime) {
        this.surplusTime = surplusTime;
    }

    public void setToUser(int toUser) {
        this.toUser = toUser;
    }

    public void setTransid(String transid) {
        this.transid = transid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeChinese(String typeChinese) {
        this.typeChinese = typeChinese;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Delivery contact of an order, with three strings that are parceled in the order name,
     * mobile, address.
     */
    public static class AddressIdBean implements Parcelable {
        private String name;
        private String mobile;
        private String address;

        /**
         * Reads the three strings in the order writeToParcel wrote them; a null string written
         * there comes back as null.
         */
        protected AddressIdBean(Parcel in) {
            name = in.readString();
            mobile = in.readString();
            address = in.readString();
        }

        /**
         * Android looks up this public static field by name to rebuild the object, so renaming or
         * removing it makes unparceling fail.
         */
        public static final Creator<AddressIdBean> CREATOR = new Creator<AddressIdBean>() {
            @Override
            public AddressIdBean createFromParcel(Parcel in) {
                return new AddressIdBean(in);
            }

            @Override
            public AddressIdBean[] newArray(int size) {
                // Gives an array of the requested length with every slot null, for Parcel code
                // that builds typed arrays.
                return new AddressIdBean[size];
            }
        };

        public String getAddress() {
            return address;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so 0 is the right flag.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must stay in step with the constructor; adding a field means adding a write here and
            // a read at the same spot there.
            dest.writeString(name);
            dest.writeString(mobile);
            dest.writeString(address);
        }
    }

    /**
     * One refund request attached to an order; its int fields read 0 when not set.
     */
    public static class OrderRefundsBean implements Parcelable {

        private int id;
        private int orderId;
        private String orderPrice;
        private String applyPrice;
        private String images;
        private int refundType;
        private int refundAddressId;
        private String expressCode;
        private String expressNo;
        private int status;
        private String createdAt;
        private String updatedAt;
        private String refundNo;
        private int num;
        private String expressImages;
        /**
         * deletedAt and refundAddress are not written to or read from the Parcel, so both are null
         * on a rebuilt copy.
         */
        private Object deletedAt;
        private Object refundAddress;

        /**
         * Reads ints and strings in the same sequence writeToParcel uses, which alternates types;
         * reading an int where a string was written misreads every later field.
         */
        protected OrderRefundsBean(Parcel in) {
            id = in.readInt();
            orderId = in.readInt();
            orderPrice = in.readString();
            applyPrice = in.readString();
            images = in.readString();
            refundType = in.readInt();
            refundAddressId = in.readInt();
            expressCode = in.readString();
            expressNo = in.readString();
            status = in.readInt();
            createdAt = in.readString();
            updatedAt = in.readString();
            refundNo = in.readString();
            num = in.readInt();
            expressImages = in.readString();
        }

        /**
         * Used by the outer order's createTypedArrayList to rebuild each refund entry.
         */
        public static final Creator<OrderRefundsBean> CREATOR = new Creator<OrderRefundsBean>() {
            @Override
            public OrderRefundsBean createFromParcel(Parcel in) {
                return new OrderRefundsBean(in);
            }

            @Override
            public OrderRefundsBean[] newArray(int size) {
                return new OrderRefundsBean[size];
            }
        };

        public String getApplyPrice() {
            return applyPrice;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public Object getDeletedAt() {
            return deletedAt;
        }

        public String getExpressCode() {
            return expressCode;
        }

        public String getExpressImages() {
            return expressImages;
        }

        public String getExpressNo() {
            return expressNo;
        }

        public int getId() {
            return id;
        }

        public String getImages() {
            return images;
        }

        public int getNum() {
            return num;
        }

        public int getOrderId() {
            return orderId;
        }

        public String getOrderPrice() {
            return orderPrice;
        }

        public Object getRefundAddress() {
            return refundAddress;
        }

        public int getRefundAddressId() {
            return refundAddressId;
        }

        public String getRefundNo() {
            return refundNo;
        }

        public int getRefundType() {
            return refundType;
        }

        public int getStatus() {
            return status;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setApplyPrice(String applyPrice) {
            this.applyPrice = applyPrice;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setDeletedAt(Object deletedAt) {
            this.deletedAt = deletedAt;
        }

        public void setExpressCode(String expressCode) {
            this.expressCode = expressCode;
        }

        public void setExpressImages(String expressImages) {
            this.expressImages = expressImages;
        }

        public void setExpressNo(String expressNo) {
            this.expressNo = expressNo;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setOrderPrice(String orderPrice) {
            this.orderPrice = orderPrice;
        }

        public void setRefundAddress(Object refundAddress) {
            this.refundAddress = refundAddress;
        }

        public void setRefundAddressId(int refundAddressId) {
            this.refundAddressId = refundAddressId;
        }

        public void setRefundNo(String refundNo) {
            this.refundNo = refundNo;
        }

        public void setRefundType(int refundType) {
            this.refundType = refundType;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The sequence here is id, orderId, orderPrice, applyPrice, images, refundType,
            // refundAddressId, expressCode, expressNo, status, createdAt, updatedAt, refundNo,
            // num, expressImages, and the constructor reads exactly that; for a refund with status
            // 2 and num 1, swapping those two reads alone would not be enough to break it, but any
            // shift of a string past an int would.
            dest.writeInt(id);
            dest.writeInt(orderId);
            dest.writeString(orderPrice);
            dest.writeString(applyPrice);
            dest.writeString(images);
            dest.writeInt(refundType);
            dest.writeInt(refundAddressId);
            dest.writeString(expressCode);
            dest.writeString(expressNo);
            dest.writeInt(status);
            dest.writeString(createdAt);
            dest.writeString(updatedAt);
            dest.writeString(refundNo);
            dest.writeInt(num);
            dest.writeString(expressImages);
        }
    }

    /**
     * One line item of an order, holding its own copy of title, thumb, price and counts plus an
     * optional nested GoodsBean.
     */
    public static class OrderGoodsBean implements Parcelable {

        private int id;
        private int orderId;
        private int goodsId;
        private String price;
        private int status;
        private String specs;
        private String specTitle;
        private int credits;
        private int num;
        private String title;
        private String thumb;
        private int goodsType;
        private String creditShopGoods;
        /**
         * The only nested Parcelable of a line item; it may be null.
         */
        private GoodsBean goods;

        /**
         * Field reads follow writeToParcel one for one, ending with the nested goods object.
         */
        protected OrderGoodsBean(Parcel in) {
            id = in.readInt();
            orderId = in.readInt();
            goodsId = in.readInt();
            price = in.readString();
            status = in.readInt();
            specs = in.readString();
            specTitle = in.readString();
            credits = in.readInt();
            num = in.readInt();
            title = in.readString();
            thumb = in.readString();
            goodsType = in.readInt();
            creditShopGoods = in.readString();
            // The class loader is needed to find GoodsBean by the class name stored in the parcel;
            // a null goods written earlier comes back as null.
            goods = in.readParcelable(GoodsBean.class.getClassLoader());
        }

        /**
         * Used by the outer order's createTypedArrayList to rebuild each line item.
         */
        public static final Creator<OrderGoodsBean> CREATOR = new Creator<OrderGoodsBean>() {
            @Override
            public OrderGoodsBean createFromParcel(Parcel in) {
                return new OrderGoodsBean(in);
            }

            @Override
            public OrderGoodsBean[] newArray(int size) {
                return new OrderGoodsBean[size];
            }
        };

        public String getCreditShopGoods() {
            return creditShopGoods;
        }

        public int getCredits() {
            return credits;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public int getId() {
            return id;
        }

        public int getNum() {
            return num;
        }

        public int getOrderId() {
            return orderId;
        }

        public String getPrice() {
            return price;
        }

        public String getSpecTitle() {
            return specTitle;
        }

        public String getSpecs() {
            return specs;
        }

        public int getStatus() {
            return status;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public void setCreditShopGoods(String creditShopGoods) {
            this.creditShopGoods = creditShopGoods;
        }

        public void setCredits(int credits) {
            this.credits = credits;
        }

        public void setGoods(GoodsBean goods) {
            this.goods = goods;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsType(int goodsType) {
            this.goodsType = goodsType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSpecTitle(String specTitle) {
            this.specTitle = specTitle;
        }

        public void setSpecs(String specs) {
            this.specs = specs;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The ints and strings here must match the constructor's reads in number, type and
            // order.
            dest.writeInt(id);
            dest.writeInt(orderId);
            dest.writeInt(goodsId);
            dest.writeString(price);
            dest.writeInt(status);
            dest.writeString(specs);
            dest.writeString(specTitle);
            dest.writeInt(credits);
            dest.writeInt(num);
            dest.writeString(title);
            dest.writeString(thumb);
            dest.writeInt(goodsType);
            dest.writeString(creditShopGoods);
            // Passes the caller's flags down so the nested goods is written under the same
            // conditions as this line item.
            dest.writeParcelable(goods, flags);
        }

        /**
         * Goods details nested in a line item: an int id and four strings, parceled in the order
         * id, title, thumbUrl, marketprice, productprice.
         */
        public static class GoodsBean implements Parcelable {

            private int id;
            private String title;
            private String thumbUrl;
            private String marketprice;
            private String productprice;

            /**
             * Reads the int first and then the four strings, mirroring writeToParcel below.
             */
            protected GoodsBean(Parcel in) {
                id = in.readInt();
                title = in.readString();
                thumbUrl = in.readString();
                marketprice = in.readString();
                productprice = in.readString();
            }

            /**
             * Android uses this when OrderGoodsBean calls readParcelable for its goods field.
             */
            public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
                @Override
                public GoodsBean createFromParcel(Parcel in) {
                    return new GoodsBean(in);
                }

                @Override
                public GoodsBean[] newArray(int size) {
                    return new GoodsBean[size];
                }
            };

            public int getId() {
                return id;
            }

            public String getMarketprice() {
                return marketprice;
            }

            public String getProductprice() {
                return productprice;
            }

            public String getThumbUrl() {
                return thumbUrl;
            }

            public String getTitle() {
                return title;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setMarketprice(String marketprice) {
                this.marketprice = marketprice;
            }

            public void setProductprice(String productprice) {
                this.productprice = productprice;
            }

            public void setThumbUrl(String thumbUrl) {
                this.thumbUrl = thumbUrl;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            @Override
            public int describeContents() {
                // No file descriptors are written, so 0.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Any change here needs the same change in the constructor above.
                dest.writeInt(id);
                dest.writeString(title);
                dest.writeString(thumbUrl);
                dest.writeString(marketprice);
                dest.writeString(productprice);
            }
        }
    }


    @Override
    public int describeContents() {
        // None of the nested beans write file descriptors, so 0 covers the whole order tree.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor mirrors read for read;
        // for example, with status 2 and iscomment 0, swapping only those two reads would give
        // status 0 and iscomment 2, and a mismatch in type or count shifts everything after it.
        dest.writeString(id);
        dest.writeString(userId);
        dest.writeInt(toUser);
        dest.writeString(orderNo);
        dest.writeString(transid);
        dest.writeString(goodsId);
        dest.writeString(price);
        dest.writeString(credits);
        dest.writeString(finalCredits);
        dest.writeString(pv);
        dest.writeString(cheapPrice);
        dest.writeString(finalPrice);
        dest.writeString(freight);
        // Writes the address class name followed by its fields, or a null marker when addressId is
        // null, so a missing address survives the round trip as null.
        dest.writeParcelable(addressId, flags);
        dest.writeInt(status);
        dest.writeInt(iscomment);
        dest.writeInt(type);
        dest.writeString(payTime);
        dest.writeString(payType);
        dest.writeInt(couponId);
        dest.writeString(couponPrice);
        dest.writeString(remark);
        dest.writeString(refundReason);
        dest.writeString(refundTime);
        dest.writeString(post);
        dest.writeString(postNo);
        dest.writeString(cancelReason);
        dest.writeInt(score);
        dest.writeString(commission1);
        dest.writeString(commission2);
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
        dest.writeInt(num);
        dest.writeString(classX);
        dest.writeString(refuseReason);
        dest.writeString(commission0);
        dest.writeString(deliveryTime);
        dest.writeInt(refundStatus);
        dest.writeInt(canRefund);
        dest.writeString(place);
        dest.writeString(placeArea);
        dest.writeString(fee);
        dest.writeString(postCn);
        dest.writeString(typeChinese);
        dest.writeString(surplusTime);
        // Written after surplusTime rather than where they are declared; the constructor reads
        // them at this same spot.
        dest.writeString(shellPrice);
        dest.writeString(finalPriceShell);
        // Each list is written as its size followed by each element through its own writeToParcel;
        // a null list is written as a null marker.
        dest.writeTypedList(orderGoods);
        dest.writeTypedList(orderRefunds);
    }

    /**
     * Reads every value in the order writeToParcel wrote it; the five Object fields are not read,
     * so they stay null on this instance.
     */
    protected OrderBean(Parcel in) {
        id = in.readString();
        userId = in.readString();
        toUser = in.readInt();
        orderNo = in.readString();
        transid = in.readString();
        goodsId = in.readString();
        price = in.readString();
        credits = in.readString();
        finalCredits = in.readString();
        pv = in.readString();
        cheapPrice = in.readString();
        finalPrice = in.readString();
        freight = in.readString();
        // The class loader lets the parcel find AddressIdBean by its stored name; a null written
        // there comes back as null.
        addressId = in.readParcelable(AddressIdBean.class.getClassLoader());
        status = in.readInt();
        iscomment = in.readInt();
        type = in.readInt();
        payTime = in.readString();
        payType = in.readString();
        couponId = in.readInt();
        couponPrice = in.readString();
        remark = in.readString();
        refundReason = in.readString();
        refundTime = in.readString();
        post = in.readString();
        postNo = in.readString();
        cancelReason = in.readString();
        score = in.readInt();
        commission1 = in.readString();
        commission2 = in.readString();
        createdAt = in.readString();
        updatedAt = in.readString();
        num = in.readInt();
        classX = in.readString();
        refuseReason = in.readString();
        commission0 = in.readString();
        deliveryTime = in.readString();
        refundStatus = in.readInt();
        canRefund = in.readInt();
        place = in.readString();
        placeArea = in.readString();
        fee = in.readString();
        postCn = in.readString();
        typeChinese = in.readString();
        surplusTime = in.readString();
        shellPrice = in.readString();
        finalPriceShell = in.readString();
        // Rebuilds each list with the element type's CREATOR; a null list comes back as null and a
        // written list comes back as a new ArrayList.
        orderGoods = in.createTypedArrayList(OrderGoodsBean.CREATOR);
        orderRefunds = in.createTypedArrayList(OrderRefundsBean.CREATOR);
    }

    /**
     * Android finds this public static field by name when unparceling an order, for example from
     * an Intent extra; it must stay public, static and named CREATOR.
     */
    public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {
        @Override
        public OrderBean createFromParcel(Parcel in) {
            return new OrderBean(in);
        }

        @Override
        public OrderBean[] newArray(int size) {
            // Returns an array of the requested length with every slot null, as Parcel code
            // expects.
            return new OrderBean[size];
        }
    };
}
