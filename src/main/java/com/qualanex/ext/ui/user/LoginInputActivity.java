/*
 * Runs a phone-and-password login screen and a WeChat sign-in path, and both end in the same
 * success handling. Clicks on the bound views go through one handler that opens other screens,
 * toggles password masking or the agreement tick, or checks input and hands phone, password and a
 * device id to the presenter. The presenter reports back through onLoginSuccess or onLoginFailure.
 * A WEIXIN_LOGIN event trades a WeChat code for a token and profile, then calls the third-party
 * login endpoint. On success the user data goes into AppPrefs, LOGIN is broadcast and the main
 * screen opens.
 */
package com.qualanex.ext.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hyphenate.util.DeviceUuidFactory;
import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.api.ApiClient;
import com.qualanex.ext.bean.LoginBean;
import com.qualanex.ext.bean.RegisterBean;
import com.qualanex.ext.bean.WeiXinAccessTokenBean;
import com.qualanex.ext.bean.WeiXinUserInfoBean;
import com.qualanex.ext.account.LoginPresenter;
import com.qualanex.ext.account.LoginView;
import com.qualanex.ext.ui.MainActivity;
import com.qualanex.ext.utils.AppPrefs;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.event.EventManager;
import com.qualanex.toolslibrary.event.MessageEvent;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.ActivityUtils;
import com.qualanex.toolslibrary.utils.ToastUtils;
import com.qualanex.toolslibrary.widget.ClearEditText;
import com.qualanex.toolslibrary.widget.ConfirmDialog;
import com.qualanex.toolslibrary.widget.loading.LoadingDialog;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginInputActivity extends BaseActivity<LoginPresenter> implements LoginView {
  @BindView(R.id.login_phone_cet)
  ClearEditText loginPhoneCet;
  @BindView(R.id.login_password_cet)
  ClearEditText loginPasswordCet;
  @BindView(R.id.unbind_device_tv)
  TextView unbindDeviceTv;
  @BindView(R.id.login_forget_password)
  TextView loginForgetPassword;
  @BindView(R.id.login_tv)
  TextView loginTv;
  @BindView(R.id.register_tv)
  TextView registerTv;
  @BindView(R.id.ivAgree)
  ImageView ivAgree;
  @BindView(R.id.eyeIv)
  ImageView eyeIv;

  /**
   * Created in initData and read in attemptLogin, which turns its device UUID into the device id
   * sent with each password login.
   */
  private DeviceUuidFactory deviceUuidFactory;
  private Context context;
  /**
   * A new dialog replaces this on every login attempt; onLoginFailure and onDestroy dismiss it
   * only if it is still showing.
   */
  private LoadingDialog loadingDialog;
  private IWXAPI wxApi;
  /**
   * Flipped by the checkLl click and starts false, so attemptLogin refuses every attempt until the
   * agreement has been tapped once.
   */
  boolean agreeChecked = false;
  /**
   * Starts false, so the first tap on the eye icon switches the password to plain text.
   */
  boolean passwordVisible = false;

  /**
   * Created in initView from the QQ app id; the constructor's handler reads its open id and access
   * token.
   */
  public Tencent tencent;

  private IUiListener uiListener;

  public LoginInputActivity() {
    // Parses QQ user info; the parsed values are not used further
    new Handler() {
      @Override
      public void handleMessage(Message msg) {
        // Only message code 0 is handled; any other what value falls through and does nothing.
        switch (msg.what) {
          case 0:
            String openID = tencent.getOpenId();
            String token = tencent.getAccessToken();
            try {
              JSONObject json = (JSONObject) msg.obj;
              String name = "", avatar = "", sex = "", area = "";
              if (json.has("nickname")) {
                name = json.getString("nickname");
              }
              if (json.has("figureurl")) {
                avatar = json.getString("figureurl_qq_2");
              }
              if (json.has("gender")) {
                sex = json.getString("gender");
              }
              if (json.has("city")) {
                area = json.getString("city");
              }
              // Gender text maps to 1 or 2 for the two recognised values and to -1 otherwise,
              // including when the gender key is absent and sex stays empty.
              int s;
              if ("男".equals(sex)) {
                s = 1;
              } else if ("女".equals(sex)) {
                s = 2;
              } else {
                s = -1;
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
            break;
        }
      }
    };
  }

  /**
   * One handler serves all six views and dispatches on view id. Forgot-password and register start
   * with request codes 101 and 102 so their results come back through onActivityResult;
   * unbind-device is started without expecting a result.
   */
  @OnClick({R.id.eyeIv, R.id.login_forget_password, R.id.unbind_device_tv, R.id.login_tv, R.id.register_tv, R.id.checkLl})
  public void onViewClicked(View view) {
    Intent intent = new Intent();
    switch (view.getId()) {
      case R.id.login_forget_password:
        intent.setClass(this, ForgetPasswordActivity.class);
        startActivityForResult(intent, 101);
        break;
      case R.id.login_tv:
        attemptLogin();
        break;
      case R.id.unbind_device_tv:
        intent.setClass(this, UnbindDeviceActivity.class);
        startActivity(intent);
        break;
      case R.id.register_tv:
        intent.setClass(this, RegisterActivity.class);
        startActivityForResult(intent, 102);
        break;
      case R.id.eyeIv:
        // HideReturnsTransformationMethod shows the characters as typed and
        // PasswordTransformationMethod masks them; the icon changes with them, so each tap
        // alternates between the two states.
        passwordVisible = !passwordVisible;
        if (passwordVisible) {
          eyeIv.setImageResource(R.mipmap.eys_see);
          loginPasswordCet.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
          eyeIv.setImageResource(R.mipmap.eye_close);
          loginPasswordCet.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        break;
      case R.id.checkLl:
        // Each tap flips consent and swaps the icon between private_sel for agreed and
        // private_check for not agreed.
        agreeChecked = !agreeChecked;
        ivAgree.setImageResource(agreeChecked ? R.mipmap.private_sel : R.mipmap.private_check);
        break;
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.user_login_activity;
  }

  @Override
  protected void initEvents() {
  }

  @Override
  protected void initData() {
    // Views must be bound before any field such as loginPhoneCet is touched; the event bus
    // registration pairs with the unregister in onDestroy.
    ButterKnife.bind(this);
    EventBus.getDefault().register(this);
    // Kept for objects created later, such as the loading dialog in attemptLogin and the
    // main-screen intent in handleLoginSuccess.
    context = this;
    deviceUuidFactory = new DeviceUuidFactory(this);
    // A missing logout extra defaults to false; when a caller sets it true, a one-button notice
    // says the account was signed in on another device.
    boolean logout = getIntent().getBooleanExtra("logout", false);
    if (logout) {
      new ConfirmDialog(context, "您的账号在其他设备登录！", "若非本人操作请及时修改密码", "我知道了") {
        @Override
        public void onConfirm() {
          super.onConfirm();
        }
      }.show();
    }
  }

  @Override
  protected LoginPresenter createPresenter() {
    return new com.qualanex.ext.presenter.LoginPresenterImpl();
  }

  /**
   * Checks run in a fixed order: agreement, then phone, then password. The first failure shows a
   * toast and stops. Both fields are trimmed, so an entry of only spaces such as "   " becomes ""
   * and counts as empty.
   */
  private void attemptLogin() {
    if (!agreeChecked) {
      showToast("请仔细阅读并同意用户协议");
      return;
    }
    String phone = loginPhoneCet.getText().toString().trim();
    if (TextUtils.isEmpty(phone)) {
      showToast("请输入手机号");
      return;
    }
    String password = loginPasswordCet.getText().toString().trim();
    if (TextUtils.isEmpty(password)) {
      showToast("请输入密码");
      return;
    }
    // The dialog is shown before the presenter call so it covers the whole request; onLoginFailure
    // closes it.
    loadingDialog = new LoadingDialog(context, "正在登录");
    loadingDialog.show();
    String deviceId = deviceUuidFactory.getDeviceUuid().toString();
    presenter.login(phone, password, deviceId);
  }

  @Override
  public void onLoginSuccess(LoginBean bean) {
    handleLoginSuccess(bean);
  }

  @Override
  public void onLoginFailure() {
    // The dialog is null if no attempt has created one yet, so the code checks both null and
    // showing before dismissing.
    if ((loadingDialog != null) && (loadingDialog.isShowing())) {
      loadingDialog.dismiss();
    }
  }

  /**
   * 处理登录成功
   */
  private void handleLoginSuccess(LoginBean bean) {
    ActivityUtils.hideSoftInput(this);
    // The stored token is the token type and the token joined by one space, so type "Bearer" and
    // token "abc" give "Bearer abc".
    String accessToken = bean.getTokenType() + " " + bean.getAccessToken();
    // The phone comes from the input field, not from the bean, so after the WeChat path it is
    // whatever the field holds, possibly empty, and that value is still saved.
    String phone = loginPhoneCet.getText().toString().trim();
    ToastUtils.showCenteredText("登录成功");
    ActivityUtils.hideSoftInput(this);
    AppPrefs.setUserId(bean.getUserId());
    AppPrefs.setToken(accessToken);
    AppPrefs.setRongToken(bean.getCloudToken());
    AppPrefs.setPhone(phone);
    // The boolean is stored as the string "1" for true and "0" for false.
    AppPrefs.setShowInterestDialog(bean.getFouceStatus() ? "1" : "0");
    // Posted only after every AppPrefs write above, so a handler that reads AppPrefs sees the new
    // user id and token.
    EventManager.post("LOGIN");
    Intent intent = new Intent(context, MainActivity.class);
    intent.putExtra("login", true);
    startActivity(intent);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The pending QQ listener receives the result once and is then cleared, so a later, unrelated
    // result is not routed to it.
    if (uiListener != null) {
      Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
      uiListener = null;
    }
    if (resultCode == 102) {
      RegisterBean bean = data.getParcelableExtra("bean");
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void initView() {
    // Prefills the phone number saved by the last successful login.
    String phone = AppPrefs.getPhone();
    if (!TextUtils.isEmpty(phone)) {
      loginPhoneCet.setTextSelection(phone);
    }
    // The Weibo permission scopes are passed as one comma-separated string.
    String scope = "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog," + "invitation_write";
    AuthInfo authInfo =
            new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", scope);
    WbSdk.install(context, authInfo);
    tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
    // The WeChat API object is created and registered under the same app id; the false argument
    // turns off the SDK's signature check.
    wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
    wxApi.registerApp("YOUR_WECHAT_APP_ID");
  }

  @Override
  protected void onDestroy() {
    // Unregistering first stops event delivery before teardown; a loading dialog that is still
    // visible is closed afterwards so it does not outlive the activity.
    EventBus.getDefault().unregister(this);
    super.onDestroy();
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }

  /**
   * Delivered on the main thread. For WEIXIN_LOGIN the event data is the WeChat authorization
   * code; other event types are ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(MessageEvent event) {
    if ("WEIXIN_LOGIN".equals(event.type)) {
      // The code is exchanged for an access token with the authorization_code grant; app id,
      // secret and code go in as query parameters.
      String requestUrl =
              ApiClient.getWeiXinUrl() + "sns/oauth2/access_token?" + "appid=YOUR_WECHAT_APP_ID" + "&secret=" + "YOUR_WECHAT_APP_SECRET" + "&code=" + (String) event.data + "&grant_type=authorization_code";
      // The chain fetches the token, flatMaps into the userinfo request, which needs that
      // response, attaches the token, and then switches to the main thread before the observer
      // runs.
      ApiClient.getApi()
              .getWeiXinAccessToken(requestUrl)
              .compose(ApiClient.getTransformer())
              .compose(bindToLifecycle())
              .subscribeOn(io.reactivex.schedulers.Schedulers.io())
              .flatMap(new io.reactivex.functions.Function<WeiXinAccessTokenBean, io.reactivex.ObservableSource<WeiXinUserInfoBean>>() {
                @Override
                public io.reactivex.ObservableSource<WeiXinUserInfoBean> apply(final WeiXinAccessTokenBean weiXinAccessTokenBean) throws Exception {
                  // Final so the inner map can copy it onto the user info bean; the bean then
                  // carries both the profile and the token.
                  final String accessToken = weiXinAccessTokenBean.getAccess_token();
                  String url = ApiClient.getWeiXinUrl() + "sns/userinfo?" + "access_token=" + accessToken + "&openid=" + weiXinAccessTokenBean.getOpenid();
                  return ApiClient.getApi().getWeiXinUserInfo(url).subscribeOn(io.reactivex.schedulers.Schedulers.io()).map(new io.reactivex.functions.Function<WeiXinUserInfoBean, WeiXinUserInfoBean>() {
                    @Override
                    public WeiXinUserInfoBean apply(WeiXinUserInfoBean weiXinUserInfoBean) throws Exception {
                      weiXinUserInfoBean.setAccessToken(accessToken);
                      return weiXinUserInfoBean;
                    }
                  });
                }
              }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver<WeiXinUserInfoBean>(this) {
        @Override
        public void onResult(WeiXinUserInfoBean bean) {
          // The whole profile, token included, is turned into JSON and passed with the unionid
          // under type "1".
          Gson gson = new Gson();
          String json = gson.toJson(bean);
          login("1", bean.getUnionid(), json);
        }
      });
    }
  }

  /**
   * Only type "1" adds the unionid; any other type sends an empty map. A response counts as a
   * login only when its code is 1 and it carries data; otherwise the user is told to bind a phone
   * number.
   */
  private void login(String type, String unionid, String userInfoJson) {
    Map<String, String> map = new HashMap<>();
    if ("1".equals(type)) {
      map.put("unionid", unionid);
    }
    ApiClient.getApi()
            .thirdLogin(map)
            .compose(bindToLifecycle())
            .compose(ApiClient.getTransformer())
            .subscribe(new BaseObserver<BaseResultBean<LoginBean>>(this) {
              @Override
              public void onResult(BaseResultBean<LoginBean> result) {
                if (result.getCode() == 1 && result.getData() != null) {
                  handleLoginSuccess(result.getData());
                } else {
                  showToast("请绑定手机号");
                }
              }
            });
  }
}
