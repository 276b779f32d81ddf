/*
 * Lets the user pick a place: a header offers the current location or no location, and a list
 * shows points of interest from the Baidu POI search. Once location permission is granted, the
 * first location fix fills currentLocation and city and may start a nearby search. Typing a
 * keyword restarts a paged search inside the city. Results arrive in onGetPoiResult, which
 * replaces the list on page 0 and appends on later pages, while load-more raises pageNum. Every
 * choice returns result code 400, with a PoiInfo under "bean" unless the user picks no location.
 */
package com.qualanex.ext.ui.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.utils.DistanceUtil;
import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.utils.LocationHelper;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.base.BaseRecyclerAdapter;
import com.qualanex.toolslibrary.base.BaseViewHolder;
import com.qualanex.toolslibrary.library.refresh.PtrClassicFrameLayout;
import com.qualanex.toolslibrary.library.refresh.PtrFrameLayout;
import com.qualanex.toolslibrary.library.refresh.PtrHandler;
import com.qualanex.toolslibrary.library.refresh.adapter.HeaderRecyclerAdapter;
import com.qualanex.toolslibrary.library.refresh.loadmore.OnLoadMoreListener;
import com.qualanex.toolslibrary.utils.ActivityUtils;
import com.qualanex.toolslibrary.utils.ListUtils;
import com.qualanex.toolslibrary.utils.LogUtils;
import com.qualanex.toolslibrary.utils.NumberFormatter;
import com.qualanex.toolslibrary.utils.StatusBarUtils;
import com.qualanex.toolslibrary.widget.ClearEditText;
import com.qualanex.toolslibrary.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class SearchLocationActivity extends BaseActivity implements OnGetPoiSearchResultListener {
    private PoiSearch poiSearch;
    @BindView(R.id.search_content_et)
    ClearEditText searchEdit;
    private Context context;
    @BindView(R.id.replace_status_height)
    LinearLayout replace_status_height;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private BaseRecyclerAdapter adapter;
    /**
     * Backing list shared with the adapter; searches fill it and the item click reads from it by
     * position.
     */
    private List<PoiInfo> poiList = new ArrayList<>();
    @BindView(R.id.ptrlayout)
    PtrClassicFrameLayout ptrlayout;
    /**
     * Zero-based page index sent with every search; onGetPoiResult reads it to decide between
     * replacing the list (0) and appending to it.
     */
    private int pageNum = 0;
    private int pageCapacity = 20;
    private String keyword;
    /**
     * Set from the located address in getCity; while it is empty, the city search falls back to a
     * fixed default city.
     */
    private String city;
    private TextView addressNameTv;
    private TextView noAddressTv;

    /**
     * Chooses the search from current state. With no keyword and a known location, it searches
     * within 5000 m of that location, using the location description as the keyword. Otherwise it
     * searches the keyword in city, with cityLimit keeping results inside that city. Both searches
     * use pageNum and 20 results per page, and the answer arrives later in onGetPoiResult.
     */
    private void searchPoi() {
        if (TextUtils.isEmpty(keyword)&&currentLocation!=null) {
//            搜索周边地点
            LogUtils.print("data", poiSearch.searchNearby(new PoiNearbySearchOption()
                    .location(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()))
                    .keyword(currentLocation.getLocationDescribe())
//                    搜索半径 米
                    .radius(5000)
                    .pageNum(pageNum)
                    .pageCapacity(pageCapacity)
            ));
        } else {
//            根据城市检索地点
            poiSearch.searchInCity(new PoiCitySearchOption()
                    .city(TextUtils.isEmpty(city) ? "北京市" : city)
                    .keyword(keyword)
                    .pageNum(pageNum)
                    .cityLimit(true)
                    .pageCapacity(pageCapacity));
        }
    }

    private LocationHelper locationHelper;
    /**
     * Latest location fix; null until the first fix, and checked before distances are drawn or the
     * header address is returned.
     */
    private BDLocation currentLocation;

    /**
     * Runs once the permission requested with code 10010 in initView is granted.
     */
    @AfterPermissionGranted(10010)
    private void getCity() {
        locationHelper = new LocationHelper(new LocationHelper.LocationCallback() {
            @Override
            public void onLocation(LocationHelper.LocationInfo locationInfo, BDLocation location) {
                currentLocation = location;
                double longitude = location.getLongitude();
                double latitude = location.getLatitude();
                String addr = locationInfo.getAddr();
                // city holds the full address text from the fix, which the header shows and the
                // city search uses.
                city = addr;
                // The helper is stopped and cleared after the first fix, so only one fix is used
                // and onDestroy does not stop it again.
                locationHelper.stop();
                locationHelper = null;
                addressNameTv.setText(city);
                // The nearby search starts only if no results are listed yet, so a list the user
                // already got by typing is not replaced, and only if the fix itself carried POIs.
                if (poiList.isEmpty() && !location.getPoiList().isEmpty()) {
                    searchPoi();
                }
            }
        });
        locationHelper.start();
        locationHelper.locationClient.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // locationHelper is null after the first fix, hence the check.
        if (locationHelper != null) {
            locationHelper.stop();
        }
        // Releases the POI search created in initView.
        poiSearch.destroy();
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        LogUtils.print("result", result);
        // A result with an error is handled like an empty page.
        if (result != null) {
            // Page 0 replaces the list. Load-more stays on only while more pages remain: with 3
            // total pages, page 0 gives 3 <= 1 false so more can load, and page 2 gives 3 <= 3
            // true so loading stops.
            if (pageNum == 0) {
                ptrlayout.refreshComplete();
                poiList.clear();
                if (result.error == SearchResult.ERRORNO.NO_ERROR && ListUtils.isNotEmpty(result.getAllPoi())) {
                    poiList.addAll(result.getAllPoi());
                    ptrlayout.setLoadMoreEnable(true);
//                    判断是否加载更多
                    if (result.getTotalPageNum() <= pageNum + 1) {
                        ptrlayout.loadMoreComplete(false);
                    } else {
                        ptrlayout.loadMoreComplete(true);
                    }
                } else {
                    // A failed or empty first page shows the no-data state and turns load-more
                    // off.
                    adapter.showNoData();
                    ptrlayout.loadMoreComplete(false);
                    ptrlayout.setLoadMoreEnable(false);
                }
                adapter.notifyDataSetChanged();

            } else {
                if (result.error == SearchResult.ERRORNO.NO_ERROR && ListUtils.isNotEmpty(result.getAllPoi())) {
                    poiList.addAll(result.getAllPoi());
                    adapter.notifyDataSetChanged();
//                    判断是否加载更多
                    if (result.getTotalPageNum() <= pageNum + 1) {
                        ptrlayout.loadMoreComplete(false);
                    } else {
                        ptrlayout.loadMoreComplete(true);
                    }
                } else {
                    // A failed later page steps pageNum back, so the next load-more requests the
                    // same page again instead of skipping it.
                    pageNum--;
                    ptrlayout.loadMoreComplete(false);
                }
            }
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_location_activity;
    }

    @OnClick(R.id.search_tv)
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.search_tv:
                finish();
                break;
        }
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        StatusBarUtils.fitStatusBarHeight(replace_status_height);
        context = this;
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);

        // checkCanDoRefresh always returns false, so pull-to-refresh never starts and only
        // load-more fetches pages from this layout.
        ptrlayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return false;
            }
        });

        ptrlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Load-more advances the page before searching, reusing the current keyword or
                // location.
                pageNum++;
                searchPoi();
            }
        });
        adapter = new BaseRecyclerAdapter<PoiInfo>(poiList) {
            @Override
            protected void convert(BaseViewHolder holder, PoiInfo bean, int position) {
                holder.setText(R.id.address_name_tv, bean.getName());
                holder.setText(R.id.address_detail_tv, bean.getAddress());
                // Distances are measured in metres from the current fix. Above 1000 they show in
                // km to two decimals (2345.6 m is divided by 1000 to two places, plus km),
                // otherwise as whole metres. With no fix the field is left blank.
                if (currentLocation != null) {
                    double distance = DistanceUtil.getDistance(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()), bean.getLocation());
                    if (distance > 1000) {
                        holder.setText(R.id.distance_tv, NumberFormatter.divide("" + distance, "1000", 2) + "km");
                    } else {
                        holder.setText(R.id.distance_tv, NumberFormatter.divide("" + distance, "1", 0) + "m");
                    }
                } else {
                    holder.setText(R.id.distance_tv, "");
                }
            }

            @Override
            protected int getItemLayoutId(int viewType) {
                return R.layout.search_location_item;
            }
        };

        // The header holds the current-address row and the no-address row; it is set on the
        // adapter, which HeaderRecyclerAdapter then wraps.
        View headView = getLayoutInflater().inflate(R.layout.search_location_header, null);

        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headView.setLayoutParams(layoutParams);

        addressNameTv = headView.findViewById(R.id.address_name_tv);
        noAddressTv = headView.findViewById(R.id.no_address_tv);
        // Choosing no address returns 400 without an Intent, so the caller gets no "bean" extra.
        noAddressTv.setOnClickListener(v -> {
            setResult(400);
            finish();
        });
        // Works only after a fix; it returns a PoiInfo named with the fix's city and placed at its
        // coordinates.
        addressNameTv.setOnClickListener(v -> {
            if (currentLocation != null) {
                PoiInfo poiInfo = new PoiInfo();
                poiInfo.setName(currentLocation.getCity());
                poiInfo.setLocation(new LatLng(currentLocation.getLatitude(),currentLocation.getLongitude()));
                Intent intent = new Intent();
                intent.putExtra("bean",  poiInfo);
                setResult(400, intent);
                finish();
            }
        }
        );
        adapter.setHeaderView(headView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 0));
        HeaderRecyclerAdapter headerRecyclerAdapter = new HeaderRecyclerAdapter(adapter);
        recyclerView.setAdapter(headerRecyclerAdapter);
        // Requests fine location with code 10010, the same code getCity is annotated with.
        requestPermission(10010, new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
        // The chosen list entry's own name is rewritten to city·name before it is returned.
        adapter.setOnItemClickListener((view, position) -> {
            PoiInfo poiInfo = poiList.get(position);
            poiInfo.setName(poiInfo.getCity() + "·" + poiInfo.getName());
            Intent intent = new Intent();
            intent.putExtra("bean", poiInfo);
            setResult(400, intent);
            finish();
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit restarts the search from page 0. Clearing the field empties the list
                // instead of searching, so the nearby search starts only from the location
                // callback.
                keyword = s.toString();
                if (TextUtils.isEmpty(keyword)) {
                    poiList.clear();
                    adapter.notifyDataSetChanged();
                    ptrlayout.refreshComplete();
                } else {
                    pageNum = 0;
                    searchPoi();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchEdit.requestFocus();
        // The keyboard is shown 300 ms after focus is requested rather than at once.
        searchEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                ActivityUtils.showKeyboard(SearchLocationActivity.this, searchEdit);
            }
        }, 300);
    }
}
