/*
 * Shows one of three charge lists in a RecyclerView: coin products, month cards or vouchers,
 * chosen by the "type" argument. initView picks the adapter, spacing, empty view and paging
 * switches, then starts observing the view model. onResume and the refresh layout's listeners call
 * loadData, which asks the view model to fetch data for this type. Each LiveData observer passes
 * its result on only when the current adapter is the matching class, so the other two streams are
 * ignored. The nested adapters bind rows: cards by purchase and claim state, products by bonus and
 * VIP rules, and vouchers by expiry display mode.
 */
package com.drabenix.wawaji.fragments.charge

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.drabenix.wawaji.databinding.FragmentChargeTypeListBinding
import com.drabenix.wawaji.fragments.BaseFragment
import com.drabenix.wawaji.network.data.MonthCardBean
import com.drabenix.wawaji.network.data.ProductBean
import com.drabenix.wawaji.network.data.VoucherBean
import com.drabenix.wawaji.network.response.ProductResp
import com.drabenix.wawaji.network.response.VoucherListResp
import com.drabenix.wawaji.utils.DensityUtils
import com.drabenix.wawaji.utils.TimeUtils
import com.drabenix.wawaji.utils.UserUtils
import com.drabenix.wawaji.widget.StrokeTextView
import com.drabenix.zww.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ChargeTypeListFragment :
    BaseFragment<FragmentChargeTypeListBinding>() {
    // Kept in the arguments, so the list the system recreates shows the same type.
    val type: String get() = arguments?.getString("type") ?: COIN_TYPE

    /**
     * Read only in initView, which hands it to the adapter, so setMItemClickListener must be
     * called before the view is created; a later call does not reach an adapter already built.
     */
    private var mItemClickListener: BaseQuickAdapter.OnItemClickListener? = null

    /**
     * Created on first use and scoped to this fragment through a factory that receives the
     * fragment's lifecycle; loadData and every observer share this one instance.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            LifecycleViewModelFactory(lifecycle)
        )[ChargeTypeViewModel::class.java]
    }

    /**
     * Assigned in initView before observeViewModel registers the observers, so each observer
     * callback finds it set. Its element type differs per list, which is why the observers check
     * its class before passing data.
     */
    private lateinit var adapter: BaseQuickAdapter<*, BaseViewHolder>

    companion object {
        // initView and the observers compare the type against these three keys with ==; any other
        // value makes initView throw.
        val COIN_TYPE = "coin"
        val VOUCHER_TYPE = "voucher"
        val CARD_TYPE = "card"

        // Writes the type under the same "type" key that the type getter reads back.
        fun createInstance(type: String): ChargeTypeListFragment =
            ChargeTypeListFragment().apply { arguments = Bundle().apply { putString("type", type) } }

        // Values of VoucherBean.itemType that VoucherAdapter.convert switches on; any other value
        // binds no expiry text, background or colour, so a reused row keeps its previous ones.
        val TYPE_REMAINING: Int = 1   //优惠券距离到期天数
        val TYPE_MONTH_FIRST: Int = 0 //优惠券到期月日
        val TYPE_DAY_FIRST: Int = 2   //优惠券到期日月
    }

    override fun getLayoutId(): Int = R.layout.fragment_charge_type_list

    override fun getPageName(): String = "ChargeTypeListFragment"

    override fun useDataBinding(): Boolean = true

    override fun initView() {
        with(binding.refreshLayout) {
            // Only the voucher list pages. For cards and coins, pull-to-refresh and load-more are
            // off, and their data arrives only through loadData in onResume.
            setEnableLoadMore(type == VOUCHER_TYPE)
            setEnableRefresh(type == VOUCHER_TYPE)
        }

        // The type getter falls back to the coin key when no argument was stored, so the exception
        // is reached only when an unknown string is passed in.
        adapter = when (type) {
            CARD_TYPE -> CardAdapter()
            COIN_TYPE -> ProductAdapter()
            VOUCHER_TYPE -> VoucherAdapter()
            else -> throw Exception("ChargeTypeListFragment type is error!")
        }

        adapter.setOnItemClickListener(mItemClickListener)

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // The qualifier is needed because inside with(recyclerView) a bare adapter would name
            // RecyclerView.adapter itself.
            adapter = this@ChargeTypeListFragment.adapter

            // Each type adds exactly one decoration; the lazy delegates build it on first use.
            if (type == CARD_TYPE) addItemDecoration(cardItemDecoration)
            if (type == COIN_TYPE) addItemDecoration(coinItemDecoration)

            if (type == VOUCHER_TYPE) {
                addItemDecoration(voucherItemDecoration)
                // Reuses the load-more row layout as the empty view. It is inflated without a
                // parent, so its MATCH_PARENT size is set by hand, its spinner is hidden, and its
                // tip text and image are shown.
                val emptyView: View =
                    layoutInflater.inflate(R.layout.item_load_more, null)
                val param = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                emptyView.layoutParams = param
                emptyView.findViewById<View>(R.id.load_more)!!.visibility = View.GONE
                emptyView.findViewById<TextView>(R.id.tv_tip)!!.text = "暂无优惠券"
                // The image id comes from the cn.nodemedia R class, not the app's own R.
                emptyView.findViewById<ImageView>(cn.nodemedia.R.id.image)!!.setImageResource(R.drawable.no_recording)
                emptyView.findViewById<View>(R.id.image_tip)!!.visibility = View.VISIBLE


                // Shown by the adapter whenever it holds no rows, for example after a refresh
                // delivers null or an empty coupon list.
                this@ChargeTypeListFragment.adapter.emptyView = emptyView
            }
        }

        // Refresh passes true so the view model starts over, and load-more passes false to fetch
        // the next page. The voucher observer then reads viewModel.isRefreshing to decide whether
        // to replace or append.
        binding.refreshLayout.setOnRefreshListener {
            loadData(true)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            loadData(false)
        }

        observeViewModel()
    }

    /**
     * Gives each card 6.5dp side margins and adds 10dp below the last item only. With 5 cards,
     * only position 4 equals itemCount - 1 and gets the bottom gap.
     */
    private val cardItemDecoration by lazy {
        object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets( outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State,) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.left = DensityUtils.dpToPx(context, 6.5f)
                outRect.right = DensityUtils.dpToPx(context, 6.5f)
                if (parent.getChildLayoutPosition(view) == state.itemCount - 1) {
                    outRect.bottom = DensityUtils.dpToPx(context, 10f)
                }

            }
        }

    }

    /**
     * Same scheme for coin rows with 7dp sides; the extra 10dp again goes only under the last
     * position.
     */
    private val coinItemDecoration by lazy {
        object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.left = DensityUtils.dpToPx(context, 7f)
                outRect.right = DensityUtils.dpToPx(context, 7f)
                if (parent.getChildLayoutPosition(view) == state.itemCount - 1) {
                    outRect.bottom = DensityUtils.dpToPx(context, 10f)
                }
            }
        }
    }

    /**
     * Vouchers get 18dp sides and an 8dp top offset on every row, so neighbouring vouchers sit 8dp
     * apart, plus 10dp under the last one.
     */
    private val voucherItemDecoration by lazy {
        object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.left = DensityUtils.dpToPx(context, 18f)
                outRect.right = DensityUtils.dpToPx(context, 18f)
                outRect.top = DensityUtils.dpToPx(context, 8f)
                if (parent.getChildLayoutPosition(view) == state.itemCount - 1) {
                    outRect.bottom = DensityUtils.dpToPx(context, 10f)
                }
            }
        }
    }

    private fun observeViewModel() {
        // A missing response or field becomes 0f. A limit and a rate of 0 together make
        // ProductAdapter hide the VIP row on every product.
        viewModel.productLiveData.observe(viewLifecycleOwner) {
            val myAdapter = adapter
            if (myAdapter is ProductAdapter) {
                myAdapter.setData(it?.group?.products, it?.vip?.toFloat() ?: 0f, it?.vipLimit ?: 0f, it?.vipRate ?: 0f)
            }
        }

        // Hands over the list as delivered, null included, which replaces all rows.
        viewModel.monthCardsLiveData.observe(viewLifecycleOwner) {
            val myAdapter = adapter
            if (myAdapter is CardAdapter) {
                myAdapter.setNewData(it)
            }
        }

        viewModel.voucherLiveData.observe(viewLifecycleOwner) {
            val myAdapter = adapter
            if (myAdapter is VoucherAdapter) {
                // A first page replaces the list and closes the refresh spinner. Otherwise the
                // page is appended, and load-more is closed as failed when the result is null.
                if (viewModel.isRefreshing) {
                    myAdapter.setNewData(it?.coupons)
                    binding.refreshLayout.finishRefresh()
                } else {
                    it?.coupons?.let { list -> myAdapter.addData(list) }
                    binding.refreshLayout.finishLoadMore(it != null)
                }
                // Load-more stays enabled only while the server returns a next id; the last page has 0.
                binding.refreshLayout.setEnableLoadMore(it?.hasMore() == true)
            }
        }
    }

    /**
     * onResume uses the default, so each return to the page reloads from the first page; for
     * vouchers, the delivered page then replaces the list.
     */
    fun loadData(isRefresh: Boolean = true) {
        viewModel.loadForType(type, isRefresh)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }

    /**
     * Stores the listener for initView; see the field above for the required call order.
     */
    fun setMItemClickListener(listener: BaseQuickAdapter.OnItemClickListener?) {
        mItemClickListener = listener
    }

    /****************
     * 月卡列表适配器
     ****************/
    class CardAdapter :
        BaseQuickAdapter<MonthCardBean, BaseViewHolder>(R.layout.item_charge_card, null) {
        /**
         * colorType picks between two background and badge drawable pairs. A bought card shows its
         * daily bonus as the price and a claim button, whose state depends on gotCardToday; an
         * unbought card shows its fee and a charge button. The rate badge is bonus*days*100/coins:
         * with bonus 10, days 30 and coins 600 it reads 50%.
         */
        override fun convert(helper: BaseViewHolder, card: MonthCardBean) {
            //初始化数据
            helper.setBackgroundRes(
                R.id.iv_card_bg,
                if (card.colorType()) R.drawable.img_buy_month else R.drawable.img_buy_week
            )
            helper.setBackgroundRes(
                R.id.tv_price_rate,
                if (card.colorType()) R.drawable.shape_bg_rate_ff5a68 else R.drawable.shape_bg_rate_6292fe
            )
            helper.setText(R.id.tv_card_name, card.name)

            if (card.hasBought()) {
                helper.setVisible(R.id.tv_price_prefix, false)
                helper.setText(R.id.tv_card_price, card.bonus.toString() + "币")
                //buy
                if (card.gotCardToday()) {
                    helper.setText(R.id.tv_card_btn, "已领取")
                    // The claimed state swaps in the greyed background. The other branch sets the
                    // normal background again, because view holders are reused across rows.
                    helper.setBackgroundRes(R.id.iv_card_bg, R.drawable.img_buy_month01)
                    helper.itemView.findViewById<StrokeTextView>(R.id.tv_card_btn)!!.setStrokeColor(Color.parseColor("#7b7b7b"))
                } else {
                    helper.setText(R.id.tv_card_btn, "领取")
                    helper.setBackgroundRes(
                        R.id.iv_card_bg,
                        if (card.colorType()) R.drawable.img_buy_month else R.drawable.img_buy_week
                    )
                }
            } else {
                helper.setText(R.id.tv_card_btn, "充值")
                // The price prefix is switched back on here because a reused row may come from a
                // bought card, which hid it.
                helper.setVisible(R.id.tv_price_prefix, true)
                helper.setText(R.id.tv_card_price, card.readableFee.toString())
            }
            //rate
            helper.setText(
                R.id.tv_price_rate, "返" +
                        card.bonus * card.days * 100 / card.coins + "%"
            )
            //coins
            helper.setText(
                R.id.tv_card_coin,
                "返" + card.bonus * card.days + "币，共" + (card.coins + card.bonus * card.days) + "币"
            )
            //desc
            helper.setText(
                R.id.tv_card_desc,
                "充值得" + card.coins + "币，" + card.days + "天每天返还" + card.bonus + "币"
            )

        }

    }

    /****************
     * 金币列表适配器
     ****************/
    class ProductAdapter :
        BaseQuickAdapter<ProductBean, BaseViewHolder>(R.layout.item_charge_coin, null) {

        /**
         * Set by setData and read by every convert call, so all rows share one VIP limit and rate.
         */
        private var vipLimit = 0f
        private var vipRate = 0f

        override fun convert(item: BaseViewHolder, productBean: ProductBean) {
            // 充值得币
            item.setText(R.id.tv_coin_get_charge, productBean.coins.toString() + "币")

            // A positive o_fee marks a discounted product; setGone shows the original price, its
            // strike view and the value label only in that case.
            val isSpecial = productBean.o_fee > 0
            item.setGone(R.id.tv_o_price, isSpecial).setGone(R.id.tv_chaozhi, isSpecial).setGone(R.id.view_o_price, isSpecial)
            // 超值
            if (isSpecial) {
                // Whole prices print without decimals: 30.0 minus ceil 30.0 is 0, giving "30",
                // while 29.5 stays "29.5".
                item.setText(R.id.tv_o_price, "原价:¥${if ((productBean.o_fee - Math.ceil(productBean.o_fee.toDouble())) == .0) productBean.o_fee.toInt().toString() else productBean.o_fee.toString()}")
                // Value percent = (coins + bonus) / 10 / fee * 100, truncated: coins 600, bonus 60
                // and fee 50 give 66 / 50 * 100 = 132%.
                item.setText(R.id.tv_chaozhi, "超值${((productBean.coins + productBean.bonus) / 10.0 / productBean.fee * 100).toInt()}%")
            }

            // 赠送
            if (productBean.bonus.toInt() != 0) {
                item.setVisible(R.id.layout_coin_2, true).setVisible(R.id.tvPlus12, true)
                    .setText(R.id.tv_coin_get_give, productBean.bonus.toString() + "币")
            } else {
                item.setVisible(R.id.layout_coin_2, false).setVisible(R.id.tvPlus12, false)
            }

            // The same whole-number rule as the original price; the %s format leaves feeStr
            // unchanged.
            val feeStr = if ((productBean.fee - Math.ceil(productBean.fee.toDouble())) == .0) productBean.fee.toInt().toString() else productBean.fee.toString()
            val truePrice: String = String.format("%s", feeStr)

            item.setText(R.id.tv_price, truePrice)

            // With limit 0, every product gets the VIP extra if the rate is non-zero. Otherwise
            // only products whose fee reaches the limit get it. The extra is rate*coins truncated:
            // rate 0.1 on 600 coins shows 60.
            if (vipLimit == 0F) {// limit 为0 开档次
                if (vipRate != 0F) {
                    item.setVisible(R.id.layout_coin_3, true).setVisible(R.id.tvPlus23, true).setVisible(R.id.tvVipLevel, true).setText(R.id.tv_coin_vip, "贵族" + UserUtils.getVip())
                        .setText(R.id.tv_coin_get_vip, (vipRate * productBean.coins).toInt().toString() + "币").setText(R.id.tvVipLevel, "贵族" + UserUtils.getVip())
                    // Returning here skips the final line, so tvPlus23 stays visible whenever the
                    // VIP row is shown.
                    return
                } else {
                    item.setVisible(R.id.layout_coin_3, false).setVisible(R.id.tvVipLevel, false)
                }
            } else {
                if (productBean.fee >= vipLimit) {
                    item.setVisible(R.id.layout_coin_3, true).setVisible(R.id.tvPlus23, true).setVisible(R.id.tvVipLevel, true).setText(R.id.tvVipLevel, "贵族" + UserUtils.getVip())
                        .setText(R.id.tv_coin_vip, "贵族" + UserUtils.getVip()).setText(R.id.tv_coin_get_vip, (vipRate * productBean.coins).toInt().toString() + "币")
                    return
                } else {
                    item.setVisible(R.id.tvVipLevel, false).setVisible(R.id.layout_coin_3, false)
                }
            }

            // Reached only when the VIP row was hidden above.
            item.setVisible(R.id.tvPlus23, false)
        }

        /**
         * The limit and rate are stored before setNewData, so the rebinding rows use the new
         * values. A null list keeps the current rows, but later binds still pick up the new
         * values.
         */
        fun setData(list: List<ProductBean>?, payVip: Float, limit: Float, rate: Float) {
            vipLimit = limit
            vipRate = rate
            list?.let { setNewData(list) }
        }
    }

    /****************
     * 优惠券列表适配器
     ****************/
    class VoucherAdapter :
        BaseQuickAdapter<VoucherBean, BaseViewHolder>(R.layout.item_charge_voucher, null) {

        @SuppressLint("SimpleDateFormat")
        override fun convert(helper: BaseViewHolder, item: VoucherBean) {
            // The coupon value and the condition come preformatted from the bean; both are reused
            // in the "full minus" line.
            helper.setText(R.id.tv_voucher_money, item.coupon.formattedCoupon_value)
            val min = item.coupon.formattedCondition
            val value = item.coupon.formattedCoupon_value
            helper.setText(R.id.tv_full_minus, "满￥${min}减${value}")
            // The remaining-time mode uses the first background, shows the charge-type label and
            // uses the highlight colour. The two date modes differ only in month/day order and
            // background, hide the label and use grey.
            when (item.itemType) {
                TYPE_REMAINING -> {
                    helper.setText(
                        R.id.tv_expire_date,
                        "还剩${TimeUtils.formatRemainingTime(item.expire_time)}过期"
                    )
                        .setImageResource(R.id.iv_voucher_bg, R.drawable.img_buy_ticket)
                        .setVisible(R.id.tv_charge_type, true)
                    setExpireTextColor(helper, true)
                }
                TYPE_MONTH_FIRST -> {
                    // A new formatter is built on each bind with the CHINA locale; expire_time
                    // goes to Date(long), which reads it as milliseconds since the epoch.
                    val date: String = SimpleDateFormat("MM月dd日", Locale.CHINA).format(Date(item.expire_time))
                    helper.setText(R.id.tv_expire_date, "${date}过期")
                        .setImageResource(R.id.iv_voucher_bg, R.drawable.img_buy_ticket02)
                        .setVisible(R.id.tv_charge_type, false)
                    setExpireTextColor(helper, false)
                }
                TYPE_DAY_FIRST -> {
                    val date: String = SimpleDateFormat("dd日MM月", Locale.CHINA).format(Date(item.expire_time))
                    helper.setText(R.id.tv_expire_date, "${date}过期")
                        .setImageResource(R.id.iv_voucher_bg, R.drawable.img_buy_ticket01)
                        .setVisible(R.id.tv_charge_type, false)
                    setExpireTextColor(helper, false)
                }
            }
        }

        /**
         * Colours both the expiry text and the condition text, so the two always match for a row.
         */
        private fun setExpireTextColor(helper: BaseViewHolder, isRemaining: Boolean){
            val color = Color.parseColor(if (isRemaining) "#4e2ea9" else "#787878")
            helper.setTextColor(R.id.tv_expire_date, color)
                .setTextColor(R.id.tv_full_minus, color)
        }
    }
}
