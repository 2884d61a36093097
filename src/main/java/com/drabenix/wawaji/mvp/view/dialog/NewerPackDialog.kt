package com.drabenix.wawaji.mvp.view.dialog

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.drabenix.wawaji.databinding.DialogNewerPackBinding
import com.drabenix.wawaji.mvp.adapter.NewerPackAdapter
import com.drabenix.wawaji.mvp.base.BaseMvpFragment
import com.drabenix.wawaji.mvp.presenter.NewerPackPresenter
import com.drabenix.wawaji.network.data.NewerPackItemBean
import com.drabenix.wawaji.network.response.FirstLandCouponResp
import com.drabenix.zww.R

/**
 * Shows a coupon list for new users. newInstance turns the coupon response into JSON and stores it
 * under "COUPONS", and initView reads it back. The list always starts with one row that has no
 * coupon. It then adds one row per coupon, so two coupons make three rows. A missing or null
 * coupon list leaves only the first row.
 */
class NewerPackDialog : BaseMvpFragment<NewerPackPresenter, DialogNewerPackBinding>(), DialogView {
    companion object {
        @JvmStatic
        fun newInstance(coupons: FirstLandCouponResp) = NewerPackDialog().apply {
            arguments = Bundle().apply {
                putString("COUPONS", Gson().toJson(coupons))
            }
        }
    }

    val adapter: NewerPackAdapter by lazy(AdapterFactory)

    override fun createPresenter() = NewerPackPresenter(this)

    override fun getLayoutId() = R.layout.dialog_newer_pack

    override fun initView() {
        super.initView()

        // Without arguments there is no coupon data to read, so the dialog closes at once.
        if (arguments == null) {
            dismiss()
            return
        }
        val resp = Gson().fromJson(arguments?.getString("COUPONS"), FirstLandCouponResp::class.java)

        binding.closeButton.setOnClickListener {
            dismiss()
        }
        adapter.addData(NewerPackItemBean(false, false, null))
        resp.coupons?.forEach {
            adapter.addData(NewerPackItemBean(false, true, it))
        }
        adapter.setOnItemChildClickListener(ItemChildClickListener(adapter))

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // The label is needed because inside apply, a bare adapter would mean the
            // RecyclerView's own adapter property.
            adapter = this@NewerPackDialog.adapter
        }
    }
}
