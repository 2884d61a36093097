/*
 * Shows one paged list of the user's vouchers for a given status, fetched through ApiClient2 with
 * a cursor kept in nextId. initView reads the arguments, builds the adapter and empty view, then
 * calls autoRefresh, which leads through onRefresh to loadVouchers(true). Scrolling to the end
 * calls onLoadMore and then loadVouchers(false) with the saved cursor. Each response either
 * replaces or appends the adapter's data and closes the matching refresh or load-more state.
 * Button taps either hand the chosen voucher back over EventBus and leave the screen, or open
 * top-up; tapping the rule flips a per-item expanded flag that convert reads.
 */
package com.drabenix.wawaji.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.wawaji.databinding.FragmentVoucherListBinding;
import com.drabenix.wawaji.mvp.view.acitvity.TopUpActivity;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.data.VoucherBean;
import com.drabenix.wawaji.network.response.VoucherListResp;
import com.drabenix.wawaji.utils.TimeUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.utils.VoucherHolder;
import com.drabenix.zww.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 优惠券分页列表页面
 */
public class VoucherListFragment extends BaseFragment<FragmentVoucherListBinding> implements
    OnRefreshListener, OnLoadMoreListener {

  /**
   * Cursor for the next page: null asks for the first page, and a value of 0 in a response is
   * treated as the end of the list.
   */
  private Long nextId;

  private VoucherAdapter voucherAdapter;

  /**
   * Set from the MODE argument. With 1, the use button returns the voucher to the caller; with 2,
   * convert hides that button; with any other value, the button opens top-up.
   */
  private int mode = 0;//1:选择模式 2:不显示使用按钮

  /**
   * Status code sent as the second argument of getUserCouponFeed, taken from TYPE, which
   * newInstance fills from its status parameter.
   */
  private int type = 1;

  /**
   * Amount passed to getAvaiableCoupons for every page, read from FEE.
   */
  private float fee = 0;

  /**
   * Stores status, fee and mode under TYPE, FEE and MODE so initView can read them back; the keys
   * must match the reads there.
   */
  public static VoucherListFragment newInstance(int status, float fee, int mode) {
    VoucherListFragment fragment = new VoucherListFragment();
    Bundle args = new Bundle();
    args.putFloat("FEE", fee);
    args.putInt("TYPE", status);
    args.putInt("MODE", mode);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected boolean useDataBinding() {
    return true;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_voucher_list;
  }

  @Override
  protected String getPageName() {
    return "VoucherListFragment";
  }

  @Override
  protected void initView() {
    // 设置fragment内使用的视图
    getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    // Without arguments the defaults stay: type 1, fee 0, mode 0.
    if (getArguments() != null) {
      type = getArguments().getInt("TYPE");
      fee = getArguments().getFloat("FEE");
      mode = getArguments().getInt("MODE");
    }
    // Starts empty; rows arrive only through setNewData or addData in loadVouchers.
    voucherAdapter = new VoucherAdapter(null);
    voucherAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
          case R.id.btn_use:
            // In selection mode the tapped voucher is posted as a VoucherHolder event and the
            // screen closes through the activity's back handling; getActivity is checked because
            // the fragment may already be detached.
            if (mode == 1) {
              VoucherBean voucherBean = (VoucherBean) adapter.getItem(position);
              EventBus.getDefault().post(new VoucherHolder(voucherBean));
              if (getActivity() != null) {
                getActivity().onBackPressed();
              }
            } else {
              TopUpActivity.start(getContext());
            }
            break;
          case R.id.rule:
            // The flag lives on the bean itself, so notifyItemChanged makes convert redraw this
            // row with the help section shown or hidden.
            VoucherBean voucherBean = (VoucherBean) adapter.getItem(position);
            voucherBean.setExpand(!voucherBean.isExpand());
            voucherAdapter.notifyItemChanged(position);
            break;
        }
      }
    });
    // The empty view reuses the load-more layout with its spinner hidden and its tip and image
    // shown, and it fills the whole list area.
    View emptyView = getLayoutInflater().inflate(R.layout.item_load_more, null);
    emptyView
        .setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    emptyView.findViewById(R.id.load_more).setVisibility(View.GONE);
    ((TextView) emptyView.findViewById(R.id.tv_tip)).setText("暂无优惠券");
    ((ImageView) emptyView.findViewById(cn.nodemedia.R.id.image))
        .setImageResource(R.drawable.no_recording);
    emptyView.findViewById(R.id.image_tip).setVisibility(View.VISIBLE);
    voucherAdapter.setEmptyView(emptyView);
    getBinding().recyclerView.setAdapter(voucherAdapter);
    getBinding().refreshLayout.setOnRefreshListener((OnRefreshListener) this);
    // Load-more stays off until the first refresh reports a non-zero nextId, so no page request
    // runs before the server has given a cursor.
    getBinding().refreshLayout.setEnableLoadMore(false);
    getBinding().refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
    // Triggers onRefresh, which loads the first page.
    getBinding().refreshLayout.autoRefresh();
  }

  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {
    loadVouchers(false);
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    loadVouchers(true);
  }

  /**
   * 拉取列表
   *
   * @param isRefresh true:下拉刷新 false:加载更多
   */
  private void loadVouchers(final boolean isRefresh) {
    // A refresh drops the cursor so the request asks for the first page again.
    if (isRefresh) {
      nextId = null;
    }
    ApiClient2.getService()
        .getUserCouponFeed(UserUtils.getToken(), type, null, null, nextId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ResponseObserver<VoucherListResp>() {
          @Override
          public void onNext(VoucherListResp voucherListResp) {
            super.onNext(voucherListResp);
            // A response that is not ok changes nothing here; the spinner is still stopped by
            // onComplete.
            if (voucherListResp.isOk()) {
              nextId = voucherListResp.getNextId();
              if (isRefresh) {
                // Load-more is enabled only when another page exists; for example, a first page
                // returning nextId 0 leaves it off.
                getBinding().refreshLayout.setEnableLoadMore(nextId != 0);
                getBinding().refreshLayout.finishRefresh();
                voucherAdapter.setNewData(voucherListResp.getAvaiableCoupons(fee));
              } else {
                // A zero cursor ends paging: finishLoadMoreWithNoMoreData stops further load-more
                // calls. Otherwise the next scroll sends the new nextId.
                if (voucherListResp.getNextId() == 0) {
                  getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                  getBinding().refreshLayout.finishLoadMore(true);
                }
                voucherAdapter.addData(voucherListResp.getAvaiableCoupons(fee));
              }
            }
          }

          @Override
          public void onComplete() {
            super.onComplete();
            if (isRefresh) {
              getBinding().refreshLayout.finishRefresh();
            } else {
              getBinding().refreshLayout.finishLoadMore(true);
            }
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            if (isRefresh) {
              getBinding().refreshLayout.finishRefresh();
            } else {
              // Passing false marks the load-more as unsuccessful.
              getBinding().refreshLayout.finishLoadMore(false);
            }
          }

          @Override
          public void onSubscribe(Disposable d) {
            // Registered with the base fragment's disposable set rather than kept here.
            addToCompositeDisposable(d);
          }
        });
  }

  /**
   * Picks a layout by item type: 1 uses the active voucher layout, while 0 and 2 share the invalid
   * layout and differ only in the badge that convert sets.
   */
  private class VoucherAdapter extends BaseMultiItemQuickAdapter<VoucherBean, BaseViewHolder> {

    private Typeface typeface;

    public VoucherAdapter(List<VoucherBean> data) {
      super(data);
      addItemType(1, R.layout.item_voucher);
      addItemType(2, R.layout.item_voucher_invalid);
      addItemType(0, R.layout.item_voucher_invalid);
    }

    @Override
    protected void convert(BaseViewHolder holder, VoucherBean item) {

      // The font is loaded from assets once, on the first bind that has a context, and reused for
      // every price after that. Until then, prices keep the default font.
      if (typeface == null && VoucherListFragment.this.getContext() != null) {
        typeface = Typeface.createFromAsset(VoucherListFragment.this.getContext().getAssets(), "fonts/impact.ttf");
      }

      TextView tvPrice = holder.getView(R.id.price);
      tvPrice.setTypeface(typeface);
      tvPrice.setText(item.getCoupon().getFormattedCoupon_value());
      String tag = item.getCoupon().getName() + "（支付宝支付可用）";
      // Colors only the fixed suffix: the span runs from the name's length to the end of the tag.
      // For example, a 4-character name plus the 9-character suffix gives a span from 4 to 13.
      SpannableStringBuilder ssb = new SpannableStringBuilder(tag);
      ForegroundColorSpan fcs = new ForegroundColorSpan(
          getResources().getColor(R.color.text_color_ff7a50));
      ssb.setSpan(fcs, tag.length() - "（支付宝支付可用）".length(), tag.toCharArray().length,
          Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
      holder
          .setText(R.id.desc, "满" + item.getCoupon().getFormattedCondition() + "可用")
          .setText(R.id.voucher_tag, ssb)
          .setText(R.id.tv_rule, item.getCoupon().getDesc());
      // Only mode 2 changes the button, hiding it with setGone(..., false); the other modes keep
      // the layout's own visibility.
      if (mode == 1) {
      } else if (mode == 2) {
        holder.setGone(R.id.btn_use, false);
      }
      switch (holder.getItemViewType()) {
        case 0:
          // Type 0 shows the expiry date, read as epoch milliseconds, together with the expired
          // badge.
          holder.setText(R.id.expire_date,
              "有效期至：" + new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(
                  new Date(item.getExpire_time())))
              .setImageResource(R.id.iv_expired, R.drawable.thumb_coupon_expired);
          break;
        case 1:
          // Only active rows register child clicks, so taps on rule and btn_use reach the
          // fragment's listener just for type 1.
          holder
              .addOnClickListener(R.id.rule)
              .addOnClickListener(R.id.btn_use)
              .setText(R.id.expire_date,
                  "还剩" + TimeUtils.formatRemainingTime(item.getExpire_time()) + "过期");
          // Expanded rows show the help layout under a card rounded only at the top so the two
          // join. Collapsed rows hide the help layout and round the whole card.
          if (item.isExpand()) {
            ((TextView) holder.getView(R.id.rule)).setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.drawable.horizontal_arrow, 0);
            holder.setGone(R.id.layout_help, true).setBackgroundRes(R.id.top_layout,
                R.drawable.shape_round_rect_top);
          } else {
            ((TextView) holder.getView(R.id.rule)).setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.drawable.horizontal_arrow01, 0);
            holder.setGone(R.id.layout_help, false).setBackgroundRes(R.id.top_layout,
                R.drawable.shape_round_rect);
          }
          break;
        case 2:
          // Type 2 uses the same date text as type 0 but shows the used badge.
          holder.setText(R.id.expire_date,
              "有效期至：" + new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(
                  new Date(item.getExpire_time())))
              .setImageResource(R.id.iv_expired, R.drawable.thumb_coupon_used);
          break;
      }

    }
  }
}
