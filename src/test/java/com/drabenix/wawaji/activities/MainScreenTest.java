package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.wawaji.fragments.RoomLazyFragment;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.zww.R;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A start with a saved token: straight to the main screen, whose home list holds the stand-in's rooms. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private GameServer server;
    private MainCNActivity main;

    @Before
    public void setUp() throws Exception {
        server = StartSupport.startServer();
        StartSupport.logInByPhone(server, "13800138000");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        StartSupport.await(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainCNActivity.class.getName(), next.getComponent().getClassName());
        main = Robolectric.buildActivity(MainCNActivity.class, next).setup().get();
        StartSupport.await(() -> server.calls().contains("room/feed.group") && roomList().getAdapter().getItemCount() > 0);
    }

    @After
    public void tearDown() throws Exception {
        StartSupport.stopServer(server);
    }

    private RecyclerView roomList() {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RoomLazyFragment && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError("no room list");
    }

    @Test
    public void savedTokenOpensMainScreenWithTheSavedUser() {
        TextView username = main.findViewById(R.id.tv_username);
        assertEquals("玩家1", username.getText().toString());
        assertEquals("the stand-in's 3 claw and 10 coin-pusher and arcade rooms", 13, roomList().getAdapter().getItemCount());
    }

    @Test
    public void tappingARoomStartsItsScreen() {
        RecyclerView list = roomList();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        StartSupport.tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.device_image));

        Intent room = shadowOf(main).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("room2", ((RoomBean) room.getSerializableExtra("roomBean")).get_id());
    }
}
