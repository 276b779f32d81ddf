package com.qualanex.ext.room;

import com.qualanex.ext.bean.ClassesBean;

import java.util.List;

/**
 * Access to the videoclass table.
 */
public interface VideoClassDao {
    List<ClassesBean> getRecentClasses();

    void insert(ClassesBean bean);

}
