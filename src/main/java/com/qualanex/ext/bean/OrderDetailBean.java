/*
 * Holds one order as Gson reads it from JSON: flat order fields, one nested address object and a
 * list of line items, each nested object bound to its own static nested class. There is no logic;
 * each member is a plain field, getter or setter. Amounts and many other values stay as the
 * strings found in the JSON, codes and counters are ints, and several time-named values are typed
 * Object so that any JSON type can land there.
 */
package com.qualanex.ext.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so each field starts as null or 0 until Gson
 * or a setter fills it, and a key missing from the JSON keeps that default.
 */
public class OrderDetailBean {

    /**
     * A nested object despite the Id suffix; it is null when the JSON lacks the key, so check it
     * before reading name, mobile or address.
     */
    private AddressIdBean addressId;
    private int canRefund;
    private String cancelReason;
    /**
     * Typed Object, so Gson stores whatever the JSON holds, such as null, a string, a number or a
     * map; check the runtime type before casting. The other Object fields below work the same way.
     */
    private Object cancelTime;
    /**
     * Price-named values such as this one are kept as text with no parsing here; convert them, for
     * example with BigDecimal, before doing arithmetic, since adding two Strings concatenates
     * them.
     */
    private String cheapPrice;
    /**
     * The JSON key is "class", a Java keyword, so this annotation binds it to classX; without the
     * annotation the field would stay null.
     */
    @SerializedName("class")
    private String classX;
    /**
     * commission0 to commission2 are three separate text values bound by name; nothing here ties
     * them together or checks them.
     */
    private String commission0;
    private String commission1;
    private String commission2;
    /**
     * An int, so a missing coupon reads as 0 rather than null; a 0 in the JSON and an absent key
     * cannot be told apart.
     */
    private int couponId;
    private String couponPrice;
    private String createdAt;
    private String credits;
    private Object deletedAt;
    private Object deliveryTime;
    private String fee;
    private String finalCredits;
    private String finalPrice;
    private String finalPriceShell;
    private Object finishTime;
    private String freight;
    /**
     * Text here, while OrderGoodsBean.goodsId is an int, so compare the two only after parsing
     * this one, e.g. "12" against 12.
     */
    private String goodsId;
    /**
     * A JSON number with a fraction or beyond int range, such as 1.5, makes Gson reject the whole
     * document, not just this field; the same holds for every int field in this class.
     */
    private int id;
    private int iscomment;
    private int num;
    /**
     * The generic element type lets Gson build OrderGoodsBean instances; the list is null, not
     * empty, when the key is absent.
     */
    private List<OrderGoodsBean> orderGoods;
    private String orderNo;
    /**
     * The wildcard gives Gson no element class, so JSON objects in this array arrive as generic
     * maps rather than typed beans.
     */
    private List<?> orderRefunds;
    private String payTime;
    private String payType;
    private String payTypeName;
    private String place;
    private String placeArea;
    private String post;
    private String postCn;
    private String postNo;
    private String price;
    private String pv;
    private Object receiveTime;
    private String refundReason;
    /**
     * An int code with no constants or range check here; any value the JSON carries is stored as
     * is.
     */
    private int refundStatus;
    private Object refundTime;
    private String refuseReason;
    private Object refuseTime;
    private String remark;
    private int score;
    private String shellPrice;
    private int status;
    /**
     * Text, unlike the Object-typed times, so a JSON number here is read as its string form, e.g.
     * 300 becomes "300".
     */
    private String surplusTime;
    private int toUser;
    private String transid;
    private int type;
    private String updatedAt;
    private int userId;

    /**
     * Returns the stored reference, so edits to the returned object change this order.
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
     * Returns Object; see cancelTime for the runtime types it can hold.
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

    public Object getDeliveryTime() {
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

    public int getId() {
        return id;
    }

    public int getIscomment() {
        return iscomment;
    }

    public int getNum() {
        return num;
    }

    /**
     * Returns the live list, not a copy, so adding or removing items changes this bean; it may be
     * null.
     */
    public List<OrderGoodsBean> getOrderGoods() {
        return orderGoods;
    }

    public String getOrderNo() {
        return orderNo;
    }

    /**
     * Through List<?> the elements can only be read as Object, and nothing but null can be added.
     */
    public List<?> getOrderRefunds() {
        return orderRefunds;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPayType() {
        return payType;
    }

    public String getPayTypeName() {
        return payTypeName;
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

    public Object getRefundTime() {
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

    public String getUpdatedAt() {
        return updatedAt;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Keeps the given reference without copying; passing null clears the address.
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

    /**
     * Accepts any object, so a caller can store a type other than those Gson produces; readers
     * must not assume one type.
     */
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

    public void setDeliveryTime(Object deliveryTime) {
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

    public void setId(int id) {
        this.id = id;
    }

    public void setIscomment(int iscomment) {
        this.iscomment = iscomment;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show through
     * getOrderGoods.
     */
    public void setOrderGoods(List<OrderGoodsBean> orderGoods) {
        this.orderGoods = orderGoods;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderRefunds(List<?> orderRefunds) {
        this.orderRefunds = orderRefunds;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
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

    public void setRefundTime(Object refundTime) {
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

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Three text values from the nested JSON object, bound by exact field name; any missing key
     * leaves its field null.
     */
    public static class AddressIdBean {

        private String address;
        private String name;
        private String mobile;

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
    }

    /**
     * One entry of the orderGoods array; Gson builds one instance per JSON element and fills the
     * fields whose names match the keys exactly.
     */
    public static class OrderGoodsBean {

        /**
         * Text, while credits below is an int; they come from separate keys and nothing here
         * relates them.
         */
        private String credit1;
        private int goodsId;
        private int id;
        /**
         * Three price-named values, marketprice, productprice and price, all held as text with no
         * parsing.
         */
        private String marketprice;
        private int num;
        /**
         * An int like OrderDetailBean.id, so the two compare directly without parsing.
         */
        private int orderId;
        private String price;
        private String productprice;
        /**
         * specTitle and specs are two separate text values; neither is parsed here.
         */
        private String specTitle;
        private String specs;
        private String thumb;
        private String title;
        private int credits;
        /**
         * An int code with no constants here; unknown values pass through unchecked, and a missing
         * key reads as 0.
         */
        private int goodsType;

        public String getCredit1() {
            return credit1;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public int getId() {
            return id;
        }

        public String getMarketprice() {
            return marketprice;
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

        public String getProductprice() {
            return productprice;
        }

        public String getSpecTitle() {
            return specTitle;
        }

        public String getSpecs() {
            return specs;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public int getCredits() {
            return credits;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public void setCredit1(String credit1) {
            this.credit1 = credit1;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMarketprice(String marketprice) {
            this.marketprice = marketprice;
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

        public void setProductprice(String productprice) {
            this.productprice = productprice;
        }

        public void setSpecTitle(String specTitle) {
            this.specTitle = specTitle;
        }

        public void setSpecs(String specs) {
            this.specs = specs;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setCredits(int credits) {
            this.credits = credits;
        }

        public void setGoodsType(int goodsType) {
            this.goodsType = goodsType;
        }
    }
}
