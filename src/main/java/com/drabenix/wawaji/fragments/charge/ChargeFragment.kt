/*
 * Drives a recharge screen: a row of three tabs swaps one of three ChargeTypeListFragment
 * instances (month cards, coin products, vouchers) into a single container, with a promotional
 * banner above them. Taps on list items go through itemClickListeners, which check the young-mode
 * flag and then pass the chosen card, product or voucher to ChargePresenter. The presenter keeps
 * the current selection and calls back through the ChargeView overrides to show dialogs or reload
 * a list. Banners are fetched on every resume and filtered by expiry, and a banner tap can fetch
 * gift or sequence-product data through ApiClient2. Each request runs on the io scheduler,
 * delivers on the main thread and is added to the base fragment's composite disposable.
 */
package com.drabenix.wawaji.fragments.charge

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import cn.bingoogolapple.bgabanner.BGABanner
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drabenix.wawaji.activities.LoginActivity
import com.drabenix.wawaji.activities.MainCNActivity
import com.drabenix.wawaji.AppFlags
import com.drabenix.wawaji.databinding.FragmentChargeNewBinding
import com.drabenix.wawaji.fragments.BaseFragment
import com.drabenix.wawaji.fragments.ChoosePaymentDialogFragment
import com.drabenix.wawaji.fragments.RealNameCertDialogFragment
import com.drabenix.wawaji.fragments.RechargeSignDialog
import com.drabenix.wawaji.fragments.SpecialLimitGiftDialog
import com.drabenix.wawaji.fragments.UnreadVoucherDialog
import com.drabenix.wawaji.mvp.view.dialog.MonthCardSuccessDialog
import com.drabenix.wawaji.network.ApiClient2
import com.drabenix.wawaji.network.ResponseObserver
import com.drabenix.wawaji.network.data.MonthCardBean
import com.drabenix.wawaji.network.data.ProductBean
import com.drabenix.wawaji.network.data.VoucherBean
import com.drabenix.wawaji.network.response.CRProductResp
import com.drabenix.wawaji.network.response.GiftInfoResp
import com.drabenix.wawaji.network.response.RechargeBannerResp
import com.drabenix.wawaji.utils.ActivityNavigator
import com.drabenix.wawaji.utils.DensityUtils
import com.drabenix.wawaji.utils.DialogHelper
import com.drabenix.wawaji.utils.LogUtil
import com.drabenix.wawaji.utils.session.StartupHelper
import com.drabenix.wawaji.utils.ToastUtils
import com.drabenix.wawaji.utils.UserUtils
import com.drabenix.wawaji.utils.sdkutils.blankj.SpUtils
import com.drabenix.zww.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import cn.bingoogolapple.bgabanner.transformer.ZoomStackPageTransformer

/**
 * 冲值
 */
class ChargeFragment : BaseFragment<FragmentChargeNewBinding>(), ChargeView {

    private val mainActivity by lazy {
        requireActivity() as MainCNActivity
    }

    /**
     * Tab布局
     */
    private val tabViews by lazy {
        // Index order is shared with typeFragments and itemClickListeners: 0 is month card, 1 is
        // coin product, 2 is voucher. selectTab and the ChargeView callbacks rely on the same
        // numbering.
        listOf(
            binding.layoutTabCard,
            binding.layoutTabCoin,
            binding.layoutTabVoucher,
        )
    }

    /**
     * Fragment类
     */
    private val typeFragments by lazy {
        // Created once and reused on every tab switch, so each list fragment keeps its own state
        // between switches.
        listOf(
            ChargeTypeListFragment.createInstance(ChargeTypeListFragment.CARD_TYPE),
            ChargeTypeListFragment.createInstance(ChargeTypeListFragment.COIN_TYPE),
            ChargeTypeListFragment.createInstance(ChargeTypeListFragment.VOUCHER_TYPE)
        )
    }

    /**
     * The listener at index i is attached to typeFragments[i] in initView, so each cast below
     * assumes its list holds that bean type.
     */
    private val itemClickListeners by lazy {
        // 月卡点击事件
        listOf<BaseQuickAdapter.OnItemClickListener>(
            BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
                val item = adapter.data[position] as MonthCardBean
                // A bought card claims today's bonus if it has not been claimed yet. A card not
                // yet bought opens payment unless young mode is on.
                if (item.hasBought()) { // 激活了月卡
                    if (item.gotCardToday()) // 今天已经领取过了
                        ToastUtils.show("今天已经领取过了")
                    else {
                        // Throws if usercard or its _id is null. After the request, renew_time is
                        // set to now locally and the row is redrawn, so the row updates without
                        // waiting for a reload.
                        presenter.receiveCardBonus(item.usercard!!._id!!)
                        item.usercard?.renew_time = System.currentTimeMillis()
                        adapter.notifyItemChanged(position)
                    }
                } else {
                    if (SpUtils.getInstance().getBoolean("KEY_YOUNG_MODE"))
                        ToastUtils.show("青少年模式下该功能不可用")
                    else
                        openMonthCardPayment(item)
                }
            },
            // 普通的充值产品
            BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
                val product = adapter.data[position] as ProductBean
                if (!SpUtils.getInstance().getBoolean("KEY_YOUNG_MODE"))
                    openProductPayment(product)
                else
                    ToastUtils.show("青少年模式下该功能不可用")
            },
            // 抵用券的点击事件
            BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
                if (!SpUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {
                    // The voucher is kept on the presenter while the view switches to tab 1, so
                    // the user then picks a coin product to pay for.
                    presenter.selectedVoucher = adapter.data[position] as VoucherBean
                    selectTab(1)// 选择充值类
                } else
                    ToastUtils.show("青少年模式下该功能不可用")
            }
        )
    }

    private val presenter by lazy {
        // Created on first access and registered as a lifecycle observer at that moment.
        // onDestroyView reads presenter, so it is created there if nothing used it earlier.
        ChargePresenter(this).apply {
            this@ChargeFragment.lifecycle.addObserver(this)
        }
    }

    /**
     * -1 means no tab yet, so the first selectTab(1) in initView is not stopped by the same-tab
     * guard.
     */
    private var selectedTab = -1

    // 展示某个类型的数据
    private fun showTypeFragment(position: Int) {
        val fragment = typeFragments[position]
        val fragmentTransaction = childFragmentManager.beginTransaction()
        // replace removes whatever list is in the container. loadData is called here only when the
        // fragment is already added before this transaction commits.
        fragmentTransaction.replace(R.id.fragment_container_view, fragment, fragment.type)
        if (fragment.isAdded) fragment.loadData()
        fragmentTransaction.commit()
    }

    private fun setIndicatorSelected(position: Int) {
        val container = binding.indicatorContainer
        // Marks only the dot whose index equals position as selected. A position outside the child
        // range leaves every dot unselected.
        container.children.forEachIndexed { index, _ ->
            val child = container.getChildAt(index)
            child.isSelected = index == position
        }
    }

    private fun buildIndicators(size: Int) {
        // Rebuilds from scratch on each call so the number of dots always matches the banner
        // count.
        binding.indicatorContainer.removeAllViews()
        if (size == 0) return
        for (i in 0 until size) {
            ImageView(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    DensityUtils.dp2px(context, 3f),
                    DensityUtils.dp2px(context, 3f)
                ).apply {
                    gravity = Gravity.CENTER_VERTICAL
                    // Only the last dot gets no right margin. For example, size 3 gives 3 × 3dp
                    // dots plus 2 × 4dp gaps, 17dp in all.
                    if (i < size - 1) rightMargin = DensityUtils.dp2px(context, 4f)
                }
                scaleType = ImageView.ScaleType.CENTER
                setImageResource(R.drawable.selector_banner_point_topup)
                isSelected = false
                tag = i
                binding.indicatorContainer.addView(this)
            }
        }
    }

    // 横幅的适配器和切换动画只设置一次
    private var bannerAdapterPending = true

    private fun setBannerList(bannerItems: List<RechargeBannerResp.RechargeBanner>?) {
        // A null or empty list returns before touching the banner, so the previous items and dots
        // stay in place. requestBanners hides layoutBanner itself in that case.
        if (bannerItems == null || bannerItems.isEmpty()) return
        // With a single banner there are no dots and autoplay is turned off.
        if (bannerItems.size <= 1) {
            binding.indicatorContainer.visibility = View.GONE
            binding.banner.setAutoPlayAble(false)
        } else {
            binding.indicatorContainer.visibility = View.VISIBLE
            buildIndicators(bannerItems.size)
            setIndicatorSelected(0)
        }
        // Adapter and page transformer are set only on the first call in this fragment instance,
        // after which the flag stays false.
        if (bannerAdapterPending) {
            binding.banner.setAdapter(BGABanner.Adapter<ImageView, RechargeBannerResp.RechargeBanner> { _, itemView, item, _ ->
                DensityUtils.setRoundCorner(itemView, 20f)
                Glide.with(requireContext()).load(item?.bannerimg).dontAnimate().into(itemView!!)
            })
            binding.banner.setPageTransformer(ZoomStackPageTransformer())
            bannerAdapterPending = false
        }
        // The click delegate is replaced on every call. Logged-out users are sent to
        // StartupHelper, young mode shows a toast, and otherwise the key picks gift or
        // sequence-product info. Other keys do nothing.
        binding.banner.setDelegate<ImageView, RechargeBannerResp.RechargeBanner> { _, _, item, _ ->
            if (!StartupHelper.isLoggedIn())
                StartupHelper.launch(context)
            else {
                if (SpUtils.getInstance().getBoolean("KEY_YOUNG_MODE"))
                    ToastUtils.show("青少年模式下该功能不可用")
                else
                    when (item?.key) {
                        "gift" -> fetchGiftInfo()
                        "product_seq" -> fetchSignInfo()
                    }
            }
        }
        // Passes null as the tip list, so only images are shown.
        binding.banner.setData(bannerItems, null)
    }

    private fun fetchGiftInfo() {
        ApiClient2.getService()
            .getGiftInfo(UserUtils.getToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<GiftInfoResp>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addToCompositeDisposable(d)
                }

                override fun onNext(t: GiftInfoResp) {
                    // A non-ok response or a null gift ends here without any message.
                    if (!t.isOk) return

                    t.gift?.let {
                        val giftDialog = SpecialLimitGiftDialog.FACTORY.newInstance(it)
                        // When the gift countdown ends, banners are requested again, and
                        // requestBanners then drops entries whose alive time is over.
                        giftDialog.setOnExpired {
                            requestBanners()
                        }
                        giftDialog.show(parentFragmentManager, "SpecialLimitGiftDialog")
                    }
                }
            })
    }

    private fun fetchSignInfo() {
        // Returns quietly for logged-out users. This is checked with UserUtils, separately from
        // the StartupHelper check in the banner delegate.
        if (!UserUtils.isLoggedIn()) {
            return
        }
        ApiClient2.getService().getSeqProductFeed(UserUtils.getToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<CRProductResp>() {
                override fun onSubscribe(d: Disposable) {
                    addToCompositeDisposable(d)
                }

                override fun onNext(t: CRProductResp) {
                    if (!t.isOk || t.product == null) return
                    // today_status is reduced to a boolean: only the value 1 counts as true.
                    RechargeSignDialog.newInstance(t.product, t.seq_count, t.today_status == 1).show(parentFragmentManager, "RechargeSignDialog")

                }
            })
    }

    override fun showVouchers(vouchers: ArrayList<VoucherBean>) {
        UnreadVoucherDialog.newInstance(vouchers).show(parentFragmentManager, "UnreadVoucherFragment")
    }

    override fun showMonthCard(userCard: MonthCardBean?) {
        // A null card shows nothing.
        if (userCard != null)
            MonthCardSuccessDialog.newInstance(userCard).show(parentFragmentManager, "MonthCardSuccessDialog")
    }

    override fun getLifecycleScope(): LifecycleCoroutineScope {
        // The cast selects the lifecycleScope extension of LifecycleOwner for the presenter's
        // coroutines.
        return (this as LifecycleOwner).lifecycleScope
    }

    override fun useDataBinding(): Boolean {
        return true
    }

    override fun getLayoutId(): Int = R.layout.fragment_charge_new

    override fun initView() {
        binding.apply {
            // Each tab view selects its own index, matching the order in tabViews.
            tabViews.forEachIndexed { index, frameLayout ->
                frameLayout.setOnClickListener {
                    selectTab(index)
                }
            }
            // Runs before the item listeners below are attached. The transaction commit is
            // asynchronous, so the listeners are set before the list fragment is attached.
            selectTab(1)// 默认选中充值
            typeFragments.forEachIndexed { index, chargeTypeListFragment ->
                chargeTypeListFragment.setMItemClickListener(itemClickListeners[index])
            }
            // Keeps the selected dot in step with the banner page.
            binding.banner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageSelected(position: Int) {
                    setIndicatorSelected(position)
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        }
    }

    override fun getPageName(): String {
        return "ChargeFragment"
    }

    override fun setLoading(show: Boolean) {
        // Each call shows a new RealNameCertDialogFragment in the child manager, with mode 1 and
        // the show flag passed in.
        RealNameCertDialogFragment.newInstance(1, show).show(childFragmentManager, "RealNameCertDialogFragment")
    }

    override fun showMessage(desc: String) {
        // Reloads the voucher list if it is attached.
        if (typeFragments[2].isAdded) typeFragments[2].loadData()
    }

    override fun dismissProgress() {
        hideProgress()
    }

    override fun onChargeFailed() {
        // Reloads the month-card list if it is attached.
        if (typeFragments[0].isAdded) typeFragments[0].loadData()
    }

    override fun onChargeSuccess() {
        // Reloads the coin-product list if it is attached.
        if (typeFragments[1].isAdded) typeFragments[1].loadData()
    }

    // 选择某一个充值卡的点击事件
    fun openProductPayment(product: ProductBean) {
        // Product and month card are mutually exclusive on the presenter, so setting one clears
        // the other.
        presenter.product = product
        presenter.selectedMonthCard = null
        // The payment dialog opens only in the callback, after vouchers have loaded, with the best
        // voucher found for this fee.
        presenter.loadBestVoucher {
            ChoosePaymentDialogFragment.newInstanceNoMax(product.fee, presenter.findBestVoucher(product.fee))
                .show(parentFragmentManager, "ChoosePaymentDialogFragment")
        }
    }

    // 选择某一个月卡的点击事件
    fun openMonthCardPayment(card: MonthCardBean) {
        // Clears the product so the presenter treats this payment as a month card.
        presenter.product = null
        presenter.selectedMonthCard = card
        ChoosePaymentDialogFragment.newInstanceWithMonthCard(card.readableFee, card)
            .show(parentFragmentManager, "ChoosePaymentDialogFragment")
    }

    fun selectTab(position: Int) {
        // Tapping the current tab does nothing, so it does not reload its list.
        if (selectedTab == position) return
        if (selectedTab != position && selectedTab > -1 && selectedTab < tabViews.size)
            tabViews[selectedTab].setBackgroundResource(R.drawable.btn_recharge_sort)
        // An out-of-range position still resets the old tab's background but leaves selectedTab
        // and the shown list unchanged.
        if (position > -1 && position < tabViews.size) {
            tabViews[position].setBackgroundResource(R.drawable.btn_recharge_sort01)
            selectedTab = position
            showTypeFragment(position)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the presenter that was registered when it was first created.
        lifecycle.removeObserver(presenter)
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the dialog is built, so later resumes do not ask again.
        // Confirming calls confirmTransaction only when no LoadingDialogFragment is shown.
        if (AppFlags.payPending) {
            AppFlags.payPending = false
            DialogHelper.buildDialog(
                context, "提示", "是否支付成功", "否", null, "是"
            ) { _, _ -> if (parentFragmentManager.findFragmentByTag("LoadingDialogFragment") == null) presenter.confirmTransaction(1, false) }.show()
        }
        // Banners are refreshed on every resume, which also drops expired gift entries.
        requestBanners()
    }

    fun requestBanners() {
        ApiClient2.getService()
            .getPurchaseEvent(UserUtils.getToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<RechargeBannerResp>() {
                override fun onSubscribe(d: Disposable) {
                    addToCompositeDisposable(d)
                }

                override fun onNext(response: RechargeBannerResp) {
                    super.onNext(response)
                    if (response.isOk) {
                        val banners = response.banner
                        if (banners == null || banners.isEmpty()) {
                            binding.layoutBanner.visibility = View.GONE
                        } else {
                            val items = ArrayList<RechargeBannerResp.RechargeBanner>()
                            for (b in banners) {
                                // Keeps banners that have no alive value, or whose countdown is
                                // not yet over.
                                if (b.alive == null || !SpecialLimitGiftDialog.FACTORY.isCountDownOver(b.alive!!))
                                    items.add(b)
                            }
                            // If every banner has expired, the whole banner area is hidden, and
                            // setBannerList then returns early on the empty list.
                            binding.layoutBanner.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
                            setBannerList(items)
                        }
                    } else {
                        binding.layoutBanner.visibility = View.GONE
                        // For code 8108, user data is cleared and LoginActivity is started.
                        if (response.code == 8108) {
                            UserUtils.clear()
                            ActivityNavigator.startActivity(LoginActivity::class.java)
                        }
                    }
                }

                override fun onComplete() {
                    super.onComplete()
                    LogUtil.log("reqHomeBanner -> onComplete")
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    LogUtil.log("reqHomeBanner -> onError")
                    // On a network or parse error, the banner area is hidden.
                    binding.layoutBanner.visibility = View.GONE
                }
            })
    }

}
