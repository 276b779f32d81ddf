package com.qualanex.ext.user;

import static com.qualanex.ext.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.ui.user.ChoseCityListActivity;
import com.qualanex.ext.utils.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The city list from the shipped region file in pinyin order, the alphabet bar, and the located city
 * (from the location stand-in's default fix, Shenzhen) chosen with a tap.
 */
@RunWith(RobolectricTestRunner.class)
public class ChoseCityListActivityTest {

    @Test
    public void locatedCityIsShownAndChosen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ChoseCityListActivity activity = Robolectric.buildActivity(ChoseCityListActivity.class).setup().get();
        TextView cityNow = activity.findViewById(R.id.city_tv_now);
        assertTrue(waitFor(() -> "深圳市".equals(cityNow.getText().toString()), 5000));

        ListView list = activity.findViewById(R.id.listview);
        assertEquals("北京市", list.getAdapter().getItem(0));
        assertEquals("珠海市", list.getAdapter().getItem(list.getAdapter().getCount() - 1));
        // "S" is the 19th of the bar's 27 letters: the list jumps to the first city in S, Shanghai
        View bar = activity.findViewById(R.id.bar);
        float y = bar.getHeight() * 18.5f / 27;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("上海市", list.getAdapter().getItem(list.getFirstVisiblePosition()));

        cityNow.performClick();
        assertEquals("440300", AppPrefs.getAdcode());
        assertTrue(activity.isFinishing());
    }
}
