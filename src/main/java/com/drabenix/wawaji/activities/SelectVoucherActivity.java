package com.drabenix.wawaji.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.drabenix.wawaji.fragments.VoucherListFragment;
import com.drabenix.zww.R;

/**
 * The user's usable vouchers for a payment of "price". In mode 1 (from the payment dialog) a tap
 * on a voucher hands it back through a VoucherHolder event and closes the screen; in mode 2 (from
 * the top-up screens) the list is only shown.
 */
public class SelectVoucherActivity extends BaseActivity {

    public static void start(Context context, float price, int mode) {
        Intent intent = new Intent(context, SelectVoucherActivity.class);
        intent.putExtra("price", price);
        intent.putExtra("mode", mode);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_voucher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBar();
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.tv_title)).setText("选择优惠券");
        if (savedInstanceState == null) {
            float price = getIntent().getFloatExtra("price", 0f);
            int mode = getIntent().getIntExtra("mode", 1);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame, VoucherListFragment.newInstance(1, price, mode))
                    .commit();
        }
    }
}
