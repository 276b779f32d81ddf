/*
 * Lets the user pick a music track from two tabbed lists or from a separate search fragment, and
 * previews tracks through one looping MediaPlayer. All three SelectMusicFragment instances report
 * back through SelectListener: onPlay starts or stops a preview, and onCountChanged refreshes both
 * lists. The player is built in initView, reset whenever the page or mode changes or the activity
 * finishes, and released in onDestroy. An incoming "bean" extra marks the current choice, and
 * results go back to the caller with result code 400.
 */
package com.qualanex.ext.ui.release;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.bean.MusicListBean;
import com.qualanex.toolslibrary.base.BaseActivity;

import java.io.IOException;
import java.util.ArrayList;

public class SelectMusicActivity extends BaseActivity implements SelectMusicFragment.SelectListener {

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.selectMusicTv)
    TextView selectMusicTv;
    @BindView(R.id.selectCancleTv)
    TextView selectCancleTv;
    @BindView(R.id.selectMusicLl)
    LinearLayout selectMusicLl;
    @BindView(R.id.tabLinearLayout)
    LinearLayout tabLinearLayout;
    @BindView(R.id.search_music_ll)
    LinearLayout search_music_ll;
    @BindView(R.id.textSearchTv)
    TextView textSearchTv;


    /**
     * titles and fragments are parallel lists: index 0 and index 1 of each belong to the same tab.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<SelectMusicFragment> fragments = new ArrayList<>();
    private ArrayList<String> tabSubtitles = new ArrayList<>();

    private MusicPagerAdapter pagerAdapter;

    private MediaPlayer player = null;
    private MusicListBean musicBean;

    private Context context;

    /**
     * Index of the page now shown; onPageSelected reads it before overwriting it, and it starts at
     * 0 to match setCurrentItem(0).
     */
    int currentPosition;
    private SelectMusicFragment musicFragment;

    /**
     * Creates the player only once; looping repeats a preview, and the prepared listener starts
     * playback as soon as the prepareAsync call in playMusic finishes.
     */
    private void initPlayer() {
        if (player == null) {
            player = new MediaPlayer();
            player.setLooping(true);
            player.setOnPreparedListener(MediaPlayer::start);
        }
    }

    /**
     * Must run after setupWithViewPager, which creates the tabs, because each tab gets its custom
     * view here. The listener restyles the title colour and underline on selection changes, using
     * the same two looks that createTabView uses.
     */
    private void setupTabs() {
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
            if (tabAt != null)
                tabAt.setCustomView(pagerAdapter.createTabView(i));
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (null != customView) {
                    TextView tv = customView.findViewById(R.id.tablayout_title_tv);
                    tv.setTextColor(getResources().getColor(R.color.orange));
                    View under_line_view = customView.findViewById(R.id.under_line_view);
                    under_line_view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (null != customView) {
                    TextView tv = customView.findViewById(R.id.tablayout_title_tv);
                    tv.setTextColor(Color.parseColor("#6c6d6e"));
                    View under_line_view = customView.findViewById(R.id.under_line_view);
                    under_line_view.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

        });
    }

    /**
     * Resets the player in any state, so a track still being prepared does not start later.
     */
    private void stopPlayer() {
        player.reset();
    }

    // 释放player
    public void releasePlayer() {
        // Stops and resets the player only if it is playing, then releases it and nulls the field
        // so that initPlayer would build a fresh one.
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
                player.reset();
            }
            player.release();
            player = null;
        }
    }

    /**
     * Id 0 leaves search mode: the preview is reset, the search fragment hidden and the tabs
     * shown. Any other id enters search mode: the tabs are hidden, the preview reset, both list
     * fragments get playMusic("", 0) as on a page change, and the search fragment is shown.
     * commitAllowingStateLoss lets the transaction commit even after state has been saved.
     */
    public void switchTab(int id) {
        if (id == 0){
            stopPlayer();
            getSupportFragmentManager().beginTransaction().hide(musicFragment).commitAllowingStateLoss();
            tabLinearLayout.setVisibility(View.VISIBLE);
        }else {
            tabLinearLayout.setVisibility(View.GONE);
            stopPlayer();
            fragments.get(0).playMusic("", 0);
            fragments.get(1).playMusic("", 0);
            getSupportFragmentManager().beginTransaction().show(musicFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Resets the preview as soon as the activity starts finishing, rather than waiting for
     * onDestroy to release the player.
     */
    @Override
    public void finish() {
        stopPlayer();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    @Override
    protected int getLayoutId() {
        setImmersive(true);
        return R.layout.select_music_activity;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // With a "bean" extra, the current-track bar is shown; its cancel button sets result 400
        // with no Intent and hides the bar, while returnSelectedMusic uses the same code but
        // attaches the chosen bean.
        musicBean = getIntent().getParcelableExtra("bean");
        if (musicBean != null) {
            selectMusicLl.setVisibility(View.VISIBLE);
            selectMusicTv.setText(musicBean.getTitle());
            selectCancleTv.setOnClickListener(v -> {
                setResult(400);
                selectMusicLl.setVisibility(View.GONE);
            });
        }
        // The search fragment comes from the layout, not the pager, and must be present, because
        // setListener is called on it below.
        musicFragment= (SelectMusicFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_1);

        context = this;
        setTopTitle("选择音乐");
        titles.add("发现音乐");
        titles.add("我的收藏");

        // The fragments built with 1 and 2 fill the first and second tab, matching titles by
        // index.
        fragments.add(SelectMusicFragment.newInstance(1));
        fragments.add(SelectMusicFragment.newInstance(2));

        fragments.get(0).setListener(this);
        fragments.get(1).setListener(this);
        musicFragment.setListener(this);

        pagerAdapter = new MusicPagerAdapter(getSupportFragmentManager(), fragments, titles, tabSubtitles);
        viewpager.setAdapter(pagerAdapter);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The old index clears the previous page's fragment before currentPosition takes
                // the new one; reversing this order would clear the newly selected page instead.
                fragments.get(currentPosition).playMusic("", 0);
                stopPlayer();
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });

        // Two pages, both kept, so the instances in fragments stay the live ones that
        // playMusic and refreshNoAutoData reach.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setCurrentItem(0);
        // setupWithViewPager rebuilds the tabs from getPageTitle, so the custom tab views are
        // applied only afterwards.
        mTabLayout.setupWithViewPager(viewpager);
        setupTabs();

        initPlayer();

        search_music_ll.setOnClickListener(v -> switchTab(1));
        textSearchTv.setOnClickListener(v -> switchTab(1));
    }

    private boolean playMusic(String path) {
        try {
            // Resets the player before a new data source is set. The track starts once it is
            // prepared off the main thread. On IOException the player is reset and false is returned.
            stopPlayer();
            player.setDataSource(path);
            player.prepareAsync();
            return true;
        } catch (IOException e) {
            player.reset();
            return false;
        }
    }

    /**
     * The id is ignored: a change from any fragment refreshes both tab lists, and the search
     * fragment is not refreshed.
     */
    @Override
    public void onCountChanged(int id) {
        //全部数据刷新
        fragments.get(0).refreshNoAutoData();
        fragments.get(1).refreshNoAutoData();
    }

    /**
     * Sends the chosen track back under the "bean" key with result code 400 and closes; closing
     * also resets the preview through finish.
     */
    public void returnSelectedMusic(MusicListBean bean) {
        Intent intent = new Intent();
        intent.putExtra("bean", bean);
        setResult(400, intent);
        finish();
    }

    /**
     * A true state starts a preview of path, and if setDataSource throws, all three fragments get
     * playMusic("", 0); a false state only resets the player.
     */
    @Override
    public void onPlay(String path, boolean state) {
        if (state) {
            if (!playMusic(path)) {
                fragments.get(0).playMusic("", 0);
                fragments.get(1).playMusic("", 0);
                musicFragment.playMusic("", 0);
            }
        } else
            stopPlayer();
    }

    /**
     * 选择音乐的adapter
     */
    class MusicPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Only titles is kept from the constructor; getItem and getCount read the activity's
         * fragments list, so the pages are the same instances the activity calls into.
         */
        private ArrayList<String> titles;

        public MusicPagerAdapter(FragmentManager fm, ArrayList<SelectMusicFragment> fragments, ArrayList<String> titles, ArrayList<String> subtitles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * Inflates a tab view with no parent; position 0 starts in the selected look to match the
         * initial page, and the others start in the unselected look.
         */
        public View createTabView(int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.mine_tab_layout, null);
            TextView tv = view.findViewById(R.id.tablayout_title_tv);
            View under_line_view = view.findViewById(R.id.under_line_view);
            tv.setText(titles.get(position));
            if (position == 0) {
                tv.setTextColor(getResources().getColor(R.color.orange));
                under_line_view.setVisibility(View.VISIBLE);
            } else {
                tv.setTextColor(Color.parseColor("#6c6d6e"));
                under_line_view.setVisibility(View.INVISIBLE);
            }
            return view;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Delegates to the default, which reports positions as unchanged, so
            // notifyDataSetChanged would not recreate the pages.
            return super.getItemPosition(object);
        }
    }

}
