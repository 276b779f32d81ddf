package com.qualanex.ext.bean;

/**
 * 一条搜索记录（表 tb_home_search）；id 为 0 时插入新行
 */
public class HomeSearchBean {

    public long id;
    public String searchWord;
}
