/*
 * Runs the top-up screen: it lists buyable products and month cards, shows recharge banners, and
 * sends taps either to a payment dialog or to a month card bonus claim. onViewReady wires the
 * lists and starts the presenter's voucher, product and card loads, whose results come back
 * through the ProductView callbacks. Before opening ChoosePaymentDialogFragment, the presenter is
 * given either a product or a pending month card, with the other cleared. Payment outcomes arrive
 * as an IdNamePair EventBus event, or through the payPending prompt in onResume, and both refresh
 * the coin count. Banners are fetched again on every resume, and expired ones are filtered out
 * before display.
 */
package com.drabenix.wawaji.mvp.view.acitvity

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.bingoogolapple.bgabanner.BGABanner
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drabenix.wawaji.activities.LoginActivity
import com.drabenix.wawaji.activities.SelectVoucherActivity
import com.drabenix.wawaji.AppFlags
import com.drabenix.wawaji.databinding.ActivityTopUpNewBinding
import com.drabenix.wawaji.fragments.ChoosePaymentDialogFragment
import com.drabenix.wawaji.fragments.LuckyTableResultDialogFragment
import com.drabenix.wawaji.fragments.RealNameCertDialogFragment
import com.drabenix.wawaji.fragments.RechargeSignDialog
import com.drabenix.wawaji.fragments.SpecialLimitGiftDialog
import com.drabenix.wawaji.fragments.UnreadVoucherDialog
import com.drabenix.wawaji.mvp.adapter.MonthCardItemAdapter
import com.drabenix.wawaji.mvp.adapter.TopupItemAdapter
import com.drabenix.wawaji.mvp.base.BaseMvpActivity
import com.drabenix.wawaji.mvp.presenter.TopupPresenter
import com.drabenix.wawaji.mvp.view.dialog.MonthCardSuccessDialog
import com.drabenix.wawaji.network.ApiClient2
import com.drabenix.wawaji.network.ResponseObserver
import com.drabenix.wawaji.network.data.MonthCardBean
import com.drabenix.wawaji.network.data.ProductBean
import com.drabenix.wawaji.network.data.VoucherBean
import com.drabenix.wawaji.network.response.CRProductResp
import com.drabenix.wawaji.network.response.GiftInfoResp
import com.drabenix.wawaji.network.response.ProductResp
import com.drabenix.wawaji.network.response.RechargeBannerResp
import com.drabenix.wawaji.utils.ActivityNavigator
import com.drabenix.wawaji.utils.DensityUtils
import com.drabenix.wawaji.utils.DialogHelper
import com.drabenix.wawaji.utils.IdNamePair
import com.drabenix.wawaji.utils.LogUtil
import com.drabenix.wawaji.utils.session.StartupHelper
import com.drabenix.wawaji.utils.ToastUtils
import com.drabenix.wawaji.utils.UserUtils
import com.drabenix.wawaji.utils.sdkutils.blankj.SpUtils
import com.drabenix.zww.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import cn.bingoogolapple.bgabanner.transformer.ZoomStackPageTransformer

class TopUpActivity : BaseMvpActivity<TopupPresenter, ActivityTopUpNewBinding>(), ProductView {
    /**
     * Both adapters start with null data. topupAdapter is filled through setProducts in
     * showProductGroup, and monthCardAdapter through setNewData in showMonthCards.
     */
    private val topupAdapter: TopupItemAdapter by lazy { TopupItemAdapter(R.layout.item_top_up, null) }
    private val monthCardAdapter: MonthCardItemAdapter by lazy { MonthCardItemAdapter(R.layout.item_month_card, null) }

    override fun getLayoutId() = R.layout.activity_top_up_new
    /**
     * onNewRechargeSuccessEvent depends on this activity being an EventBus subscriber; onDestroy
     * unregisters it.
     */
    override fun isEventBusEnabled() = true

    override fun onViewReady() {
        super.onViewReady()
        setLightStatusBar()

        binding.back.setOnClickListener { onBackPressed() }
        binding.layoutVoucher.setOnClickListener {
            SelectVoucherActivity.start(activityContext, 0F, 2)
        }
        
        // Only onPageSelected does work here: it keeps the dot indicator in step with the visible
        // banner page.
        binding.bannerRecharge.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                updateIndicatorSelection(position)
            }
            override fun onPageScrollStateChanged(state: Int) {}
        })

        // The young mode flag is read from SpUtils on every click, so a change to it applies
        // without reopening the screen. In young mode a toast is shown and no payment dialog
        // opens.
        topupAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
            val product = adapter.data[position] as ProductBean
            if(!SpUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {
                choosePaymentForProduct(product)
            } else {
                ToastUtils.show("青少年模式下该功能不可用")
            }
        }

        // Nested scrolling is off so the enclosing scrolling parent drives the list.
        binding.topUpRecycler.apply {
            addItemDecoration(TopUpItemSpaceDecoration(this))
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = false
            adapter = topupAdapter
        }

        monthCardAdapter.onItemClickListener = MonthCardItemClickListener(monthCardAdapter, this)

        binding.recyclerMonthCard.apply {
            addItemDecoration(MonthCardSpaceDecoration(this))
            layoutManager = LinearLayoutManager(context)
            adapter = monthCardAdapter
        }

        // Shows the coin count cached in UserUtils. It is refreshed again after a month card
        // purchase and after a recharge success event.
        refreshCoins()

        // The three loads are started in this order and answered asynchronously through the
        // ProductView methods below.
        presenter.loadBestVoucher()
        presenter.loadProducts()
        presenter.loadCards()
    }

    private fun setupBanners(banners: List<RechargeBannerResp.RechargeBanner>?) {
        // On null or empty input the banner view keeps whatever data it had. loadHomeBanner relies
        // on this after hiding the layout when every banner has expired.
        if (banners == null || banners.isEmpty()) return

        // Setup indicator dots
        if (banners.size <= 1) {
            binding.indicatorContainer.visibility = View.GONE
            binding.bannerRecharge.setAutoPlayAble(false)
        } else {
            binding.indicatorContainer.visibility = View.VISIBLE
            createIndicatorDots(banners.size)
            updateIndicatorSelection(0)
        }

        // The flag starts true and is cleared right after the first install. This way the adapter
        // and ZoomStackPageTransformer are set only once, even though onResume reloads banners
        // every time.
        if (bannerAdapterInitialized) {
            binding.bannerRecharge.setAdapter(object : BGABanner.Adapter<ImageView, RechargeBannerResp.RechargeBanner> {
                override fun fillBannerItem(
                    banner: BGABanner,
                    itemView: ImageView?,
                    model: RechargeBannerResp.RechargeBanner?,
                    position: Int
                ) {
                    // The corners are rounded before the image loads. itemView!! throws if the
                    // banner ever passes a null view.
                    DensityUtils.setRadius(itemView, 20f)

                    Glide.with(activityContext as Context)
                        .load(model?.bannerimg)
                        .dontAnimate()
                        .into(itemView!!)
                }
            })
            binding.bannerRecharge.setPageTransformer(ZoomStackPageTransformer())

            bannerAdapterInitialized = false
        }

        // 设置 Banner 的 Click Listener
        binding.bannerRecharge.setDelegate(object : BGABanner.Delegate<ImageView, RechargeBannerResp.RechargeBanner> {
            override fun onBannerItemClick(
                banner: BGABanner,
                itemView: ImageView,
                model: RechargeBannerResp.RechargeBanner?,
                position: Int
            ) {
                if (StartupHelper.isLoggedIn()) {
                    if (SpUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {
                        ToastUtils.show("青少年模式下该功能不可用")
                        return
                    }
                    when (model?.key) {
                        "product_seq" -> {
                            requestRechargeSign()
                        }
                        "gift" -> {
                            requestGiftInfo()
                        }
                    }
                } else {
                    StartupHelper.launch(activityContext)
                }
            }
        })

        binding.bannerRecharge.setData(banners, null)
    }

    /**
     * Read by setupBanners to decide whether the banner adapter still needs installing.
     */
    private var bannerAdapterInitialized = true

    private fun requestRechargeSign() {
        // Returns silently when UserUtils reports no login, even though the banner click has
        // already checked StartupHelper.isLoggedIn.
        if (!UserUtils.isLoggedIn()) return
        ApiClient2.getService().getSeqProductFeed(UserUtils.getToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<CRProductResp>() {
                override fun onNext(resp: CRProductResp) {
                    // The dialog opens only for an ok response with a product. today_status == 1
                    // becomes the boolean argument, and seq_count is passed through unchanged.
                    if (resp.isOk && resp.product != null) {
                        val dialog = RechargeSignDialog.newInstance(resp.product, resp.seq_count,
                            resp.today_status == 1)
                        dialog.show(supportFragmentManager, "RechargeSignDialog")
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

    /**
     * Called only from the banner click, after the login and young mode checks there.
     */
    private fun requestGiftInfo() {
        ApiClient2.getService().getGiftInfo(UserUtils.getToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SpecialGiftSubscriber())
    }

    /**
     * This is an inner class so it can reach the activity's supportFragmentManager, addDisposable
     * and loadHomeBanner.
     */
    private inner class SpecialGiftSubscriber : ResponseObserver<GiftInfoResp>() {

        override fun onSubscribe(d: Disposable) {
            super.onSubscribe(d)
            addDisposable(d)
        }

        override fun onNext(giftInfoResp: GiftInfoResp) {
            if (giftInfoResp.isOk && giftInfoResp.gift != null) {
                val fragment = SpecialLimitGiftDialog.FACTORY.newInstance(giftInfoResp.gift)
                // When the gift countdown ends, loadHomeBanner runs again, and its isCountDownOver
                // filter then drops the expired gift banner.
                fragment.setOnExpired(ReloadBannerAction(this@TopUpActivity))
                fragment.show(supportFragmentManager, "SpecialLimitGiftDialog")
            }
        }
    }

    private fun refreshCoins() {
        binding.tvMyCoins.text = UserUtils.getCoins().toString()
    }

    override fun createPresenter() = TopupPresenter(this)

    /**
     * Presenter messages are written into the tvMostValue text view rather than shown as a toast.
     */
    override fun showMessage(msg: String) {
        binding.tvMostValue.text = msg
    }

    /**
     * Each call shows a new RealNameCertDialogFragment, built with 1 and the visible flag.
     */
    override fun showLoading(visible: Boolean) {
        RealNameCertDialogFragment.newInstance(1,
            visible).show(supportFragmentManager, "RealNameCertDialogFragment")
    }

    override fun showProductGroup(group: ProductResp.GroupsBean, value1: Float, value2: Float, value3: Float) {
        // The three float values are forwarded unchanged to the adapter.
        topupAdapter.setProducts(group.products, value1, value2, value3)
        // descimg is loaded only when non-empty; otherwise the previously loaded image stays.
        if (!TextUtils.isEmpty(group.descimg)) {
            Glide.with(activityContext as Context).load(group.descimg).into(binding.descimg)
        }
    }

    override fun showVouchers(vouchers: java.util.ArrayList<VoucherBean>) {
        UnreadVoucherDialog.newInstance(vouchers).show(supportFragmentManager,
            "UnreadVoucherFragment")
    }

    override fun showMonthCard(card: MonthCardBean?) {
        refreshCoins()
        // RESULT_OK tells a caller that started this screen for a result that a card was bought.
        // Coins refresh even when card is null; only the success dialog is skipped.
        setResult(Activity.RESULT_OK)
        if(card != null) {
            MonthCardSuccessDialog.newInstance(card).show(supportFragmentManager,
                    "MonthCardSuccessDialog")
        }
    }

    override fun showMonthCards(cards: MutableList<MonthCardBean>) {
        // Only cards passing isValid reach the adapter, collected into a new list so the incoming
        // one is untouched. For example, 4 cards with 1 invalid give 3 rows.
        val list = ArrayList<MonthCardBean>()
        for (card in cards) {
            if (card.isValid()) list.add(card)
        }
        monthCardAdapter.setNewData(list)
    }

    fun choosePaymentForProduct(product: ProductBean) {
        // Product and pending month card are kept mutually exclusive in the presenter, so the
        // payment result applies to exactly one of them. The dialog gets the product fee and the
        // best voucher for that fee.
        presenter.setProduct(product)
        presenter.setPendingMonthCard(null)
        val dialog = ChoosePaymentDialogFragment.newInstanceWithVoucher(product.fee,
            presenter.findBestVoucher(product.fee))
        dialog.show(supportFragmentManager, "ChoosePaymentDialogFragment")
    }

    fun choosePaymentForMonthCard(card: MonthCardBean) {
        // This mirrors choosePaymentForProduct. No voucher is looked up here, and the dialog
        // receives the card's readableFee and the card itself.
        presenter.setProduct(null)
        presenter.setPendingMonthCard(card)
        val dialog = ChoosePaymentDialogFragment.newInstanceWithMonthCard(card.readableFee, card)
        dialog.show(supportFragmentManager, "ChoosePaymentDialogFragment")
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewRechargeSuccessEvent(event: IdNamePair) {
        dismissProgress()
        dismissLoading()
        refreshCoins()
        val dialog = LuckyTableResultDialogFragment.newInstance(event.name, event.description, null)
        dialog.show(supportFragmentManager, "LuckyTableResultDialogFragment")
    }

    override fun onResume() {
        super.onResume()
        if (AppFlags.payPending) {
            // The flag is cleared before the prompt so the question is asked once per pending
            // payment. Only the confirm button has a listener, and it calls checkPayResult(1,
            // false) only when no LoadingDialogFragment is showing, so a check already in progress
            // is not started twice.
            AppFlags.payPending = false

            DialogHelper.buildDialog(getActivityContext(),
                            "提示", "是否支付成功", "否", null,
                         "是", DialogInterface.OnClickListener { dialog, which ->

                if (supportFragmentManager.findFragmentByTag(
                        "LoadingDialogFragment"
                    ) == null
                ) {
                    presenter.checkPayResult(1, false)
                }
            }).show()
        }

        // Runs on every resume, so banners whose countdown ended while the user was away disappear
        // on return.
        loadHomeBanner()

    }

    /**
     * Adds 10dp below every item, the last one included. dp2px is recomputed for each item.
     */
    private class TopUpItemSpaceDecoration(private val recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val space10 = DensityUtils.dp2px(recyclerView.context, 10f)
            outRect.bottom = space10
        }
    }

    /**
     * Applies the same 10dp bottom spacing to the month card list.
     */
    private class MonthCardSpaceDecoration(private val recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val space10 = DensityUtils.dp2px(recyclerView.context, 10f)
            outRect.bottom = space10
        }
    }

    private fun loadHomeBanner() {
        ApiClient2.getService().getPurchaseEvent(UserUtils.getToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<RechargeBannerResp>() {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(response: RechargeBannerResp) {
                    super.onNext(response)
                    // Both the layout and the banner view are made visible before filtering, since
                    // an earlier error may have hidden the banner view.
                    if (response.isOk) {
                        val banners = response.banner
                        if (banners != null && banners.isNotEmpty()) {
                            binding.layoutBanner.visibility = View.VISIBLE
                            binding.bannerRecharge.visibility = View.VISIBLE
                            // 过滤掉过期的 Banner
                            val valid = ArrayList<RechargeBannerResp.RechargeBanner>()
                            for (banner in banners) {
                                // A banner with a null alive is always kept.
                                val alive = banner.alive
                                // Banners whose alive countdown is over are dropped; a banner with
                                // a null alive is always kept. If every banner is dropped, the
                                // banner layout is hidden.
                                if (alive != null && SpecialLimitGiftDialog.FACTORY.isCountDownOver(alive)) {
                                    // 已经过期，不显示
                                } else {
                                    valid.add(banner)
                                }
                            }
                            // When every banner has expired the layout is hidden. setupBanners
                            // then returns early on the empty list.
                            if (valid.isEmpty()) {
                                binding.layoutBanner.visibility = View.GONE
                            }
                            setupBanners(valid)
                        } else {
                            binding.layoutBanner.visibility = View.GONE
                        }
                    } else {
                        binding.layoutBanner.visibility = View.GONE
                        // A response code of 8108 clears the stored user and navigates to
                        // LoginActivity.
                        if (response.code == 8108) {
                            UserUtils.clear()
                            ActivityNavigator.navigate(LoginActivity::class.java)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    LogUtil.logDebug("reqHomeBanner -> onError")
                    // Only the banner view is hidden here; layoutBanner keeps its visibility.
                    binding.bannerRecharge.visibility = View.GONE
                }

                override fun onComplete() {
                    super.onComplete()
                    LogUtil.logDebug("reqHomeBanner -> onComplete")
                }
            })
    }

    private fun createIndicatorDots(count: Int) {
        // Dots are rebuilt from scratch on each call. Each dot is 6dp with a 12dp gap after all
        // but the last, so 3 dots take 3×6 + 2×12 = 42dp.
        binding.indicatorContainer.removeAllViews()
        if (count == 0) return

        for (i in 0 until count) {
            val indicator = ImageView(activityContext).apply {
                layoutParams = LinearLayout.LayoutParams(
                    DensityUtils.dp2px(activityContext, 6f),
                    DensityUtils.dp2px(activityContext, 6f)
                ).apply {
                    gravity = Gravity.CENTER_VERTICAL
                    // 设置右边距
                    if (i < count - 1) {
                        rightMargin = DensityUtils.dp2px(activityContext, 12f)
                    }
                }
                scaleType = ImageView.ScaleType.CENTER
                setImageResource(R.drawable.selector_banner_point_topup)
                isSelected = false
                // tag records the dot's index. updateIndicatorSelection matches on child order,
                // not on this tag.
                tag = i
            }
            binding.indicatorContainer.addView(indicator)
        }
    }

    private fun updateIndicatorSelection(position: Int) {
        // Selection is by child index. A position outside 0 until childCount leaves every dot
        // unselected.
        binding.indicatorContainer.children.forEachIndexed { index, view ->
            view.isSelected = (index == position)
        }
    }

    /**
     * Bought cards claim their daily bonus, and unbought cards go to payment unless young mode is
     * on.
     */
    private class MonthCardItemClickListener(
        private val cardAdapter: MonthCardItemAdapter,
        private val activity: TopUpActivity
    ) : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
            val card = adapter.data[position] as MonthCardBean
            if(card.hasBought()) {
                if(card.gotCardToday()) {
                    ToastUtils.show("今天已经领取过了")
                } else {
                    // The local renew_time is set to now and the row is redrawn without waiting
                    // for the server result. Both !! operators throw if usercard or its _id is
                    // null.
                    activity.presenter.fetchCardBonus(card.usercard!!._id!!)
                    card.usercard?.renew_time = System.currentTimeMillis()
                    cardAdapter.notifyItemChanged(position)
                }
            } else {
                // Young mode blocks only buying a card; the bonus claim branch above does not
                // check it.
                if(!SpUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {
                    activity.choosePaymentForMonthCard(card)
                } else {
                    ToastUtils.show("青少年模式下该功能不可用")
                }
            }
        }
    }
    /**
     * Passed as the gift dialog's expiry callback. It holds a strong reference to the activity for
     * as long as the dialog keeps it.
     */
    private class ReloadBannerAction(private val activity: TopUpActivity) : () -> Unit {
        override fun invoke() {
            activity.loadHomeBanner()
        }
    }

    companion object Companion {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, TopUpActivity::class.java))
        }
    }
}
