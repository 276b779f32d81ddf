// Stand-in for the RongCloud IMKit SDK: told which emoji an emoji board's user picked, or that delete was pressed.
package io.rong.imkit.emoticon;

public interface IEmojiItemClickListener {
    void onEmojiClick(String emoji);

    void onDeleteClick();
}
