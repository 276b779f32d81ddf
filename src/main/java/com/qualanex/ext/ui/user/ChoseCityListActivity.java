/*
 * Shows a city picker: the region list is read from a bundled JSON resource, sorted by pinyin and
 * shown by name in a ListView whose rows line up index for index with the regions list. An
 * alphabet bar scrolls to the first region for a letter. Once the fine-location permission is
 * granted, a location lookup fills the current-city label and remembers the matching region.
 * Tapping a row or the current city saves that region, posts a change event and closes the screen.
 */
package com.qualanex.ext.ui.user;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.bean.RegionsBean;
import com.qualanex.ext.utils.AppPrefs;
import com.qualanex.ext.utils.LocationHelper;
import com.qualanex.toolslibrary.event.EventManager;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.utils.ToastUtils;
import com.qualanex.toolslibrary.widget.AlphabetInviteScrollBar;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class ChoseCityListActivity extends BaseActivity implements View.OnClickListener {

    private ListView listView;
    /**
     * Shared by the adapter, the alphabet bar and the location match. After initLocation its order
     * equals the adapter's row order, so a row position is a valid index here.
     */
    private List<RegionsBean> regions = new ArrayList<>();
    private AlphabetInviteScrollBar scrollBar;
    private TextView cityNowTv;
    private Context context;
    private ImageView backIv;
    private TextView titleTv;
    /**
     * Set only when a located address equals a region name exactly. If it stays null, tapping the
     * current city shows a toast instead of selecting.
     */
    private RegionsBean currentRegion;
    /**
     * Non-null only between the start of a location request and its first result. onDestroy stops
     * it if it is still pending.
     */
    private LocationHelper locationHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_chose_city;
    }

    protected void initViews() {
        scrollBar = findViewById(R.id.bar);
        TextView text = findViewById(R.id.select);
        // The bar writes the touched letter into this overlay text view.
        scrollBar.setTextView(text);
        cityNowTv = findViewById(R.id.city_tv_now);
        backIv = findViewById(R.id.top_left);
        titleTv = findViewById(R.id.top_title);
        listView = findViewById(R.id.listview);
        titleTv.setText("城市列表");
    }

    protected void initListeners() {
        cityNowTv.setOnClickListener(this);
        backIv.setOnClickListener(this);
        scrollBar.setOnTouchBarListener(new AlphabetInviteScrollBar.OnTouchBarListener() {
            @Override
            public void onTouchBar(String text) {
                // Takes the first region whose pinyin starts with the touched letter, ignoring
                // case, and scrolls to it. It is the first city for that letter only because
                // initLocation sorted the list. For example, touching "B" selects the first entry
                // whose pinyin begins with b. A letter with no city leaves the list where it is.
                for (int i = 0; i < regions.size(); i++) {
                    String pingying = regions.get(i).getPyName().substring(0, 1);
                    if (pingying.compareToIgnoreCase(text) == 0) {
                        listView.setSelection(i);
                        break;
                    }
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position maps straight into regions because the adapter's names were built from
                // it in the same order.
                selectRegion(regions.get(position));
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The current-city label selects a region only if a location fix matched one; otherwise it
        // shows a toast.
        if (id == R.id.city_tv_now) {
            if (null != currentRegion)
                selectRegion(currentRegion);
            else
                ToastUtils.showText("暂无定位信息!");
        } else if (id == R.id.top_left) {
            finish();
        }

    }

    @Override
    protected void initAll() {
        initViews();
        initListeners();
        // context must be set before initLocation, which builds the adapter with it and then
        // requests the location permission.
        context = this;
        initLocation();
    }

    @Override
    protected void onDestroy() {
        // The helper is nulled after its first fix, so this only stops a lookup still in progress.
        if (locationHelper != null) {
            locationHelper.stop();
        }
        super.onDestroy();
    }


    /*------------------------定位初始化--------------------------*/
    @AfterPermissionGranted(10010)
    private void getCity() {
        // 定位到的城市显示在"当前城市"，并在城市列表中找出它
        locationHelper = new LocationHelper(new LocationHelper.LocationCallback() {
            // Handles only the first fix: the helper is stopped and dropped at once, so later
            // updates are not processed.
            @Override
            public void onLocation(LocationHelper.LocationInfo locationInfo, BDLocation location) {
                locationHelper.stop();
                locationHelper = null;
                cityNowTv.setText(locationInfo.getAddr());
                // Exact, case-sensitive match of the address against region names with no break,
                // so if several match, the last one wins. With no match, currentRegion keeps its
                // old value.
                for (RegionsBean region : regions) {
                    if (region.getName().equals(locationInfo.getAddr())) {
                        currentRegion = region;
                    }
                }
            }
        });
        // Starts both the helper and its underlying client. The label and currentRegion change
        // only when the callback fires.
        locationHelper.start();
        locationHelper.locationClient.start();
    }

    /**
     * Shared by the list rows and the current-city label: saves the region to preferences, posts
     * "LOCATION_CHANGE" for listeners and closes this screen.
     */
    private void selectRegion(RegionsBean region) {
        AppPrefs.saveCityLocation(region);
        EventManager.post("LOCATION_CHANGE");
        finish();
    }

    private void initLocation() {
        // 城市列表随应用发布(res/raw/regions.json)，按拼音排序，字母条才能找到每个字母的第一个城市
        try (InputStreamReader reader = new InputStreamReader(getResources().openRawResource(R.raw.regions), StandardCharsets.UTF_8)) {
            // If reading the resource throws IOException, the error is swallowed and the list
            // stays empty, so the screen shows no rows.
            regions.addAll(new Gson().<List<RegionsBean>>fromJson(reader,
                    new TypeToken<List<RegionsBean>>() {}.getType()));
        } catch (IOException ignored) {
        }
        // Case-insensitive pinyin sort; the alphabet bar depends on it to land on each letter's
        // first city.
        Collections.sort(regions, (a, b) -> a.getPyName().compareToIgnoreCase(b.getPyName()));
        List<String> names = new ArrayList<>();
        for (RegionsBean region : regions) {
            names.add(region.getName());
        }
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        // Request code 10010 matches the annotation on getCity, which runs once the permission is
        // granted.
        requestPermission(10010, Manifest.permission.ACCESS_FINE_LOCATION);
    }

}
