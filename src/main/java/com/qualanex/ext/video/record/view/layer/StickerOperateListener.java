/*
 * Callbacks a sticker view sends its owner for each gesture.
 */
package com.qualanex.ext.video.record.view.layer;

/**
 * 贴纸上的操作：拖动、选中、编辑、删除
 */
public interface StickerOperateListener {
    void onMove();

    void onSelected();

    void onEdit();

    void onDelete();
}
