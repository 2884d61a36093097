/*
 * Keeps a view of arcade games up to date by polling the server for the status of a list of game
 * codes. startAutoRefresh schedules one ThreadPool task, which passes the codes from getGameCodes
 * to loadGameStatus. The result reaches the view only when the response reports success and a view
 * is attached. The lifecycle overrides tie the schedule to the screen: pause and destroy cancel
 * the task, and resume creates a new one.
 */
package com.drabenix.wawaji.mvp.presenter;

import io.reactivex.disposables.Disposable;
import kotlin.Unit;

import com.drabenix.wawaji.mvp.base.BasePresenter;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.response.ArcadeGameStatusResp;
import com.drabenix.wawaji.user.home.ArcadeGameListView;
import com.drabenix.wawaji.utils.ThreadPool;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class ArcadeGameListPresenter extends BasePresenter<ArcadeGameListView> {
    private List<String> gameCodes;
    /**
     * The single scheduled poll, or null while none is running.
     */
    private ThreadPool.SimpleTask<Object> refreshTask;

    public ArcadeGameListPresenter(ArcadeGameListView view) {
        super(view);
    }

    public final void startAutoRefresh() {
        // Cancelling first means at most one task is held, so repeated resumes do not stack
        // pollers.
        stopAutoRefresh();
        if (!isPaused()) {
            this.refreshTask = new ThreadPool.SimpleTask<Object>() {
                @Override
                public Object doInBackground() {
                    refreshGameStatus();
                    return Unit.INSTANCE;
                }

                public void refreshGameStatus() {
                    ArcadeGameListPresenter presenter = ArcadeGameListPresenter.this;
                    List<String> codes = presenter.getGameCodes();
                    // While no code list is held, the run makes no request and simply waits for
                    // the next tick.
                    if (codes != null) {
                        presenter.loadGameStatus(codes);
                    }
                }
            };
            // The first timing argument is 0 here, against 20 in the room list poller.
            ThreadPool.schedule(this.refreshTask, 0, 20, TimeUnit.SECONDS);
        }
    }

    public final void loadGameStatus(List<String> list) {
        list.isEmpty();
        ApiClient2.INSTANCE.fetchArcadeGameStatus(list, new ResponseObserver<ArcadeGameStatusResp>() {
            @Override
            public void onNext(ArcadeGameStatusResp response) {
                super.onNext(response);
                if (response.isOk()) {
                    ArcadeGameListView view = ArcadeGameListPresenter.this.getView2();
                    if (view != null) {
                        view.updateGameStatus(response.getResults());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures are only printed; the next scheduled run makes the request again.
                e.printStackTrace();
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registering the subscription ties the in-flight request to the presenter's
                // disposables.
                ArcadeGameListPresenter.this.getDisposables().add(d);
            }
        });
    }

    public final void stopAutoRefresh() {
        ThreadPool.Task task = this.refreshTask;
        if (task != null) {
            task.cancel();
        }
        this.refreshTask = null;
    }

    public final List<String> getGameCodes() {
        return this.gameCodes;
    }

    @Override
    public void onDestroy() {
        stopAutoRefresh();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        stopAutoRefresh();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This comes after super.onResume because startAutoRefresh does nothing while isPaused()
        // is true.
        startAutoRefresh();
    }
}
