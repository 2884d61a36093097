/*
 * Renders MailPackInfo entries, letting BaseMultiItemQuickAdapter pick each row's layout from the
 * item's view type. Types 1 and 2 share one layout with an icon and a count, type 3 shows a coupon
 * line, and type 4 shows a cover image loaded by Glide with rounded corners plus a count. convert
 * fills each layout according to the same type numbers.
 */
package com.drabenix.wawaji.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.wawaji.network.response.MailPackInfo;
import com.drabenix.zww.R;

import java.util.List;

public class MailPackAdapter extends BaseMultiItemQuickAdapter<MailPackInfo, BaseViewHolder> {

  public MailPackAdapter(List<MailPackInfo> data) {
    super(data);
    // Types 1 and 2 share one layout, and convert tells them apart only by the icon drawable it
    // sets.
    addItemType(1, R.layout.item_mail_pack_coins_and_gems);
    addItemType(2, R.layout.item_mail_pack_coins_and_gems);
    addItemType(3, R.layout.item_mail_pack_coupon);
    addItemType(4, R.layout.item_mail_pack_doll);

  }

  @Override protected void convert(BaseViewHolder helper, MailPackInfo item) {
    switch (helper.getItemViewType()) {
      case 1:
        helper.setImageResource(R.id.ivCoinsOrGemsIcon, R.drawable.img_modal_coins);
        helper.setText(R.id.tvCoinsOrGemsCount, item.getCount() + "");
        break;
      case 2:
        helper.setImageResource(R.id.ivCoinsOrGemsIcon, R.drawable.diamond26);
        helper.setText(R.id.tvCoinsOrGemsCount, item.getCount() + "");
        break;
      case 3:
        // Builds the text from the value, a fixed label and the count; for example, value 5 and
        // count 2 give 5 元优惠券 x2.
        helper.setText(R.id.tvCoupon, item.getValue() + " 元优惠券 x" + item.getCount());
        break;
      case 4:
        ImageView ivDollIcon = helper.getView(R.id.ivDollIcon);
        // The cover is drawn with corners rounded to a 12 pixel radius, loaded through the
        // adapter's context.
        Glide.with(mContext)
            .load(item.getCoverImg())
            .apply(RequestOptions.bitmapTransform(new RoundedCorners(12)))
            .into(ivDollIcon);
        helper.setText(R.id.tvDollCount, "x" + item.getCount());
        break;
    }
  }
}
