/*
 * Declares the search-history operations: add a word, remove one word or all, and read the latest
 * eight words.
 */
package com.qualanex.ext.room;

import com.qualanex.ext.bean.HomeSearchBean;

import java.util.List;

public interface HomeSearchDao {
    /**
     * 插入一条搜索记录
     */
    void insert(HomeSearchBean homeSearchBean);

    /**
     * 删除表中的所有数据
     */
    void clear();

    /**
     * 删除指定的数据
     *
     * @param searchWord 需要被删除的数据
     */
    void delete(String searchWord);

    /**
     * 获取最近的数据，这里为8条
     */
    List<String> getRecentSearches();
}
