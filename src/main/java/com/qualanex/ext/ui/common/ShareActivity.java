/*
 * Shows a share sheet that sends a title, description, image and link to QQ, Qzone, Weibo, WeChat
 * chat or WeChat moments, or copies the link. Callers pass these values as extras through
 * startShare. onCreate then loads the layout, finds the views and makes this the click listener.
 * Next it fills the share fields from the extras, with defaults, and sets up each service's API.
 * Last, it hides every option except the two WeChat ones and cancel. A tap runs the matching share
 * method; the WeChat and Weibo paths fetch the image on an IO thread and send from the main
 * thread. Results come back through the QQ listeners, the Weibo callbacks and an EventBus event
 * for WeChat, and some of these close the screen.
 */
package com.qualanex.ext.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.utils.BitmapUtils;
import com.qualanex.toolslibrary.event.MessageEvent;
import com.qualanex.toolslibrary.utils.ClipboardUtils;
import com.qualanex.toolslibrary.utils.ToastUtils;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分享页面
 */

public class ShareActivity extends Activity implements WbShareCallback, View.OnClickListener {

    private View backgroundView;
    private LinearLayout inviteQqLayout;
    private LinearLayout inviteQqZoneLayout;
    private LinearLayout inviteSinaLayout;
    private LinearLayout inviteWeixinLayout;
    private LinearLayout inviteWeixinCircleLayout;
    private LinearLayout inviteCopyLayout;
    private TextView cancelTv;

    private Context context;
    private String extraTitle;

    /**
     * These five values start with defaults. initShareSdk always overwrites the description, the
     * title (with a generated text when the extra is empty) and appName (from resources). It
     * replaces the image and link only when their extras are non-empty.
     */
    private String shareDescription = "示例应用"; //分享描述
    private String shareTitle = "示例应用"; //分享标题
    private String appName = "示例应用"; //分享应用名
    private String imageUrl = "http://share.example/template/wap/default/public/images/logo.png"; //分享图片链接
    private String targetUrl = "http://share.example/"; //分享点击跳转链接

    public Tencent tencentApi; //腾讯
    /**
     * Passed to the QQ and Qzone SDKs as req_type; shareFlag is sent as cflag.
     */
    private int qqReqType = 1; //要分享的类型
    private int qzoneReqType = 0;
    private int shareFlag = 0; //分享类型 分享到手机QQ为0,填.QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN 自动打开qzone
    private WbShareHandler weiboShareHandler; //微博
    private IWXAPI wxApi; //微信

    /**
     * Opens the sheet with type 0, which starts it without waiting for a result.
     */
    public static void startShare(Context context, String title, String content, String imgUrl, String url) {
        startShare(context, title, content, imgUrl, url, 0);
    }

    public static void startShare(Context context, String title, String content, String imgUrl, String url, int type) {
        Intent showShareIntent = new Intent(context, ShareActivity.class);
        showShareIntent.putExtra("title", title);
        showShareIntent.putExtra("content", content);
        showShareIntent.putExtra("image", imgUrl);
        showShareIntent.putExtra("url", url);
        showShareIntent.putExtra("type", type);

        // A non-zero type starts the sheet for a result with request code 200 and casts the
        // context, so that form needs an Activity as its context.
        if (type == 0) {
            context.startActivity(showShareIntent);
        } else {
            ((Activity) context).startActivityForResult(showShareIntent, 200);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the exit animation whenever the sheet closes, including after a successful share.
        overridePendingTransition(R.anim.exit, 0);
    }

    /**
     * QQ监听
     */
    IUiListener qqListener = new IUiListener() {
        @Override
        public void onCancel() {
            ToastUtils.showText("取消分享");
        }

        // Only a completed QQ share closes the sheet; cancel and error just show a toast and leave
        // it open.
        @Override
        public void onComplete(Object o) {
            ToastUtils.showText("分享成功");
            finishAfterShare();
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtils.showText(uiError.errorMessage);
        }
    };
    /**
     * 空间监听
     */
    IUiListener qzoneListener = new IUiListener() {
        @Override
        public void onCancel() {
            ToastUtils.showText("取消分享");
        }

        @Override
        public void onComplete(Object o) {
            // Same rule as the QQ listener: completion closes the sheet, and the other outcomes
            // leave it open.
            ToastUtils.showText("分享成功");
            finishAfterShare();
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtils.showText(uiError.errorMessage);
        }
    };

    /**
     * 微博分享
     */
    private void shareToWeibo() {
        // The thumbnail is downloaded from imageUrl on an IO thread because Android forbids
        // network access on the main thread. The message is built and sent on the main thread.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                Bitmap bitmap;
                try (InputStream input = new URL(imageUrl).openStream()) {
                    bitmap = BitmapFactory.decodeStream(input);
                }
                emitter.onNext(bitmap);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();
                WebpageObject webpage = new WebpageObject();
                webpage.identify = Utility.generateGUID();    //ui相关，用于区别指定页面
                webpage.title = shareTitle;
                webpage.description = shareDescription;
                webpage.setThumbImage(bitmap);
                webpage.actionUrl = targetUrl;
                webpage.defaultText = "Webpage 默认文案";
                weiboMultiMessage.mediaObject = webpage;

                // The outcome arrives later through onNewIntent and the onWbShare callbacks, and
                // none of them closes the sheet.
                weiboShareHandler.shareMessage(weiboMultiMessage, false);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Any exception while opening or reading the image URL ends up here, and nothing
                // is sent to Weibo.
                ToastUtils.showText("分享失败");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //QQ分享回调
        if (requestCode == 10103) {
            // Forwarding the result lets the SDK report the outcome to the matching listener.
            // Other request codes are ignored.
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        } else if (requestCode == 10104) { //QQ空间分享回调
            Tencent.onActivityResultData(requestCode, resultCode, data, qzoneListener);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.invite_qq: //分享到手机QQ
                shareToQq();
                break;
            case R.id.invite_qq_zone: //分享到qq空间
                shareToQzone();
                break;
            case R.id.invite_sina: //分享到新浪微博
                shareToWeibo();
                break;
            case R.id.invite_weixin: //分享到微信好友
                shareToWeixin(false);
                // The chat share closes the sheet right after starting the send. The moments
                // branch below stays open until onEvent receives the WeChat result.
                finish();
                break;
            case R.id.cancel_tv:
                finish();
                break;
            case R.id.invite_weixin_circle: //分享到微信朋友圈

                shareToWeixin(true);

                break;
            case R.id.invite_copy: //复制链接
                // Copies the current targetUrl, which is the url extra when one was given.
                ClipboardUtils.copy(targetUrl);
                ToastUtils.showText("已复制到剪贴板");
                finish();
                break;
        }
    }

    /**
     * 初始化布局
     */
    protected void initLayout() {
        setContentView(R.layout.common_share_activity);
        // Paired with the unregister call in onDestroy; onEvent receives WeChat results only while
        // the activity is registered.
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化数据
     */
    protected void initShareSdk() {
        this.context = this;

        //布局属性
        Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window takes the full display size, and with finish-on-touch-outside set, a touch
        // outside the window closes the sheet.
        lp.width = d.getWidth(); //宽度铺满屏
        lp.height = d.getHeight();
        this.setFinishOnTouchOutside(true); //触摸屏幕外侧窗口消失
        window.setAttributes(lp);

        appName = getResources().getString(com.wang.avi.R.string.app_name);

        String description = getIntent().getStringExtra("content");
        extraTitle = getIntent().getStringExtra("title");
        String image = getIntent().getStringExtra("image");
        String url = getIntent().getStringExtra("url");

        if (!TextUtils.isEmpty(description)) {
            shareDescription = description;
        } else {
            // Example: if appName is X and no content extra was given, the description becomes
            // 来自XAPP的分享; the title uses the same fallback.
            shareDescription = "来自" + appName + "APP的分享";
        }

        if (!TextUtils.isEmpty(extraTitle)) {
            shareTitle = extraTitle;
        } else {
            shareTitle = "来自" + appName + "APP的分享";
        }
        if (!TextUtils.isEmpty(image)) {
            imageUrl = image;
        }
        if (!TextUtils.isEmpty(url)) {
            targetUrl = url;
        }

        // The click handlers use the APIs created here, so this must run in onCreate before any
        // option can be tapped.
        tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", this);

        //重定向URL，需要与开放平台填写的相一致,Scope为应用申请的高级权限
        AuthInfo authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        WbSdk.install(context, authInfo);  //初始化微博

        weiboShareHandler = new WbShareHandler(this);
        weiboShareHandler.registerApp();

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);  //微信
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must be set before initViews can find views, and the view
        // fields must be filled before initListeners and hideShareOptions use them.
        initLayout();
        initViews();
        initListeners();
        initShareSdk();
        // Runs after initListeners, so the hidden options keep their listeners but cannot be
        // tapped.
        hideShareOptions();
    }

    /**
     * 分享到QQ
     */
    private void shareToQq() {
        Bundle bundle = new Bundle();
        bundle.putString("title", shareTitle);
        bundle.putString("appName", appName);
        bundle.putInt("req_type", qqReqType);
        bundle.putString("imageUrl", imageUrl);
        bundle.putInt("cflag", shareFlag);
        bundle.putString("targetUrl", targetUrl);
        bundle.putString("summary", shareDescription);

        // The outcome reaches qqListener, either directly or through onActivityResult.
        tencentApi.shareToQQ(ShareActivity.this, bundle, qqListener);
    }

    /**
     * 分享到QQ空间
     */
    private void shareToQzone() {
        Bundle bundle = new Bundle();
        //分享的类型
        bundle.putInt("req_type", qzoneReqType);
        bundle.putString("title", shareTitle);// 标题
        bundle.putString("summary", shareDescription);//摘要
        bundle.putString("targetUrl", targetUrl);// 内容地址
        //分享图片的URL或者本地路径
        ArrayList<String> imageUrlList = new ArrayList<>();
        // Qzone takes a list of images, but only the single imageUrl is sent.
        imageUrlList.add(imageUrl);
        bundle.putStringArrayList("imageUrl", imageUrlList);

        tencentApi.shareToQzone(ShareActivity.this, bundle, qzoneListener);
    }

    /**
     * 隐藏QQ、QQ空间、微博和复制链接选项
     */
    private void hideShareOptions() {
        inviteQqLayout.setVisibility(View.GONE);
        inviteQqZoneLayout.setVisibility(View.GONE);
        inviteSinaLayout.setVisibility(View.GONE);
        inviteCopyLayout.setVisibility(View.GONE);
    }

    /**
     * 完成分享后的后续操作
     */
    private void finishAfterShare() {
        // Shared exit point for completed QQ, Qzone and WeChat shares; it only closes the sheet.
        finish();
    }

    /**
     * 初始化视图
     */
    protected void initViews() {
        backgroundView = findViewById(R.id.view);
        inviteQqLayout = findViewById(R.id.invite_qq);
        inviteQqZoneLayout = findViewById(R.id.invite_qq_zone);
        inviteSinaLayout = findViewById(R.id.invite_sina);
        inviteWeixinLayout = findViewById(R.id.invite_weixin);
        inviteWeixinCircleLayout = findViewById(R.id.invite_weixin_circle);
        inviteCopyLayout = findViewById(R.id.invite_copy);
        cancelTv = findViewById(R.id.cancel_tv);
    }

    /**
     * 初始化事件
     */
    protected void initListeners() {
        backgroundView.setOnClickListener(this);
        inviteQqLayout.setOnClickListener(this);
        inviteQqZoneLayout.setOnClickListener(this);
        inviteSinaLayout.setOnClickListener(this);
        inviteWeixinLayout.setOnClickListener(this);
        inviteWeixinCircleLayout.setOnClickListener(this);
        inviteCopyLayout.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Balances the register call in initLayout so EventBus no longer delivers events to this
        // finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Weibo delivers the share result as a new intent, and doResultIntent routes it to the
        // onWbShare callbacks of this class.
        weiboShareHandler.doResultIntent(intent, this);
    }

    @Override
    public void onWbShareSuccess() {
        // Unlike QQ, a Weibo success only shows a toast and leaves the sheet open.
        ToastUtils.showText("分享成功");
    }

    @Override
    public void onWbShareCancel() {
        ToastUtils.showText("取消分享");
    }

    @Override
    public void onWbShareFail() {
        ToastUtils.showText("分享失败");
    }

    /**
     * 分享到微信
     */
    private void shareToWeixin(final boolean isFriendCircle) {
        // Checked first so no download starts when WeChat is missing; the toast is the only result
        // in that case.
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        Observable.create(new ObservableOnSubscribe<SendMessageToWX.Req>() {
            @Override
            public void subscribe(ObservableEmitter<SendMessageToWX.Req> emitter) throws Exception {
                WXWebpageObject webPage = new WXWebpageObject();
                webPage.webpageUrl = targetUrl;
                WXMediaMessage msg = new WXMediaMessage(webPage);
                //标题
                if (isFriendCircle && TextUtils.isEmpty(extraTitle)) {
                    msg.title = shareDescription;
                } else {
                    msg.title = shareTitle;
                }
                //描述
                msg.description = shareDescription;

                Bitmap bmp;
                try (InputStream input = new URL(imageUrl).openStream()) {
                    bmp = BitmapFactory.decodeStream(input);
                }
                // Scales the download to a 60x60 thumbnail and recycles the full bitmap right
                // away, since only the thumbnail is sent.
                Bitmap thumb = Bitmap.createScaledBitmap(bmp, 60, 60, true);
                bmp.recycle();
                msg.thumbData = BitmapUtils.compressToPngBytes(thumb, true);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = String.valueOf(System.currentTimeMillis()); //transaction字段用于唯一标识一个请求
                req.message = msg;
                req.scene = isFriendCircle ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession; //WXSceneSession  //聊天界面   WXSceneTimeline //朋友圈   WXSceneFavorite//收藏

                emitter.onNext(req);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SendMessageToWX.Req>() {
            @Override
            public void accept(SendMessageToWX.Req req) throws Exception {
                wxApi.sendReq(req);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failed download or scale ends up here, and nothing is sent to WeChat.
                ToastUtils.showText("分享失败");
            }
        });
    }

    /**
     * 微信分享事件监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Only a WEIXIN_SHARE event whose data is the string "0" closes the sheet. Other types and
        // values are ignored, and non-String data fails the cast.
        if ("WEIXIN_SHARE".equals(messageEvent.type)) { //微信分享
            if ("0".equals((String) messageEvent.data)) {
                finishAfterShare();
            }
        }

    }

}
