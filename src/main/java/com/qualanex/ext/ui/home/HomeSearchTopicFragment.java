/*
 * Shows topic search results for a keyword as a pull-to-refresh list, with each topic's logo,
 * collection count and name. The keyword comes in through the fragment arguments and is read once
 * in processChildLogic. It is then used in two places: the request built by getObservable and the
 * name highlighting in each row. Each request sends the keyword and type 2, plus the paging map
 * supplied by the base list fragment.
 */
package com.qualanex.ext.ui.home;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.api.RequestClient;
import com.qualanex.ext.bean.BaseListBean;
import com.qualanex.ext.bean.HomeSearchTopicBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.ui.common.PtrListFragment;
import com.qualanex.toolslibrary.base.BaseRecyclerAdapter;
import com.qualanex.toolslibrary.base.BaseViewHolder;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.ImageLoader2;

import io.reactivex.Observable;

import java.util.Map;

import kotlin.text.StringsKt;

import okhttp3.RequestBody;

public class HomeSearchTopicFragment extends PtrListFragment<HomeSearchTopicBean> {


    /**
     * Built in initAdapter over the base class's shared list, so rows reflect whatever the base
     * class loads into it.
     */
    private BaseRecyclerAdapter<HomeSearchTopicBean> topicAdapter;
    private String keyWord = "";

    /**
     * The keyword travels in the arguments Bundle rather than a constructor, so it survives
     * fragment re-creation.
     */
    public static HomeSearchTopicFragment newInstance(String keyWord) {
        HomeSearchTopicFragment fragment = new HomeSearchTopicFragment();
        Bundle args = new Bundle();
        args.putString("keyWord", keyWord);
        fragment.setArguments(args);
        return fragment;
    }



    private void initAdapter() {
        // Uses the base class's linear layout manager, giving one topic per row.
        recyclerView.setLayoutManager(linearLayoutManager);
        topicAdapter = new BaseRecyclerAdapter<HomeSearchTopicBean>(list) {
            @Override
            protected void convert(BaseViewHolder holder, HomeSearchTopicBean bean, int position) {
                TextView hotTv = holder != null ? (TextView) holder.findView(R.id.topic_hot_tv) : null;
                TextView titleTv = holder != null ? (TextView) holder.findView(R.id.topic_title_tv) : null;
                ImageView picIv = holder != null ? (ImageView) holder.findView(R.id.topic_pic_iv) : null;
                ImageLoader2.loadImage(picIv, bean != null ? bean.getLogo() : null);
                if (hotTv != null) {
                    hotTv.setText(String.valueOf(bean != null ? bean.getCollection() : null));
                }
                SpannableStringBuilder builder = new SpannableStringBuilder(bean != null && bean.getName() != null ? bean.getName() : "");
                // Case-sensitive search for the first occurrence. For example, name "Travel vlog"
                // with keyword "vlog" gives index 7 and endIndex 11. A missing keyword gives -1,
                // so no span is set. An empty keyword gives 0..0, which is an empty span.
                Integer index = bean != null && bean.getName() != null ? StringsKt.indexOf((CharSequence) bean.getName(), keyWord, 0, false) : null;
                Integer endIndex = index != null ? index + keyWord.length() : null;
                // The span is created for every row, even when no match is found.
                ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.orange));
                // highlight the keyword only where the name actually contains it
                if (index != null && index >= 0) {
                    builder.setSpan(span, index, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (titleTv != null)
                    titleTv.setText(builder);
            }

            @Override
            protected int getItemLayoutId(int position) {
                return R.layout.item_home_search_res_topic;
            }
        };
        recyclerView.setAdapter(topicAdapter);
    }

    @Override
    public BaseRecyclerAdapter<HomeSearchTopicBean> getAdapter() {
        return topicAdapter;
    }

    @Override
    public Observable<BaseResultBean<BaseListBean<HomeSearchTopicBean>>> getObservable(Map<String, String> map) {
        // Merges the fixed search fields with the paging map from the base class, then posts the
        // serialized body.
        RequestBean requestBean = new RequestBean("Video",  "2125");
        requestBean.put("word", keyWord);
        requestBean.put("type", 2);
        requestBean.put(map);
        RequestBody body = requestBean.getRequestBody();
        return RequestClient.getApiInstance().getHomeSearchTopicList(body);
    }

    @Override
    protected void processChildLogic() {
        Bundle bundle = getArguments();
        // Reads the keyword before initAdapter, so the highlighting and later requests use the
        // argument value instead of the empty default.
        keyWord = bundle != null ? bundle.getString("keyWord", "") : "";
        initAdapter();
    }
}
