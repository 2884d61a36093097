package com.drabenix.wawaji.network;

import OooO.OooOO0_2;

import OooOO0o.Oooo00o;

import OooOOOo.OooOoOO.OooOO0o_2;
import OooOOOo.OooOoOO.OooOOo0;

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
 * Every method maps one endpoint path to one typed response. Several paths are bound more than
 * once, with different argument shapes or response types, so renaming or retyping one binding
 * leaves the others on the same path unchanged.
 */
@OooOO0_2
public interface ApiService {
   @OooOO0o_2("invite/sendCode")
   OooO0o.OooO00o.OooO_2<CheckInviteCodeResp> sendInviteCode(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("section/feed")
   OooO0o.OooO00o.OooO_2<RoomListRespNew> getSectionFeed(@OooOOo0("token") String token);

   /**
    * Methods with a trailing $completion and an Object return hand their result back through
    * $completion. They can't be called like the methods that return a call object.
    */
   @OooOO0o_2("monster/feed.room.record")
   Object getMonsterRoomRecord(@OooOOOo.OooOoOO.OooO00o Oooo00o req, OooO.OooOo.OooO0Oo_2<? super MonsterRecordResp> $completion);

   @OooOO0o_2("preset/info")
   OooO0o.OooO00o.OooO_2<AppConfigResp> getPresetInfo();

   @OooOO0o_2("message/feed")
   OooO0o.OooO00o.OooO_2<MsgListResp> getMessageFeed(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("ball/doll.level.info")
   OooO0o.OooO00o.OooO_2<GrabDollLevelResp> getDollLevelInfo(@OooOOo0("token") String token);

   /**
    * status is a required int, while nextId is an Object, which lets a caller pass a number, a
    * string or null for the cursor.
    */
   @OooOO0o_2("order/feed")
   OooO0o.OooO00o.OooO_2<OrderListResp> getOrderFeed(@OooOOo0("token") String token, @OooOOo0("status") int status, @OooOOo0("nextId") Object nextId);

   @OooOO0o_2("ball/feed.doll.level")
   OooO0o.OooO00o.OooO_2<EggListResp> getBallFeedByLevel(@OooOOo0("token") String token, @OooOOo0("level") int level, @OooOOo0("limit") Object limit, @OooOOo0("nextId") Object nextId);

   @OooOO0o_2("coupon/feed.user.coupons")
   OooO0o.OooO00o.OooO_2<VoucherListResp> getUserCouponFeed(@OooOOo0("token") String token, @OooOOo0("status") int status, @OooOOo0("limit") Object limit, @OooOOo0("sorting") Object sorting, @OooOOo0("nextId") Object nextId);

   @OooOO0o_2("ball/feed.latest")
   OooO0o.OooO00o.OooO_2<EggListResp> getLatestBallFeed(@OooOOo0("token") String token, @OooOOo0("limit") Object limit);

   @OooOO0o_2("lipstick/feed.record.doll")
   OooO0o.OooO00o.OooO_2<LipstickListResp> getDollLipstickRecordFeed(@OooOOo0("token") String token, @OooOOo0("nextId") Object nextId, @OooOOo0("expired") int expired);

   @OooOO0o_2("grab/feed.doll")
   OooO0o.OooO00o.OooO_2<MyGrabsResp> getDollGrabFeed(@OooOOo0("token") String token, @OooOOo0("nextId") Object nextId, @OooOOo0("ordered") int ordered, @OooOOo0("expired") int expired);

   @OooOO0o_2("grab/feed.doll.level")
   OooO0o.OooO00o.OooO_2<MyGrabsResp> getDollLevelGrabFeed(@OooOOo0("token") String token, @OooOOo0("nextId") Object nextId, @OooOOo0("ordered") int ordered, @OooOOo0("expired") int expired, @OooOOo0("dollLevel") int dollLevel);

   @OooOO0o_2("ball/feed.doll")
   OooO0o.OooO00o.OooO_2<EggListResp> getDollBallFeed(@OooOOo0("token") String token, @OooOOo0("nextId") Object nextId, @OooOOo0("limit") Object limit);

   @OooOO0o_2("money/feed")
   OooO0o.OooO00o.OooO_2<InviteBillResp> getMoneyFeed(@OooOOo0("token") String token, @OooOOo0("limit") Object limit, @OooOOo0("nextId") Object nextId, @OooOOo0("sorting") Object sorting);

   /**
    * This path is bound again by remindUserCoupon, which sends a request body and expects only
    * BaseResponse. This binding takes separate named arguments instead.
    */
   @OooOO0o_2("coupon/reminded.user.coupon")
   OooO0o.OooO00o.OooO_2<VoucherListResp> getRemindedUserCoupons(@OooOOo0("token") String token, @OooOOo0("status") Object status, @OooOOo0("limit") Object limit, @OooOOo0("sorting") Object sorting, @OooOOo0("nextId") Object nextId);

   @OooOO0o_2("trade/info")
   OooO0o.OooO00o.OooO_2<TradeInfoResp> getTradeInfo(@OooOOo0("token") String token, @OooOOo0("trade_id") String tradeId);

   /**
    * Shares the room/info path and all three parameters with getRoomInfo but reads the reply as
    * PkRoomInfoResp. A change to the path or arguments must be made in both places.
    */
   @OooOO0o_2("room/info")
   OooO0o.OooO00o.OooO_2<PkRoomInfoResp> getPkRoomInfo(@OooOOo0("token") String token, @OooOOo0("room_id") String roomId, @OooOOo0("rtc") int rtc);

   @OooOO0o_2("ball/info")
   OooO0o.OooO00o.OooO_2<EggInfoResp> getBallInfo(@OooOOo0("token") String token, @OooOOo0("ball_id") String ballId, @OooOOo0("limit") Object limit);

   @OooOO0o_2("grab/feed.room")
   OooO0o.OooO00o.OooO_2<CatchListResp> getRoomGrabFeed(@OooOOo0("token") String token, @OooOOo0("room_id") String roomId, @OooOOo0("limit") Object limit, @OooOOo0("nextId") Object nextId);

   @OooOO0o_2("room/next")
   OooO0o.OooO00o.OooO_2<NextRoomResp> getNextRoom(@OooOOo0("token") String token, @OooOOo0("room_id") String roomId, @OooOOo0("doll_id") String dollId, @OooOOo0("rtc") int rtc);

   /**
    * nextId is a primitive long here, unlike the Object-typed nextId elsewhere. A value is
    * therefore always supplied, and a caller can't leave it null.
    */
   @OooOO0o_2("ball/feed")
   OooO0o.OooO00o.OooO_2<EggListResp> getBallFeed(@OooOOo0("token") String token, @OooOOo0("machine_id") String machineId, @OooOOo0("user_id") String userId, @OooOOo0("type") int type, @OooOOo0("nextId") long nextId, @OooOOo0("limit") Object limit);

   /**
    * status and type are Object here, not int as in getOrderFeed or getBallFeed. A caller can
    * leave them null.
    */
   @OooOO0o_2("grab/feed")
   OooO0o.OooO00o.OooO_2<CatchListResp> getGrabFeed(@OooOOo0("token") String token, @OooOOo0("room_id") String roomId, @OooOOo0("user_id") String userId, @OooOOo0("nextId") Object nextId, @OooOOo0("status") Object status, @OooOOo0("type") Object type);

   @OooOO0o_2("monster/feed.user.monster")
   Object getUserMonsterList(@OooOOOo.OooOoOO.OooO00o Oooo00o req, OooO.OooOo.OooO0Oo_2<? super UserMonsterListResp> $completion);

   @OooOO0o_2("jp/select.jp.plus")
   OooO0o.OooO00o.OooO_2<BaseResponse> selectJpPlus(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("gift/info")
   OooO0o.OooO00o.OooO_2<GiftInfoResp> getGiftInfo(@OooOOo0("token") String token);

   /**
    * The page size is named pagecount for this path, not limit as on the other feeds. Using limit
    * here would send a differently named argument.
    */
   @OooOO0o_2("invite/feed")
   OooO0o.OooO00o.OooO_2<InviteFeedResp> getInviteFeed(@OooOOo0("token") String token, @OooOOo0("pagecount") int pageCount, @OooOOo0("sorting") Object sorting, @OooOOo0("nextId") Object nextId);

   @OooOO0o_2("address/feed")
   OooO0o.OooO00o.OooO_2<AddressListResp> getAddressFeed(@OooOOo0("token") String token, @OooOOo0("nextId") Object nextId);

   @OooOO0o_2("timeline/feed.flag")
   OooO0o.OooO00o.OooO_2<TimelineFeedResp> getTimelineFlagFeed(@OooOOo0("token") String token, @OooOOo0("limit") Object limit, @OooOOo0("nextId") Object nextId);

   @OooOO0o_2("money/feed.notice")
   OooO0o.OooO00o.OooO_2<RedpacketRecordResp> getMoneyNoticeFeed(@OooOOo0("token") String token, @OooOOo0("limit") Object limit, @OooOOo0("nextId") Object nextId, @OooOOo0("sorting") Object sorting);

   @OooOO0o_2("game/info")
   OooO0o.OooO00o.OooO_2<H5GameInfoResp> getH5GameInfo(@OooOOo0("token") String token, @OooOOo0("game_id") String gameId);

   /**
    * Same path and arguments as getPkRoomInfo. Only the response type differs, so the reply is
    * decoded as RoomInfoResp.
    */
   @OooOO0o_2("room/info")
   OooO0o.OooO00o.OooO_2<RoomInfoResp> getRoomInfo(@OooOOo0("token") String token, @OooOOo0("room_id") String roomId, @OooOOo0("rtc") int rtc);

   @OooOO0o_2("room/feed.doll")
   OooO0o.OooO00o.OooO_2<RoomListResp> getDollRoomFeed(@OooOOo0("token") String token, @OooOOo0("doll_id") String dollId, @OooOOo0("room_id") String roomId, @OooOOo0("rtc") int rtc);

   @OooOO0o_2("monster/feed.user.monster.v2")
   Object getUserMonsterListV2(@OooOOOo.OooOoOO.OooO00o Oooo00o req, OooO.OooOo.OooO0Oo_2<? super UserMonsterListResp> $completion);

   @OooOO0o_2("tencent/upload.sign.qcloud")
   OooO0o.OooO00o.OooO_2<UploadFileXmlResp> getUploadSignQcloud(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("product/feed.seq.product")
   OooO0o.OooO00o.OooO_2<CRProductResp> getSeqProductFeed(@OooOOo0("token") String token);

   @OooOO0o_2("bill/feed")
   OooO0o.OooO00o.OooO_2<BillResp> getBillFeed(@OooOOo0("token") String token, @OooOOo0("nextId") Object nextId);

   @OooOO0o_2("lottery/coins.feed")
   OooO0o.OooO00o.OooO_2<SignFeedV3Resp> getCoinsFeed(@OooOOo0("token") String token, @OooOOo0("limit") Object limit, @OooOOo0("nextId") Object nextId);

   @OooOO0o_2("doll/info")
   OooO0o.OooO00o.OooO_2<DollInfoResp> getDollInfo(@OooOOo0("token") String token, @OooOOo0("doll_id") String dollId);

   @OooOO0o_2("monster.task/feed")
   Object getMonsterTaskFeed(@OooOOOo.OooOoOO.OooO00o Oooo00o req, OooO.OooOo.OooO0Oo_2<? super MonsterTaskListResp> $completion);

   /**
    * grab/exchange and ball/exchange both decode into ConvertResp, so a field added for one reply
    * appears on the other.
    */
   @OooOO0o_2("grab/exchange")
   OooO0o.OooO00o.OooO_2<ConvertResp> exchangeGrab(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("gift/info.new")
   OooO0o.OooO00o.OooO_2<GiftInfoResp> getNewGiftInfo(@OooOOo0("token") String token);

   @OooOO0o_2("game/feed")
   OooO0o.OooO00o.OooO_2<H5GameFeedResp> getGameFeed(@OooOOo0("token") String token, @OooOOo0("nextId") Object nextId);

   @OooOO0o_2("ball/feed.invalid")
   OooO0o.OooO00o.OooO_2<EggListResp> getInvalidBallFeed(@OooOOo0("token") String token, @OooOOo0("nextId") Object nextId, @OooOOo0("limit") Object limit);

   @OooOO0o_2("quest/finish.pusher")
   OooO0o.OooO00o.OooO_2<QuestFinishAwardResp> finishQuestPusher(@OooOOo0("token") String token, @OooOOo0("quest_id") String questId);

   @OooOO0o_2("monster.task/feed.user.task")
   Object getUserMonsterTaskList(@OooOOOo.OooOoOO.OooO00o Oooo00o req, OooO.OooOo.OooO0Oo_2<? super UserMonsterTaskListResp> $completion);

   @OooOO0o_2("user/info.modify.count")
   OooO0o.OooO00o.OooO_2<ModifyCountResp> getModifyCount(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("machine/feed")
   OooO0o.OooO00o.OooO_2<EggMachineListResp> getMachineFeed(@OooOOo0("token") String token);

   @OooOO0o_2("user/info")
   OooO0o.OooO00o.OooO_2<UserInfoResp> getUserInfo(@OooOOo0("token") String token, @OooOOo0("user_id") String userId);

   @OooOO0o_2("rebatecard/receive.user.card")
   Object receiveUserRebateCard(@OooOOOo.OooOoOO.OooO00o Oooo00o req, OooO.OooOo.OooO0Oo_2<? super BaseResponse> $completion);

   @OooOO0o_2("timeline/create")
   OooO0o.OooO00o.OooO_2<TimelineCreateResp> createTimeline(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("quest/feed.pusher")
   OooO0o.OooO00o.OooO_2<PressBoxQuestResp> getPusherQuestFeed(@OooOOo0("token") String token);

   @OooOO0o_2("machine/info")
   OooO0o.OooO00o.OooO_2<EggMachineResp> getMachineInfo(@OooOOo0("token") String token, @OooOOo0("machine_id") String machineId);

   @OooOO0o_2("monster.task/finish")
   Object finishMonsterTask(@OooOOOo.OooOoOO.OooO00o Oooo00o req, OooO.OooOo.OooO0Oo_2<? super BaseResponse> $completion);

   @OooOO0o_2("poster/share.succeed")
   OooO0o.OooO00o.OooO_2<BaseResponse> reportPosterShareSucceed(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   /**
    * Returns only BaseResponse, so any fields beyond those in BaseResponse are not read from this
    * reply. The same holds for quest/fast.info and achievement/fast.info.
    */
   @OooOO0o_2("monster.task/fast.info")
   OooO0o.OooO00o.OooO_2<BaseResponse> getMonsterTaskFastInfo(@OooOOo0("token") String token);

   @OooOO0o_2("lipstick/feed.record")
   OooO0o.OooO00o.OooO_2<LipstickFeedRecordResp> getLipstickRecord(@OooOOo0("token") String token, @OooOOo0("lipstick_id") String lipstickId);

   @OooOO0o_2("rebatecard/feed.card")
   Object getRebateCardFeed(@OooOOOo.OooOoOO.OooO00o Oooo00o req, OooO.OooOo.OooO0Oo_2<? super CardListResp> $completion);

   @OooOO0o_2("coupon/feed.firstland.coupons")
   OooO0o.OooO00o.OooO_2<FirstLandCouponResp> getFirstLandCoupons(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("quest/fast.info")
   OooO0o.OooO00o.OooO_2<BaseResponse> getQuestFastInfo(@OooOOo0("token") String token);

   @OooOO0o_2("grab/info")
   OooO0o.OooO00o.OooO_2<GrabInfoResp> getGrabInfo(@OooOOo0("token") String token, @OooOOo0("grab_id") String grabId);

   /**
    * monster.task/feed.room is also bound by getRoomMonsterTaskFeedCall. This one delivers
    * RoomInfoResp through $completion, while the other returns a call object.
    */
   @OooOO0o_2("monster.task/feed.room")
   Object getRoomMonsterTaskFeed(@OooOOOo.OooOoOO.OooO00o Oooo00o req, OooO.OooOo.OooO0Oo_2<? super RoomInfoResp> $completion);

   @OooOO0o_2("promocode/cash")
   OooO0o.OooO00o.OooO_2<WelfareCodeResp> cashPromoCode(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("home/float")
   OooO0o.OooO00o.OooO_2<HomeFloatBtnResp> getHomeFloatButton(@OooOOo0("token") String token);

   @OooOO0o_2("money/exchange")
   OooO0o.OooO00o.OooO_2<ExchangeRedpacketResp> exchangeMoney(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("user/vip")
   OooO0o.OooO00o.OooO_2<VipInfoResp> getVipInfo(@OooOOo0("token") String token);

   @OooOO0o_2("room/feed.occupy")
   OooO0o.OooO00o.OooO_2<BajiListResp> getOccupyRoomFeed(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   /**
    * Takes only the os string and no token.
    */
   @OooOO0o_2("version/info")
   OooO0o.OooO00o.OooO_2<VersionResp> getVersionInfo(@OooOOo0("os") String os);

   @OooOO0o_2("pay/placeOrder")
   OooO0o.OooO00o.OooO_2<CommonPayResp> placeOrder(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("product/bonus")
   OooO0o.OooO00o.OooO_2<ProductBonusResp> getProductBonus(@OooOOo0("token") String token);

   @OooOO0o_2("user/unregister")
   OooO0o.OooO00o.OooO_2<BaseResponse> unregisterUser(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("lottery/coins.info")
   OooO0o.OooO00o.OooO_2<SignInfoV3Resp> getCoinsInfo(@OooOOo0("token") String token);

   /**
    * arcgame/feed.room and arcgame/feed.room.free share ArcadeRoomListResp.
    */
   @OooOO0o_2("arcgame/feed.room")
   OooO0o.OooO00o.OooO_2<ArcadeRoomListResp> getArcadeRoomFeed(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("user/feed.purchase.event")
   OooO0o.OooO00o.OooO_2<RechargeBannerResp> getPurchaseEvent(@OooOOo0("token") String token);

   @OooOO0o_2("user/exchange.gems")
   OooO0o.OooO00o.OooO_2<ExchangeGemsResp> exchangeGems(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("achievement/fast.info")
   OooO0o.OooO00o.OooO_2<BaseResponse> getAchievementFastInfo(@OooOOo0("token") String token);

   @OooOO0o_2("user/loginByQQ")
   OooO0o.OooO00o.OooO_2<WeChatLoginResp> loginWithQq(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   /**
    * jp/feed is also bound by getRoomJpFeed, which reads the reply as RoomJpResp instead of
    * JpListResp.
    */
   @OooOO0o_2("jp/feed")
   OooO0o.OooO00o.OooO_2<JpListResp> getJpFeed(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   /**
    * Reads into GrabDollLevelResp, the same type as getDollLevelInfo on ball/doll.level.info. A
    * change to that class affects both paths.
    */
   @OooOO0o_2("grab/doll.level.info")
   OooO0o.OooO00o.OooO_2<GrabDollLevelResp> getGrabDollLevelInfo(@OooOOo0("token") String token);

   @OooOO0o_2("home/feed")
   OooO0o.OooO00o.OooO_2<HomeUpdateResp> getHomeFeed(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("grab/appeal")
   OooO0o.OooO00o.OooO_2<BaseResponse> appealGrab(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("vericode/binding.send")
   OooO0o.OooO00o.OooO_2<BaseResponse> sendBindingVericode(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("vericode/send")
   OooO0o.OooO00o.OooO_2<VerifyCodeResp> sendVericode(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("user/binding.idcard.tcloud")
   OooO0o.OooO00o.OooO_2<RealNameCertResp> bindIdCardTcloud(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("product/feed.group")
   OooO0o.OooO00o.OooO_2<ProductResp> getGroupProductFeed(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("room/stop.occupy")
   OooO0o.OooO00o.OooO_2<BaseResponse> stopOccupyRoom(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("room/cancel.occupy")
   OooO0o.OooO00o.OooO_2<BaseResponse> cancelOccupyRoom(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("order/submit")
   OooO0o.OooO00o.OooO_2<BaseResponse> submitOrder(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("bonus/my.return")
   OooO0o.OooO00o.OooO_2<ReturnAwardResp> getMyReturnBonus(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("poster/feed")
   OooO0o.OooO00o.OooO_2<PosterResp> getPosterFeed(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("message/read")
   OooO0o.OooO00o.OooO_2<BaseResponse> markMessageRead(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("arcgame/info")
   OooO0o.OooO00o.OooO_2<ArcadeGameInfoResp> getArcadeGameInfo(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("address/create")
   OooO0o.OooO00o.OooO_2<CreateAddressResp> createAddress(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("order/remind")
   OooO0o.OooO00o.OooO_2<BaseResponse> remindOrder(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("message/count")
   OooO0o.OooO00o.OooO_2<MessageCountResp> getMessageCount(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("timeline/unlike")
   OooO0o.OooO00o.OooO_2<BaseResponse> unlikeTimeline(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   /**
    * loginWithWechat and loginWithQq both decode into WeChatLoginResp. loginWithVericode uses
    * UserResp instead.
    */
   @OooOO0o_2("user/loginByWechat")
   OooO0o.OooO00o.OooO_2<WeChatLoginResp> loginWithWechat(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("pay/cancelOrder")
   OooO0o.OooO00o.OooO_2<BaseResponse> cancelOrder(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   /**
    * money/withdraw and money/exchange both decode into ExchangeRedpacketResp.
    */
   @OooOO0o_2("money/withdraw")
   OooO0o.OooO00o.OooO_2<ExchangeRedpacketResp> withdrawMoney(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   /**
    * Call-returning twin of getRoomMonsterTaskFeed on the same path. It can be used where the
    * suspending form can't be called.
    */
   @OooOO0o_2("monster.task/feed.room")
   OooO0o.OooO00o.OooO_2<RoomInfoResp> getRoomMonsterTaskFeedCall(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("app/info")
   OooO0o.OooO00o.OooO_2<AppInfoResp> getAppInfo(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("room/info.occupy")
   OooO0o.OooO00o.OooO_2<BajiRoomInfoResp> getOccupyRoomInfo(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("user/loginByVericode")
   OooO0o.OooO00o.OooO_2<UserResp> loginWithVericode(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("timeline/like")
   OooO0o.OooO00o.OooO_2<BaseResponse> likeTimeline(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   /**
    * Reads the reply as CreateAddressResp, the same type address/create uses.
    */
   @OooOO0o_2("address/update")
   OooO0o.OooO00o.OooO_2<CreateAddressResp> updateAddress(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("room/feed.group")
   OooO0o.OooO00o.OooO_2<RoomListResp> getGroupRoomFeed(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("advice/send")
   OooO0o.OooO00o.OooO_2<BaseResponse> sendAdvice(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   /**
    * Same path as getRemindedUserCoupons, but the arguments travel in req and the reply is read as
    * BaseResponse.
    */
   @OooOO0o_2("coupon/reminded.user.coupon")
   OooO0o.OooO00o.OooO_2<BaseResponse> remindUserCoupon(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("lottery/coins.signIn")
   OooO0o.OooO00o.OooO_2<SignV3Resp> signInCoins(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("mailpack/feed")
   OooO0o.OooO00o.OooO_2<MailpackResp> getMailpackFeed(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("mailpack/sign.check")
   OooO0o.OooO00o.OooO_2<BaseResponse> checkMailpackSign(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("arcgame/feed.status")
   OooO0o.OooO00o.OooO_2<ArcadeGameStatusResp> getArcadeGameStatus(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("order/update")
   OooO0o.OooO00o.OooO_2<UpdateOrderResp> updateOrder(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   /**
    * Decodes into EggSynthetiseResp, while grab/synthetize uses SynthetiseResp. The two replies
    * are kept as separate types.
    */
   @OooOO0o_2("ball/synthetize")
   OooO0o.OooO00o.OooO_2<EggSynthetiseResp> synthetizeBall(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("user/binding.mobile")
   OooO0o.OooO00o.OooO_2<LinkPhoneResp> bindMobile(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("arcgame/feed.room.status")
   OooO0o.OooO00o.OooO_2<ArcadeRoomStatusResp> getArcadeRoomStatus(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("grab/update")
   OooO0o.OooO00o.OooO_2<UpdateGrabVideoResp> updateGrab(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("jp/feed.jp.plus.list")
   OooO0o.OooO00o.OooO_2<JpPrizeResp> getJpPlusList(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   /**
    * setDefaultAddress and deleteAddress share DeleteAddressResp as their reply type.
    */
   @OooOO0o_2("address/setDefault")
   OooO0o.OooO00o.OooO_2<DeleteAddressResp> setDefaultAddress(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("address/delete")
   OooO0o.OooO00o.OooO_2<DeleteAddressResp> deleteAddress(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("grab/synthetize")
   OooO0o.OooO00o.OooO_2<SynthetiseResp> synthetizeGrab(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("advice/count")
   OooO0o.OooO00o.OooO_2<BaseResponse> getAdviceCount(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("vericode/verify")
   OooO0o.OooO00o.OooO_2<BaseResponse> verifyVericode(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("order/create")
   OooO0o.OooO00o.OooO_2<CreateOrderResp> createOrder(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("ball/exchange")
   OooO0o.OooO00o.OooO_2<ConvertResp> exchangeBall(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("jp/update.screen")
   OooO0o.OooO00o.OooO_2<BaseResponse> updateJpScreen(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("machine/gashapon.try")
   OooO0o.OooO00o.OooO_2<EggResultResp> tryGashapon(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("bonus/take.return")
   OooO0o.OooO00o.OooO_2<ReturnAwardResp> takeReturnBonus(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("tag/feed")
   OooO0o.OooO00o.OooO_2<TagFeedResp> getTagFeed(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   /**
    * Same jp/feed path as getJpFeed, decoded into RoomJpResp.
    */
   @OooOO0o_2("jp/feed")
   OooO0o.OooO00o.OooO_2<RoomJpResp> getRoomJpFeed(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("room/report")
   OooO0o.OooO00o.OooO_2<BaseResponse> reportRoom(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("achievement/medal.info")
   OooO0o.OooO00o.OooO_2<MedalInfoResp> getMedalInfo(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   /**
    * machine/gashapon and machine/gashapon.try share EggResultResp, so both replies must keep the
    * same shape.
    */
   @OooOO0o_2("machine/gashapon")
   OooO0o.OooO00o.OooO_2<EggResultResp> playGashapon(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("user/idcard.binded")
   OooO0o.OooO00o.OooO_2<BindResultResp> getIdCardBinded(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("arcgame/feed.room.free")
   OooO0o.OooO00o.OooO_2<ArcadeRoomListResp> getArcadeFreeRoomFeed(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("user/update")
   OooO0o.OooO00o.OooO_2<UserInfoResp> updateUser(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   @OooOO0o_2("room/feed.pk")
   OooO0o.OooO00o.OooO_2<WsyPkListResp> getPkRoomFeed(@OooOOOo.OooOoOO.OooO00o Oooo00o req);

   /**
    * Helpers that fill in omitted arguments. Bit n of mask, counting parameters after service from
    * zero, means parameter n was left out by the caller. Only the rtc bit is checked, so token,
    * roomId and dollId always pass through as given.
    */
   final class DefaultImpls {
      // rtc falls back to 1 when its bit is set in mask
      public static OooO0o.OooO00o.OooO_2 getPkRoomInfo$default(ApiService service, String token, String roomId, int rtc, int mask, Object superCall) {
         // A non-null superCall is rejected before any request is built, so no call reaches the
         // service on this path.
         if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: pkRoomInfo");
         }
         // rtc is the third parameter, so its bit is 4. With mask 4, rtc 0 gives a request with
         // rtc 1. With mask 0, the passed rtc is used as is. With mask 6, rtc is still 1, and the
         // set bit 2 has no effect on roomId.
         return service.getPkRoomInfo(token, roomId, (mask & 4) != 0 ? 1 : rtc);
      }

      /**
       * Same scheme as getPkRoomInfo$default, but rtc is fourth here, behind dollId.
       */
      public static OooO0o.OooO00o.OooO_2 getNextRoom$default(ApiService service, String token, String roomId, String dollId, int rtc, int mask,
            Object superCall) {
         if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: nextRoom");
         }
         // rtc's bit is 8 because dollId shifts it one place right. Testing 4 here would key the
         // default off dollId instead. With mask 8, rtc 5 is sent as 1.
         return service.getNextRoom(token, roomId, dollId, (mask & 8) != 0 ? 1 : rtc);
      }

      /**
       * Same layout as getPkRoomInfo$default, so rtc's bit is again 4 and the default is again 1.
       */
      public static OooO0o.OooO00o.OooO_2 getRoomInfo$default(ApiService service, String token, String roomId, int rtc, int mask, Object superCall) {
         if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: roomInfo");
         }
         // mask 4 with rtc 7 sends rtc 1. Any mask without bit 4, such as 3, sends 7.
         return service.getRoomInfo(token, roomId, (mask & 4) != 0 ? 1 : rtc);
      }
   }
}
