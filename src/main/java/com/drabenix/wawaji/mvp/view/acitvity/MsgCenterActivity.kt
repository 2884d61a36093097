/*
 * Message center screen with a header card that shows one message and a red dot for new ones, plus
 * a refreshable, pageable message list below it. The presenter drives the screen through the
 * MsgView callbacks: showMsg fills the header, and showMsgList replaces or extends the list.
 * showEmpty starts an automatic refresh, which calls back into the presenter. Tapping a row marks
 * it read. Tapping the header opens the detail screen with the presenter's messages. Data-binding
 * handlers connect the layout's back and notification actions.
 */
package com.drabenix.wawaji.mvp.view.acitvity

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drabenix.wawaji.databinding.ActivityMsgCenterBinding
import com.drabenix.wawaji.mvp.adapter.MsgItemAdapter
import com.drabenix.wawaji.mvp.base.BaseMvpActivity
import com.drabenix.wawaji.mvp.presenter.MsgCenterPresenter
import com.drabenix.wawaji.network.data.MsgBean
import com.drabenix.wawaji.utils.TimeUtils
import com.drabenix.zww.R

class MsgCenterActivity : BaseMvpActivity<MsgCenterPresenter, ActivityMsgCenterBinding>(),
        MsgView {
    override fun getLayoutId(): Int {
        return R.layout.activity_msg_center
    }

    override fun onViewReady() {
        super.onViewReady()
        setLightStatusBar()
        // The layout's click bindings call into ClickHandlers, so this must be set before the back
        // button or the header can be tapped.
        binding.setHandlers(ClickHandlers())
        val recyclerView = binding.msgCenterRecycler

        recyclerView.layoutManager = LinearLayoutManager(recyclerView.getContext())
        // msgAdapter is lazy, so this first access creates it. initEmptyView and the child-click
        // listener below use the same instance.
        recyclerView.setAdapter(msgAdapter)

        val refreshLayout = binding.refreshLayout
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setOnRefreshListener(object : com.scwang.smartrefresh.layout.listener.OnRefreshListener {
            override fun onRefresh(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
                // A pull refresh makes two presenter calls, loadMessages(true) and reloadMessages.
                // Load-more makes only loadMessages(false).
                presenter.loadMessages(true)
                presenter.reloadMessages()
            }
        })
        refreshLayout.setOnLoadMoreListener(object : com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
                presenter.loadMessages(false)
            }
        })

        initEmptyView()

        msgAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (view.getId() == R.id.msg_center_root_layout) {
                    // Marks the tapped MsgBean read, then rebinds only that row so its read state
                    // can redraw.
                    presenter.markRead(adapter.getData().get(position) as MsgBean)
                    adapter.notifyItemChanged(position)
                }
            }
        })
    }

    override fun createPresenter(): MsgCenterPresenter {
        return MsgCenterPresenter(this)
    }

    private val msgAdapter: MsgItemAdapter by lazy {
        MsgItemAdapter(R.layout.item_msg_center, null)
    }

    // 列表为空时显示的提示视图
    private fun initEmptyView() {
        // Reuses the load-more item layout as the empty view. It is stretched to fill the list,
        // its load_more part is hidden, and its tip text and image are replaced. Each lookup is
        // null-safe, so a view missing from the layout is skipped.
        val emptyView = layoutInflater.inflate(R.layout.item_load_more, null)
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        emptyView.setLayoutParams(params)
        emptyView.findViewById<View>(R.id.load_more)?.setVisibility(View.GONE)
        (emptyView.findViewById<View>(R.id.tv_tip) as TextView?)?.setText("暂时没有消息")
        (emptyView.findViewById<View>(cn.nodemedia.R.id.image) as ImageView?)?.setImageResource(R.drawable.no_recording)
        emptyView.findViewById<View>(R.id.image_tip)?.setVisibility(View.VISIBLE)
        msgAdapter.setEmptyView(emptyView)
    }

    fun finishRefresh() {
        binding.refreshLayout.finishRefresh()
    }

    override fun showMsg(msg: MsgBean?, hasNew: Boolean) {
        // A null message leaves the header unchanged. hasNew only ever shows the red dot and never
        // hides it; onNotificationClick hides it.
        msg?.let {
            binding.messageText.text = it.content
            binding.dateText.text = TimeUtils.formatTime(TimeUtils.toMillis(it.createdAt))
            binding.itemLayout.visibility = View.VISIBLE
            if (hasNew) {
                binding.notificationRedPoint.visibility = View.VISIBLE
            }
        }
    }

    override fun showMsgList(list: List<MsgBean>, isRefresh: Boolean, noMoreData: Boolean) {
        // A refresh replaces the data and ends the refresh. A page load appends instead. Both
        // paths then pass noMoreData to the layout.
        if (isRefresh) {
            msgAdapter.setNewData(list)
            finishRefresh()
        } else {
            binding.refreshLayout.finishLoadMore()
            msgAdapter.addData(list)
        }
        binding.refreshLayout.setNoMoreData(noMoreData)
    }

    override fun showMoreMsgs(list: List<MsgBean>) {
        MsgDetailActivity.Companion(null).start(this, list)
    }

    override fun showEmpty() {
        // autoRefresh fires the OnRefreshListener set in onViewReady, so an empty result leads to
        // both presenter load calls again.
        binding.refreshLayout.autoRefresh()
    }

    inner class ClickHandlers {
        fun onBackClick(v: View) {
            onBackPressed()
        }

        fun onNotificationClick(v: View) {
            // Hands the presenter's current message list to the detail screen, then clears the red
            // dot.
            showMoreMsgs(presenter.getMessages())
            binding.notificationRedPoint.visibility = View.GONE
        }
    }

    companion object {
        fun start(context: Context) {
            // Starts the screen with no extras; it loads everything through its presenter.
            context.startActivity(Intent(context, MsgCenterActivity::class.java))
        }
    }
}
