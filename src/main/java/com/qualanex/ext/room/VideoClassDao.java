package com.qualanex.ext.room;

import com.qualanex.ext.bean.ClassesBean;

import java.util.List;

/**
 * Read access to the videoclass table.
 */
public interface VideoClassDao {
    List<ClassesBean> getRecentClasses();

}
