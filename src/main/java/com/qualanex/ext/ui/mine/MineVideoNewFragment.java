/*
 * Shows a three-column grid of MineVideoBean items from the videos list, with a no-data view that
 * fills a whole row. processLogic binds the views and then builds the grid, and onDestroyView
 * unbinds them. processLogic must therefore run before onDestroyView, since unbinder is set only
 * there.
 */
package com.qualanex.ext.ui.mine;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.bean.MineVideoBean;
import com.qualanex.toolslibrary.base.BaseFragment;
import com.qualanex.toolslibrary.base.BaseRecyclerAdapter;
import com.qualanex.toolslibrary.base.BaseViewHolder;
import com.qualanex.toolslibrary.utils.DensityUtils;
import com.qualanex.toolslibrary.widget.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

public class MineVideoNewFragment extends BaseFragment {
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  private Unbinder unbinder;
  private BaseRecyclerAdapter adapter;
  /**
   * The adapter is given this list, and the span lookup reads its size.
   */
  private List<MineVideoBean> videos = new ArrayList<>();
  private GridLayoutManager layoutManager;

  private void initRecyclerView() {
    layoutManager = new GridLayoutManager(context, 3);
    // Items take one column; the empty view spans the whole row
    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        if (position < videos.size())
          return 1;
        return 3;
      }
    });

    GridSpacingDecoration decoration = new GridSpacingDecoration(DensityUtils.dpToPx(0.0F), getResources().getColor(R.color.bgColor_fa));
    decoration.setIncludeEdge(true);
    recyclerView.addItemDecoration(decoration);
    recyclerView.setLayoutManager(layoutManager);
    (adapter = new BaseRecyclerAdapter<MineVideoBean>(videos) {
      @Override
      protected int getItemLayoutId(int viewType) {
        return R.layout.mine_video_item;
      }

      @Override
      protected void convert(BaseViewHolder holder, MineVideoBean s, int position) {

      }

      @Override
      public View createNoDataView(ViewGroup parent) {
        // The inflater is created once from the parent's context and reused on later calls.
        if (inflater == null) {
          inflater = LayoutInflater.from(parent.getContext());
        }
        View noDataView = inflater.inflate(R.layout.mine_video_empty_view, parent, false);
        return noDataView;
      }
    }).setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {

      }
    });
    recyclerView.setAdapter(adapter);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.mine_video_new_fragment;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override
  protected void processLogic() {
    unbinder = ButterKnife.bind(this, rootView);

    final Bundle arguments = getArguments();
    // The fragment must be created with arguments; without them getArguments() returns null and
    // this line throws.
    String type = arguments.getString("type");

    initRecyclerView();
  }
}
