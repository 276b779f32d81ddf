package com.qualanex.toolslibrary.event;

/**
 * 事件类型常量类的基类
 */
public class BaseEventType {
}
