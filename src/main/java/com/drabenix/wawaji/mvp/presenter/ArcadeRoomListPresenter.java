package com.drabenix.wawaji.mvp.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.drabenix.wawaji.mvp.base.BasePresenter;
import com.drabenix.wawaji.mvp.view.acitvity.RoomView;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.ApiRequests;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.data.ArcadeGameBean;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.response.ArcadeRoomListResp;
import com.drabenix.wawaji.network.response.ArcadeRoomStatusResp;
import com.drabenix.wawaji.utils.Loto;
import com.drabenix.wawaji.utils.LogUtil;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.ToastUtils;

import java.util.concurrent.TimeUnit;

public final class ArcadeRoomListPresenter extends BasePresenter<RoomView> {
    private final ArcadeGameBean gameBean;
    /**
     * Stays true until the first onResume and decides whether that reload is delayed.
     */
    private boolean firstLoad = true;
    /**
     * The paging cursor: null makes the next request fetch the first page; otherwise it holds the
     * id returned with the previous page.
     */
    private Long nextId;
    private ThreadPool.SimpleTask<Object> refreshTask;

    static {
        new Companion(null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public ArcadeRoomListPresenter(ArcadeGameBean arcadeGameBean, RoomView roomView) {
        super(roomView);
        this.gameBean = arcadeGameBean;
    }

    /**
     * A static bridge that lets the anonymous observers register their Disposable with the
     * presenter.
     */
    public static final void accessAddDisposable(ArcadeRoomListPresenter presenter, Disposable disposable) {
        presenter.addDisposable(disposable);
    }

    public final Long getNextId() {
        return this.nextId;
    }

    public final void setNextId(Long nextId) {
        this.nextId = nextId;
    }

    public final ArcadeGameBean getGameBean() {
        return this.gameBean;
    }

    /**
     * refresh clears the cursor so the request starts from the first page. delayed holds the
     * response back 4 seconds through Rx delay, which postpones emitted items and completion.
     */
    public final void requestRooms(boolean refresh, boolean delayed) {
        if (refresh) {
            this.nextId = null;
        }
        ApiClient2.getService().getArcadeRoomList(ApiRequests.gameCodeNextRequest(this.nextId, this.gameBean.getCode()))
                .subscribeOn(Schedulers.newThread()).delay((long) (delayed ? 4 : 0), TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<ArcadeRoomListResp>() {
            @Override
            public void onNext(ArcadeRoomListResp response) {
                super.onNext(response);
                if (response.isOk() && response.getRooms() != null) {
                    RoomView view = ArcadeRoomListPresenter.this.getView2();
                    if (view != null) {
                        // The flag is true when this response answers a first-page request,
                        // because nextId still holds the value used to build that request at this
                        // point.
                        view.showRoomList(response.getRooms(), ArcadeRoomListPresenter.this.getNextId() == null);
                    }
                    // Example: a response nextId of 57 makes the next call ask for the page after
                    // 57. A nextId of 0 is turned into null below, so the next call starts over at
                    // the first page and is shown as a first page.
                    ArcadeRoomListPresenter.this.setNextId(Long.valueOf(response.getNextId()));
                    Long currentNextId = ArcadeRoomListPresenter.this.getNextId();
                    if (currentNextId != null && currentNextId.longValue() == 0L) {
                        ArcadeRoomListPresenter.this.setNextId(null);
                    }
                    RoomView roomView = ArcadeRoomListPresenter.this.getView2();
                    if (roomView != null) {
                        roomView.showLoading(response.hasMore());
                    }
                    // Each successful page restarts the poller, so its schedule begins afresh
                    // after every load.
                    ArcadeRoomListPresenter.this.startAutoUpdate();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                RoomView view = ArcadeRoomListPresenter.this.getView2();
                if (view != null) {
                    view.showEmpty();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                RoomView view = ArcadeRoomListPresenter.this.getView2();
                if (view != null) {
                    view.showEmpty();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                ArcadeRoomListPresenter.accessAddDisposable(ArcadeRoomListPresenter.this, d);
            }
        });
    }

    public final void fetchRoomStatus() {
        ApiClient2.INSTANCE.fetchArcadeRoomStatus(this.gameBean.getCode(), new ResponseObserver<ArcadeRoomStatusResp>() {
            @Override
            public void onNext(ArcadeRoomStatusResp response) {
                super.onNext(response);
                RoomView view = ArcadeRoomListPresenter.this.getView2();
                if (view != null) {
                    // Status results go to the view whatever isOk reports, unlike the page and
                    // random-room responses.
                    view.showRoomStatusList(response.getResults());
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                ArcadeRoomListPresenter.accessAddDisposable(ArcadeRoomListPresenter.this, d);
            }
        });
    }

    public final void enterRandomRoom() {
        // Unlike the other requests, this one is keyed by the game's get_id rather than its code.
        ApiClient2.INSTANCE.fetchArcadeRoomList(this.gameBean.get_id(), new ResponseObserver<ArcadeRoomListResp>() {
            @Override
            public void onNext(ArcadeRoomListResp response) {
                super.onNext(response);
                if (response.isOk()) {
                    if (response.getRooms() != null && !response.getRooms().isEmpty()) {
                        RoomView view = ArcadeRoomListPresenter.this.getView2();
                        if (view != null) {
                            // The list is non-empty here, so its size is at least 1 when passed to
                            // Loto.randomBelow().
                            view.showRoom((RoomBean) response.getRooms().get(Loto.randomBelow(response.getRooms().size())));
                        }
                    } else {
                        // Shown when the request succeeded but returned no rooms; a response that
                        // is not ok shows nothing.
                        ToastUtils.show("\u521b\u5efa\u623f\u95f4\u5931\u8d25,\u8bf7\u7a0d\u540e\u518d\u8bd5");
                    }
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                ArcadeRoomListPresenter.accessAddDisposable(ArcadeRoomListPresenter.this, d);
            }
        });
    }

    public final void startAutoUpdate() {
        // Cancelling any earlier task first keeps only one poller held in refreshTask.
        stopAutoUpdate();
        if (!isPaused()) {
            LogUtil.logError("startAutoUpdateRoomStatus");
            this.refreshTask = new ThreadPool.SimpleTask<Object>() {
                @Override
                public Object doInBackground() {
                    refreshRoomStatus();
                    return Unit.INSTANCE;
                }

                public void refreshRoomStatus() {
                    ArcadeRoomListPresenter.this.fetchRoomStatus();
                }
            };
            // The first timing argument is 20 here, against 0 in the game list poller.
            ThreadPool.schedule(this.refreshTask, 20, 20, TimeUnit.SECONDS);
        }
    }

    public final void stopAutoUpdate() {
        LogUtil.logError("cancelAutoUpdateRoomStatus");
        ThreadPool.Task task = this.refreshTask;
        if (task != null) {
            task.cancel();
        }
        this.refreshTask = null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RoomView roomView = getView2();
        if (roomView != null) {
            // Shows the game's own details once, before any room data arrives.
            roomView.showArcadeGame(this.gameBean);
        }
    }

    @Override
    public void onDestroy() {
        stopAutoUpdate();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The poller is cancelled before super.onPause runs.
        stopAutoUpdate();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume loads the rooms without delay
        boolean delayed = false;
        if (this.firstLoad) {
            this.firstLoad = false;
        } else {
            delayed = true;
        }
        // Every resume reloads from the first page, so the list shown before the pause is
        // replaced.
        requestRooms(true, delayed);
    }
}
