/*
 * Event object for EventBus that copies one name and one payload into several public fields at
 * construction.
 */
package com.qualanex.toolslibrary.event;

/**
 * EventBus 消息。事件名同时存放在 code、type、key、message 中，数据同时存放在 data、value 中，
 * 接收方读取其中任一字段都能得到它。
 */
public class MessageEvent {
    public String code;
    public String type;
    public String key;
    public String message;
    public Object data;
    public Object value;

    /**
     * The fields are plain and mutable, so writing one of them later does not update its copies.
     */
    public MessageEvent(String code, Object data) {
        this.code = code;
        this.type = code;
        this.key = code;
        this.message = code;
        this.data = data;
        this.value = data;
    }
}
