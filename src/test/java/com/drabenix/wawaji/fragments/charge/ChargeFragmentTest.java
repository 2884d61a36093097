package com.drabenix.wawaji.fragments.charge;

import static com.drabenix.wawaji.mvp.view.acitvity.PayTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drabenix.wawaji.TestWaApplication;
import com.drabenix.wawaji.activities.MainCNActivity;
import com.drabenix.wawaji.mvp.view.acitvity.PayTestServer;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.zww.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The main screen's top-up tab opens on the coin products the server sells, with its banners. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWaApplication.class)
public class ChargeFragmentTest {
    @Rule
    public final PayTestServer stand = new PayTestServer();

    private static Fragment coinList(MainCNActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChargeFragment && fragment.isAdded()) {
                return fragment.getChildFragmentManager().findFragmentByTag(ChargeTypeListFragment.Companion.getCOIN_TYPE());
            }
        }
        return null;
    }

    @Test
    public void topUpTabListsTheCoinProducts() throws Exception {
        // stored as the login screen stores it before it opens the main screen
        AppPrefs.setPreset(ApiClient2.getService().getAppConfig().blockingFirst().getPreset());
        MainCNActivity main = stand.start(MainCNActivity.class, null);
        ((ViewPager) main.findViewById(R.id.vp_navi)).setCurrentItem(1);
        await(() -> coinList(main) != null && coinList(main).getView() != null);
        RecyclerView list = coinList(main).getView().findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 3);

        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(stand.server.calls().contains("user/feed.purchase.event"));
    }
}
