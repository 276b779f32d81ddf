/*
 * Bottom popup for typing a comment or a reply on a video, with an emoji panel. The constructor
 * fixes the target: videoId for a new comment, or commentId with an optional replyPid when videoId
 * is empty; pos and the listener let the caller learn of the result. onCreate binds the views,
 * wires the emoji panel into the text field, and installs a SendClickHandler on the send button.
 * It also converts typed emoji through a TextWatcher. The popup is the BaseView that request
 * observers report loading and errors to, and it hides the emoji panel when the keyboard reports a
 * positive height.
 */
package com.qualanex.ext.ui.home;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.bean.VideoReplyBean;
import com.qualanex.ext.bean.VideoTextCommentBean;
import com.qualanex.ext.kt.ViewNumberKt;
import com.qualanex.ext.widgets.EmojiTab;
import com.qualanex.toolslibrary.base.BaseView;
import com.qualanex.toolslibrary.net.ErrorMsgBean;
import com.qualanex.toolslibrary.utils.ClickUtils;
import com.qualanex.toolslibrary.utils.LogUtils;
import com.qualanex.toolslibrary.utils.ToastUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.emoticon.IEmojiItemClickListener;

import kotlin.NotImplementedError;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 视频评论输入弹窗
 */
public final class VideoCommentPushPop extends BottomPopupView implements BaseView {
    /**
     * Receives the server's result: onCommentSuccess from CommentSuccessCallback, and
     * onReplySuccess from ReplySuccessCallback together with the popup's pos.
     */
    public interface CommentPushListener {
        void onCommentSuccess(VideoTextCommentBean commentBean);

        void onReplySuccess(int contentPosition, VideoReplyBean replyBean);
    }

    /**
     * Used only to build the input hint; when empty, the layout's own hint stays.
     */
    private final String hintName;
    /**
     * Empty selects the reply request in SendClickHandler; non-empty is sent as videoId of a new
     * comment.
     */
    private final String videoId;
    private final String commentId;
    private LinearLayout commentLayout;
    private TextView sendTv;
    private ImageView emojiIv;
    private EmojiTab emojiTab;
    private EditText subText;

    public final String getCommentid() {
        return commentId;
    }

    public final String getReplyPid() {
        return replyPid;
    }

    public final String getVideoid() {
        return videoId;
    }

    public final LifecycleOwner getOwner() {
        return owner;
    }

    public final CommentPushListener getListener() {
        return listener;
    }

    public final int getPos() {
        return pos;
    }

    /**
     * Mutable and may stay null, in which case the success callbacks only dismiss.
     */
    private CommentPushListener listener;
    private final String replyPid;
    /**
     * Passed back unchanged as contentPosition in onReplySuccess.
     */
    private final int pos;
    /**
     * Owner the send requests are bound to through bindLifecycle.
     */
    private final LifecycleOwner owner;

    public final void setListener(CommentPushListener onCommentPushListener) {
        listener = onCommentPushListener;
    }


    public VideoCommentPushPop(String hintname, String videoid, String commentid, String replyPid, int pos, Context cxt, LifecycleOwner owner) {
        super(cxt);
        hintName = hintname;
        videoId = videoid;
        commentId = commentid;
        this.replyPid = replyPid;
        this.pos = pos;
        this.owner = owner;
    }

    // Arguments whose bit is set in defaultMask fall back to their defaults
    public VideoCommentPushPop(String hintname, String videoid, String commentid, String replyPid, int pos, Context cxt,
            LifecycleOwner owner, int defaultMask, DefaultConstructorMarker marker) {
        // Example: defaultMask 0x12 (2 | 0x10) replaces videoid with "" and pos with 0 and keeps
        // the rest, so the popup sends replies. Context and owner have no bit and are always taken
        // as given.
        this((defaultMask & 1) != 0 ? "" : hintname, (defaultMask & 2) != 0 ? "" : videoid,
                (defaultMask & 4) != 0 ? "" : commentid, (defaultMask & 8) != 0 ? "" : replyPid,
                (defaultMask & 0x10) != 0 ? 0 : pos, cxt, owner);
    }

    /**
     * Static accessor used by SendClickHandler. It returns null until onCreate() has assigned the field.
     */
    public static final EditText getSubText(VideoCommentPushPop pop) {
        return pop.subText;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.video_comment_push_pop;
    }

    @Override
    public void onReLoadErrorShow(ErrorMsgBean errorMsgBean) {

    }

    @Override
    public void onLoadByDialog() {

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showText(msg);
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle(ActivityEvent event) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle(ActivityEvent activityEvent, FragmentEvent event) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onLoadByView() {

    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // subText is assigned first because the hint, the emoji listener and SendClickHandler
        // below all read it.
        subText = findViewById(R.id.sub_text);
        if (hintName.length() > 0) {
            subText.setHint("回复 @" + hintName + ":");
        }

        emojiIv = findViewById(R.id.emojiIv);
        sendTv = findViewById(R.id.sendTv);
        commentLayout = findViewById(R.id.comentLl);
        emojiTab = findViewById(R.id.emojiTabView);
        emojiTab.setOnItemClickListener(new IEmojiItemClickListener() {
            @Override
            public void onDeleteClick() {
                // Sending a DEL key-down reuses the EditText's own backspace handling rather than
                // editing the text directly.
                subText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            }

            @Override
            public void onEmojiClick(String emoji) {
                // The emoji goes in at the selection start; a selected range is not replaced, the
                // emoji is inserted before it.
                int index = subText.getSelectionStart();
                subText.getText().insert(index, emoji);
            }
        });
        // Built after subText is set, which lets SendClickHandler read the field without a null
        // check.
        ClickUtils.setOnClick(new SendClickHandler<>(this), new View[]{sendTv});
        emojiIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The keyboard is hidden first and the panel is shown 300 ms later;
                // onKeyboardHeightChange hides the panel again for any positive height.
                com.lxj.xpopup.util.KeyboardUtils.hideSoftInput(emojiIv);
                if (emojiTab != null) {
                    emojiTab.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            EmojiTab tab = emojiTab;
                            if (tab != null) {
                                ViewNumberKt.show(tab);
                            }
                        }
                    }, 300);
                }
            }
        });

        // Converts emoji as they are typed. onTextChanged records where the last change began and
        // how many characters it added, and afterTextChanged checks just that range.
        subText.addTextChangedListener(new TextWatcher() {
            private int lastStart;
            private int lastCount;

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing 2 characters at offset 4 gives lastStart 4 and lastCount 2, so
                // the characters at 4 and 5 are checked.
                CharSequence charSequence = s.subSequence(lastStart, lastStart + lastCount);
                if (AndroidEmoji.isEmoji(charSequence.toString())) {
                    // The watcher is detached while the text is replaced, so its own setText does
                    // not trigger afterTextChanged again; it is attached again afterwards.
                    subText.removeTextChangedListener(this);
                    String finalContent = AndroidEmoji.replaceEmojiWithText(s.toString());
                    subText.setText(AndroidEmoji.ensure(finalContent), TextView.BufferType.SPANNABLE);
                    // After the whole text is rewritten the cursor is placed at the end, even if
                    // the emoji was inserted mid-text.
                    subText.setSelection(subText.getText().length());
                    subText.addTextChangedListener(this);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastStart = start;
                lastCount = count;
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    public void onKeyboardHeightChange(int position) {
        super.onKeyboardHeightChange(position);
        LogUtils.log("change", position);
        // A positive height hides the emoji panel; zero or a negative value leaves it as it is.
        if(position>0){
            if(emojiTab!=null){
                ViewNumberKt.hide(emojiTab);
            }
        }

    }
}
