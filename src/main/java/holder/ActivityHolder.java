package holder;

import android.app.Activity;

/**
 * 保存主页面 Activity，由 MainActivity 创建时写入
 */
public class ActivityHolder {
    public static Activity activity;
}
