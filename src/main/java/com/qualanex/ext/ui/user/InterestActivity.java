/*
 * Interest-selection screen. On start it binds views, builds a vertical list whose rows each show
 * a category title and a nested grid of that category's children, then fetches the categories into
 * the interests list. Tapping a grid cell flips that child's selected flag and rebinds the whole
 * list. submitListener collects the ids of every selected child and, if there are any, posts them;
 * on success the activity finishes. Back presses are ignored.
 */
package com.qualanex.ext.ui.user;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.api.ApiClient;
import com.qualanex.ext.bean.InterestListBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.base.BaseRecyclerAdapter;
import com.qualanex.toolslibrary.base.BaseViewHolder;
import com.qualanex.toolslibrary.library.nestfulllistview.NestFullGridView;
import com.qualanex.toolslibrary.library.nestfulllistview.NestedGridAdapter;
import com.qualanex.toolslibrary.library.nestfulllistview.NestedViewHolder;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONArray;

public class InterestActivity extends BaseActivity {

    private Context context;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private BaseRecyclerAdapter adapter;

    /**
     * Filled by loadInterests, passed to the adapter at setup, and walked by submitListener to
     * find the selected children.
     */
    private List<InterestListBean.ListBean> interests = new ArrayList<>();

    /**
     * 获取感兴趣内容列表
     */
    private void loadInterests() {
        RequestBody requestBody = new RequestBean("Video", "1015").getRequestBody();

        ApiClient.getMainService().getInterestList(requestBody)
                .compose(ApiClient.dataCheckTransformer())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<InterestListBean>>() {
                    @Override
                    public void onResult(BaseResultBean<InterestListBean> resultBean) {
                        // Only code 0 adds data; any other code leaves the list as it was. Results
                        // are appended, so a second load would add the categories again.
                        if (resultBean.getCode() == 0) {
                            interests.addAll(resultBean.getData().getList());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 初始化列表
     */
    private void setupRecycler() {
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new BaseRecyclerAdapter<InterestListBean.ListBean>(interests) {
            @Override
            protected void convert(BaseViewHolder holder, final InterestListBean.ListBean listBean, int position) {
                String name = listBean.getName();
                // TextUtils.isEmpty also covers null, so a missing category name becomes an empty
                // title.
                holder.setText(R.id.interest_title_tv, TextUtils.isEmpty(name) ? "" : name);

                // The copy holds the same ChildBean references as listBean.getChild(). A flag that
                // the click handler flips through getChild() therefore shows in this grid on the
                // next bind.
                List<InterestListBean.ListBean.ChildBean> children = new ArrayList<InterestListBean.ListBean.ChildBean>();
                children.addAll(listBean.getChild());

                NestFullGridView gridView = holder.findView(R.id.interest_grid_view);
                NestedGridAdapter<InterestListBean.ListBean.ChildBean> gridAdapter = new NestedGridAdapter<InterestListBean.ListBean.ChildBean>(R.layout.interest_item_item, children) {
                    @Override
                    public void onBind(int position, InterestListBean.ListBean.ChildBean itemListBean, NestedViewHolder holder) {
                        TextView nameView = (TextView) holder.getView(R.id.interest_name_tv);
                        if (nameView == null) {
                            return;
                        }

                        // A child with a null or empty name shows the fallback label "未知"
                        // (unknown).
                        nameView.setText(TextUtils.isEmpty(itemListBean.getName()) ? "未知" : itemListBean.getName());

                        // Selected children get the highlighted background and orange text; the
                        // others get the plain background and grey text.
                        boolean selected = itemListBean.getSelected();
                        if (selected) {
                            nameView.setBackgroundResource(R.drawable.video_sort_select_bg);
                            nameView.setTextColor(InterestActivity.this.getResources().getColor(R.color.orange));
                        } else {
                            nameView.setBackgroundResource(R.drawable.video_sort_not_select_bg);
                            nameView.setTextColor(InterestActivity.this.getResources().getColor(R.color.grey2));
                        }
                    }
                };

                gridView.setAdapter(gridAdapter);
                gridView.setOnItemClickListener(new NestFullGridView.OnItemClickListener() {
                    @Override
                    public void onItemClick(NestFullGridView parent, View view, int position) {

                        // position indexes listBean.getChild(). This matches the grid's order
                        // because the grid list was filled from that list in the same order.
                        boolean selected = listBean.getChild().get(position).getSelected();
                        if (selected) {
                            listBean.getChild().get(position).setSelected(false);
                        } else {
                            listBean.getChild().get(position).setSelected(true);
                        }
                        // Unqualified, this call resolves to the enclosing RecyclerView adapter.
                        // Every row is rebound, and each row's grid adapter is rebuilt from the
                        // updated flags.
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onItemLongClick(NestFullGridView parent, View view, int position) {

                    }
                });
            }

            @Override
            protected int getItemLayoutId(int viewType) {
                return R.layout.interest_item;
            }
        };

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Walks every category's children in order and gathers the ids of the selected ones as
     * strings. For example, children with ids 3 (selected), 5 and 8 (selected) give ["3","8"].
     * idList mirrors the array and is used only for the emptiness check.
     */
    public void submitListener(View view) {
        JSONArray array = new JSONArray();
        List<String> idList = new ArrayList<>();
        for (InterestListBean.ListBean listBean : interests) {
            List<InterestListBean.ListBean.ChildBean> child = listBean.getChild();
            for (InterestListBean.ListBean.ChildBean childBean : child) {
                boolean selected = childBean.getSelected();
                if (selected) {
                    array.put(String.valueOf(childBean.getId()));
                    idList.add(String.valueOf(childBean.getId()));
                }
            }
        }

        // With nothing selected, the user gets a prompt toast and no request is sent.
        if (idList.size() == 0) {
            showToast("请选择感兴趣的内容");
            return;
        }

        submitInterests(array);
    }

    @Override
    protected void initAll() {
        ButterKnife.bind(this);
        context = this;

        // The adapter is created before loading starts, so the load result's notifyDataSetChanged
        // always has an adapter to call.
        setupRecycler();
        loadInterests();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interest_activity;
    }

    @Override
    public void onBackPressed() {
        // this is disabled
    }

    private void submitInterests(JSONArray ids) {
        // The selected ids go under the key "ids" as a JSON array of strings.
        RequestBody requestBody = new RequestBean("Video", "1016")
                .put("ids", ids)
                .getRequestBody();

        ApiClient.getMainService().saveInterests(requestBody)
                .compose(ApiClient.codeCheckTransformer())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean bean) {
                        // On code 0 the server message is toasted and the screen closes. Any other
                        // code leaves the user on this screen with the selections kept.
                        if (bean.getCode() == 0) {
                            InterestActivity.this.showToast(bean.getMessage());
                            InterestActivity.this.finish();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors are mapped through ExceptionHandle to a displayable message and
                        // toasted. The screen stays open, so submitting can be tried again.
                        final String msg = ExceptionHandle.handleException(throwable).message;
                        InterestActivity.this.showToast(msg);
                    }
                });

    }
}
