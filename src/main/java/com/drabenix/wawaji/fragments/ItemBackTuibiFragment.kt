/*
 * Shows one room card inside a parent BackBajiListDialog, rebuilding its RoomBean from the JSON
 * arguments written by newInstance. initView picks a mode from occupied.type: type 2 counts the
 * remaining time down with RepairCountdownTimer, and any other type counts the elapsed time up
 * with ProtectCountdownTimer. Both timers tick once a second, and when they finish they ask the
 * parent to stopOccupy, bringing the buttons back if that fails. The timer is kept in
 * countDownTimer and is cancelled in onDestroyView, because the timers write through inst.binding.
 */
package com.drabenix.wawaji.fragments

import android.content.res.Configuration
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.drabenix.wawaji.databinding.ItemFragmentBackTuibiBinding
import com.drabenix.wawaji.network.data.RoomBean
import com.drabenix.zww.R

class ItemBackTuibiFragment : BaseFragment<ItemFragmentBackTuibiBinding>() {
    companion object {
        /**
         * Puts roomBean in the arguments as Gson JSON, next to pos, so that initView can rebuild
         * it from the arguments after the fragment is recreated.
         */
        fun newInstance(roomBean: RoomBean, pos: Int): ItemBackTuibiFragment {
            val inst = ItemBackTuibiFragment()
            val bundle = Bundle()
            bundle.putInt("pos", pos)
            bundle.putString("roomBean", Gson().toJson(roomBean))
            inst.arguments = bundle
            return inst
        }
    }

    /**
     * Assigned at the start of initView and read by both timers, so no timer may run before
     * initView.
     */
    lateinit var roomBean: RoomBean
    override fun getLayoutId(): Int {
        return R.layout.item_fragment_back_tuibi
    }

    override fun initView() {
        roomBean = Gson().fromJson(
            arguments?.getString("roomBean"),
            RoomBean::class.java
        )
        // Throws if the arguments are missing, which cannot happen when newInstance builds the
        // fragment.
        val pos = arguments?.getInt("pos")!!
        // Stops a timer left over from an earlier initView call so that two timers do not write
        // the same text.
        countDownTimer?.cancel()
        binding.cancelBaji.visibility = View.VISIBLE
        binding.enterRoom.visibility = View.VISIBLE
        // Throws a ClassCastException if the parent fragment is anything other than
        // BackBajiListDialog.
        val p = parentFragment as BackBajiListDialog
        Glide.with(requireContext()).load(roomBean.doll.coverimg).into(binding.cover)

        if (roomBean.occupied.type != 2) {
            binding.title.text = "上机中意外退出"
            // A startTime of 0 means no timing data, so only static text is shown and no new timer
            // is assigned.
            if (roomBean.occupied.startTime == 0L) {
                binding.tvBajiTime.text = "${roomBean.name}已保护"
            } else {
                //已保护
                val protect = System.currentTimeMillis() - roomBean.occupied.startTime
                //剩余保护
                val progress = roomBean.occupied.endTime - System.currentTimeMillis()

                // For example, protect = 125000 ms gives seconds 125, minutes 2 and remainSeconds
                // 5.
                val seconds = protect / 1000
                val minutes = seconds / 60
                val remainSeconds = seconds % 60
                binding.tvBajiTime.text =
                    "${roomBean.name}已保护${minutes}分${remainSeconds}秒"
                // The timer runs for the remaining time, while its ticks show the elapsed time.
                countDownTimer = ProtectCountdownTimer(protect, progress, p, progress, 1000, this, pos)
            }
        } else {
            binding.title.text = "故障机器已修复"
            if (roomBean.occupied.startTime == 0L) {
                binding.tvBajiTime.text = "${roomBean.name}已霸机"
            } else {
                //霸机剩余
                val progress = roomBean.occupied.endTime - System.currentTimeMillis()
                val seconds = progress / 1000
                val minutes = seconds / 60
                val remainSeconds = seconds % 60
                binding.tvBajiTime.text =
                    "${roomBean.name}霸机时间剩余${minutes}分${remainSeconds}秒"
                countDownTimer = RepairCountdownTimer(p, progress, progress, 1000, this, pos)
            }
        }

        countDownTimer?.start()

        // The buttons are hidden while the request runs so it cannot be sent twice. A false result
        // shows them again; success cancels the timer so onFinish does not call stopOccupy a
        // second time.
        binding.cancelBaji.setOnClickListener {
            binding.cancelBaji.visibility = View.GONE
            binding.enterRoom.visibility = View.GONE
            p.stopOccupy(roomBean, pos) {
                if (!it) {
                    binding.cancelBaji.visibility = View.VISIBLE
                    binding.enterRoom.visibility = View.VISIBLE

                } else {
                    countDownTimer?.cancel()
                }
            }
        }
        binding.enterRoom.setOnClickListener {
            p.openRoom(roomBean._id)
        }

        binding.ivClose.setOnClickListener {
            p.removeRoom(roomBean.uid)
        }

        binding.ivCloseBlack.setOnClickListener {
            p.removeRoom(roomBean.uid)
        }
        // Chooses which close icon to show from the orientation. The showClose check below must
        // come after this so that it can hide both.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.ivCloseBlack.visibility = View.GONE
            binding.ivClose.visibility = View.VISIBLE
        } else {
            binding.ivCloseBlack.visibility = View.VISIBLE
            binding.ivClose.visibility = View.GONE
        }

        if (!p.showClose) {
            binding.ivClose.visibility = View.GONE
            binding.ivCloseBlack.visibility = View.GONE

        }


    }

    override fun getPageName(): String {
        return "ItemBackTuibiFragment"
    }

    override fun useDataBinding(): Boolean = true

    private var countDownTimer: CountDownTimer? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops onTick and onFinish from touching binding once the view is gone.
        countDownTimer?.cancel()
    }

    /**
     * Counts up the time since the start, with progressMills the time already elapsed when the
     * timer was made.
     */
    class ProtectCountdownTimer(private val progressMills: Long, val remainMills: Long, private val p: BackBajiListDialog, millisInFuture: Long, countDownInterval: Long, private val inst: ItemBackTuibiFragment, private val pos: Int) :
        CountDownTimer(millisInFuture, countDownInterval) {


        /**
         * Runs when the time ends. It shows the finished text, hides the buttons and asks the
         * parent to stop the occupation, showing the buttons again if that call reports false.
         */
        override fun onFinish() {
            inst.binding.tvBajiTime.text = inst.roomBean.name + "霸机结束"
            inst.binding.cancelBaji.visibility = View.GONE
            inst.binding.enterRoom.visibility = View.GONE
            p.stopOccupy(inst.roomBean,pos){

                if (!it) {
                    inst.binding.cancelBaji.visibility = View.VISIBLE
                    inst.binding.enterRoom.visibility = View.VISIBLE
                }
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            // Elapsed time is the elapsed time at creation plus the time this timer has run. For
            // example, with 60000 elapsed and 240000 left, millisUntilFinished 230000 gives 70000,
            // shown as 1 min 10 s.
            val remain = progressMills + remainMills - millisUntilFinished
            val seconds = remain / 1000
            val minutes = seconds / 60
            val remainSeconds = seconds % 60
            inst.binding.tvBajiTime.text =
                "${inst.roomBean.name}已保护${minutes}分${remainSeconds}秒"
        }
    }

    class RepairCountdownTimer(private val p: BackBajiListDialog, progressMills: Long, millisInFuture: Long, countDownInterval: Long, private val inst: ItemBackTuibiFragment, private val pos: Int) :
        CountDownTimer(millisInFuture, countDownInterval) {


        override fun onFinish() {
            inst.binding.tvBajiTime.text = inst.roomBean.name + "霸机结束"
            inst.binding.cancelBaji.visibility = View.GONE
            inst.binding.enterRoom.visibility = View.GONE
            p.stopOccupy(inst.roomBean,pos){
               if (!it) {
                   inst.binding.cancelBaji.visibility = View.VISIBLE
                   inst.binding.enterRoom.visibility = View.VISIBLE
               }
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            // Shows the time left directly. For example, 185000 ms gives 3 min 5 s.
            val seconds = millisUntilFinished / 1000
            val minutes = seconds / 60
            val remainSeconds = seconds % 60
            inst.binding.tvBajiTime.text = "${inst.roomBean.name}霸机时间剩余${minutes}分${remainSeconds}秒"

        }
    }

}
