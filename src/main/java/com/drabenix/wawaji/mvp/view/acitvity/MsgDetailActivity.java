/*
 * Detail screen for a list of messages handed over as JSON. Companion.start serializes the list
 * with Gson into the "msg" intent extra. onViewReady parses it back through MsgListTypeToken into
 * the messages field, sets the title from the first message and binds a MsgDetailAdapter to the
 * recycler. The presenter is built with the same messages list reference, so the screen, the
 * adapter and the presenter all work on one list object.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.drabenix.wawaji.databinding.ActivityMsgDetailBinding;
import com.drabenix.wawaji.mvp.adapter.MsgDetailAdapter;
import com.drabenix.wawaji.mvp.base.BaseMvpActivity;
import com.drabenix.wawaji.mvp.presenter.MsgDetailPresenter;
import com.drabenix.wawaji.network.data.MsgBean;
import com.drabenix.zww.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MsgDetailActivity extends BaseMvpActivity<MsgDetailPresenter, ActivityMsgDetailBinding> {

    public static final Companion Companion = new Companion(null);

    /**
     * Created empty with the activity and filled only in onViewReady. createPresenter passes this
     * reference along, so the presenter sees the parsed messages once they are added.
     */
    private List<MsgBean> messages = new ArrayList<>();

    /**
     * Set as the layout binding's handler object so layout click attributes can call onBackClick,
     * which behaves like the system back key.
     */
    public final class ClickHandlers {

        public ClickHandlers() {
        }

        public final void onBackClick(View v) {
            Intrinsics.checkNotNullParameter(v, "v");
            MsgDetailActivity.this.onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_detail;
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();

        setLightStatusBar();

        ActivityMsgDetailBinding binding = getBinding();
        Intrinsics.checkNotNullExpressionValue(binding, "binding");
        // Must be set before the layout's click bindings can reach ClickHandlers.
        binding.setHandlers(new ClickHandlers());

        List<MsgBean> list = messages;
        // Gson returns null if the extra is absent, and the check below then throws. Starting this
        // screen through Companion.start always supplies the extra.
        Object parsed = new Gson()
            .fromJson(getIntent().getStringExtra("msg"), new MsgListTypeToken().getType());

        Intrinsics.checkNotNullExpressionValue(parsed, "Gson().fromJson<List<Msg…List<MsgBean>>() {}.type)");
        // addAll is used instead of reassigning the field, so the list object already held by the
        // presenter receives the messages.
        list.addAll((Collection) parsed);

        // With an empty list the screen stops here: no title is set and no adapter is attached.
        if (messages.isEmpty()) {
            return;
        }

        TextView titleView;
        String title;
        // The first message decides the title. Type 1 gets a fixed title text; any other type
        // shows that message's own title, for example a first message of type 2 shows its
        // getTitle().
        if (messages.get(0).getType() == 1) {
            titleView = ((ActivityMsgDetailBinding) getBinding()).tvTitle;
            Intrinsics.checkNotNullExpressionValue(titleView, "binding.tvTitle");
            title = "系统消息";
        } else {
            titleView = ((ActivityMsgDetailBinding) getBinding()).tvTitle;
            Intrinsics.checkNotNullExpressionValue(titleView, "binding.tvTitle");
            title = messages.get(0).getTitle();
        }

        titleView.setText(title);

        RecyclerView recyclerView = ((ActivityMsgDetailBinding) getBinding()).msgDetailRecycler;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.msgDetailRecycler");
        getActivityContext();

        // Vertical linear layout, one message per row.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        List<MsgBean> adapterMessages = messages;

        BaseQuickAdapter<MsgBean, BaseViewHolder> adapter =
            new MsgDetailAdapter(R.layout.item_msg_detail, adapterMessages);
        // Clicking a row's msg_detail_root rebinds that row.
        adapter.setOnItemChildClickListener(ItemChildClickListener.INSTANCE);

        RecyclerView adapterRecyclerView = ((ActivityMsgDetailBinding) getBinding()).msgDetailRecycler;
        Intrinsics.checkNotNullExpressionValue(adapterRecyclerView, "binding.msgDetailRecycler");
        adapterRecyclerView.setAdapter(adapter);
    }

    @Override
    protected MsgDetailPresenter createPresenter() {
        // Runs with the messages field already allocated, so the presenter holds the list that
        // onViewReady fills later.
        return new MsgDetailPresenter(this, messages);
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Serializes the whole list to JSON under "msg", the key onViewReady reads, and starts the
         * screen from the given context. Both arguments must be non-null or an exception is
         * thrown.
         */
        public final void start(Context context, List<? extends MsgBean> msg) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(msg, "msg");

            Intent intent = new Intent(context, MsgDetailActivity.class);
            intent.putExtra("msg", new Gson().toJson(msg));
            context.startActivity(intent);
        }
    }
}
