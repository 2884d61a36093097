/*
 * Shows a titled screen that hosts an EggAwardDetailWithPicFragment for a list of dolls and an egg
 * type. Callers go through start, which packs the list, type and name into the intent. onViewReady
 * reads them back under the same keys, adds the fragment to the frame container and sets the title
 * to the egg name. The back control hands off to the normal back handling.
 */
package com.drabenix.wawaji.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabenix.wawaji.fragments.EggAwardDetailWithPicFragment;
import com.drabenix.wawaji.network.data.DollBean;
import com.drabenix.wawaji.network.data.EggMachineBean;
import com.drabenix.zww.R;

import java.util.ArrayList;

public class EggDetailWithPicActivity extends BaseActivity {

    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private ArrayList<DollBean> dollList;
    private EggMachineBean.EggType eggType;
    private String eggName;
    private EggAwardDetailWithPicFragment awardFragment;

    /**
     * The extras keys here must match those read in onViewReady; the list travels as a
     * Serializable ArrayList.
     */
    public static void start(Context context, ArrayList<DollBean> dollList,
                             EggMachineBean.EggType eggType,
                             String eggName) {
        Intent intent = new Intent(context, EggDetailWithPicActivity.class);
        intent.putExtra("DOLL_LIST", dollList);
        intent.putExtra("EGG_TYPE", eggType);
        intent.putExtra("EGG_NAME", eggName);
        context.startActivity(intent);
    }

    @Override
    protected String getPageName() {
        return "EggDetailWithPicActivity";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_egg_detail_with_pic;
    }
    @Override
    protected void onViewReady() {
        Intent intent = getIntent();
        // Without an intent there is nothing to show, so the screen closes before touching any
        // extras.
        if (intent == null) {
            finish();
            return;
        }
        eggName = intent.getStringExtra("EGG_NAME");
        // Unchecked cast: if an extra is absent, the list or type is null and is passed to the
        // fragment as such.
        dollList = (ArrayList<DollBean>) intent.getSerializableExtra("DOLL_LIST");
        eggType = (EggMachineBean.EggType) intent.getSerializableExtra("EGG_TYPE");
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The created fragment is also kept in awardFragment as it is added to the frame
        // container.
        fragmentTransaction.add(R.id.frame, awardFragment = EggAwardDetailWithPicFragment.newInstance(dollList, eggType));
        fragmentTransaction.commit();
        updateTitle();
    }

    @OnClick(R.id.back)
    void onBack(View view) {
        onBackPressed();
    }

    /**
     * Relies on tvTitle already being bound; a null egg name leaves the title empty.
     */
    private void updateTitle() {
        tvTitle.setText(eggName);
    }

}
