/*
 * Provides a bottom view that hosts a horizontal RecyclerView for an adapter supplied by the
 * caller, and reports that touches should not dismiss it. The list layout is inflated only when
 * setListAdapter runs, not at construction, so the view shows no list until then. The context it
 * inflates with is inherited from BaseBottomView.
 */
package com.qualanex.ext.video.record.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.qsystem.xingdongvideo.R;

public class ListBottomView extends BaseBottomView {

    private RecyclerView recyclerView;

    public ListBottomView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Inflates the list layout into this view, then gives the RecyclerView a horizontal,
     * non-reversed layout manager and the adapter.
     */
    public void setListAdapter(RecyclerView.Adapter adapter) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.layout_list_bottom_view, this);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager
                .HORIZONTAL, false));

        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean shouldDismissOnTouch() {
        // Always answers false, so a touch on this view is never reported as a reason to dismiss
        // it.
        return false;
    }

    /**
     * Left empty because the list is built in setListAdapter instead; the three-argument
     * constructor still calls it.
     */
    protected void initViews() {}

    public ListBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors chain here, so initViews runs once, after the base class is set up.
     */
    public ListBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
