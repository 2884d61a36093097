/*
 * Click handler that opens the monster exchange rules web page. It takes its Context from the
 * footer view it was built with, not from the clicked view.
 */
package com.drabenix.wawaji.mvp.view.acitvity

import android.view.View
import com.drabenix.wawaji.activities.WebViewActivity
import com.drabenix.wawaji.network.config.ApiConfig

internal class MonsterTaskRuleClickListener
(
    private val footView: View
) : View.OnClickListener {
    override fun onClick(v: View) {
        WebViewActivity.start(
            footView.context,
            "兑换规则",
            ApiConfig.getBaseUrl() + "doc/arc/monsterRule.html",
            9
        )
    }
}
