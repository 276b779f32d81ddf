/*
 * Describes one item in full: prices, stock and sales counts, text, images, a spec list whose
 * entries each hold selectable items, and an option list with per-option stock, sales and prices.
 * SpecListBean with its ItemListBean, and OptionListBean, are static nested classes, so they can
 * be built on their own. Apart from selectNum, which starts at -1, all state is plain fields
 * behind direct getters and setters; nothing here derives stock from options or ties a chosen spec
 * item to an option.
 */
package com.qualanex.ext.bean;

import java.util.List;

public class GoodDetailBean {

    private int id;
    private String title;
    /**
     * credit is an int while credit1 and the two price fields are strings, so numeric use of those
     * strings needs parsing first.
     */
    private int credit;
    private String marketprice;
    private String productprice;
    private int type;
    private String credit1;
    /**
     * total, sales and stock are separate ints with no check among them; nothing keeps stock equal
     * to total minus sales.
     */
    private int total;
    private int sales;
    private String shorttitle;
    private String content;
    private int stock;
    private String thumbUrl;
    /**
     * isCollection and hasoption are ints rather than booleans, so any value is kept and callers
     * decide which values count as true.
     */
    private int isCollection;
    private int scrollsid;
    private int pcate;
    private int hasoption;
    private String followtip;
    private String freightRange;
    private int deduction;
    /**
     * credits is typed Object, so its shape is whatever the setter was given, and a reader must
     * check its runtime type before using it.
     */
    private Object credits;
    private List<String> thumb;
    /**
     * labelname and comment are wildcard lists, so their elements can only be read as Object
     * without a cast.
     */
    private List<?> labelname;
    private List<SpecListBean> specList;
    private List<OptionListBean> optionList;
    private List<?> comment;
    /**
     * genre is declared last though its accessors come first; it behaves like every other int
     * field and reads 0 until set.
     */
    private int genre;

    public void setGenre(int genre) {
        this.genre = genre;
    }

    public int getGenre() {
        return genre;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getCredit() {
        return credit;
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

    public String getCredit1() {
        return credit1;
    }

    public int getTotal() {
        return total;
    }

    public int getSales() {
        return sales;
    }

    public String getShorttitle() {
        return shorttitle;
    }

    public String getContent() {
        return content;
    }

    public int getStock() {
        return stock;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public int getScrollsid() {
        return scrollsid;
    }

    public int getPcate() {
        return pcate;
    }

    public int getHasoption() {
        return hasoption;
    }

    public String getFollowtip() {
        return followtip;
    }

    public String getFreightRange() {
        return freightRange;
    }

    public int getDeduction() {
        return deduction;
    }

    public Object getCredits() {
        return credits;
    }

    public List<String> getThumb() {
        return thumb;
    }

    public List<?> getLabelname() {
        return labelname;
    }

    public List<SpecListBean> getSpecList() {
        return specList;
    }

    public List<OptionListBean> getOptionList() {
        return optionList;
    }

    public List<?> getComment() {
        return comment;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCredit(int credit) {
        this.credit = credit;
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

    public void setCredit1(String credit1) {
        this.credit1 = credit1;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public void setShorttitle(String shorttitle) {
        this.shorttitle = shorttitle;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public void setScrollsid(int scrollsid) {
        this.scrollsid = scrollsid;
    }

    public void setPcate(int pcate) {
        this.pcate = pcate;
    }

    public void setHasoption(int hasoption) {
        this.hasoption = hasoption;
    }

    public void setFollowtip(String followtip) {
        this.followtip = followtip;
    }

    public void setFreightRange(String freightRange) {
        this.freightRange = freightRange;
    }

    public void setDeduction(int deduction) {
        this.deduction = deduction;
    }

    public void setCredits(Object credits) {
        this.credits = credits;
    }

    /**
     * Stores the list reference as given, so later changes to that list show through getThumb; the
     * other list setters behave the same way.
     */
    public void setThumb(List<String> thumb) {
        this.thumb = thumb;
    }

    public void setLabelname(List<?> labelname) {
        this.labelname = labelname;
    }

    public void setSpecList(List<SpecListBean> specList) {
        this.specList = specList;
    }

    public void setOptionList(List<OptionListBean> optionList) {
        this.optionList = optionList;
    }

    public void setComment(List<?> comment) {
        this.comment = comment;
    }

    /**
     * Static nested class for one spec group: a title, a selected_id string and the items that can
     * be chosen within it.
     */
    public static class SpecListBean {

        private String title;
        private String selected_id;
        private List<ItemListBean> itemList;
        /**
         * selectNum starts at -1 instead of Java's default 0, so a fresh spec reads -1, distinct
         * from 0; it is independent of selected_id, and setting one never changes the other.
         */
        private int selectNum = -1;

        public int getSelectNum() {
            return selectNum;
        }

        /**
         * No range check: any int, including one beyond the size of itemList, is stored.
         */
        public void setSelectNum(int selectNum) {
            this.selectNum = selectNum;
        }

        public String getTitle() {
            return title;
        }

        public String getSelected_id() {
            return selected_id;
        }

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSelected_id(String selected_id) {
            this.selected_id = selected_id;
        }

        public void setItemList(List<ItemListBean> itemList) {
            this.itemList = itemList;
        }

        /**
         * Innermost static class for one choice within a spec: an int id, a title and a thumb
         * string.
         */
        public static class ItemListBean {

            private int id;
            private String title;
            private String thumb;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getThumb() {
                return thumb;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }
        }
    }

    /**
     * Static nested class for one option. Its id is a String, unlike ItemListBean's int id, and
     * specs is a single String, so matching an option against chosen item ids needs a conversion
     * this class does not perform.
     */
    public static class OptionListBean {

        private String id;
        private String title;
        private String credit1;
        private String credits;
        private String shell;
        private String specs;
        /**
         * Option stock and sales are kept apart from the item's own stock and sales fields;
         * nothing sums them.
         */
        private int stock;
        private int sales;
        private String thumb;

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public int getSales() {
            return sales;
        }

        public void setSales(int sales) {
            this.sales = sales;
        }

        public String getSpecs() {
            return specs;
        }

        public void setSpecs(String specs) {
            this.specs = specs;
        }

        public String getShell() {
            return shell;
        }

        public void setShell(String shell) {
            this.shell = shell;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public String getCredit1() {
            return credit1;
        }

        public void setCredit1(String credit1) {
            this.credit1 = credit1;
        }

        public String getCredits() {
            return credits;
        }

        public void setCredits(String credits) {
            this.credits = credits;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
