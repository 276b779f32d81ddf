/*
 * Shows a list of music tracks and lets the user search, preview, star or unstar a track, and pick
 * one. A picked track is downloaded and returned to the hosting SelectMusicActivity. The "type"
 * argument sets the mode: type 0 waits for a typed search, other types load through getListData at
 * once, and type 2 uses its own list request code. Play state is the single string playingKey,
 * written by playMusic and compared against each row as it is bound. The use button stores
 * selectedMusic and asks for storage permissions with code 1000, and downLoad, marked for that
 * code, reads it back.
 */
package com.qualanex.ext.ui.release;

import android.Manifest;
import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.App;
import com.qualanex.ext.api.ApiClient;
import com.qualanex.ext.bean.BaseListBean;
import com.qualanex.ext.bean.MusicListBean;
import com.qualanex.ext.bean.ProgressBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.kt.BindLifecycleKt;
import com.qualanex.ext.kt.download.DownloadTask;
import com.qualanex.ext.kt.download.DownloadTaskKt;
import com.qualanex.ext.ui.common.PtrListFragment;
import com.qualanex.toolslibrary.base.BaseRecyclerAdapter;
import com.qualanex.toolslibrary.base.BaseViewHolder;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.ActivityUtils;
import com.qualanex.toolslibrary.utils.ImageLoader2;
import com.qualanex.toolslibrary.utils.StorageUtils;
import com.qualanex.toolslibrary.widget.ClearEditText;
import com.qualanex.toolslibrary.widget.loading.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import okhttp3.RequestBody;

import pub.devrel.easypermissions.AfterPermissionGranted;

public final class SelectMusicFragment extends PtrListFragment<MusicListBean> {
    /**
     * Shared factory behind newInstance.
     */
    public static final Factory Companion = new Factory();

    /**
     * Track last chosen with the use button; downLoad reads it, and the success callback only
     * returns a file whose URL still matches it.
     */
    private MusicListBean selectedMusic;
    /**
     * Created in initRecyclerView, which processChildLogic calls; the methods that notify it need
     * that to have run first.
     */
    private BaseRecyclerAdapter<MusicListBean> adapter;

    /**
     * Read from the "type" argument, or 0 when there are no arguments; 0 is search mode, 2
     * switches the list request code, and only 0 flips stars locally.
     */
    private int musicType;
    // url of the playing item followed by its position
    private String playingKey = "";
    /**
     * Set by the host through setListener; every call on it is null-checked, so the fragment also
     * runs without one.
     */
    private SelectMusicFragment.SelectListener listener;
    private LinearLayoutManager layoutManager;
    private TextView cancelTv;
    /**
     * Bound in processChildLogic; its text is the title filter in every list request, and it is
     * emptied when the fragment is hidden.
     */
    public ClearEditText searchEditText;
    private LinearLayout searchBarLayout;
    /**
     * Download dialog shared by the download callbacks: it is replaced on start and set to null
     * after an error or a success.
     */
    private LoadingDialog progressDialog;
    /**
     * Cleared by _$_clearFindViewByIdCache when the view is destroyed.
     */
    private HashMap viewCache;

    /**
     * Stores the mode under "type" in the arguments, where processChildLogic reads it back; the
     * constructor is private, so callers go through Companion.
     */
    public static final class Factory {
        public final SelectMusicFragment create(int type) {
            SelectMusicFragment fragment = new SelectMusicFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            fragment.setArguments(bundle);
            return fragment;
        }

        private Factory() {
        }
    }

    /**
     * Host callbacks: onPlay gets a URL with true to start or false to stop, and onCountChanged
     * gets 1 after each successful star or unstar.
     */
    public interface SelectListener {

        public void onPlay(String path, boolean play);

        public void onCountChanged(int count);
    }

    @Override
    protected void processChildLogic() {
        // With no arguments the fragment falls back to type 0, the search mode.
        int type = getArguments() == null ? 0 : getArguments().getInt("type");
        this.musicType = type;
        View view = this.rootView.findViewById(R.id.cancleTv);
        this.cancelTv = (TextView) view;
        view = this.rootView.findViewById(R.id.search_music_et);
        this.searchEditText = (ClearEditText) view;
        view = this.rootView.findViewById(R.id.searchBarLl);
        this.searchBarLayout = (LinearLayout) view;

        // Cancel hides the keyboard and switches the host to tab 0; the cast expects the host
        // activity to be SelectMusicActivity.
        this.cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                FragmentActivity fragmentActivity = SelectMusicFragment.this.getActivity();
                if (fragmentActivity != null) {
                    SelectMusicActivity activity = (SelectMusicActivity) fragmentActivity;
                    ActivityUtils.hideSoftInput(context, getSearchEditText());
                    activity.switchTab(0);
                }

            }
        });
        // This has to come after the views are bound, because initRecyclerView attaches a listener
        // to searchEditText.
        this.initRecyclerView();
    }

    /**
     * Sets up a vertical list whose rows bind from this.list and playingKey, sends row taps to
     * play or stop, and starts a search from the keyboard action.
     */
    private final void initRecyclerView() {
        this.layoutManager = new LinearLayoutManager(getContext());
        LinearLayoutManager it = this.layoutManager;
        it.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(this.layoutManager);
        // The adapter shares this.list with the base fragment, so any change to that list shows
        // only after notifyDataSetChanged.
        BaseRecyclerAdapter<MusicListBean> musicAdapter = new BaseRecyclerAdapter<MusicListBean>(this.list) {
            @Override
            protected void convert(BaseViewHolder holder, final MusicListBean item, final int position) {
                String logo = item.getLogo();
                ImageView bgIv = holder.findView(R.id.music_bg_logo_iv);
                // An empty logo clears the image, so a recycled row does not keep the previous
                // track's picture.
                if (!TextUtils.isEmpty(logo)) {
                    ImageLoader2.load(bgIv, 2, logo);
                } else {
                    bgIv.setImageDrawable(null);
                }

                ImageView playIv = holder.findView(R.id.play_music_iv);
                // The play icon gets a do-nothing listener; playback is toggled by the row click
                // handler instead.
                playIv.setOnClickListener(NoOpClickListener.INSTANCE);
                ImageView collectIv = holder.findView(R.id.collect_music_iv);
                // The orange star marks a track that is already starred.
                collectIv.setImageResource(item.isIsFocus() ? R.drawable.collect_star_orange : R.drawable.collect_music_star);
                collectIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // The star toggles: a starred track is unstarred and an unstarred one is
                        // starred, and the position goes along so the reply can flip the same
                        // item.
                        if (item.isIsFocus()) {
                            String id = item.getId();
                            cancelCollectMusic(id, position);
                        } else {
                            String id = item.getId();
                            collectMusic(id, position);
                        }

                    }
                });
                TextView userTv = holder.findView(R.id.use_tv);
                userTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // The track is stored before the permission request, because downLoad runs
                        // later and reads selectedMusic.
                        selectedMusic = item;
                        // Code 1000 matches the @AfterPermissionGranted value on downLoad.
                        requestPerMission(1000, Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                });
                // Only the row that matches playingKey shows the use button and the playing icon;
                // the position in the key keeps two rows with the same URL apart.
                if ((item.getUrl() + position).equals(playingKey)) {
                    userTv.setVisibility(View.VISIBLE);
                    playIv.setImageResource(R.drawable.play_music);
                } else {
                    userTv.setVisibility(View.GONE);
                    playIv.setImageResource(R.drawable.pause_music);
                }

                String title = item.getTitle();
                boolean titleEmpty = TextUtils.isEmpty(title);
                String empty = "";
                holder.setText(R.id.music_title_tv, titleEmpty ? "" : title);
                String desc = item.getDesc();
                holder.setText(R.id.music_content_tv, TextUtils.isEmpty(desc) ? "" : desc);
                // Seconds are shown as mm:ss: for example 125 gives minute 2 and rest 5, so
                // "02:05", and 754 gives minute 12 and rest 34, so "12:34".
                long second = item.getSecond();
                if (second > 0L) {
                    long minute = second / 60L;
                    long rest = second % 60L;
                    String str = (minute < 10L ? "0" + minute : minute >= 10L && minute < 60L ? "" + minute : "")
                            + ":" + (rest < 10L ? "0" + rest : "" + rest);
                    holder.setText(R.id.time_tv, !TextUtils.isEmpty(str) ? str : empty);
                }

            }

            @Override
            protected int getItemLayoutId(int viewType) {
                return R.layout.select_music_item;
            }
        };
        this.adapter = musicAdapter;

        // Tapping the row that is playing stops it and sends onPlay with false; tapping any other
        // row makes it the playing one.
        musicAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(View view, int position) {
                MusicListBean it = list.get(position);
                String key = it.getUrl() + position;
                if (key.equals(playingKey)) {
                    // An empty URL leaves playingKey as just the position, for example "3", which
                    // no row with a non-empty URL matches, so every row shows as stopped.
                    playMusic("", position);
                    if (listener != null) {
                        listener.onPlay(it.getUrl(), false);
                    }
                } else {
                    String url = it.getUrl();
                    playMusic(url, position);
                }

            }
        });
        this.recyclerView.setAdapter(this.adapter);
        this.searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Only editor action 4 or a key event with code 66 starts a search; anything else
                // returns false so the widget handles it itself.
                if (actionId != 4 && (event == null || event.getKeyCode() != 66)) {
                    return false;
                } else {
                    // An empty query only shows a toast, and true is still returned, so no request
                    // is sent.
                    if (TextUtils.isEmpty(getSearchEditText().getText().toString())) {
                        showToast("\u8bf7\u586b\u5199\u641c\u7d22\u5173\u952e\u5b57");
                    } else {
                        // The reload goes through getObservable, which sends the typed text as the
                        // title filter.
                        refreshNoAutoData();
                    }

                    return true;
                }
            }
        });
    }

    /**
     * Stars a track. The item at position is flipped locally only for type 0, and only if it is
     * still this track when the reply arrives.
     */
    private final void collectMusic(final String musicId, final int position) {
        // RequestBean builds the body from the module, the code and the track id, the same shape
        // cancelCollectMusic uses with its own code.
        RequestBean requestBean = new RequestBean("Video", "2305");
        requestBean.put("id", musicId);
        RequestBody requestBody = requestBean.getRequestBody();
        // The call runs on the io scheduler, each reply passes through CollectTransformer's
        // checkResult flatMap, and the result is handled on the main thread, where views can be
        // changed.
        Observable observable = ApiClient.getMainService().collectMusic(requestBody).subscribeOn(Schedulers.io())
                .compose(CollectTransformer.INSTANCE).observeOn(AndroidSchedulers.mainThread());
        BindLifecycleKt.bindLifecycle(observable, this, Lifecycle.Event.ON_STOP).subscribe(new BaseObserver<BaseResultBean<?>>() {
            @Override
            public void onResult(BaseResultBean<?> result) {
                // Only code 0 counts as success; any other code changes nothing.
                if (result.getCode() == 0) {
                    SelectMusicFragment.this.showToast(result.getMessage());
                    if (listener != null) {
                        listener.onCountChanged(1);
                    }

                    if (musicType == 0) {
                        // The position is checked against the list size and the id is compared
                        // again, because the list may have been refreshed or cleared by
                        // onHiddenChanged while the request was out.
                        MusicListBean it = position < list.size() ? list.get(position) : null;
                        if (it != null && TextUtils.equals(it.getId(), musicId)) {
                            it.setIsFocus(!it.isIsFocus());
                        }

                        adapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * Unstars a track with request code "2310"; on code 0 it reports to the listener and, in type
     * 0, flips the star of the item still at that position with the same id, as collectMusic does.
     */
    private final void cancelCollectMusic(final String musicId, final int position) {
        RequestBean requestBean = new RequestBean("Video", "2310");
        requestBean.put("id", musicId);
        RequestBody requestBody = requestBean.getRequestBody();
        // Same pipeline as collectMusic: io scheduler, the CancelCollectTransformer check, then
        // the main thread.
        Observable observable = ApiClient.getMainService().cancelCollectMusic(requestBody).subscribeOn(Schedulers.io())
                .compose(CancelCollectTransformer.INSTANCE).observeOn(AndroidSchedulers.mainThread());
        BindLifecycleKt.bindLifecycle(
                BindLifecycleKt.bindLifecycle(observable, this, Lifecycle.Event.ON_STOP), this, Lifecycle.Event.ON_STOP)
                .subscribe(new BaseObserver<BaseResultBean<?>>() {
            @Override
            public void onResult(BaseResultBean<?> result) {
                if (result.getCode() == 0) {
                    SelectMusicFragment.this.showToast(result.getMessage());
                    if (listener != null) {
                        listener.onCountChanged(1);
                    }

                    if (musicType == 0) {
                        MusicListBean it = position < list.size() ? list.get(position) : null;
                        if (it != null && TextUtils.equals(it.getId(), musicId)) {
                            it.setIsFocus(!it.isIsFocus());
                        }

                        adapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            EditText editText = this.searchEditText;
            editText.setText("");
            this.list.clear();
            this.ptrLayout.setVisibility(View.VISIBLE);
            RecyclerView.Adapter recyclerAdapter = this.adapter;
            // The shared list was cleared in place, so the adapter has to be told to redraw.
            recyclerAdapter.notifyDataSetChanged();
        } else {
            this.ptrLayout.setVisibility(View.GONE);
            EditText editText = this.searchEditText;
            editText.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    ActivityUtils.showSoftInput(context, getSearchEditText());
                }
            }, 1000L);
        }

    }

    /**
     * Stores url plus position as playingKey, so playMusic("a.mp3", 2) gives "a.mp32"; an empty
     * URL only redraws, and otherwise onPlay(url, true) is sent and the rows redraw inside the
     * listener check.
     */
    public final void playMusic(String url, int position) {
        this.playingKey = url + position;
        if (TextUtils.isEmpty(url)) {
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
                return;
            }
        }

        if (this.listener != null) {
            this.listener.onPlay(url, true);
            this.adapter.notifyDataSetChanged();
        }

    }

    public final void setListener(SelectMusicFragment.SelectListener listener) {
        this.listener = listener;
    }

    public final LoadingDialog getProgressDialog() {
        return this.progressDialog;
    }

    public final void setProgressDialog(LoadingDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    /**
     * Type 0 waits for a typed search and only shows the search bar; other types load straight
     * away through refreshNoAutoData.
     */
    @Override
    protected void getListData() {
        if (this.musicType != 0) {
            super.refreshNoAutoData();
        } else {
            this.searchBarLayout.setVisibility(View.VISIBLE);
        }

    }

    public static final SelectMusicFragment newInstance(int type) {
        return Companion.create(type);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    @Override
    public BaseRecyclerAdapter<MusicListBean> getAdapter() {
        return this.adapter;
    }

    @Override
    public Observable<BaseResultBean<BaseListBean<MusicListBean>>> getObservable(Map<String, String> map) {
        // Type 2 uses list code "2320" and every other type uses "2300"; the typed text always
        // goes as "title", followed by the entries of map supplied by the base list fragment.
        RequestBean requestBean = new RequestBean("Video", this.musicType == 2 ? "2320" : "2300");
        EditText editText = this.searchEditText;
        requestBean.put("title", editText.getText().toString());
        requestBean.put(map);
        RequestBody requestBody = requestBean.getRequestBody();
        return ApiClient.getMainService().getMusicList(requestBody);
    }

    @Override
    public void hasResultData(BaseResultBean<BaseListBean<MusicListBean>> data) {
        // Shows the list area that onHiddenChanged hid before the base class fills in the results.
        ptrLayout.setVisibility(View.VISIBLE);
        super.hasResultData(data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.select_music_fragment;
    }

    @Override
    public boolean getRefreshEnable() {
        // Pull to refresh is off; loads come only from getListData and the search action.
        return false;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return this.layoutManager;
    }

    public final ClearEditText getSearchEditText() {
        return this.searchEditText;
    }

    // Downloads the selected music and hands the local file back to the activity
    @AfterPermissionGranted(1000)
    public final void downLoad() {
        App app = App.getInstance();
        // The download directory is created first, even when no track has been chosen.
        StorageUtils.createDir(app.getDownloadDir());
        // selectedMusic is set by the use button before the permission request; without it nothing
        // is downloaded.
        if (this.selectedMusic != null) {
            String url = this.selectedMusic.getUrl();
            DownloadTask.ExistRule existRule = DownloadTask.ExistRule.RETURN;
            // Sets the task's callbacks: start opens a dialog, progress updates its text, and both
            // error and success dismiss it and clear progressDialog.
            Function1 config = new Function1() {
                @Override
                public Object invoke(Object task) {
                    configure((DownloadTask) task);
                    return Unit.INSTANCE;
                }

                public final void configure(DownloadTask receiver) {
                    receiver.setOnStart(new Function0() {
                        @Override
                        public Object invoke() {
                            this.showStart();
                            return Unit.INSTANCE;
                        }

                        public final void showStart() {
                            // Any earlier dialog is dismissed before a new one is made, so
                            // repeated downloads don't stack dialogs.
                            LoadingDialog dialog = getProgressDialog();
                            if (dialog != null) {
                                dialog.dismiss();
                            }

                            setProgressDialog(new LoadingDialog(context, "\u5f00\u59cb\u4e0b\u8f7d"));
                            dialog = getProgressDialog();
                            if (dialog != null) {
                                dialog.show();
                            }

                        }
                    });
                    receiver.setOnError(new Function1() {
                        @Override
                        public Object invoke(Object error) {
                            this.handleError((Throwable) error);
                            return Unit.INSTANCE;
                        }

                        public final void handleError(Throwable it) {
                            // On failure a toast is shown and the dialog is dropped; selectedMusic
                            // keeps the chosen track.
                            showToast("\u4e0b\u8f7d\u5931\u8d25");
                            LoadingDialog dialog = getProgressDialog();
                            if (dialog != null) {
                                dialog.dismiss();
                            }

                            setProgressDialog(null);
                        }
                    });
                    receiver.setOnProgressUpdate(new Function1() {
                        @Override
                        public Object invoke(Object progress) {
                            this.showProgress((ProgressBean) progress);
                            return Unit.INSTANCE;
                        }

                        public final void showProgress(ProgressBean it) {
                            LoadingDialog dialog = getProgressDialog();
                            if (dialog != null) {
                                // The percentage from ProgressBean is shown with a % sign after
                                // it, so 42 appears as the label followed by "42%".
                                dialog.setLoadingText("\u4e0b\u8f7d\u8fdb\u5ea6: " + it.getProgress() + '%');
                            }

                        }
                    });
                    receiver.setOnSuccess(new Function2() {
                        @Override
                        public Object invoke(Object path, Object url) {
                            this.handleSuccess((String) path, (String) url);
                            return Unit.INSTANCE;
                        }

                        public final void handleSuccess(String path, String url) {
                            LoadingDialog dialog = getProgressDialog();
                            if (dialog != null) {
                                dialog.dismiss();
                            }

                            setProgressDialog(null);
                            MusicListBean current = selectedMusic;
                            // The finished URL is compared with the current selectedMusic, so a
                            // download for a track the user has since replaced is not returned.
                            if (TextUtils.equals(url, current != null ? current.getUrl() : null)) {
                                MusicListBean music = selectedMusic;
                                if (music != null) {
                                    // The local path is stored on the track before it goes to
                                    // SelectMusicActivity.returnSelectedMusic.
                                    music.setNowLocalPath(path);
                                    FragmentActivity fragmentActivity = SelectMusicFragment.this.getActivity();
                                    if (fragmentActivity != null) {
                                        SelectMusicActivity activity = (SelectMusicActivity) fragmentActivity;
                                        activity.returnSelectedMusic(music);
                                    }
                                }
                            }

                        }
                    });
                }
            };
            // The task gets the URL, this fragment with ON_DESTROY as its lifecycle event, the
            // RETURN exist rule and the callback setup above.
            DownloadTaskKt.download(url, this, Lifecycle.Event.ON_DESTROY, existRule, config);
        }
    }
}
