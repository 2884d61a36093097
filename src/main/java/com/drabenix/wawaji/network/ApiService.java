/*
 * Declares the app's HTTP API as a Retrofit interface: every request method is a POST to a path
 * relative to the base URL, with arguments sent either as URL query parameters (@Query) or as a
 * caller-built OkHttp RequestBody (@Body). Most methods return an RxJava Observable that emits the
 * parsed response, while the few that take a trailing Continuation and return Object are
 * coroutine-style suspend calls. The second block of methods reuses the same paths under other
 * names and argument shapes, so several methods send identical requests. getInstance obtains the
 * service from ApiClient2, and the nested DefaultImpls helpers substitute rtc = 1 when a bitmask
 * marks it as defaulted, then call the matching room method.
 */
package com.drabenix.wawaji.network;

import okhttp3.RequestBody;

import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Body;

import io.reactivex.Observable;

import kotlin.coroutines.Continuation;

import com.drabenix.wawaji.network.response.AddressListResp;
import com.drabenix.wawaji.network.response.AppConfigResp;
import com.drabenix.wawaji.network.response.AppInfoResp;
import com.drabenix.wawaji.network.response.ArcadeGameInfoResp;
import com.drabenix.wawaji.network.response.ArcadeGameStatusResp;
import com.drabenix.wawaji.network.response.ArcadeRoomListResp;
import com.drabenix.wawaji.network.response.ArcadeRoomStatusResp;
import com.drabenix.wawaji.network.response.BajiListResp;
import com.drabenix.wawaji.network.response.BajiRoomInfoResp;
import com.drabenix.wawaji.network.response.BillResp;
import com.drabenix.wawaji.network.response.BindResultResp;
import com.drabenix.wawaji.network.response.CRProductResp;
import com.drabenix.wawaji.network.response.CardListResp;
import com.drabenix.wawaji.network.response.CatchListResp;
import com.drabenix.wawaji.network.response.CheckInviteCodeResp;
import com.drabenix.wawaji.network.response.CommonPayResp;
import com.drabenix.wawaji.network.response.ConvertResp;
import com.drabenix.wawaji.network.response.CreateAddressResp;
import com.drabenix.wawaji.network.response.CreateOrderResp;
import com.drabenix.wawaji.network.response.DeleteAddressResp;
import com.drabenix.wawaji.network.response.DollInfoResp;
import com.drabenix.wawaji.network.response.EggInfoResp;
import com.drabenix.wawaji.network.response.EggListResp;
import com.drabenix.wawaji.network.response.EggMachineListResp;
import com.drabenix.wawaji.network.response.EggMachineResp;
import com.drabenix.wawaji.network.response.EggResultResp;
import com.drabenix.wawaji.network.response.EggSynthetiseResp;
import com.drabenix.wawaji.network.response.ExchangeGemsResp;
import com.drabenix.wawaji.network.response.ExchangeRedpacketResp;
import com.drabenix.wawaji.network.response.FirstLandCouponResp;
import com.drabenix.wawaji.network.response.GiftInfoResp;
import com.drabenix.wawaji.network.response.GrabDollLevelResp;
import com.drabenix.wawaji.network.response.GrabInfoResp;
import com.drabenix.wawaji.network.response.H5GameFeedResp;
import com.drabenix.wawaji.network.response.H5GameInfoResp;
import com.drabenix.wawaji.network.response.HomeFloatBtnResp;
import com.drabenix.wawaji.network.response.HomeUpdateResp;
import com.drabenix.wawaji.network.response.InviteBillResp;
import com.drabenix.wawaji.network.response.InviteFeedResp;
import com.drabenix.wawaji.network.response.JpListResp;
import com.drabenix.wawaji.network.response.JpPrizeResp;
import com.drabenix.wawaji.network.response.LinkPhoneResp;
import com.drabenix.wawaji.network.response.LipstickFeedRecordResp;
import com.drabenix.wawaji.network.response.LipstickListResp;
import com.drabenix.wawaji.network.response.MailpackResp;
import com.drabenix.wawaji.network.response.MedalInfoResp;
import com.drabenix.wawaji.network.response.MessageCountResp;
import com.drabenix.wawaji.network.response.ModifyCountResp;
import com.drabenix.wawaji.network.response.MonsterRecordResp;
import com.drabenix.wawaji.network.response.MonsterTaskListResp;
import com.drabenix.wawaji.network.response.MsgListResp;
import com.drabenix.wawaji.network.response.MyGrabsResp;
import com.drabenix.wawaji.network.response.NextRoomResp;
import com.drabenix.wawaji.network.response.OrderListResp;
import com.drabenix.wawaji.network.response.PkRoomInfoResp;
import com.drabenix.wawaji.network.response.PosterResp;
import com.drabenix.wawaji.network.response.PressBoxQuestResp;
import com.drabenix.wawaji.network.response.ProductBonusResp;
import com.drabenix.wawaji.network.response.ProductResp;
import com.drabenix.wawaji.network.response.QuestFinishAwardResp;
import com.drabenix.wawaji.network.response.RealNameCertResp;
import com.drabenix.wawaji.network.response.RechargeBannerResp;
import com.drabenix.wawaji.network.response.RedpacketRecordResp;
import com.drabenix.wawaji.network.response.ReturnAwardResp;
import com.drabenix.wawaji.network.response.RoomInfoResp;
import com.drabenix.wawaji.network.response.RoomJpResp;
import com.drabenix.wawaji.network.response.RoomListResp;
import com.drabenix.wawaji.network.response.RoomListRespNew;
import com.drabenix.wawaji.network.response.SignFeedV3Resp;
import com.drabenix.wawaji.network.response.SignInfoV2Resp;
import com.drabenix.wawaji.network.response.SignInfoV3Resp;
import com.drabenix.wawaji.network.response.SignV3Resp;
import com.drabenix.wawaji.network.response.SynthetiseResp;
import com.drabenix.wawaji.network.response.TagFeedResp;
import com.drabenix.wawaji.network.response.TimelineCreateResp;
import com.drabenix.wawaji.network.response.TimelineFeedResp;
import com.drabenix.wawaji.network.response.TradeInfoResp;
import com.drabenix.wawaji.network.response.UpdateGrabVideoResp;
import com.drabenix.wawaji.network.response.UpdateOrderResp;
import com.drabenix.wawaji.network.response.UploadFileXmlResp;
import com.drabenix.wawaji.network.response.UserInfoResp;
import com.drabenix.wawaji.network.response.UserMonsterListResp;
import com.drabenix.wawaji.network.response.UserMonsterTaskListResp;
import com.drabenix.wawaji.network.response.UserResp;
import com.drabenix.wawaji.network.response.VerifyCodeResp;
import com.drabenix.wawaji.network.response.VersionResp;
import com.drabenix.wawaji.network.response.VipInfoResp;
import com.drabenix.wawaji.network.response.VoucherListResp;
import com.drabenix.wawaji.network.response.WeChatLoginResp;
import com.drabenix.wawaji.network.response.WelfareCodeResp;
import com.drabenix.wawaji.network.response.WsyPkListResp;

/**
 * Each abstract method needs exactly one HTTP-method annotation, and each parameter needs a
 * Retrofit annotation or must be the trailing Continuation; otherwise Retrofit throws when it
 * parses that method. Paths have no leading slash, so they resolve against the base URL's path,
 * which Retrofit requires to end in '/'. Observable return types also need an RxJava 2 call
 * adapter on the Retrofit instance that creates this service.
 */
public interface ApiService {
   /**
    * Shares its path and response type with checkInviteCode further down. Each annotation is read
    * on its own, so changing the path here leaves that alias pointing at the old one.
    */
   @POST("invite/sendCode")
   Observable<CheckInviteCodeResp> sendInviteCode(@Body RequestBody req);

   @POST("section/feed")
   Observable<RoomListRespNew> getSectionFeed(@Query("token") String token);

   /**
    * Retrofit treats a trailing Continuation as a Kotlin suspend function. The Object return is
    * either the finished MonsterRecordResp or the coroutine suspension marker, and the result or
    * error is delivered through $completion, so a plain Java caller has to supply its own
    * Continuation.
    */
   @POST("monster/feed.room.record")
   Object getMonsterRoomRecord(@Body RequestBody req, Continuation<? super MonsterRecordResp> $completion);

   /**
    * Takes no parameters, so the URL has no query string and the body is empty. fetchAppConfig and
    * getAppConfig send exactly the same request.
    */
   @POST("preset/info")
   Observable<AppConfigResp> getPresetInfo();

   /**
    * The caller serializes the whole request into req, media type included. Retrofit sends those
    * bytes unchanged with no converter, so any field the server needs, such as a token, has to be
    * in that body already.
    */
   @POST("message/feed")
   Observable<MsgListResp> getMessageFeed(@Body RequestBody req);

   /**
    * Same response type as getGrabDollLevelInfo but a different path; getBallLevels is the alias
    * for this path.
    */
   @POST("ball/doll.level.info")
   Observable<GrabDollLevelResp> getDollLevelInfo(@Query("token") String token);

   /**
    * status is a primitive int and always appears in the URL. nextId is an Object: Retrofit drops
    * a null query value and otherwise sends its toString(). For example, getOrderFeed("t", 2,
    * null) requests order/feed?token=t&status=2, and nextId 15L appends &nextId=15.
    */
   @POST("order/feed")
   Observable<OrderListResp> getOrderFeed(@Query("token") String token, @Query("status") int status, @Query("nextId") Object nextId);

   /**
    * level is always sent; limit and nextId are left out when null. The four-argument getEggList
    * overload sends this same request.
    */
   @POST("ball/feed.doll.level")
   Observable<EggListResp> getBallFeedByLevel(@Query("token") String token, @Query("level") int level, @Query("limit") Object limit, @Query("nextId") Object nextId);

   /**
    * status is a required int here. getRemindedUserCoupons and its aliases take status as an
    * Object, so they can leave it out by passing null. submitRequest sends this same request.
    */
   @POST("coupon/feed.user.coupons")
   Observable<VoucherListResp> getUserCouponFeed(@Query("token") String token, @Query("status") int status, @Query("limit") Object limit, @Query("sorting") Object sorting, @Query("nextId") Object nextId);

   /**
    * Only token and an optional limit. The two-argument getEggList overload maps here, so
    * overloads of that name reach two different paths depending on argument count.
    */
   @POST("ball/feed.latest")
   Observable<EggListResp> getLatestBallFeed(@Query("token") String token, @Query("limit") Object limit);

   /**
    * expired is a primitive and always sent, so a caller cannot ask for a listing without the
    * expired flag; only nextId is optional.
    */
   @POST("lipstick/feed.record.doll")
   Observable<LipstickListResp> getDollLipstickRecordFeed(@Query("token") String token, @Query("nextId") Object nextId, @Query("expired") int expired);

   /**
    * ordered and expired are both required ints; fetchGrabs is the alias. The dollLevel variant
    * below uses a separate path rather than an extra optional parameter.
    */
   @POST("grab/feed.doll")
   Observable<MyGrabsResp> getDollGrabFeed(@Query("token") String token, @Query("nextId") Object nextId, @Query("ordered") int ordered, @Query("expired") int expired);

   /**
    * Same parameters as getDollGrabFeed plus a required dollLevel, on its own path; getMyGrabs
    * sends the identical request.
    */
   @POST("grab/feed.doll.level")
   Observable<MyGrabsResp> getDollLevelGrabFeed(@Query("token") String token, @Query("nextId") Object nextId, @Query("ordered") int ordered, @Query("expired") int expired, @Query("dollLevel") int dollLevel);

   @POST("ball/feed.doll")
   Observable<EggListResp> getDollBallFeed(@Query("token") String token, @Query("nextId") Object nextId, @Query("limit") Object limit);

   /**
    * Query order in the URL follows parameter order, here token, limit, nextId, sorting; null
    * limit, nextId or sorting are simply omitted.
    */
   @POST("money/feed")
   Observable<InviteBillResp> getMoneyFeed(@Query("token") String token, @Query("limit") Object limit, @Query("nextId") Object nextId, @Query("sorting") Object sorting);

   /**
    * The query form of this path. remindUserCoupon and readCoupons post a body to the same path
    * instead and parse the reply only as BaseResponse; getVoucherList and getVouchers are exact
    * aliases of this one.
    */
   @POST("coupon/reminded.user.coupon")
   Observable<VoucherListResp> getRemindedUserCoupons(@Query("token") String token, @Query("status") Object status, @Query("limit") Object limit, @Query("sorting") Object sorting, @Query("nextId") Object nextId);

   /**
    * Wire names come from the annotation, so the Java parameter tradeId goes out as trade_id;
    * renaming the Java parameter has no effect on the request. queryTradeInfo is the alias.
    */
   @POST("trade/info")
   Observable<TradeInfoResp> getTradeInfo(@Query("token") String token, @Query("trade_id") String tradeId);

   /**
    * Sends the same room/info request as the three-argument getRoomInfo but parses the reply into
    * PkRoomInfoResp. DefaultImpls.getPkRoomInfo$default wraps this method to supply rtc = 1.
    */
   @POST("room/info")
   Observable<PkRoomInfoResp> getPkRoomInfo(@Query("token") String token, @Query("room_id") String roomId, @Query("rtc") int rtc);

   /**
    * limit is optional while ball_id is sent as given; linkPhone issues this exact request with
    * the same response type.
    */
   @POST("ball/info")
   Observable<EggInfoResp> getBallInfo(@Query("token") String token, @Query("ball_id") String ballId, @Query("limit") Object limit);

   /**
    * Room-scoped feed with optional limit and nextId; getGrabFeed reaches grab/feed, a different
    * path, with room_id as one of six filters.
    */
   @POST("grab/feed.room")
   Observable<CatchListResp> getRoomGrabFeed(@Query("token") String token, @Query("room_id") String roomId, @Query("limit") Object limit, @Query("nextId") Object nextId);

   /**
    * rtc is required here. DefaultImpls.getNextRoom$default calls this method, and nextRoom below
    * sends the same path without any rtc parameter.
    */
   @POST("room/next")
   Observable<NextRoomResp> getNextRoom(@Query("token") String token, @Query("room_id") String roomId, @Query("doll_id") String dollId, @Query("rtc") int rtc);

   /**
    * nextId is a primitive long here, unlike the Object nextId elsewhere, so it can never be left
    * out; passing 0 sends nextId=0. type is likewise always present, while limit is optional.
    */
   @POST("ball/feed")
   Observable<EggListResp> getBallFeed(@Query("token") String token, @Query("machine_id") String machineId, @Query("user_id") String userId, @Query("type") int type, @Query("nextId") long nextId, @Query("limit") Object limit);

   /**
    * Three optional Object filters (nextId, status, type) follow the required strings;
    * fetchCatchList and getCatchList send this identical request.
    */
   @POST("grab/feed")
   Observable<CatchListResp> getGrabFeed(@Query("token") String token, @Query("room_id") String roomId, @Query("user_id") String userId, @Query("nextId") Object nextId, @Query("status") Object status, @Query("type") Object type);

   /**
    * Suspend form; the v1 path here and the v2 path below share UserMonsterListResp, so the same
    * parser must fit both replies.
    */
   @POST("monster/feed.user.monster")
   Object getUserMonsterList(@Body RequestBody req, Continuation<? super UserMonsterListResp> $completion);

   /**
    * BaseResponse has no import because it is in this package. getJpPrize is the alias for this
    * path.
    */
   @POST("jp/select.jp.plus")
   Observable<BaseResponse> selectJpPlus(@Body RequestBody req);

   @POST("gift/info")
   Observable<GiftInfoResp> getGiftInfo(@Query("token") String token);

   /**
    * The Java parameter pageCount goes out as lowercase pagecount, exactly as the annotation
    * spells it, and is always sent because it is an int.
    */
   @POST("invite/feed")
   Observable<InviteFeedResp> getInviteFeed(@Query("token") String token, @Query("pagecount") int pageCount, @Query("sorting") Object sorting, @Query("nextId") Object nextId);

   @POST("address/feed")
   Observable<AddressListResp> getAddressFeed(@Query("token") String token, @Query("nextId") Object nextId);

   /**
    * getTimelineFeed is the alias. limit and nextId are optional and appear in that order.
    */
   @POST("timeline/feed.flag")
   Observable<TimelineFeedResp> getTimelineFlagFeed(@Query("token") String token, @Query("limit") Object limit, @Query("nextId") Object nextId);

   /**
    * Shares its path with fetchRedpacketRecords and getRedpacketRecords; all three take the same
    * four query parameters, the last three optional.
    */
   @POST("money/feed.notice")
   Observable<RedpacketRecordResp> getMoneyNoticeFeed(@Query("token") String token, @Query("limit") Object limit, @Query("nextId") Object nextId, @Query("sorting") Object sorting);

   @POST("game/info")
   Observable<H5GameInfoResp> getH5GameInfo(@Query("token") String token, @Query("game_id") String gameId);

   /**
    * Three-argument form, always sending rtc. The two-argument getRoomInfo overload further down
    * omits rtc, and ApiServiceDefaults.withDefaultRoomInfo reaches this overload through
    * DefaultImpls.
    */
   @POST("room/info")
   Observable<RoomInfoResp> getRoomInfo(@Query("token") String token, @Query("room_id") String roomId, @Query("rtc") int rtc);

   /**
    * rtc is required; fetchRoomList is the alias with an identical signature.
    */
   @POST("room/feed.doll")
   Observable<RoomListResp> getDollRoomFeed(@Query("token") String token, @Query("doll_id") String dollId, @Query("room_id") String roomId, @Query("rtc") int rtc);

   @POST("monster/feed.user.monster.v2")
   Object getUserMonsterListV2(@Body RequestBody req, Continuation<? super UserMonsterListResp> $completion);

   /**
    * Body-only request; the caller's RequestBody carries every field.
    */
   @POST("tencent/upload.sign.qcloud")
   Observable<UploadFileXmlResp> getUploadSignQcloud(@Body RequestBody req);

   /**
    * getRechargeSignProduct and reqRechargeSign send this same token-only request.
    */
   @POST("product/feed.seq.product")
   Observable<CRProductResp> getSeqProductFeed(@Query("token") String token);

   @POST("bill/feed")
   Observable<BillResp> getBillFeed(@Query("token") String token, @Query("nextId") Object nextId);

   /**
    * Same path as getSignFeedV3, parsed into the same SignFeedV3Resp.
    */
   @POST("lottery/coins.feed")
   Observable<SignFeedV3Resp> getCoinsFeed(@Query("token") String token, @Query("limit") Object limit, @Query("nextId") Object nextId);

   /**
    * Both fetchDollInfo and fetchArcadeRoomList send this exact request and receive DollInfoResp.
    */
   @POST("doll/info")
   Observable<DollInfoResp> getDollInfo(@Query("token") String token, @Query("doll_id") String dollId);

   /**
    * Suspend form with the whole request in the body; like the other Continuation methods it has
    * no Observable counterpart in this interface.
    */
   @POST("monster.task/feed")
   Object getMonsterTaskFeed(@Body RequestBody req, Continuation<? super MonsterTaskListResp> $completion);

   @POST("grab/exchange")
   Observable<ConvertResp> exchangeGrab(@Body RequestBody req);

   /**
    * A separate path from gift/info but parsed into the same GiftInfoResp, so that type has to fit
    * both replies.
    */
   @POST("gift/info.new")
   Observable<GiftInfoResp> getNewGiftInfo(@Query("token") String token);

   @POST("game/feed")
   Observable<H5GameFeedResp> getGameFeed(@Query("token") String token, @Query("nextId") Object nextId);

   /**
    * limit and nextId are optional and appear in reverse order compared with getMoneyFeed.
    */
   @POST("ball/feed.invalid")
   Observable<EggListResp> getInvalidBallFeed(@Query("token") String token, @Query("nextId") Object nextId, @Query("limit") Object limit);

   /**
    * Three methods share this path: this one, finishPressBox and finishPressBoxQuest, all with
    * token and quest_id.
    */
   @POST("quest/finish.pusher")
   Observable<QuestFinishAwardResp> finishQuestPusher(@Query("token") String token, @Query("quest_id") String questId);

   @POST("monster.task/feed.user.task")
   Object getUserMonsterTaskList(@Body RequestBody req, Continuation<? super UserMonsterTaskListResp> $completion);

   /**
    * Body form even though the response only reports a count; whatever selects the user must be
    * inside req.
    */
   @POST("user/info.modify.count")
   Observable<ModifyCountResp> getModifyCount(@Body RequestBody req);

   @POST("machine/feed")
   Observable<EggMachineListResp> getMachineFeed(@Query("token") String token);

   @POST("user/info")
   Observable<UserInfoResp> getUserInfo(@Query("token") String token, @Query("user_id") String userId);

   /**
    * Suspend form returning BaseResponse through the continuation.
    */
   @POST("rebatecard/receive.user.card")
   Object receiveUserRebateCard(@Body RequestBody req, Continuation<? super BaseResponse> $completion);

   @POST("timeline/create")
   Observable<TimelineCreateResp> createTimeline(@Body RequestBody req);

   /**
    * getPressBoxQuest is the alias for this token-only request.
    */
   @POST("quest/feed.pusher")
   Observable<PressBoxQuestResp> getPusherQuestFeed(@Query("token") String token);

   /**
    * fetchEggMachine sends the same machine_id lookup.
    */
   @POST("machine/info")
   Observable<EggMachineResp> getMachineInfo(@Query("token") String token, @Query("machine_id") String machineId);

   /**
    * Suspend form; any failure surfaces through $completion rather than an Observable error.
    */
   @POST("monster.task/finish")
   Object finishMonsterTask(@Body RequestBody req, Continuation<? super BaseResponse> $completion);

   @POST("poster/share.succeed")
   Observable<BaseResponse> reportPosterShareSucceed(@Body RequestBody req);

   /**
    * fetchExchangeCount is the alias.
    */
   @POST("monster.task/fast.info")
   Observable<BaseResponse> getMonsterTaskFastInfo(@Query("token") String token);

   @POST("lipstick/feed.record")
   Observable<LipstickFeedRecordResp> getLipstickRecord(@Query("token") String token, @Query("lipstick_id") String lipstickId);

   /**
    * Suspend form; the card list arrives as CardListResp through the continuation.
    */
   @POST("rebatecard/feed.card")
   Object getRebateCardFeed(@Body RequestBody req, Continuation<? super CardListResp> $completion);

   @POST("coupon/feed.firstland.coupons")
   Observable<FirstLandCouponResp> getFirstLandCoupons(@Body RequestBody req);

   /**
    * fetchDailyTaskCount is the alias.
    */
   @POST("quest/fast.info")
   Observable<BaseResponse> getQuestFastInfo(@Query("token") String token);

   @POST("grab/info")
   Observable<GrabInfoResp> getGrabInfo(@Query("token") String token, @Query("grab_id") String grabId);

   /**
    * Two ways to make this request: this suspend form and getRoomMonsterTaskFeedCall's Observable
    * form, both parsed into RoomInfoResp.
    */
   @POST("monster.task/feed.room")
   Object getRoomMonsterTaskFeed(@Body RequestBody req, Continuation<? super RoomInfoResp> $completion);

   /**
    * exchangeWelfareCode sends the same body to the same path.
    */
   @POST("promocode/cash")
   Observable<WelfareCodeResp> cashPromoCode(@Body RequestBody req);

   /**
    * getFloatButton is the alias.
    */
   @POST("home/float")
   Observable<HomeFloatBtnResp> getHomeFloatButton(@Query("token") String token);

   /**
    * The body form; money/withdraw below is a different path that returns the same
    * ExchangeRedpacketResp.
    */
   @POST("money/exchange")
   Observable<ExchangeRedpacketResp> exchangeMoney(@Body RequestBody req);

   @POST("user/vip")
   Observable<VipInfoResp> getVipInfo(@Query("token") String token);

   @POST("room/feed.occupy")
   Observable<BajiListResp> getOccupyRoomFeed(@Body RequestBody req);

   /**
    * Carries only os and no token. checkVersion and getVersion send the same request.
    */
   @POST("version/info")
   Observable<VersionResp> getVersionInfo(@Query("os") String os);

   /**
    * createAliPayOrder and requestWechatPay post to this same path, so whatever tells the payment
    * channels apart must travel in req.
    */
   @POST("pay/placeOrder")
   Observable<CommonPayResp> placeOrder(@Body RequestBody req);

   @POST("product/bonus")
   Observable<ProductBonusResp> getProductBonus(@Query("token") String token);

   /**
    * unregisterAccount is the alias.
    */
   @POST("user/unregister")
   Observable<BaseResponse> unregisterUser(@Body RequestBody req);

   /**
    * Parsed into SignInfoV3Resp; getSignInfo sends the same request but parses the reply into
    * SignInfoV2Resp.
    */
   @POST("lottery/coins.info")
   Observable<SignInfoV3Resp> getCoinsInfo(@Query("token") String token);

   /**
    * getArcadeRoomList is the alias; arcgame/feed.room.free has its own method.
    */
   @POST("arcgame/feed.room")
   Observable<ArcadeRoomListResp> getArcadeRoomFeed(@Body RequestBody req);

   @POST("user/feed.purchase.event")
   Observable<RechargeBannerResp> getPurchaseEvent(@Query("token") String token);

   @POST("user/exchange.gems")
   Observable<ExchangeGemsResp> exchangeGems(@Body RequestBody req);

   @POST("achievement/fast.info")
   Observable<BaseResponse> getAchievementFastInfo(@Query("token") String token);

   /**
    * Response type is WeChatLoginResp even on the QQ path, so both login flows share one parser.
    */
   @POST("user/loginByQQ")
   Observable<WeChatLoginResp> loginWithQq(@Body RequestBody req);

   /**
    * Parsed into JpListResp; getRoomJpFeed and getRoomJackpots post to the same path and parse
    * into RoomJpResp.
    */
   @POST("jp/feed")
   Observable<JpListResp> getJpFeed(@Body RequestBody req);

   @POST("grab/doll.level.info")
   Observable<GrabDollLevelResp> getGrabDollLevelInfo(@Query("token") String token);

   /**
    * getHomeUpdate is the alias.
    */
   @POST("home/feed")
   Observable<HomeUpdateResp> getHomeFeed(@Body RequestBody req);

   @POST("grab/appeal")
   Observable<BaseResponse> appealGrab(@Body RequestBody req);

   /**
    * A separate path from vericode/send with a bare BaseResponse reply.
    */
   @POST("vericode/binding.send")
   Observable<BaseResponse> sendBindingVericode(@Body RequestBody req);

   /**
    * sendVerifyCode is the alias.
    */
   @POST("vericode/send")
   Observable<VerifyCodeResp> sendVericode(@Body RequestBody req);

   /**
    * realNameCert sends the same request.
    */
   @POST("user/binding.idcard.tcloud")
   Observable<RealNameCertResp> bindIdCardTcloud(@Body RequestBody req);

   /**
    * getProductList and getProducts send the identical request.
    */
   @POST("product/feed.group")
   Observable<ProductResp> getGroupProductFeed(@Body RequestBody req);

   /**
    * Paired with cancel.occupy below; each is a separate path with a BaseResponse reply.
    */
   @POST("room/stop.occupy")
   Observable<BaseResponse> stopOccupyRoom(@Body RequestBody req);

   /**
    * cancelBaji is the alias.
    */
   @POST("room/cancel.occupy")
   Observable<BaseResponse> cancelOccupyRoom(@Body RequestBody req);

   @POST("order/submit")
   Observable<BaseResponse> submitOrder(@Body RequestBody req);

   /**
    * getReturnAward is the alias; bonus/take.return below shares the ReturnAwardResp type.
    */
   @POST("bonus/my.return")
   Observable<ReturnAwardResp> getMyReturnBonus(@Body RequestBody req);

   /**
    * fetchPosters is the alias.
    */
   @POST("poster/feed")
   Observable<PosterResp> getPosterFeed(@Body RequestBody req);

   /**
    * readMessages is the alias.
    */
   @POST("message/read")
   Observable<BaseResponse> markMessageRead(@Body RequestBody req);

   @POST("arcgame/info")
   Observable<ArcadeGameInfoResp> getArcadeGameInfo(@Body RequestBody req);

   @POST("address/create")
   Observable<CreateAddressResp> createAddress(@Body RequestBody req);

   /**
    * urgeOrder is the alias.
    */
   @POST("order/remind")
   Observable<BaseResponse> remindOrder(@Body RequestBody req);

   @POST("message/count")
   Observable<MessageCountResp> getMessageCount(@Body RequestBody req);

   @POST("timeline/unlike")
   Observable<BaseResponse> unlikeTimeline(@Body RequestBody req);

   /**
    * thirdPartyLogin, weChatLogin and wechatLogin all post to this path, so four names send one
    * request.
    */
   @POST("user/loginByWechat")
   Observable<WeChatLoginResp> loginWithWechat(@Body RequestBody req);

   /**
    * cancelTrade is the alias.
    */
   @POST("pay/cancelOrder")
   Observable<BaseResponse> cancelOrder(@Body RequestBody req);

   /**
    * withdraw is the alias.
    */
   @POST("money/withdraw")
   Observable<ExchangeRedpacketResp> withdrawMoney(@Body RequestBody req);

   /**
    * Observable form of the suspend getRoomMonsterTaskFeed above, same path and response type.
    */
   @POST("monster.task/feed.room")
   Observable<RoomInfoResp> getRoomMonsterTaskFeedCall(@Body RequestBody req);

   @POST("app/info")
   Observable<AppInfoResp> getAppInfo(@Body RequestBody req);

   /**
    * getBajiRoomInfo is the alias.
    */
   @POST("room/info.occupy")
   Observable<BajiRoomInfoResp> getOccupyRoomInfo(@Body RequestBody req);

   /**
    * loginWithCode is the alias.
    */
   @POST("user/loginByVericode")
   Observable<UserResp> loginWithVericode(@Body RequestBody req);

   @POST("timeline/like")
   Observable<BaseResponse> likeTimeline(@Body RequestBody req);

   @POST("address/update")
   Observable<CreateAddressResp> updateAddress(@Body RequestBody req);

   /**
    * getRoomList is the alias.
    */
   @POST("room/feed.group")
   Observable<RoomListResp> getGroupRoomFeed(@Body RequestBody req);

   @POST("advice/send")
   Observable<BaseResponse> sendAdvice(@Body RequestBody req);

   /**
    * Body form of coupon/reminded.user.coupon whose reply is read only as BaseResponse;
    * readCoupons is identical.
    */
   @POST("coupon/reminded.user.coupon")
   Observable<BaseResponse> remindUserCoupon(@Body RequestBody req);

   /**
    * signV3 is the alias.
    */
   @POST("lottery/coins.signIn")
   Observable<SignV3Resp> signInCoins(@Body RequestBody req);

   /**
    * getMailpacks is the alias; sign.check below is a separate path.
    */
   @POST("mailpack/feed")
   Observable<MailpackResp> getMailpackFeed(@Body RequestBody req);

   @POST("mailpack/sign.check")
   Observable<BaseResponse> checkMailpackSign(@Body RequestBody req);

   @POST("arcgame/feed.status")
   Observable<ArcadeGameStatusResp> getArcadeGameStatus(@Body RequestBody req);

   @POST("order/update")
   Observable<UpdateOrderResp> updateOrder(@Body RequestBody req);

   /**
    * synthesizeEggs posts to this same path.
    */
   @POST("ball/synthetize")
   Observable<EggSynthetiseResp> synthetizeBall(@Body RequestBody req);

   @POST("user/binding.mobile")
   Observable<LinkPhoneResp> bindMobile(@Body RequestBody req);

   @POST("arcgame/feed.room.status")
   Observable<ArcadeRoomStatusResp> getArcadeRoomStatus(@Body RequestBody req);

   /**
    * updateGrabVideo is the alias.
    */
   @POST("grab/update")
   Observable<UpdateGrabVideoResp> updateGrab(@Body RequestBody req);

   /**
    * fetchJpPrize and requestJpPrize send this same body.
    */
   @POST("jp/feed.jp.plus.list")
   Observable<JpPrizeResp> getJpPlusList(@Body RequestBody req);

   /**
    * Parsed into DeleteAddressResp, the same type as address/delete.
    */
   @POST("address/setDefault")
   Observable<DeleteAddressResp> setDefaultAddress(@Body RequestBody req);

   @POST("address/delete")
   Observable<DeleteAddressResp> deleteAddress(@Body RequestBody req);

   /**
    * synthetise is the alias.
    */
   @POST("grab/synthetize")
   Observable<SynthetiseResp> synthetizeGrab(@Body RequestBody req);

   @POST("advice/count")
   Observable<BaseResponse> getAdviceCount(@Body RequestBody req);

   @POST("vericode/verify")
   Observable<BaseResponse> verifyVericode(@Body RequestBody req);

   @POST("order/create")
   Observable<CreateOrderResp> createOrder(@Body RequestBody req);

   @POST("ball/exchange")
   Observable<ConvertResp> exchangeBall(@Body RequestBody req);

   /**
    * uploadJpScreenshot and uploadScreenshot post to this path too.
    */
   @POST("jp/update.screen")
   Observable<BaseResponse> updateJpScreen(@Body RequestBody req);

   /**
    * eggTryDraw is the alias; machine/gashapon below is a separate path with the same
    * EggResultResp.
    */
   @POST("machine/gashapon.try")
   Observable<EggResultResp> tryGashapon(@Body RequestBody req);

   @POST("bonus/take.return")
   Observable<ReturnAwardResp> takeReturnBonus(@Body RequestBody req);

   @POST("tag/feed")
   Observable<TagFeedResp> getTagFeed(@Body RequestBody req);

   /**
    * Same path as getJpFeed, parsed into RoomJpResp instead of JpListResp.
    */
   @POST("jp/feed")
   Observable<RoomJpResp> getRoomJpFeed(@Body RequestBody req);

   /**
    * Five methods post here: this one, postFeedback, reportFeedback, sendFeedback and
    * submitRoomFeedback.
    */
   @POST("room/report")
   Observable<BaseResponse> reportRoom(@Body RequestBody req);

   @POST("achievement/medal.info")
   Observable<MedalInfoResp> getMedalInfo(@Body RequestBody req);

   /**
    * eggDraw is the alias.
    */
   @POST("machine/gashapon")
   Observable<EggResultResp> playGashapon(@Body RequestBody req);

   /**
    * getRealNameBindResult is the alias.
    */
   @POST("user/idcard.binded")
   Observable<BindResultResp> getIdCardBinded(@Body RequestBody req);

   @POST("arcgame/feed.room.free")
   Observable<ArcadeRoomListResp> getArcadeFreeRoomFeed(@Body RequestBody req);

   /**
    * postBody and updateUserInfo send the same body to this path.
    */
   @POST("user/update")
   Observable<UserInfoResp> updateUser(@Body RequestBody req);

   /**
    * getWsyPkList is the alias.
    */
   @POST("room/feed.pk")
   Observable<WsyPkListResp> getPkRoomFeed(@Body RequestBody req);

   // The names and argument forms the screens call, each bound to the endpoint it stands for.
   @POST("grab/appeal")
   Observable<BaseResponse> appeal(@Body RequestBody req);

   @POST("room/cancel.occupy")
   Observable<BaseResponse> cancelBaji(@Body RequestBody req);

   @POST("pay/cancelOrder")
   Observable<BaseResponse> cancelTrade(@Body RequestBody req);

   @POST("invite/sendCode")
   Observable<CheckInviteCodeResp> checkInviteCode(@Body RequestBody req);

   /**
    * Same os-only request as getVersionInfo; the only input is the os string.
    */
   @POST("version/info")
   Observable<VersionResp> checkVersion(@Query("os") String os);

   @POST("mailpack/sign.check")
   Observable<BaseResponse> claimMailPack(@Body RequestBody req);

   @POST("pay/placeOrder")
   Observable<CommonPayResp> createAliPayOrder(@Body RequestBody req);

   @POST("machine/gashapon")
   Observable<EggResultResp> eggDraw(@Body RequestBody req);

   @POST("machine/gashapon.try")
   Observable<EggResultResp> eggTryDraw(@Body RequestBody req);

   @POST("promocode/cash")
   Observable<WelfareCodeResp> exchangeWelfareCode(@Body RequestBody req);

   @POST("achievement/fast.info")
   Observable<BaseResponse> fetchAchievementCount(@Query("token") String token);

   @POST("preset/info")
   Observable<AppConfigResp> fetchAppConfig();

   /**
    * Same doll_id request as getDollInfo and fetchDollInfo, returning DollInfoResp.
    */
   @POST("doll/info")
   Observable<DollInfoResp> fetchArcadeRoomList(@Query("token") String token, @Query("doll_id") String dollId);

   /**
    * Same six-parameter request as getGrabFeed.
    */
   @POST("grab/feed")
   Observable<CatchListResp> fetchCatchList(@Query("token") String token, @Query("room_id") String roomId, @Query("user_id") String userId, @Query("nextId") Object nextId, @Query("status") Object status, @Query("type") Object type);

   @POST("quest/fast.info")
   Observable<BaseResponse> fetchDailyTaskCount(@Query("token") String token);

   @POST("doll/info")
   Observable<DollInfoResp> fetchDollInfo(@Query("token") String token, @Query("doll_id") String dollId);

   @POST("machine/info")
   Observable<EggMachineResp> fetchEggMachine(@Query("token") String token, @Query("machine_id") String machineId);

   @POST("monster.task/fast.info")
   Observable<BaseResponse> fetchExchangeCount(@Query("token") String token);

   @POST("game/feed")
   Observable<H5GameFeedResp> fetchGameFeed(@Query("token") String token, @Query("nextId") Object nextId);

   @POST("grab/feed.doll")
   Observable<MyGrabsResp> fetchGrabs(@Query("token") String token, @Query("nextId") Object nextId, @Query("ordered") int ordered, @Query("expired") int expired);

   @POST("game/info")
   Observable<H5GameInfoResp> fetchH5GameInfo(@Query("token") String token, @Query("game_id") String gameId);

   @POST("jp/feed.jp.plus.list")
   Observable<JpPrizeResp> fetchJpPrize(@Body RequestBody req);

   @POST("lipstick/feed.record")
   Observable<LipstickFeedRecordResp> fetchLipstickFeedRecords(@Query("token") String token, @Query("lipstick_id") String lipstickId);

   @POST("poster/feed")
   Observable<PosterResp> fetchPosters(@Body RequestBody req);

   @POST("money/feed.notice")
   Observable<RedpacketRecordResp> fetchRedpacketRecords(@Query("token") String token, @Query("limit") Object limit, @Query("nextId") Object nextId, @Query("sorting") Object sorting);

   /**
    * Same as the three-argument getRoomInfo, rtc included.
    */
   @POST("room/info")
   Observable<RoomInfoResp> fetchRoomInfo(@Query("token") String token, @Query("room_id") String roomId, @Query("rtc") int rtc);

   @POST("room/feed.doll")
   Observable<RoomListResp> fetchRoomList(@Query("token") String token, @Query("doll_id") String dollId, @Query("room_id") String roomId, @Query("rtc") int rtc);

   @POST("user/info")
   Observable<UserInfoResp> fetchUserInfo(@Query("token") String token, @Query("user_id") String userId);

   @POST("quest/finish.pusher")
   Observable<QuestFinishAwardResp> finishPressBox(@Query("token") String token, @Query("quest_id") String questId);

   @POST("quest/finish.pusher")
   Observable<QuestFinishAwardResp> finishPressBoxQuest(@Query("token") String token, @Query("quest_id") String questId);

   @POST("address/feed")
   Observable<AddressListResp> getAddressList(@Query("token") String token, @Query("nextId") Object nextId);

   @POST("preset/info")
   Observable<AppConfigResp> getAppConfig();

   @POST("arcgame/feed.room")
   Observable<ArcadeRoomListResp> getArcadeRoomList(@Body RequestBody req);

   @POST("room/feed.occupy")
   Observable<BajiListResp> getBajiList(@Body RequestBody req);

   @POST("room/info.occupy")
   Observable<BajiRoomInfoResp> getBajiRoomInfo(@Body RequestBody req);

   @POST("room/feed.occupy")
   Observable<BajiListResp> getBajiRooms(@Body RequestBody req);

   /**
    * Same request as getDollLevelInfo.
    */
   @POST("ball/doll.level.info")
   Observable<GrabDollLevelResp> getBallLevels(@Query("token") String token);

   @POST("grab/feed")
   Observable<CatchListResp> getCatchList(@Query("token") String token, @Query("room_id") String roomId, @Query("user_id") String userId, @Query("nextId") Object nextId, @Query("status") Object status, @Query("type") Object type);

   @POST("grab/doll.level.info")
   Observable<GrabDollLevelResp> getDollLevels(@Query("token") String token);

   /**
    * Four-argument overload: reaches ball/feed.doll.level. Java picks the overload by argument
    * count, so getEggList("t", 2, null, null) goes here while getEggList("t", null) goes to
    * ball/feed.latest.
    */
   @POST("ball/feed.doll.level")
   Observable<EggListResp> getEggList(@Query("token") String token, @Query("level") int level, @Query("limit") Object limit, @Query("nextId") Object nextId);

   /**
    * Two-argument overload on a different path from the one above.
    */
   @POST("ball/feed.latest")
   Observable<EggListResp> getEggList(@Query("token") String token, @Query("limit") Object limit);

   @POST("machine/feed")
   Observable<EggMachineListResp> getEggMachines(@Query("token") String token);

   @POST("home/float")
   Observable<HomeFloatBtnResp> getFloatButton(@Query("token") String token);

   @POST("home/feed")
   Observable<HomeUpdateResp> getHomeUpdate(@Body RequestBody req);

   @POST("jp/select.jp.plus")
   Observable<BaseResponse> getJpPrize(@Body RequestBody req);

   @POST("mailpack/feed")
   Observable<MailpackResp> getMailpacks(@Body RequestBody req);

   @POST("grab/feed.doll.level")
   Observable<MyGrabsResp> getMyGrabs(@Query("token") String token, @Query("nextId") Object nextId, @Query("ordered") int ordered, @Query("expired") int expired, @Query("dollLevel") int dollLevel);

   @POST("order/feed")
   Observable<OrderListResp> getOrderList(@Query("token") String token, @Query("status") int status, @Query("nextId") Object nextId);

   @POST("quest/feed.pusher")
   Observable<PressBoxQuestResp> getPressBoxQuest(@Query("token") String token);

   @POST("product/feed.group")
   Observable<ProductResp> getProductList(@Body RequestBody req);

   @POST("product/feed.group")
   Observable<ProductResp> getProducts(@Body RequestBody req);

   @POST("user/idcard.binded")
   Observable<BindResultResp> getRealNameBindResult(@Body RequestBody req);

   @POST("user/feed.purchase.event")
   Observable<RechargeBannerResp> getRechargeBanner(@Query("token") String token);

   @POST("product/feed.seq.product")
   Observable<CRProductResp> getRechargeSignProduct(@Query("token") String token);

   @POST("money/feed.notice")
   Observable<RedpacketRecordResp> getRedpacketRecords(@Query("token") String token, @Query("limit") Object limit, @Query("nextId") Object nextId, @Query("sorting") Object sorting);

   @POST("bonus/my.return")
   Observable<ReturnAwardResp> getReturnAward(@Body RequestBody req);

   /**
    * Two-argument overload: the URL carries only token and room_id, with no rtc. The DefaultImpls
    * helper calls the three-argument overload instead, so its requests always include rtc.
    */
   @POST("room/info")
   Observable<RoomInfoResp> getRoomInfo(@Query("token") String token, @Query("room_id") String roomId);

   @POST("jp/feed")
   Observable<RoomJpResp> getRoomJackpots(@Body RequestBody req);

   @POST("room/feed.group")
   Observable<RoomListResp> getRoomList(@Body RequestBody req);

   @POST("section/feed")
   Observable<RoomListRespNew> getRoomListNew(@Query("token") String token);

   @POST("lottery/coins.feed")
   Observable<SignFeedV3Resp> getSignFeedV3(@Query("token") String token, @Query("limit") Object limit, @Query("nextId") Object nextId);

   /**
    * Same path as getCoinsInfo, but the reply is parsed into SignInfoV2Resp rather than
    * SignInfoV3Resp.
    */
   @POST("lottery/coins.info")
   Observable<SignInfoV2Resp> getSignInfo(@Query("token") String token);

   @POST("timeline/feed.flag")
   Observable<TimelineFeedResp> getTimelineFeed(@Query("token") String token, @Query("limit") Object limit, @Query("nextId") Object nextId);

   @POST("version/info")
   Observable<VersionResp> getVersion(@Query("os") String os);

   @POST("coupon/reminded.user.coupon")
   Observable<VoucherListResp> getVoucherList(@Query("token") String token, @Query("status") Object status, @Query("limit") Object limit, @Query("sorting") Object sorting, @Query("nextId") Object nextId);

   @POST("coupon/reminded.user.coupon")
   Observable<VoucherListResp> getVouchers(@Query("token") String token, @Query("status") Object status, @Query("limit") Object limit, @Query("sorting") Object sorting, @Query("nextId") Object nextId);

   @POST("room/feed.pk")
   Observable<WsyPkListResp> getWsyPkList(@Body RequestBody req);

   /**
    * Issues exactly the request getBallInfo does and returns the same EggInfoResp.
    */
   @POST("ball/info")
   Observable<EggInfoResp> linkPhone(@Query("token") String token, @Query("ball_id") String ballId, @Query("limit") Object limit);

   @POST("user/loginByVericode")
   Observable<UserResp> loginWithCode(@Body RequestBody req);

   /**
    * Sends no rtc, so the URL differs from getNextRoom$default's, which always includes rtc.
    */
   @POST("room/next")
   Observable<NextRoomResp> nextRoom(@Query("token") String token, @Query("room_id") String roomId, @Query("doll_id") String dollId);

   @POST("user/update")
   Observable<UserInfoResp> postBody(@Body RequestBody req);

   @POST("room/report")
   Observable<BaseResponse> postFeedback(@Body RequestBody req);

   @POST("trade/info")
   Observable<TradeInfoResp> queryTradeInfo(@Query("token") String token, @Query("trade_id") String tradeId);

   /**
    * Posts a body to trade/info, while queryTradeInfo sends token and trade_id as query
    * parameters, and reads the reply only as BaseResponse.
    */
   @POST("trade/info")
   Observable<BaseResponse> queryTradeResult(@Body RequestBody req);

   /**
    * Posts a body to room/info; the other room/info methods send query parameters instead.
    */
   @POST("room/info")
   Observable<RoomInfoResp> quickStart(@Body RequestBody req);

   @POST("coupon/reminded.user.coupon")
   Observable<BaseResponse> readCoupons(@Body RequestBody req);

   @POST("message/read")
   Observable<BaseResponse> readMessages(@Body RequestBody req);

   @POST("user/binding.idcard.tcloud")
   Observable<RealNameCertResp> realNameCert(@Body RequestBody req);

   @POST("room/report")
   Observable<BaseResponse> reportFeedback(@Body RequestBody req);

   @POST("gift/info")
   Observable<GiftInfoResp> reqGiftInfo(@Query("token") String token);

   @POST("user/feed.purchase.event")
   Observable<RechargeBannerResp> reqRechargeBanner(@Query("token") String token);

   @POST("product/feed.seq.product")
   Observable<CRProductResp> reqRechargeSign(@Query("token") String token);

   @POST("jp/feed.jp.plus.list")
   Observable<JpPrizeResp> requestJpPrize(@Body RequestBody req);

   @POST("pay/placeOrder")
   Observable<CommonPayResp> requestWechatPay(@Body RequestBody req);

   @POST("room/report")
   Observable<BaseResponse> sendFeedback(@Body RequestBody req);

   @POST("vericode/send")
   Observable<VerifyCodeResp> sendVerifyCode(@Body RequestBody req);

   @POST("lottery/coins.signIn")
   Observable<SignV3Resp> signV3(@Body RequestBody req);

   /**
    * Same request as getUserCouponFeed, with status required.
    */
   @POST("coupon/feed.user.coupons")
   Observable<VoucherListResp> submitRequest(@Query("token") String token, @Query("status") int status, @Query("limit") Object limit, @Query("sorting") Object sorting, @Query("nextId") Object nextId);

   @POST("room/report")
   Observable<BaseResponse> submitRoomFeedback(@Body RequestBody req);

   @POST("poster/share.succeed")
   Observable<BaseResponse> submitShare(@Body RequestBody req);

   @POST("ball/synthetize")
   Observable<EggSynthetiseResp> synthesizeEggs(@Body RequestBody req);

   @POST("grab/synthetize")
   Observable<SynthetiseResp> synthetise(@Body RequestBody req);

   @POST("user/loginByWechat")
   Observable<WeChatLoginResp> thirdPartyLogin(@Body RequestBody req);

   @POST("user/unregister")
   Observable<BaseResponse> unregisterAccount(@Body RequestBody req);

   @POST("grab/update")
   Observable<UpdateGrabVideoResp> updateGrabVideo(@Body RequestBody req);

   @POST("user/update")
   Observable<UserInfoResp> updateUserInfo(@Body RequestBody req);

   @POST("jp/update.screen")
   Observable<BaseResponse> uploadJpScreenshot(@Body RequestBody req);

   @POST("jp/update.screen")
   Observable<BaseResponse> uploadScreenshot(@Body RequestBody req);

   @POST("order/remind")
   Observable<BaseResponse> urgeOrder(@Body RequestBody req);

   @POST("user/loginByWechat")
   Observable<WeChatLoginResp> weChatLogin(@Body RequestBody req);

   @POST("user/loginByWechat")
   Observable<WeChatLoginResp> wechatLogin(@Body RequestBody req);

   /**
    * Omits rtc entirely rather than sending 1, so its URL differs from what getPkRoomInfo$default
    * produces.
    */
   @POST("room/info")
   Observable<PkRoomInfoResp> withDefaultPkRoomInfo(@Query("token") String token, @Query("room_id") String roomId);

   @POST("money/withdraw")
   Observable<ExchangeRedpacketResp> withdraw(@Body RequestBody req);

   /**
    * The service the app's ApiClient2 holds.
    */
   static ApiService getInstance() {
      // Does no caching or construction here; every call goes through ApiClient2.getService(), and
      // what instance comes back depends on that method.
      return ApiClient2.getService();
   }

   /**
    * DefaultImpls under the name the game-room presenter calls.
    */
   final class ApiServiceDefaults {
      /**
       * Returns a raw Observable, so callers get an unchecked element type; the six arguments pass
       * through unchanged, and superCall must be null or the call throws.
       */
      public static Observable withDefaultRoomInfo(ApiService service, String token, String roomId, int rtc, int mask, Object superCall) {
         return DefaultImpls.getRoomInfo$default(service, token, roomId, rtc, mask, superCall);
      }
   }

   /**
    * Static helpers taking the service as their first argument. A nested class in an interface is
    * implicitly public and static, so callers reach them as ApiService.DefaultImpls.
    */
   final class DefaultImpls {
      // rtc falls back to 1 when its bit is set in mask
      public static Observable getPkRoomInfo$default(ApiService service, String token, String roomId, int rtc, int mask, Object superCall) {
         // A non-null superCall aborts before any request is built, so callers must pass null.
         if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: pkRoomInfo");
         }
         // Only bit value 4 of mask is tested; the other bits are ignored. Example: mask 4 or 5
         // sends rtc=1 whatever rtc was passed; mask 0 sends the caller's rtc, such as rtc=0.
         return service.getPkRoomInfo(token, roomId, (mask & 4) != 0 ? 1 : rtc);
      }

      /**
       * Same pattern, but the defaulting bit is 8 rather than 4.
       */
      public static Observable getNextRoom$default(ApiService service, String token, String roomId, String dollId, int rtc, int mask,
            Object superCall) {
         // Rejects non-null superCall just as the other helpers do.
         if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: nextRoom");
         }
         // Example: mask 8 turns rtc into 1, while mask 4 leaves the caller's rtc untouched,
         // because only the 8 bit is checked here.
         return service.getNextRoom(token, roomId, dollId, (mask & 8) != 0 ? 1 : rtc);
      }

      /**
       * Called by ApiServiceDefaults.withDefaultRoomInfo; forwards to the three-argument
       * getRoomInfo overload.
       */
      public static Observable getRoomInfo$default(ApiService service, String token, String roomId, int rtc, int mask, Object superCall) {
         // A non-null superCall is rejected before the request is built.
         if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: roomInfo");
         }
         // Example: mask 4 with rtc 0 sends rtc=1; mask 0 with rtc 0 sends rtc=0. token and roomId
         // are never altered.
         return service.getRoomInfo(token, roomId, (mask & 4) != 0 ? 1 : rtc);
      }
   }
}
