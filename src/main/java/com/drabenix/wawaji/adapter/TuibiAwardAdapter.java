/*
 * Shows TuibiAwardEntity rows in whatever layout the caller passes in. Each row gets an award
 * image chosen by the entity's type, from 1 to 6 with one drawable each, and a count text.
 */
package com.drabenix.wawaji.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.wawaji.entity.TuibiAwardEntity;
import com.drabenix.zww.R;

import java.util.List;

public class TuibiAwardAdapter extends BaseQuickAdapter<TuibiAwardEntity, BaseViewHolder> {

  public TuibiAwardAdapter(int layoutResId, List<TuibiAwardEntity> data) {
    super(layoutResId, data);
  }

  @Override protected void convert(BaseViewHolder helper, TuibiAwardEntity item) {
    // A type outside 1 to 6 sets no image, so a reused row keeps the image from its previous item.
    switch (item.getType()) {
      case 1:
        helper.setImageResource(R.id.ivAwardType, R.drawable.tuibi_award_dialog_jp1);
        break;
      case 2:
        helper.setImageResource(R.id.ivAwardType, R.drawable.tuibi_award_dialog_jp2);
        break;
      case 3:
        helper.setImageResource(R.id.ivAwardType, R.drawable.tuibi_award_dialog_jp3);
        break;
      case 4:
        helper.setImageResource(R.id.ivAwardType, R.drawable.tuibi_award_dialog_all);
        break;
      case 5:
        helper.setImageResource(R.id.ivAwardType, R.drawable.tuibi_award_dialog_ddl);
        break;
      case 6:
        helper.setImageResource(R.id.ivAwardType, R.drawable.tuibi_award_dialog_xml);
        break;
    }
    // The count follows an x and a space; for example, 4 gives x 4.
    helper.setText(R.id.tvCount, "x " + item.getCount());
  }
}
