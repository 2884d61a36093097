/*
 * Sends each backend call through one shared service object and delivers its result to a
 * caller-supplied ResponseObserver. Every call method builds a request body with ApiRequests and
 * asks the service for an Observable. It then hands that Observable and the observer to the
 * private subscribe, which moves the request off the caller's thread and reports results on the
 * Android main thread. The static fields service, service2 and rebuildService hold one shared
 * reference, and refreshService replaces all three together. The arcade methods are instance
 * methods, so callers reach them through INSTANCE.
 */
package com.drabenix.wawaji.network;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.drabenix.wawaji.network.response.AppInfoResp;
import com.drabenix.wawaji.network.response.ArcadeGameInfoResp;
import com.drabenix.wawaji.network.response.ArcadeGameStatusResp;
import com.drabenix.wawaji.network.response.ArcadeRoomListResp;
import com.drabenix.wawaji.network.response.ArcadeRoomStatusResp;
import com.drabenix.wawaji.network.response.FirstLandCouponResp;
import com.drabenix.wawaji.network.response.LinkPhoneResp;
import com.drabenix.wawaji.network.response.MessageCountResp;
import com.drabenix.wawaji.network.response.ModifyCountResp;
import com.drabenix.wawaji.network.response.MsgListResp;
import com.drabenix.wawaji.network.response.UploadFileXmlResp;

import java.util.List;

public final class ApiClient2 {

    private ApiClient2() {
    }

    /**
     * This is the only instance; the static call methods go through it to reach the private
     * subscribe, and the arcade methods must be called on it.
     */
    public static final ApiClient2 INSTANCE = new ApiClient2();

    /**
     * All four getters return whatever service holds at call time, so after refreshService they
     * return the rebuilt service.
     */
    public static final ApiService getService() {
        return service;
    }

    public static final ApiService getApi() {
        return service;
    }

    public static final ApiService getApiService() {
        return service;
    }

    public static final ApiService getInstance() {
        return service;
    }

    /**
     * This is set when the class loads; the two alias fields copy it, which works only because
     * Java runs static initializers in textual order and they come after it.
     */
    public static ApiService service = ApiClient.getClient().createService(ApiService.class);

    /** The same service under the names the Kotlin screens read; refreshService updates them too. */
    public static ApiService service2 = service;
    /**
     * This copies the reference and does not create a second service; a direct assignment to
     * service elsewhere would leave both aliases pointing at the old object.
     */
    public static ApiService rebuildService = service;

    // Applies the schedulers and subscribes the observer
    private final <T> void subscribe(Observable<T> repsonse, ResponseObserver<T> observer) {
        // subscribeOn moves the request off the calling thread, and observeOn moves onNext,
        // onError and onComplete to the main thread, so observers may update views and show
        // toasts.
        repsonse.subscribeOn(Schedulers.io()).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    static {
        ApiClient.getClient().createService(ApiService.class);
    }

    // 刷新 service client
    public static final void refreshService() {
        // This rebuilds the service from whatever client ApiClient.getClient() returns now;
        // requests already subscribed keep the Observable they were given.
        service = ApiClient.getClient().createService(ApiService.class);
        service2 = service;
        rebuildService = service;
    }

    public static final void fetchMessageCount(ResponseObserver<MessageCountResp> listener) {
        // Only the token body from tokenRequest is sent, so the call takes no arguments besides
        // the observer.
        INSTANCE.subscribe(service.getMessageCount(ApiRequests.tokenRequest()), listener);
    }

    public static final void modifyCount(ResponseObserver<ModifyCountResp> listener) {
        INSTANCE.subscribe(service.getModifyCount(ApiRequests.tokenRequest()), listener);
    }

    public static final void postBaseRequest(String phone, ResponseObserver<BaseResponse> listener) {
        // The phone goes through codeRequest to verifyVericode, and the reply is read only as a
        // BaseResponse.
        INSTANCE.subscribe(service.verifyVericode(ApiRequests.codeRequest(phone)), listener);
    }

    public static final void sendLinkPhoneCode(String phone, ResponseObserver<BaseResponse> listener) {
        // This forwards unchanged to submitRequest.
        submitRequest(phone, listener);
    }

    public static final void submitRequest(String phone, ResponseObserver<BaseResponse> listener) {
        INSTANCE.subscribe(service.sendBindingVericode(ApiRequests.mobileRequest(phone)), listener);
    }

    public static final void fetchAppInfo(String channel, ResponseObserver<AppInfoResp> listener) {
        INSTANCE.subscribe(service.getAppInfo(ApiRequests.channelRequest(channel)), listener);
    }

    // 消息
    public static final void fetchMsgList(Long nextId, int count, Integer channel, ResponseObserver<MsgListResp> listener) {
        // For paging, pass the nextId from the previous page's response; BaseResponse.hasMore
        // reports false once that cursor is 0.
        INSTANCE.subscribe(service.getMessageFeed(ApiRequests.pagedRequest(nextId, count, channel)), listener);
    }

    public static final void getMessageList(Long nextId, int count, Integer channel, ResponseObserver<MsgListResp> listener) {
        // This forwards unchanged to fetchMsgList.
        fetchMsgList(nextId, count, channel, listener);
    }

    // 取首次登陆优惠券
    public static final void fetchFirstLandCoupon(ResponseObserver<FirstLandCouponResp> listener) {
        INSTANCE.subscribe(service.getFirstLandCoupons(ApiRequests.tokenRequest()), listener);
    }

    public static final void linkPhone(String phone, String code, ResponseObserver<LinkPhoneResp> listener) {
        // The phone and the code travel together in one verifyCodeRequest body to bindMobile.
        INSTANCE.subscribe(service.bindMobile(ApiRequests.verifyCodeRequest(phone, code)), listener);
    }

    public static final void uploadFileXml(String uploadType, String version, Integer count, ResponseObserver<UploadFileXmlResp> listener) {
        INSTANCE.subscribe(service.getUploadSignQcloud(ApiRequests.uploadFileRequest(uploadType, version, count)), listener);
    }

    public static final void requestUploadFileXml(String uploadType, String version, Integer count, ResponseObserver<UploadFileXmlResp> listener) {
        // This forwards unchanged to uploadFileXml.
        uploadFileXml(uploadType, version, count, listener);
    }

    public final void fetchArcadeGameStatus(List<String> gameCodes, ResponseObserver<ArcadeGameStatusResp> listener) {
        // All the listed game codes go in a single request.
        subscribe(service.getArcadeGameStatus(ApiRequests.gameCodesRequest(gameCodes)), listener);
    }

    public final void fetchArcadeRoomStatus(String arcgameCode, ResponseObserver<ArcadeRoomStatusResp> listener) {
        subscribe(service.getArcadeRoomStatus(ApiRequests.gameCodeRequest(arcgameCode)), listener);
    }

    public final void fetchArcadeRoomList(String arcgameCode, ResponseObserver<ArcadeRoomListResp> listener) {
        // Unlike fetchArcadeRoomStatus, this builds its body with gameCodeRtcRequest and reads
        // getArcadeFreeRoomFeed.
        subscribe(service.getArcadeFreeRoomFeed(ApiRequests.gameCodeRtcRequest(arcgameCode)), listener);
    }

    // 游戏详情
    public final void fetchArcadeGameInfo(String arcgameId, ResponseObserver<ArcadeGameInfoResp> listener) {
        subscribe(service.getArcadeGameInfo(ApiRequests.gameIdRequest(arcgameId)), listener);
    }
}
