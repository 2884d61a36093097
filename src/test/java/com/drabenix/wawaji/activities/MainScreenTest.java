/*
 * Drives a launch with a saved login into MainCNActivity under Robolectric and checks the home
 * room list, the top-up and tasks tabs, the arrival dialogs, the home banners and the room taps
 * against the game server held by StartServerRule. setUp builds WelcomeActivity, waits for it to
 * start the main screen, and builds that screen from the same Intent. It then waits until the
 * server has seen "room/feed.group" and the home list has rows, so every test starts from a filled
 * list. Started screens are read from the shadow activity's queue, where each
 * getNextStartedActivity call removes one entry.
 */
package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drabenix.wawaji.fragments.RoomLazyFragment;
import com.drabenix.wawaji.mvp.view.acitvity.MonsterTaskListActivity;
import com.drabenix.wawaji.mvp.view.acitvity.TrophyActivity;
import com.drabenix.wawaji.mvp.view.acitvity.FruitsToSkyRoomActivity;
import com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity;
import com.drabenix.wawaji.mvp.view.acitvity.ShootingRopeRoomActivity;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.zww.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A start with a saved token: straight to the main screen, whose home list holds the stand-in's
 * rooms and banners and whose arrival dialogs (real-name notice, newer pack) show one after another.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The rule's server answers the app's requests and records the request paths, which the tests
     * read through calls().
     */
    @Rule public final StartServerRule rule = new StartServerRule();
    /**
     * The main screen built in setUp and shared by every test method.
     */
    private MainCNActivity main;

    @Before
    public void setUp() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The welcome screen may choose its next screen only after asynchronous work, so this
        // polls; peek leaves the Intent queued for the read below.
        StartSupport.await(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        // A saved token must lead straight to the main screen, not to login.
        assertEquals(MainCNActivity.class.getName(), next.getComponent().getClassName());
        // Building from the welcome screen's Intent passes its extras on to the main screen.
        main = Robolectric.buildActivity(MainCNActivity.class, next).setup().get();
        // The request check comes first because && short-circuits, so roomList, which throws while
        // no room fragment has a view, is asked only after the feed was requested.
        StartSupport.await(() -> rule.server.calls().contains("room/feed.group") && roomList().getAdapter().getItemCount() > 0);
    }

    /**
     * Returns the recycler_view of the first RoomLazyFragment that already has a view; fragments
     * whose view is not created yet are skipped.
     */
    private RecyclerView roomList() {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RoomLazyFragment && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.recycler_view);
            }
        }
        // Throwing rather than returning null makes a missing list fail with this message instead
        // of a later NullPointerException.
        throw new AssertionError("no room list");
    }

    @Test
    public void savedTokenOpensMainScreenWithTheSavedUser() {
        // Drains every screen started so far; none may be login, which shows the saved token was
        // accepted.
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertNotEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        }
        TextView username = main.findViewById(R.id.tv_username);
        assertEquals("玩家1", username.getText().toString());
        // 19 rows are expected: 5 claw rooms plus 14 coin-pusher and arcade rooms.
        assertEquals("the stand-in's 5 claw and 14 coin-pusher and arcade rooms; its PK room is in the PK list", 19, roomList().getAdapter().getItemCount());
    }

    @Test
    public void topUpTabShowsTheStandInsCoinProducts() throws Exception {
        // The call count is taken before switching tabs, so the subList below only sees requests
        // made after the switch; with 30 earlier calls it checks calls 30 onward.
        int calls = rule.server.calls().size();
        main.vpNavi.setCurrentItem(1);
        StartSupport.await(() -> rule.server.calls().subList(calls, rule.server.calls().size()).contains("product/feed.group"));

        // getItem(1) gives the top-up tab's fragment, whose first child fragment holds the coin
        // list.
        Fragment charge = main.pagerAdapter.getItem(1);
        RecyclerView coins = charge.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_view);
        // The products load asynchronously, so the rows are waited for before the assert.
        StartSupport.await(() -> coins.getAdapter().getItemCount() > 0);
        assertTrue(coins.getAdapter().getItemCount() > 0);
    }

    @Test
    public void tasksTabShowsTheDailyTasksLeft() throws Exception {
        main.vpNavi.setCurrentItem(2);
        TextView daily = main.pagerAdapter.getItem(2).getView().findViewById(R.id.tvRoutineCount);
        // Both the quest request and the count becoming visible are needed, since the count is
        // shown only once the quest data has arrived.
        StartSupport.await(() -> rule.server.calls().contains("quest/fast.info") && daily.getVisibility() == android.view.View.VISIBLE);
        assertEquals("today's sign-in draw", "1", daily.getText().toString());
    }

    @Test
    public void arrivalDialogsShowAndCloseInTurn() throws Exception {
        // Child 1 of the real-name dialog's root view is the control that closes it.
        Fragment realName = main.getSupportFragmentManager().findFragmentByTag("RealNameCertDialogFragment");
        StartSupport.tap(((ViewGroup) realName.getView()).getChildAt(1));
        // The dialogs come in turn: the newer pack is waited for only after the real-name dialog
        // has left the fragment manager.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("RealNameCertDialogFragment"));

        // a new user's first login: the newer pack with the stand-in's first-land coupon
        StartSupport.await(() -> main.getSupportFragmentManager().findFragmentByTag("NewerPackDialog") != null);
        Fragment newerPack = main.getSupportFragmentManager().findFragmentByTag("NewerPackDialog");
        // The newer pack lists two rows.
        assertEquals(2, ((RecyclerView) newerPack.getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        StartSupport.tap(newerPack.getView().findViewById(R.id.close_button));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("NewerPackDialog"));
    }

    @Test
    public void homeBannersOpenTheScreensOnlyTheyLeadTo() {
        // The banner container's first child is a ViewPager.
        ViewGroup banner = main.findViewById(R.id.banner_guide_content);
        // The adapter is set only once the banner data has arrived.
        StartSupport.await(() -> ((ViewPager) banner.getChildAt(0)).getAdapter() != null);
        // Robolectric does not lay views out by itself; measuring and laying out at 720x300 makes
        // the pager create page views that can be tapped.
        banner.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 720, 300);
        ViewGroup pages = (ViewGroup) banner.getChildAt(0);

        StartSupport.tap(pages.getChildAt(0));
        // The first banner page opens TrophyActivity and the second opens MonsterTaskListActivity.
        assertEquals(TrophyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        StartSupport.tap(pages.getChildAt(1));
        assertEquals(MonsterTaskListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingARoomStartsItsScreen() {
        // Position 1 is the second room, whose RoomBean extra carries the id "room2".
        Intent room = tapRoom(1);
        assertEquals(RoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("room2", ((RoomBean) room.getSerializableExtra("roomBean")).get_id());
        // the fruits-to-sky and shooting-rope rooms, and an arcade machine
        assertEquals(FruitsToSkyRoomActivity.class.getName(), tapRoom(11).getComponent().getClassName());
        // Positions 11, 12 and 13 are the fruits-to-sky, shooting-rope and arcade rooms, each
        // opening its own screen class.
        assertEquals(ShootingRopeRoomActivity.class.getName(), tapRoom(12).getComponent().getClassName());
        assertEquals(GameRoomActivity.class.getName(), tapRoom(13).getComponent().getClassName());
    }

    /** Taps the home list's room at the position; returns the screen it starts. */
    private Intent tapRoom(int position) {
        RecyclerView list = roomList();
        // Scrolling first lets layout bind rows around the target position, including ones beyond
        // the first screen such as 13.
        list.scrollToPosition(position);
        // A raw 0 is an UNSPECIFIED MeasureSpec of size 0; the explicit 1080x1920 layout below
        // sets the real bounds.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // findViewHolderForAdapterPosition gives a holder only for a row that layout has bound.
        StartSupport.tap(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.device_image));
        // Returns the next queued started screen, or null when the tap started none.
        return shadowOf(main).getNextStartedActivity();
    }
}
