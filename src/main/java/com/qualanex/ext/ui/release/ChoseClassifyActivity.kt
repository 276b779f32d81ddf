/*
 * Shows video classes as a list of parent rows, each with a grid of its child classes, plus a
 * header grid of recently chosen classes read from the local database. Tapping any child or recent
 * class saves it with a timestamp, returns it to the caller and closes the screen. processLogic
 * starts two independent loads that can finish in either order: a coroutine for the recent classes
 * and a network request for the full list. Each one refills a list that an adapter already holds
 * and then calls notifyDataSetChanged. The coroutine scope is cancelled in onDestroy.
 */
package com.qualanex.ext.ui.release

import android.arch.lifecycle.Lifecycle
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.qsystem.xingdongvideo.R
import com.qualanex.ext.api.ApiClient
import com.qualanex.ext.api.ResultObserver
import com.qualanex.ext.bean.BaseListBean
import com.qualanex.ext.bean.ClassesBean
import com.qualanex.ext.bean.RequestBean
import com.qualanex.ext.kt.BaseActivityKt
import com.qualanex.ext.kt.BaseResultTransformer
import com.qualanex.ext.kt.RequestCallbacks
import com.qualanex.ext.kt.bindLifecycle
import com.qualanex.ext.room.GoodsDatabase
import com.qualanex.toolslibrary.base.BaseRecyclerAdapter
import com.qualanex.toolslibrary.base.BaseViewHolder
import com.qualanex.toolslibrary.library.nestfulllistview.NestFullGridView
import com.qualanex.toolslibrary.library.nestfulllistview.NestedGridAdapter
import com.qualanex.toolslibrary.library.nestfulllistview.NestedViewHolder
import com.qualanex.toolslibrary.net.ErrorMsgBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.chose_video_classify_activity.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChoseClassifyActivity : BaseActivityKt() {
    override fun getLayoutId() = R.layout.chose_video_classify_activity
    private lateinit var adapter: BaseRecyclerAdapter<ClassesBean>
    /**
     * MainScope dispatches on the main thread, so code after withContext may touch views directly;
     * onDestroy cancels it so a late database read does not build a header for a finished screen.
     */
    private val scope = MainScope()
    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    override fun processLogic() {
        setTitle("选择分类")
        // The adapter keeps this exact list instance, so later updates clear and refill classes in
        // place rather than assigning a new list.
        adapter = ClassifyAdapter(classes)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        // Locally stored classes are shown as a header grid
        scope.launch {
            // The DAO query runs on the IO dispatcher, and the result is handed back to the main
            // thread for the view work below.
            val data = withContext(Dispatchers.IO) {
                GoodsDatabase.getInstance(this@ChoseClassifyActivity).videoClassDao().recentClasses
            }
            if (!data.isNullOrEmpty()) {
                // The header grid adapter holds headerClasses itself, so the list is refilled in
                // place.
                headerClasses.clear()
                headerClasses.addAll(data)
                // Inflating with a null parent drops the root's layout params, so the next line
                // sets full width and wrapped height explicitly.
                val headerView = this@ChoseClassifyActivity.layoutInflater.inflate(R.layout.classify_header_item, null, false)
                headerView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val headerGridView = headerView.findViewById<NestFullGridView>(R.id.headerGridview)
                headerGridView.adapter = object : NestedGridAdapter<ClassesBean>(R.layout.classify_item_view, headerClasses) {
                    override fun onBind(position: Int, bean: ClassesBean, holder: NestedViewHolder) {
                        holder.setText(R.id.item, bean.name)
                    }
                }
                headerGridView.setOnItemClickListener(object : NestFullGridView.OnItemClickListener {
                    override fun onItemClick(gridView: NestFullGridView?, itemView: View?, position: Int) {
                        // The position indexes headerClasses, the same list the grid adapter draws
                        // from.
                        selectClass(headerClasses[position])
                    }

                    override fun onItemLongClick(gridView: NestFullGridView?, itemView: View?, position: Int) {

                    }
                })
                adapter.setHeaderView(headerView)
                // The class list may already be shown, so the rows are rebound to take the header in.
                adapter.notifyDataSetChanged()
            }
        }



        // requestAction tags the request with module "Video" and interface "1010", and
        // successAction swaps the loaded list into classes.
        val callbacks = RequestCallbacks<BaseListBean<ClassesBean>>()
            .apply {
                requestAction = { it.run {
                    module = "Video"
                    interfaceString = "1010"
                } }
                successAction = {
                    classes.clear()
                    classes.addAll(it.list)
                    adapter.notifyDataSetChanged()
                }
            }
        // The loading style, error style and stop event each fall back to a fixed default when
        // their provider is null, for example TOAST_ERROR when stateProvider is null.
        val errorType = callbacks.stateProvider?.invoke() ?: ResultObserver.ErrorType.TOAST_ERROR
        val loadingType = callbacks.extraProvider?.invoke() ?: ResultObserver.LoadingType.DIALOG_LOADING
        callbacks.tagProvider?.invoke()
        val request = RequestBean()
        val event = callbacks.stopEventProvider?.invoke() ?: Lifecycle.Event.ON_STOP
        // requestAction must fill the RequestBean before requestBody is read on the next lines, or
        // the body would lack the module and interface.
        callbacks.requestAction?.invoke(request)
        val url = ""
        // With url empty, the plain request endpoint is used; requestWithUrl is taken only for a
        // non-empty url.
        val observable = (if (url.isEmpty()) ApiClient.getApi().request(request.requestBody)
        else ApiClient.getApi().requestWithUrl(url, request.requestBody))
            .subscribeOn(Schedulers.io())
            .compose(BaseResultTransformer.instance)
            .observeOn(AndroidSchedulers.mainThread())
        // The subscription is bound to this activity's lifecycle at the chosen event, ON_STOP
        // unless stopEventProvider supplies another.
        observable.bindLifecycle(this, event)
            .subscribe(object : ResultObserver<BaseListBean<ClassesBean>>(this, loadingType, errorType) {
                override fun onSuccess(t: BaseListBean<ClassesBean>) {
                    callbacks.successAction?.invoke(t)
                }

                // A completeAction, when set, replaces the base observer's completion handling
                // instead of running alongside it.
                override fun onComplete() {
                    if (callbacks.completeAction != null) {
                        callbacks.completeAction?.invoke()
                    } else {
                        super.onComplete()
                    }
                }

                // The base observer handles the subscription first, and only then does startAction
                // run.
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    callbacks.startAction?.invoke()
                }

                // An errorAction takes the place of the default error handling, such as the toast,
                // rather than adding to it.
                override fun onError(e: Throwable, errorMsgBean: ErrorMsgBean) {
                    if (callbacks.errorAction == null) {
                        super.onError(e, errorMsgBean)
                    } else {
                        callbacks.errorAction!!.invoke(e, errorMsgBean)
                    }
                }
            })
    }

    private val classes: MutableList<ClassesBean> = mutableListOf()
    private val headerClasses: MutableList<ClassesBean> = mutableListOf()

    /**
     * Each row shows a parent class name above a grid of that parent's child classes.
     */
    inner class ClassifyAdapter(list: List<ClassesBean>) : BaseRecyclerAdapter<ClassesBean>(list) {
        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.topic_class_item
        }


        override fun convert(holder: BaseViewHolder, item: ClassesBean, position: Int) {
            val textView = holder.findView<TextView>(R.id.topic_title_tv)
            val gridView = holder.findView<NestFullGridView>(R.id.topic_class_grid_view)
            textView.text = item.name
            // Rows are recycled, so a fresh grid adapter and listener are attached on every bind
            // to match the current item.
            gridView.adapter = ChildClassAdapter(item, R.layout.classify_item_view, item.child)
            // The listener keeps this row's item, so a tap maps to item.child; for example, the
            // third cell selects item.child[2].
            gridView.setOnItemClickListener(ChildItemClickListener(item, textView, gridView))
        }

        inner class ChildClassAdapter(bean: ClassesBean, layoutId: Int, list: List<ClassesBean>) : NestedGridAdapter<ClassesBean>(layoutId, list) {
            override fun onBind(position: Int, t: ClassesBean, holder: NestedViewHolder) {
                holder.setText(R.id.item, t.name)
            }
        }

        inner class ChildItemClickListener(private val item: ClassesBean, private val textView: TextView, private val gridView: NestFullGridView) : NestFullGridView.OnItemClickListener {
            override fun onItemClick(gridView: NestFullGridView?, itemView: View?, position: Int) {
                selectClass(item.child[position])
            }

            override fun onItemLongClick(gridView: NestFullGridView?, itemView: View?, position: Int) {
            }
        }
    }

    /**
     * The chosen class is inserted with its new time, put in the result intent under "class" with
     * result code 400, and then the activity finishes.
     */
    fun selectClass(bean: ClassesBean) {
        val intent = Intent()
        // The chosen class is stored with the time, so it heads the recent grid next time.
        bean.time = System.currentTimeMillis()
        GoodsDatabase.getInstance(this).videoClassDao().insert(bean)
        intent.putExtra("class", bean)
        setResult(400, intent)
        finish()
    }
}
