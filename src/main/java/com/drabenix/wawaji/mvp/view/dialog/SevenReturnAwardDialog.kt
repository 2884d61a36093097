/*
 * Shows a full-screen dialog of daily return bonuses, built from a ReturnAwardInfo passed through
 * the fragment arguments. Callers create it with newInstance, then call showIfAvailable, which
 * compares the latest check entry with today's yyyyMMdd date and either shows a toast and runs the
 * callback or shows the dialog. initView sorts the bonuses by day, packs each day's checked and
 * today flags into a state int, and updateBonusViews draws one slot per state. The sign button
 * posts a claim; an ok reply opens a result dialog, while a failed one posts FinishEvent, which
 * this dialog handles by dismissing and running the callback.
 */
package com.drabenix.wawaji.mvp.view.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.drabenix.wawaji.databinding.DialogSevenReturnAwardBinding
import com.drabenix.wawaji.fragments.BaseDialogFragment
import com.drabenix.wawaji.fragments.LuckyTableResultDialogFragment
import com.drabenix.wawaji.network.ApiClient2
import com.drabenix.wawaji.network.MediaTypes
import com.drabenix.wawaji.network.ResponseObserver
import com.drabenix.wawaji.network.response.ReturnAwardInfo
import com.drabenix.wawaji.network.response.ReturnAwardResp
import com.drabenix.wawaji.network.response.ReturnBonusBean
import com.drabenix.wawaji.utils.FinishEvent
import com.drabenix.wawaji.utils.DataUtil
import com.drabenix.wawaji.utils.ToastUtils
import com.drabenix.wawaji.utils.UserUtils
import com.drabenix.zww.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SevenReturnAwardDialog :
    BaseDialogFragment<DialogSevenReturnAwardBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(returnAwardInfo: ReturnAwardInfo): SevenReturnAwardDialog {
            val bundle = Bundle()
            bundle.putParcelable("returnAwardInfo", returnAwardInfo)
            val sevenReturnDiscountDialog = SevenReturnAwardDialog()
            sevenReturnDiscountDialog.arguments = bundle
            return sevenReturnDiscountDialog
        }
    }

    /**
     * Runs both when today's bonus was already signed and when FinishEvent arrives, so set it
     * before calling showIfAvailable.
     */
    private var callback: (() -> Unit)? = null
    fun setCallback(callback: (() -> Unit)?) {
        this.callback = callback
    }

    /**
     * Set in initView, sorted by day; updateBonusViews indexes it in step with the state list, so
     * it must be filled before that call.
     */
    private var bonusList: List<ReturnBonusBean>? = null

    private val defaultColor = Color.parseColor("#fff6c4")
    private val highlightColor = Color.parseColor("#fff000")

    @SuppressLint("SimpleDateFormat")
    fun showIfAvailable(fm: FragmentManager) {
        val arguments = requireArguments()
        val returnAwardInfo = arguments.getParcelable<ReturnAwardInfo>("returnAwardInfo")!!

        // Picks the entry whose first eight characters are the largest number, so a yyyyMMdd
        // prefix of the newest day wins; a null check list gives null, which never equals today,
        // so the dialog is shown.
        val lastCheckDate = returnAwardInfo.check?.maxWithOrNull(DateStringComparator)

        // Formatted in the device's default time zone, in the same pattern as the check entries'
        // prefix.
        val todayDate = SimpleDateFormat("yyyyMMdd").format(Date())
        if (todayDate == lastCheckDate) {
            ToastUtils.show("今日的回归奖励已经签过了")
            callback?.invoke()
        } else {
            show(fm, "SevenReturnAwardDialog")
        }
    }

    private fun submitBonus(bonusId: String) {
        // The request body carries the user token and bonus_id, serialized to a JSON string and
        // sent with the JSON media type.
        val json = DataUtil.buildShuffledJson(
            arrayOf("token", "bonus_id"),
            arrayOf(UserUtils.getToken(), bonusId)
        ).toString()
        val requestBody = RequestBody.create(MediaTypes.JSON_TYPE, json)

        val apiService = ApiClient2.getService()
        // The request runs on the io scheduler, and the reply is handled on the main thread so a
        // child dialog can be shown from onNext.
        apiService.takeReturnBonus(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<ReturnAwardResp>() {
                override fun onNext(response: ReturnAwardResp) {
                    super.onNext(response)
                    if (response.isOk) {
                        // Here each check entry is parsed whole as an integer, and the bonus whose
                        // day prints the same as the largest entry is shown; if none matches, no
                        // result dialog appears.
                        val curDateString =
                            response.result?.check?.maxWithOrNull(IntStringComparator)
                        val bonusBean =
                            response.result?.bonus?.find { it.day.toString() == curDateString }
                        if (bonusBean != null) {
                            LuckyTableResultDialogFragment
                                .newInstance(
                                    "恭喜你获得${bonusBean.coins}金币",
                                    "奖励的金币第二日上午8点过期",
                                    ""
                                )
                                .show(
                                    childFragmentManager,
                                    "LuckyTableResultDialogFragment"
                                )
                        }
                    } else {
                        // This dialog subscribes to FinishEvent, so a failed claim ends in
                        // onFinish, which dismisses it and runs the callback.
                        EventBus.getDefault().post(FinishEvent())
                    }
                }
            })
    }

    private fun updateBonusViews(bonusStates: List<Int>) {
        // Slots are numbered from 1 to match the layout_1, layout_2 … ids looked up by name, while
        // both lists are read at i - 1.
        for (i in 1..bonusStates.size) {
            val state = bonusStates[i - 1]
            val bonusBean = bonusList!![i - 1]

            val layoutId = resources.getIdentifier(
                "layout_$i",
                "id",
                requireContext().packageName
            )
            // The inner FrameLayout holds three children: index 0 marks today, index 1 is the coin
            // image, index 2 marks a checked day.
            val layout =
                (binding.root.findViewById<FrameLayout>(layoutId)!!.getChildAt(0) as FrameLayout)
            // States 2 and 3 carry the today bit.
            layout.getChildAt(0).visibility = if (state >= 2) View.VISIBLE else View.GONE
            (layout.getChildAt(1) as ImageView).setImageResource(
                if (bonusBean.coins <= 200) {
                    R.drawable.icon_regress_gold
                } else if (bonusBean.coins <= 300) {
                    R.drawable.icon_regress_gold01
                } else {
                    R.drawable.icon_regress_gold02
                }
            )
            // An odd state has the checked bit, so state 3 (checked, today) shows both markers.
            layout.getChildAt(2).visibility = if (state % 2 == 1) View.VISIBLE else View.GONE

            // Both text views of today's slot use the brighter color; every other slot keeps the
            // default.
            val textColor = if (state >= 2) highlightColor else defaultColor
            (binding.root.findViewById<FrameLayout>(layoutId)!!.getChildAt(1) as TextView).setTextColor(
                textColor
            )
            (binding.root.findViewById<FrameLayout>(layoutId)!!.getChildAt(2) as TextView).let {
                it.setTextColor(textColor)
                it.text = "${bonusBean.coins}金币"
            }
        }
    }

    override fun registerEventBus(): Boolean {
        return true
    }

    /**
     * Runs on the main thread because it dismisses the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinish(event: FinishEvent) {
        dismiss()
        callback?.invoke()
    }

    override fun useDataBinding(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_seven_return_award
    }

    override fun initView() {
        super.initView()

        applyFullScreenWindow()

        val arguments = requireArguments()
        val returnAwardInfo = arguments.getParcelable<ReturnAwardInfo>("returnAwardInfo")!!

        val todayDate = SimpleDateFormat("yyyyMMdd").format(Date())
        // Each bonus day is compared with this integer, so days are expected in yyyyMMdd form.
        val todayInt = Integer.parseInt(todayDate)
        bonusList = returnAwardInfo.bonus!!.sortedWith(DayComparator())
        // state: bit 0 = already checked, bit 1 = today
        val bonusStates = bonusList!!.map {
            val state = if (it.checked == 1) 1 else 0
            // Adds 2 for today's entry, so a checked day that is today gives 1 + 2 = 3.
            val todayInt = if (it.day == todayInt) 2 else 0
            state + todayInt
        }
        updateBonusViews(bonusStates)

        binding.btnDoSign.setOnClickListener {
            // Sends the award info's _id as bonus_id, not the id of a single day.
            submitBonus(returnAwardInfo._id)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Orders bonuses by ascending day so slot i shows the i-th earliest day.
     */
    class DayComparator : Comparator<ReturnBonusBean> {
        override fun compare(o1: ReturnBonusBean?, o2: ReturnBonusBean?): Int {
            return o1!!.day.compareTo(o2!!.day)
        }
    }

    private object IntStringComparator : Comparator<String> {
        override fun compare(o1: String?, o2: String?): Int {
            val day1 = Integer.parseInt(o1!!)
            val day2 = Integer.parseInt(o2!!)
            return day1 - day2
        }
    }

    private object DateStringComparator : Comparator<String> {
        override fun compare(o1: String?, o2: String?): Int {
            // Only the first eight characters count, so anything after a yyyyMMdd prefix is
            // ignored when ordering.
            val month1 = Integer.parseInt(o1!!.substring(0, 8))
            val month2 = Integer.parseInt(o2!!.substring(0, 8))
            return month1 - month2
        }
    }
}
