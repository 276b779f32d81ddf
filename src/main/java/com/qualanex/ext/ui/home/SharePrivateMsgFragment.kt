/*
 * Shows the user's private messaging conversations as a searchable list whose rows can be
 * selected, built on a pull-to-refresh list base. getObservable only wraps the current list as one
 * page. onHttpRefreshSuccess then loads conversations from RongIMClient into list.
 * filterConversations copies the matching ones into filteredList, which backs the adapter. Search
 * text and selection live in an activity-scoped view model, whose observers refilter or redraw the
 * rows.
 */
package com.qualanex.ext.ui.home

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.qsystem.xingdongvideo.R
import com.qualanex.ext.bean.BaseListBean
import com.qualanex.ext.ui.common.PtrListFragment
import com.qualanex.toolslibrary.base.BaseRecyclerAdapter
import com.qualanex.toolslibrary.base.BaseViewHolder
import com.qualanex.toolslibrary.net.basbean.BaseResultBean
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.rong.imkit.model.UIConversation
import io.rong.imkit.widget.AsyncImageView
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

class SharePrivateMsgFragment : PtrListFragment<UIConversation>() {

    override fun getLayoutId(): Int {
        return R.layout.frag_shared_private_msg
    }

    override fun getAdapter(): BaseRecyclerAdapter<UIConversation> {
        return adapter
    }

    /**
     * Runs once ListLoader has emptied the list for page 1, so the conversations that the callback
     * adds stay; it shows them through filterConversations().
     */
    override fun onHttpRefreshSuccess() {
        // Requests one page of 20 private conversations. The results reach the screen only through
        // the filterConversations calls in these callbacks.
        RongIMClient.getInstance().getConversationListByPage(object : RongIMClient.ResultCallback<List<Conversation>>() {
            override fun onSuccess(conversations: List<Conversation>?) {
                try {
                    // A null result leaves list empty. An exception clears even the entries
                    // already added, so this callback never leaves a partial page behind.
                    if (conversations == null) {
                        list.clear()
                    } else {
                        for (conversation in conversations) {
                            val uiConversation = UIConversation.obtain(context, conversation, false)
                            list.add(uiConversation)
                        }
                    }
                } catch (e: Exception) {
                    list.clear()
                } finally {
                    // Runs after success, a null result and an exception alike, so filteredList
                    // and the adapter match list once the callback finishes.
                    filterConversations()
                }


            }

            override fun onError(errorCode: RongIMClient.ErrorCode?) {
                // On error list keeps whatever it held, and filtering still runs so the view
                // reflects it.
                showToast("获取会话列表失败")
                filterConversations()
            }
        }, 0, 20, Conversation.ConversationType.PRIVATE)
    }

    /** The page only wraps the current list; the conversations are fetched above once it is in. */
    override fun getObservable(map: Map<String, String>): Observable<BaseResultBean<BaseListBean<UIConversation>>> {
        return Observable.create(object : ObservableOnSubscribe<BaseResultBean<BaseListBean<UIConversation>>> {
            override fun subscribe(e: ObservableEmitter<BaseResultBean<BaseListBean<UIConversation>>>) {
                val resultBean = BaseResultBean<BaseListBean<UIConversation>>()
                resultBean.code = 0
                val listBean = BaseListBean<UIConversation>()
                listBean.currentPage = "1"
                listBean.perPage = 20
                listBean.lastPage = "1"
                // The total is the size of list at subscribe time, which is before
                // onHttpRefreshSuccess refills it.
                listBean.total = list.size.toString()
                resultBean.data = listBean
                listBean.list = list
                e.onNext(resultBean)
            }
        })
    }

    override fun getRecyclerView(): RecyclerView {
        return recyclerView
    }

    private lateinit var viewModel: SharePrivateMsgViewModel

    override fun processChildLogic() {
        // Scoped to the activity, so the search text and selection are shared with anything else
        // in that activity that uses this view model.
        viewModel = ViewModelProviders.of(activity!!).get(SharePrivateMsgViewModel::class.java)

        // Must come before the observers, because their callbacks use the lateinit adapter that
        // setupRecyclerView creates.
        setupRecyclerView()
        viewModel.selectedCount.observe(this, Observer {
            adapter.notifyDataSetChanged()
        })
        viewModel.searchText.observe(this, Observer {
            filterConversations()
        })
    }

    /**
     * Rebuilds filteredList from list on every call, then redraws. A null or empty search text
     * keeps every conversation.
     */
    fun filterConversations() {
        val filterText = viewModel.searchText.value
        if (filterText.isNullOrEmpty()) {
            filteredList.clear()
            filteredList.addAll(list)
        } else {
            filteredList.clear()
            for (conversation in list) {
                // Case-sensitive substring match on either the target id or the title. For
                // example, searching "12" keeps a conversation whose target id is "41230",
                // whatever its title.
                if (conversation.conversationTargetId.toString().contains(filterText) ||
                        conversation.uiConversationTitle.contains(filterText)) {
                    filteredList.add(conversation)
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    private var layoutManager: LinearLayoutManager? = null
    private lateinit var adapter: BaseRecyclerAdapter<UIConversation>
    /**
     * Backs the adapter, so it is changed in place and never reassigned.
     */
    private val filteredList = mutableListOf<UIConversation>()

    private fun setupRecyclerView() {
        layoutManager = LinearLayoutManager(context)
        layoutManager!!.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager
        adapter = object : BaseRecyclerAdapter<UIConversation>(filteredList) {
            override fun convert(holder: BaseViewHolder, item: UIConversation, position: Int) {
                holder.run {
                    val cbShare = findView<ImageView>(R.id.cb_share)
                    val contactPortraitIv = findView<AsyncImageView>(R.id.aiv_avatar)
                    val contactNameTv = findView<TextView>(R.id.tv_nickname)
                    contactPortraitIv.setAvatar(item.iconUrl)
                    contactNameTv.text = item.uiConversationTitle
                    // The icon's enabled state marks selection: a row shows as selected when its
                    // target id is in selectedIds.
                    cbShare.isEnabled = viewModel.selectedIds.contains(item.conversationTargetId)
                }
            }

            override fun getItemLayoutId(viewType: Int): Int {
                return R.layout.item_share_list
            }
        }
        adapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(v: View, position: Int) {
                // The position indexes filteredList, the adapter's data, so it picks the row as
                // shown after filtering.
                viewModel.toggleSelection(filteredList[position].conversationTargetId.toString())
            }
        })

        recyclerView.adapter = adapter
    }

    companion object {
        @JvmStatic
        fun newInstance(): SharePrivateMsgFragment {
            return SharePrivateMsgFragment()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutManager(): LinearLayoutManager {
        // Throws if called before processChildLogic has run setupRecyclerView.
        return layoutManager!!
    }

    override fun customList(): Boolean {
        return true
    }

}
