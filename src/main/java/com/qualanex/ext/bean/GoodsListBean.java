/*
 * Holds the summary of one item as plain fields behind direct getters and setters, with no logic
 * of its own.
 */
package com.qualanex.ext.bean;

public class GoodsListBean {

    private String id;
    private String title;
    /**
     * Unlike GoodDetailBean, id, credit, total and sales are Strings here, so code moving data
     * between the two types must convert, for example parsing "12" into 12.
     */
    private String credit;
    private String credit1;
    private String marketprice;
    private String productprice;
    /**
     * type is the only int field, so an unset type reads 0 while every unset String field reads
     * null.
     */
    private int type;
    private String total;
    private String sales;
    private String shorttitle;
    /**
     * thumbUrl is a single string; there is no list of images as in the detail type.
     */
    private String thumbUrl;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCredit() {
        return credit;
    }

    public String getCredit1() {
        return credit1;
    }

    public String getMarketprice() {
        return marketprice;
    }

    public String getProductprice() {
        return productprice;
    }

    public int getType() {
        return type;
    }

    public String getTotal() {
        return total;
    }

    public String getSales() {
        return sales;
    }

    public String getShorttitle() {
        return shorttitle;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setCredit1(String credit1) {
        this.credit1 = credit1;
    }

    public void setMarketprice(String marketprice) {
        this.marketprice = marketprice;
    }

    public void setProductprice(String productprice) {
        this.productprice = productprice;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public void setShorttitle(String shorttitle) {
        this.shorttitle = shorttitle;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }
}
