package com.qualanex.toolslibrary.a;

/**
 * 事件类型常量类的基类
 */
public class a {
}
