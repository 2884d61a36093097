/*
 * A dialog fragment that shows a fixed list of four game rules, each an illustration with a
 * caption, in a scrolling vertical list. The only action is the close icon, which dismisses the
 * dialog. It has no arguments and no presenter logic, so every instance shows the same content.
 */
package com.drabenix.wawaji.mvp.view.dialog;

import kotlin.collections.CollectionsKt;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.wawaji.databinding.DialogDbRulesBinding;
import com.drabenix.wawaji.mvp.adapter.DBRulesAdapter;
import com.drabenix.wawaji.mvp.adapter.RuleInfo;
import com.drabenix.wawaji.mvp.base.BaseMvpFragment;
import com.drabenix.wawaji.mvp.base.BasePresenter;
import com.drabenix.wawaji.mvp.base.BaseView;
import com.drabenix.zww.R;

import java.util.HashMap;

public final class DbRulesDialog extends BaseMvpFragment<BasePresenter<?>, DialogDbRulesBinding> {
    public static final Companion Companion = new Companion();
    /**
     * This may stay null. The clearing method checks for that, so it is safe to call at any time.
     */
    private HashMap viewCache;

    public static final class Companion {
        private Companion() {
        }

        public final DbRulesDialog newInstance() {
            return new DbRulesDialog();
        }
    }

    @Override
    protected BasePresenter<BaseView> createPresenter() {
        // An empty anonymous subclass gives BaseMvpFragment a presenter with no behaviour of its
        // own.
        return new BasePresenter<BaseView>(this) {
        };
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_db_rules;
    }

    @Override
    protected void initView() {
        super.initView();
        ((DialogDbRulesBinding) getBinding()).ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DbRulesDialog.this.dismiss();
            }
        });
        RecyclerView recyclerView = ((DialogDbRulesBinding) getBinding()).rvRules;
        // A LinearLayoutManager built from just a context lays rows out vertically, one rule per
        // row, in array order.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // One row per rule: illustration and caption
        recyclerView.setAdapter(new DBRulesAdapter(R.layout.item_db_rules, CollectionsKt.listOf(new RuleInfo[]{new RuleInfo(R.drawable.lzj_rule_img01, "投币发射珍珠，掉落推盘推动龙珠前进。60\"倒计时不投珠自动下机"), new RuleInfo(R.drawable.lzj_rule_img02, "推下的龙珠滚动到右边抽奖转盘，赢取三种积分累积奖"), new RuleInfo(R.drawable.lzj_rule_img03, "珍珠掉进奖项口，获得额外的珍珠，龙珠或积分"), new RuleInfo(R.drawable.lzj_rule_img04, "奖励珍珠连续5次掉入同类奖项口进入派对时间，期间获得珍珠或积分翻倍，龙珠进洞可获得超级大奖")})));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared after the base teardown so that no entries carry over into a later
        // view of the same fragment.
        _$_clearFindViewByIdCache();
    }
}
