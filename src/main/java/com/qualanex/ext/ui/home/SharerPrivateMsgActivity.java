/*
 * Screen for sending a video, passed in the intent under "bean", as a private message to chosen
 * users. A search box feeds the view model's search text, and the view model's selected ids decide
 * whether the send bar is shown. Tapping send shares the video, plus any typed note, to every
 * selected id through ChatHelper, then closes the screen. Three tabbed pages hold the fragments,
 * and each tab gets a custom view whose title color and underline follow selection.
 */
package com.qualanex.ext.ui.home;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.bean.HomeVideoBean;
import com.qualanex.ext.utils.ChatHelper;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.utils.ImageLoader2;

import java.util.ArrayList;

/**
 * 私信给
 */
public class SharerPrivateMsgActivity extends BaseActivity {

    private Context context;
    /**
     * Bound fields stay package-private because the generated SharerPrivateMsgActivity_ViewBinding
     * assigns them directly.
     */
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.ll_joined_group)
    LinearLayout llJoinedGroup;
    @BindView(R.id.editView)
    EditText editView;


    @BindView(R.id.sendEt)
    EditText sendEt;
    @BindView(R.id.sendTv)
    TextView sendtv;
    @BindView(R.id.sendLl)
    LinearLayout sendLl;

    @BindView(R.id.videoIv)
    ImageView videoIv;

    private TabPagerAdapter pagerAdapter;

    private SharePrivateMsgViewModel viewModel;
    private HomeVideoBean video;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // initView reads this bean's thumbnail, so the screen relies on the extra being present.
        video = getIntent().getParcelableExtra("bean");
    }

    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        setShowTitleBar(true);
        return R.layout.activity_share_private_msg;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        context = this;

        // Scoped to this activity, so the same instance survives configuration changes and is
        // returned to any other caller that asks with this activity.
        viewModel = ViewModelProviders.of(this).get(SharePrivateMsgViewModel.class);

        // The observer ignores the posted number and checks the selected list, showing the send
        // bar only while at least one id is chosen.
        viewModel.getSelectedCount().observe(this, integer -> {
            if (viewModel.getSelectedIds().isEmpty()) {
                sendLl.setVisibility(View.GONE);
            } else {
                sendLl.setVisibility(View.VISIBLE);
            }
        });
        ImageLoader2.loadImage(videoIv, video.getThumbnail());
        llJoinedGroup.setOnClickListener(v -> {
        });

        editView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Pushes the full text after every edit, deletions included, so the search text
                // always matches the box.
                viewModel.getSearchText().setValue(editView.getText().toString());
            }
        });

        setTitleText("私信给");
        sendtv.setOnClickListener(v -> {
            // The video goes out first, then the typed note only when it is non-empty; both use
            // the view model's list of selected ids.
            ChatHelper.shareVideoToUsers(viewModel.getSelectedIds(), video);
            String s = sendEt.getText().toString();
            if (!TextUtils.isEmpty(s)) {
                ChatHelper.shareTextToUsers(viewModel.getSelectedIds(), s);
            }
            showToast("已发送");
            finish();
        });

        // Titles and fragments are appended in the same order, so index i of one matches index i
        // of the other in the adapter.
        titles.add("最近聊天");
        titles.add("我的团队");
        titles.add("互关好友");
        fragments.add(SharePrivateMsgFragment.newInstance());
        fragments.add(SharedPrivateMsgFragment.newInstance(1));
        fragments.add(SharedPrivateMsgFragment.newInstance(2));
        pagerAdapter = new TabPagerAdapter(context, getSupportFragmentManager(), fragments, titles);
        viewpager.setAdapter(pagerAdapter);
        // With three pages a limit of 2 keeps every page alive: from page 0, pages 1 and 2 both
        // lie within two steps, so no fragment is torn down when switching tabs.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setCurrentItem(0);
        // setupWithViewPager builds the tabs from the adapter, so setupTabs must come after it,
        // once getTabCount returns 3.
        mTabLayout.setupWithViewPager(viewpager);
        setupTabs();
    }

    // 设置Tab的自定义视图和选中监听
    private void setupTabs() {
        //固定从0开始,tab count渲染成自定义view
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                // Each tab's default view is replaced by the adapter's custom view for the same
                // index.
                tab.setCustomView(pagerAdapter.createTabView(i));
            }
        }
        //Tab选中后,文字变成橙色,并显示横线
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView textView = customView.findViewById(R.id.tablayout_title_tv);
                    // A selected tab turns orange and shows its underline view.
                    textView.setTextColor(getResources().getColor(R.color.orange));
                    View underLineView = customView.findViewById(R.id.under_line_view);
                    underLineView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView textView = customView.findViewById(R.id.tablayout_title_tv);
                    textView.setTextColor(Color.parseColor("#6c6d6e"));
                    View underLineView = customView.findViewById(R.id.under_line_view);
                    // INVISIBLE rather than GONE keeps the underline's space, so the tab height
                    // stays the same as selection moves.
                    underLineView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
