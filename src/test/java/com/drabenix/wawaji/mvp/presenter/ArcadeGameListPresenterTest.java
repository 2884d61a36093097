/*
 * Starts a GameServer logged in through StandInServer and builds an ArcadeGameListPresenter over a
 * view whose callbacks do nothing. It checks that loading the status of one game reaches the
 * server as an arcgame/feed.status call. The server is stopped after each test.
 */
package com.drabenix.wawaji.mvp.presenter;

import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LifecycleCoroutineScope;

import com.drabenix.wawaji.StandInServer;
import com.drabenix.wawaji.network.response.ArcadeGameStatus;
import com.drabenix.wawaji.user.home.ArcadeGameListView;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/** The arcade game list's presenter, made for its view, asks the server for the games' status. */
@RunWith(RobolectricTestRunner.class)
public class ArcadeGameListPresenterTest {
    private final GameServer server = new GameServer();

    @After
    public void tearDown() {
        // Runs even when the test fails, so the server started in the test doesn't outlive it.
        StandInServer.stop(server);
    }

    @Test
    public void gameStatusIsAskedOfTheServer() throws Exception {
        StandInServer.startAndLogin(server);
        ArcadeGameListPresenter presenter = new ArcadeGameListPresenter(new ArcadeGameListView() {
            @Override
            public void updateGameStatus(List<ArcadeGameStatus> statuses) {
            }

            @Override
            public void dismissProgress() {
            }

            @Override
            public LifecycleCoroutineScope getLifecycleScope() {
                // No coroutine scope is given; the test only watches the server's calls, not the
                // view.
                return null;
            }

            @Override
            public void showProgress(String str, boolean z) {
            }
        });

        presenter.loadGameStatus(Collections.singletonList("arcade-game"));
        // The call is waited for with StandInServer.await rather than checked at once, since the
        // server's recorded calls may not hold it yet.
        assertTrue(StandInServer.await(() -> server.calls().contains("arcgame/feed.status")));
    }
}
