/*
 * Pager adapter serving a fixed list of fragments, each with the title at the same index, and
 * building custom views for a tab bar. getCount comes from fragments alone while titles are read
 * by the same position, so titles must hold at least as many entries as fragments. Because it
 * extends FragmentStatePagerAdapter, pages that move out of range can have their fragments removed
 * and their state saved for later restoring.
 */
package com.qualanex.ext.ui.home;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.qsystem.xingdongvideo.R;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentStatePagerAdapter {
    private Context context;
    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;

    public TabPagerAdapter(Context context, FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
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

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    public View createTabView(int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.mine_tab_layout, null);
        TextView tab_title_tv = view.findViewById(R.id.tablayout_title_tv);
        View underlineView = view.findViewById(R.id.under_line_view);
        tab_title_tv.setText(titles.get(position));
        // Only the first tab starts highlighted in orange with its underline shown. The other tabs
        // are grey with an INVISIBLE underline, which keeps its space so that all tabs keep the
        // same height.
        if (position == 0) {
            tab_title_tv.setTextColor(context.getResources().getColor(R.color.orange));
            underlineView.setVisibility(View.VISIBLE);
        } else {
            tab_title_tv.setTextColor(Color.parseColor("#6c6d6e"));
            underlineView.setVisibility(View.INVISIBLE);
        }
        return view;
    }
}
