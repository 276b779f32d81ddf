/*
 * Groups a list of goods entries under one shop id and name, as plain mutable fields with direct
 * accessors and no logic.
 */
package com.qualanex.ext.bean;

import java.util.List;

public class ShopCarBean {

    /**
     * Field and accessor names here use snake_case, such as shop_id and getShop_id, unlike the
     * camelCase names in the neighbouring beans.
     */
    private int shop_id;
    private String shop_name;

    /**
     * This is null until setList is called. getList returns the stored list itself, so edits made
     * through it change this object.
     */
    private List<GoodsBean> list;

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public List<GoodsBean> getList() {
        return list;
    }

    public void setList(List<GoodsBean> list) {
        this.list = list;
    }

    public static class GoodsBean {
        private String cart_id;
        private String goods_id;
        private String goods_picture;
        private String goods_name;
        /**
         * Prices are stored as a double, so summing them can carry binary rounding error. For
         * example, 0.1 + 0.2 yields 0.30000000000000004.
         */
        private double price;
        private String sku_id;
        private String sku_name;
        private int num;
        private int stock;
        /**
         * ischeck is an int flag kept separate from the boolean select below. No method links
         * them, so setting one leaves the other unchanged.
         */
        private int ischeck;

        public String getCart_id() {
            return cart_id;
        }

        public void setCart_id(String cart_id) {
            this.cart_id = cart_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_picture() {
            return goods_picture;
        }

        public void setGoods_picture(String goods_picture) {
            this.goods_picture = goods_picture;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        /**
         * This overload takes an int, which is widened to double on assignment, so setPrice(5)
         * stores 5.0. A call with a double argument such as setPrice(5.5) binds to the double
         * overload instead.
         */
        public void setPrice(int price) {
            this.price = price;
        }

        public String getSku_id() {
            return sku_id;
        }

        public void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }

        public String getSku_name() {
            return sku_name;
        }

        public void setSku_name(String sku_name) {
            this.sku_name = sku_name;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public int getIscheck() {
            return ischeck;
        }

        public void setIscheck(int ischeck) {
            this.ischeck = ischeck;
        }

        /**
         * Although it is declared after the accessors, this is an ordinary field like the rest,
         * and it defaults to false.
         */
        private boolean select;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
