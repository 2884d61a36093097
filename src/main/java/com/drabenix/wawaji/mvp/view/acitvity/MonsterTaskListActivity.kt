/*
 * Shows a paged list of monster tasks on top of the shared simple-list activity, with a footer and
 * a subtitle that lead to the exchange rules page and to the user's own monster list. The
 * presenter fetches tasks and pushes monsters, dolls and user-owned monsters into the adapter
 * through the show methods. The adapter uses those lists to decide whether a task is ready and to
 * find prize images. Refresh and load-more both call reqTaskList and differ only in its flag. A
 * task's button either finishes the task or sends the user off to collect a monster they lack.
 */
package com.drabenix.wawaji.mvp.view.acitvity

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.drabenix.wawaji.activities.WebViewActivity
import com.drabenix.wawaji.mvp.adapter.MonsterTaskListAdapter
import com.drabenix.wawaji.mvp.base.AbsSimpleListActivity
import com.drabenix.wawaji.mvp.presenter.MonsterTaskListPresenter
import com.drabenix.wawaji.mvp.view.base.FragmentContainerActivity
import com.drabenix.wawaji.network.config.ApiConfig
import com.drabenix.wawaji.network.data.DollBean
import com.drabenix.wawaji.network.data.MonsterBean
import com.drabenix.wawaji.network.data.MonsterTaskBean
import com.drabenix.wawaji.network.data.UserMonsterBean
import com.drabenix.zww.R

class MonsterTaskListActivity : AbsSimpleListActivity<MonsterTaskListPresenter, MonsterTaskBean>(),
        MonsterTaskView {

    override fun onViewReady() {
        super.onViewReady()
        setTitleBarBackground(R.drawable.soulpower_bg)
        setListBackground(0)

        setSubTitle("兑换规则")

        // footer：规则 + 我的怪物列表
        val footer = layoutInflater.inflate(R.layout.view_task_list_foot, null)
        // Both listeners keep the footer only to take a Context from it. The !! throws if the
        // footer layout lacks either id.
        footer.findViewById<View>(R.id.btn_task_rules)!!.setOnClickListener(MonsterTaskRuleClickListener(footer))
        footer.findViewById<View>(R.id.tv_my_monster_list)!!.setOnClickListener(MyMonsterListClickListener(footer))
        // The footer is inflated with a null parent, so the inflater does not apply the layout
        // params of its XML root.
        setPageFoot(footer)

        // 点击副标题"兑换规则"打开规则页
        binding.subTitle.setOnClickListener {
            // Opens the same page, with the same title and last argument, as the footer's
            // MonsterTaskRuleClickListener.
            WebViewActivity.start(this@MonsterTaskListActivity, "兑换规则", ApiConfig.getBaseUrl() + "doc/arc/monsterRule.html", 9)
        }
    }

    override fun createPresenter(): MonsterTaskListPresenter {
        return MonsterTaskListPresenter(this)
    }

    override fun createAdapter(): BaseQuickAdapter<MonsterTaskBean, BaseViewHolder> {
        val adapter = MonsterTaskListAdapter(R.layout.item_monster_task, null)

        // Child clicks are routed by view id, and any other child id is ignored.
        adapter.setOnItemChildClickListener { adapter1, view, position ->
            when (view.id) {
                R.id.btn_post_task -> {
                    val monsterTaskBean = adapter1.getItem(position) as MonsterTaskBean
                    val adapter2 = adapter1 as MonsterTaskListAdapter
                    // 条件满足则提交任务，否则去收集第一个数量不足的妖怪
                    if (adapter2.isTaskReady(position)) {
                        // The !! throws if the task has no _id.
                        presenter.markTaskAsFinish(monsterTaskBean._id!!)
                    } else {
                        // Collects only the required monsters the user does not have enough of.
                        // The LinkedHashMap keeps the order in which the requirement map iterates.
                        // Example: with requirements {A:2, B:1}, where A is met and B is not, the
                        // map becomes {B:1} and gotoCollect gets "B".
                        var requireMonsterMap: MutableMap<String, Int>? = null
                        val requireBean = monsterTaskBean.requireAsBean
                        if (requireBean != null) {
                            val requireMonsters = requireBean.monsters
                            if (requireMonsters != null) {
                                requireMonsterMap = LinkedHashMap<String, Int>()
                                for (pairs in requireMonsters) {
                                    val melt = (adapter1 as MonsterTaskListAdapter).hasEnoughMonster(pairs.key, pairs.value)
                                    if (!melt) {
                                        requireMonsterMap[pairs.key] = pairs.value
                                    }
                                }
                            }
                        }
                        // If there is no requirement bean, no monsters map, or every monster is
                        // already met, the tap does nothing.
                        if (requireMonsterMap != null && !requireMonsterMap.isEmpty()) {
                            presenter.gotoCollect(requireMonsterMap.keys.first())
                        }
                    }
                }
                R.id.iv_prize -> {
                    // A null award gives findDoll a null key. The images open only when a doll is
                    // found and it has at least one description image.
                    val doll = (adapter1 as MonsterTaskListAdapter).findDoll((adapter1.getItem(position) as MonsterTaskBean).awardAsBean?.getDollAsStr())
                    val imgList: List<String>? = doll?.descimgs
                    if (imgList != null && !imgList.isEmpty()) {
                        FragmentContainerActivity.start(this@MonsterTaskListActivity, imgList.toTypedArray<String>())
                    }
                }
            }
        }
        return adapter
    }

    override fun getPageTitle(): String {
        return "妖怪任务"
    }


    override fun onRefresh() {
        // Refresh passes false and load-more passes true to the same presenter request.
        presenter.reqTaskList(false)
    }

    override fun onLoadMore() {
        presenter.reqTaskList(true)
    }

    /**
     * isTaskReady, hasEnoughMonster and findDoll read these lists. The casts assume the adapter is
     * the one built in createAdapter.
     */
    override fun showMonsters(monsters: List<MonsterBean>) {
        (adapter as MonsterTaskListAdapter).setMonsters(monsters)
    }

    override fun showDolls(dolls: List<DollBean>) {
        (adapter as MonsterTaskListAdapter).setDolls(dolls)
    }

    override fun showUserMonsters(monsters: List<UserMonsterBean>) {
        (adapter as MonsterTaskListAdapter).setUserMonsters(monsters)
    }
}
