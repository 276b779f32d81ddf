/*
 * A two-level interest list: list holds the groups, and each group has a name and its child items.
 * Only ChildBean.selected can change, so a picker can toggle choices in place on the parsed
 * objects.
 */
package com.qualanex.ext.bean;

import java.util.List;

/**
 * 兴趣分类：每个大类下有若干可选的小类
 */
public class InterestListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;
        private List<ChildBean> child;

        public String getName() {
            return name;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        public static class ChildBean {
            private int id;
            private String name;
            private boolean selected;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            /**
             * The getter is named getSelected, not isSelected. A value that was never set reads as
             * false.
             */
            public boolean getSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
