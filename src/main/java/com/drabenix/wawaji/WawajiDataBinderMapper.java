/*
 * Maps Android layout resource ids to the binding classes that serve them, and checks each
 * inflated view's tag before it builds a binding. A static table turns each R.layout id into a
 * local number from 1 to 117. getDataBinder divides that number into groups of fifty and passes
 * the call to one of three create methods. Each of those is a switch that compares the view's tag
 * with the expected tag string and then either builds the matching BindingImpl or throws. Two
 * nested lookup classes answer the reverse questions: which R.layout id a tag string belongs to,
 * and which property name a small integer id stands for. All tables are filled once in static
 * initializers, and this class only reads them afterwards.
 */
package com.drabenix.wawaji;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.drabenix.wawaji.databinding.ActivityAddPlayerShowBindingImpl;
import com.drabenix.wawaji.databinding.ActivityArcadeRoomBindingImpl;
import com.drabenix.wawaji.databinding.ActivityArcadeRoomListBindingImpl;
import com.drabenix.wawaji.databinding.ActivityCoinOutTimeBindingImpl;
import com.drabenix.wawaji.databinding.ActivityDbRoomNewBindingImpl;
import com.drabenix.wawaji.databinding.ActivityFragmentContainerBindingImpl;
import com.drabenix.wawaji.databinding.ActivityFruitsToSkyBindingImpl;
import com.drabenix.wawaji.databinding.ActivityGameRoomNewBindingImpl;
import com.drabenix.wawaji.databinding.ActivityGamerSuggestBindingImpl;
import com.drabenix.wawaji.databinding.ActivityGemBoomBindingImpl;
import com.drabenix.wawaji.databinding.ActivityGoldCoinLegendBindingImpl;
import com.drabenix.wawaji.databinding.ActivityInviteAwardV3BindingImpl;
import com.drabenix.wawaji.databinding.ActivityMagicBallBindingImpl;
import com.drabenix.wawaji.databinding.ActivityMsgCenterBindingImpl;
import com.drabenix.wawaji.databinding.ActivityMsgDetailBindingImpl;
import com.drabenix.wawaji.databinding.ActivityOtherUserAchieveBindingImpl;
import com.drabenix.wawaji.databinding.ActivityPlaySelectBindingImpl;
import com.drabenix.wawaji.databinding.ActivityRoomJpRecordBindingImpl;
import com.drabenix.wawaji.databinding.ActivityRoomWsyPkBindingImpl;
import com.drabenix.wawaji.databinding.ActivityShareSelectBindingImpl;
import com.drabenix.wawaji.databinding.ActivityShootingRopeBindingImpl;
import com.drabenix.wawaji.databinding.ActivitySimpleListBindingImpl;
import com.drabenix.wawaji.databinding.ActivitySimpleTabBindingImpl;
import com.drabenix.wawaji.databinding.ActivityTopUpNewBindingImpl;
import com.drabenix.wawaji.databinding.ActivityTrophyBindingImpl;
import com.drabenix.wawaji.databinding.ActivityUnregisterAccountBindingImpl;
import com.drabenix.wawaji.databinding.ActivityUpdateAgeBindingImpl;
import com.drabenix.wawaji.databinding.ActivityWsyPkListBindingImpl;
import com.drabenix.wawaji.databinding.DialogAgeRejectBindingImpl;
import com.drabenix.wawaji.databinding.DialogAgeSubmitBindingImpl;
import com.drabenix.wawaji.databinding.DialogAutoDropSetttingBindingImpl;
import com.drabenix.wawaji.databinding.DialogBackBajiListBindingImpl;
import com.drabenix.wawaji.databinding.DialogBuyMonthCardSuccessBindingImpl;
import com.drabenix.wawaji.databinding.DialogCommonConfirmBindingImpl;
import com.drabenix.wawaji.databinding.DialogConfirmBindingImpl;
import com.drabenix.wawaji.databinding.DialogDbRulesBindingImpl;
import com.drabenix.wawaji.databinding.DialogFiveTimeWarningBindingImpl;
import com.drabenix.wawaji.databinding.DialogFruitsSkyResultBindingImpl;
import com.drabenix.wawaji.databinding.DialogGameCoinsNotEnoughBindingImpl;
import com.drabenix.wawaji.databinding.DialogGameExitConfirmBindingImpl;
import com.drabenix.wawaji.databinding.DialogGameRuleBindingImpl;
import com.drabenix.wawaji.databinding.DialogGameTimeoutBindingImpl;
import com.drabenix.wawaji.databinding.DialogGameTopupconfirmBindingImpl;
import com.drabenix.wawaji.databinding.DialogGameWithdrawBindingImpl;
import com.drabenix.wawaji.databinding.DialogGameWithdrawResultBindingImpl;
import com.drabenix.wawaji.databinding.DialogGamerSuggestConfirmBindingImpl;
import com.drabenix.wawaji.databinding.DialogGemBoomNetworkFailBindingImpl;
import com.drabenix.wawaji.databinding.DialogGemBoomSettleBindingImpl;
import com.drabenix.wawaji.databinding.DialogGemBoomTimeOutBindingImpl;
import com.drabenix.wawaji.databinding.DialogGemBoomVipUniqueBindingImpl;
import com.drabenix.wawaji.databinding.DialogGetJpPrizeBindingImpl;
import com.drabenix.wawaji.databinding.DialogGoWxShoppingBindingImpl;
import com.drabenix.wawaji.databinding.DialogGoldCoinNetworkFailBindingImpl;
import com.drabenix.wawaji.databinding.DialogGoldCoinSettleBindingImpl;
import com.drabenix.wawaji.databinding.DialogGoldCoinTimeOutBindingImpl;
import com.drabenix.wawaji.databinding.DialogGoldCoinVipUniqueBindingImpl;
import com.drabenix.wawaji.databinding.DialogInGameTopupBindingImpl;
import com.drabenix.wawaji.databinding.DialogJpPrizeBindingImpl;
import com.drabenix.wawaji.databinding.DialogLinkPhoneBindingImpl;
import com.drabenix.wawaji.databinding.DialogLuckyResultAutoReceiveBindingImpl;
import com.drabenix.wawaji.databinding.DialogMagicBallFixBindingImpl;
import com.drabenix.wawaji.databinding.DialogMagicRuleBindingImpl;
import com.drabenix.wawaji.databinding.DialogMailPackBindingImpl;
import com.drabenix.wawaji.databinding.DialogModalFruit2skyBindingImpl;
import com.drabenix.wawaji.databinding.DialogMostTimeBindingImpl;
import com.drabenix.wawaji.databinding.DialogNewerPackBindingImpl;
import com.drabenix.wawaji.databinding.DialogOnlineAwardBindingImpl;
import com.drabenix.wawaji.databinding.DialogPkCoinsNotEnoughBindingImpl;
import com.drabenix.wawaji.databinding.DialogPkRuleBindingImpl;
import com.drabenix.wawaji.databinding.DialogPreparingBindingImpl;
import com.drabenix.wawaji.databinding.DialogPrivacyBindingImpl;
import com.drabenix.wawaji.databinding.DialogPrivacyConfirmBindingImpl;
import com.drabenix.wawaji.databinding.DialogRealNameCertBindingImpl;
import com.drabenix.wawaji.databinding.DialogRealNameCommitBindingImpl;
import com.drabenix.wawaji.databinding.DialogRechargeSignBindingImpl;
import com.drabenix.wawaji.databinding.DialogRecordTipBindingImpl;
import com.drabenix.wawaji.databinding.DialogRepairNoticeBindingImpl;
import com.drabenix.wawaji.databinding.DialogResumeArcadeGameBindingImpl;
import com.drabenix.wawaji.databinding.DialogRoomMonsterRecordBindingImpl;
import com.drabenix.wawaji.databinding.DialogSettledBindingImpl;
import com.drabenix.wawaji.databinding.DialogSettlingBindingImpl;
import com.drabenix.wawaji.databinding.DialogSevenReturnAwardBindingImpl;
import com.drabenix.wawaji.databinding.DialogShootingCoinsNotEnoughBindingImpl;
import com.drabenix.wawaji.databinding.DialogShootingResultBindingImpl;
import com.drabenix.wawaji.databinding.DialogShowPermissionBindingImpl;
import com.drabenix.wawaji.databinding.DialogSpecialLimitGiftBindingImpl;
import com.drabenix.wawaji.databinding.DialogTuibiAwardBindingImpl;
import com.drabenix.wawaji.databinding.DialogTuibiMaintainFinishBindingImpl;
import com.drabenix.wawaji.databinding.DialogTuibiProblemBindingImpl;
import com.drabenix.wawaji.databinding.DialogTwoClawDescBindingImpl;
import com.drabenix.wawaji.databinding.DialogUnreadVoucherBindingImpl;
import com.drabenix.wawaji.databinding.DialogUnregisterAccountConfirmBindingImpl;
import com.drabenix.wawaji.databinding.DialogUnregisterFailedReminderBindingImpl;
import com.drabenix.wawaji.databinding.DialogVipUniqueBindingImpl;
import com.drabenix.wawaji.databinding.DialogWsyPkResultBindingImpl;
import com.drabenix.wawaji.databinding.DialogWsyRoomMaintainBindingImpl;
import com.drabenix.wawaji.databinding.FragmentArcadeGameListBindingImpl;
import com.drabenix.wawaji.databinding.FragmentChargeNewBindingImpl;
import com.drabenix.wawaji.databinding.FragmentChargeTypeListBindingImpl;
import com.drabenix.wawaji.databinding.FragmentLivePullBindingImpl;
import com.drabenix.wawaji.databinding.FragmentPlayerShowBindingImpl;
import com.drabenix.wawaji.databinding.FragmentRoomLiveTuibiBindingImpl;
import com.drabenix.wawaji.databinding.FragmentRoomLiveTuibiSccBindingImpl;
import com.drabenix.wawaji.databinding.FragmentRoomLiveTwoClawBindingImpl;
import com.drabenix.wawaji.databinding.FragmentTaskBindingImpl;
import com.drabenix.wawaji.databinding.FragmentTopupBindingImpl;
import com.drabenix.wawaji.databinding.FragmentUserBindingImpl;
import com.drabenix.wawaji.databinding.FragmentUserNewBindingImpl;
import com.drabenix.wawaji.databinding.FragmentVoucherListBindingImpl;
import com.drabenix.wawaji.databinding.ItemFragmentBackTuibiBindingImpl;
import com.drabenix.wawaji.databinding.ItemFragmentBackTuibiBindingLandImpl;
import com.drabenix.wawaji.databinding.ItemGoldCoinLegendWatcherBindingImpl;
import com.drabenix.wawaji.databinding.ItemMagicBallGameWatcherBindingImpl;
import com.drabenix.wawaji.databinding.ItemPkOtherBindingImpl;
import com.drabenix.wawaji.databinding.ItemPkStartLineAvatarBindingImpl;
import com.drabenix.wawaji.databinding.ItemPlayerShowBindingImpl;
import com.drabenix.wawaji.databinding.ItemRoomNoticeBindingImpl;
import com.drabenix.wawaji.databinding.LayoutLandGameTopBindingImpl;
import com.drabenix.zww.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for this module's layouts, plugged into the data binding runtime through the
 * DataBinderMapper overrides below. It holds no instance state, so one instance can serve any
 * number of calls, and every lookup goes through the static tables.
 */
public class WawajiDataBinderMapper extends DataBinderMapper {
  /**
   * Local numbers run from 1 to 117 without gaps, in the same order as the layoutIds entries. The
   * value decides which create method handles a layout: 1 to 50 go to the first batch, 51 to 100
   * to the second and 101 to 117 to the third. Renumbering a constant therefore means moving its
   * case into the matching batch method, or getDataBinder will fall through to null. Zero is never
   * used, because a lookup miss in layoutIds returns 0.
   */
  private static final int LAYOUT_ACTIVITYADDPLAYERSHOW = 1;
  private static final int LAYOUT_ACTIVITYARCADEROOM = 2;
  private static final int LAYOUT_ACTIVITYARCADEROOMLIST = 3;
  private static final int LAYOUT_ACTIVITYCOINOUTTIME = 4;
  private static final int LAYOUT_ACTIVITYDBROOMNEW = 5;
  private static final int LAYOUT_ACTIVITYFRAGMENTCONTAINER = 6;
  private static final int LAYOUT_ACTIVITYFRUITSTOSKY = 7;
  private static final int LAYOUT_ACTIVITYGAMEROOMNEW = 8;
  private static final int LAYOUT_ACTIVITYGAMERSUGGEST = 9;
  private static final int LAYOUT_ACTIVITYGEMBOOM = 10;
  private static final int LAYOUT_ACTIVITYGOLDCOINLEGEND = 11;
  private static final int LAYOUT_ACTIVITYINVITEAWARDV3 = 12;
  private static final int LAYOUT_ACTIVITYMAGICBALL = 13;
  private static final int LAYOUT_ACTIVITYMSGCENTER = 14;
  private static final int LAYOUT_ACTIVITYMSGDETAIL = 15;
  private static final int LAYOUT_ACTIVITYOTHERUSERACHIEVE = 16;
  private static final int LAYOUT_ACTIVITYPLAYSELECT = 17;
  private static final int LAYOUT_ACTIVITYROOMJPRECORD = 18;
  private static final int LAYOUT_ACTIVITYROOMWSYPK = 19;
  private static final int LAYOUT_ACTIVITYSHARESELECT = 20;
  private static final int LAYOUT_ACTIVITYSHOOTINGROPE = 21;
  private static final int LAYOUT_ACTIVITYSIMPLELIST = 22;
  private static final int LAYOUT_ACTIVITYSIMPLETAB = 23;
  private static final int LAYOUT_ACTIVITYTOPUPNEW = 24;
  private static final int LAYOUT_ACTIVITYTROPHY = 25;
  private static final int LAYOUT_ACTIVITYUNREGISTERACCOUNT = 26;
  private static final int LAYOUT_ACTIVITYUPDATEAGE = 27;
  private static final int LAYOUT_ACTIVITYWSYPKLIST = 28;
  /**
   * Dialog layouts take local numbers 29 to 96. They are split across two batches, with 29 to 50
   * in the first create method and 51 to 96 in the second.
   */
  private static final int LAYOUT_DIALOGAGEREJECT = 29;
  private static final int LAYOUT_DIALOGAGESUBMIT = 30;
  private static final int LAYOUT_DIALOGAUTODROPSETTTING = 31;
  private static final int LAYOUT_DIALOGBACKBAJILIST = 32;
  private static final int LAYOUT_DIALOGBUYMONTHCARDSUCCESS = 33;
  private static final int LAYOUT_DIALOGCOMMONCONFIRM = 34;
  private static final int LAYOUT_DIALOGCONFIRM = 35;
  private static final int LAYOUT_DIALOGDBRULES = 36;
  private static final int LAYOUT_DIALOGFIVETIMEWARNING = 37;
  private static final int LAYOUT_DIALOGFRUITSSKYRESULT = 38;
  private static final int LAYOUT_DIALOGGAMECOINSNOTENOUGH = 39;
  private static final int LAYOUT_DIALOGGAMEEXITCONFIRM = 40;
  private static final int LAYOUT_DIALOGGAMERULE = 41;
  private static final int LAYOUT_DIALOGGAMETIMEOUT = 42;
  private static final int LAYOUT_DIALOGGAMETOPUPCONFIRM = 43;
  private static final int LAYOUT_DIALOGGAMEWITHDRAW = 44;
  private static final int LAYOUT_DIALOGGAMEWITHDRAWRESULT = 45;
  private static final int LAYOUT_DIALOGGAMERSUGGESTCONFIRM = 46;
  private static final int LAYOUT_DIALOGGEMBOOMNETWORKFAIL = 47;
  private static final int LAYOUT_DIALOGGEMBOOMSETTLE = 48;
  private static final int LAYOUT_DIALOGGEMBOOMTIMEOUT = 49;
  /**
   * The value 50 ends the first batch: (50 - 1) / 50 is 0, so this layout is the last case handled
   * by createFirstBatchBinding.
   */
  private static final int LAYOUT_DIALOGGEMBOOMVIPUNIQUE = 50;
  /**
   * The value 51 starts the second batch: (51 - 1) / 50 is 1, so this and the following layouts up
   * to 100 must be cases in createSecondBatchBinding.
   */
  private static final int LAYOUT_DIALOGGETJPPRIZE = 51;
  private static final int LAYOUT_DIALOGGOWXSHOPPING = 52;
  private static final int LAYOUT_DIALOGGOLDCOINNETWORKFAIL = 53;
  private static final int LAYOUT_DIALOGGOLDCOINSETTLE = 54;
  private static final int LAYOUT_DIALOGGOLDCOINTIMEOUT = 55;
  private static final int LAYOUT_DIALOGGOLDCOINVIPUNIQUE = 56;
  private static final int LAYOUT_DIALOGINGAMETOPUP = 57;
  private static final int LAYOUT_DIALOGJPPRIZE = 58;
  private static final int LAYOUT_DIALOGLINKPHONE = 59;
  private static final int LAYOUT_DIALOGLUCKYRESULTAUTORECEIVE = 60;
  private static final int LAYOUT_DIALOGMAGICBALLFIX = 61;
  private static final int LAYOUT_DIALOGMAGICRULE = 62;
  private static final int LAYOUT_DIALOGMAILPACK = 63;
  private static final int LAYOUT_DIALOGMODALFRUIT2SKY = 64;
  private static final int LAYOUT_DIALOGMOSTTIME = 65;
  private static final int LAYOUT_DIALOGNEWERPACK = 66;
  private static final int LAYOUT_DIALOGONLINEAWARD = 67;
  private static final int LAYOUT_DIALOGPKCOINSNOTENOUGH = 68;
  private static final int LAYOUT_DIALOGPKRULE = 69;
  private static final int LAYOUT_DIALOGPREPARING = 70;
  private static final int LAYOUT_DIALOGPRIVACY = 71;
  private static final int LAYOUT_DIALOGPRIVACYCONFIRM = 72;
  private static final int LAYOUT_DIALOGREALNAMECERT = 73;
  private static final int LAYOUT_DIALOGREALNAMECOMMIT = 74;
  private static final int LAYOUT_DIALOGRECHARGESIGN = 75;
  private static final int LAYOUT_DIALOGRECORDTIP = 76;
  private static final int LAYOUT_DIALOGREPAIRNOTICE = 77;
  private static final int LAYOUT_DIALOGRESUMEARCADEGAME = 78;
  private static final int LAYOUT_DIALOGROOMMONSTERRECORD = 79;
  private static final int LAYOUT_DIALOGSETTLED = 80;
  private static final int LAYOUT_DIALOGSETTLING = 81;
  private static final int LAYOUT_DIALOGSEVENRETURNAWARD = 82;
  private static final int LAYOUT_DIALOGSHOOTINGCOINSNOTENOUGH = 83;
  private static final int LAYOUT_DIALOGSHOOTINGRESULT = 84;
  private static final int LAYOUT_DIALOGSHOWPERMISSION = 85;
  private static final int LAYOUT_DIALOGSPECIALLIMITGIFT = 86;
  private static final int LAYOUT_DIALOGTUIBIAWARD = 87;
  private static final int LAYOUT_DIALOGTUIBIMAINTAINFINISH = 88;
  private static final int LAYOUT_DIALOGTUIBIPROBLEM = 89;
  private static final int LAYOUT_DIALOGTWOCLAWDESC = 90;
  private static final int LAYOUT_DIALOGUNREADVOUCHER = 91;
  private static final int LAYOUT_DIALOGUNREGISTERACCOUNTCONFIRM = 92;
  private static final int LAYOUT_DIALOGUNREGISTERFAILEDREMINDER = 93;
  private static final int LAYOUT_DIALOGVIPUNIQUE = 94;
  private static final int LAYOUT_DIALOGWSYPKRESULT = 95;
  private static final int LAYOUT_DIALOGWSYROOMMAINTAIN = 96;
  /**
   * Fragment layouts take local numbers 97 to 109, so 97 to 100 fall in the second batch and 101
   * onwards in the third.
   */
  private static final int LAYOUT_FRAGMENTARCADEGAMELIST = 97;
  private static final int LAYOUT_FRAGMENTCHARGENEW = 98;
  private static final int LAYOUT_FRAGMENTCHARGETYPELIST = 99;
  /**
   * The value 100 is the last one in the second batch: (100 - 1) / 50 is 1, while 101 gives 2.
   */
  private static final int LAYOUT_FRAGMENTLIVEPULL = 100;
  private static final int LAYOUT_FRAGMENTPLAYERSHOW = 101;
  private static final int LAYOUT_FRAGMENTROOMLIVETUIBI = 102;
  private static final int LAYOUT_FRAGMENTROOMLIVETUIBISCC = 103;
  private static final int LAYOUT_FRAGMENTROOMLIVETWOCLAW = 104;
  private static final int LAYOUT_FRAGMENTTASK = 105;
  private static final int LAYOUT_FRAGMENTTOPUP = 106;
  private static final int LAYOUT_FRAGMENTUSER = 107;
  private static final int LAYOUT_FRAGMENTUSERNEW = 108;
  private static final int LAYOUT_FRAGMENTVOUCHERLIST = 109;
  /**
   * Only one local number is assigned to item_fragment_back_tuibi, even though it has both a
   * portrait and a landscape variant. The two variants are told apart later by the view tag, not
   * by this number.
   */
  private static final int LAYOUT_ITEMFRAGMENTBACKTUIBI = 110;
  private static final int LAYOUT_ITEMGOLDCOINLEGENDWATCHER = 111;
  private static final int LAYOUT_ITEMMAGICBALLGAMEWATCHER = 112;
  private static final int LAYOUT_ITEMPKOTHER = 113;
  private static final int LAYOUT_ITEMPKSTARTLINEAVATAR = 114;
  private static final int LAYOUT_ITEMPLAYERSHOW = 115;
  private static final int LAYOUT_ITEMROOMNOTICE = 116;
  /**
   * The value 117 is the highest local number. (117 - 1) / 50 is 2, so the third batch covers 101
   * to 117, and getDataBinder needs no case beyond 2.
   */
  private static final int LAYOUT_LAYOUTLANDGAMETOP = 117;

  /**
   * Keyed by R.layout resource id, valued by the local constants above. The 117 passed in is only
   * an initial capacity matching the number of entries, and the array would grow if more were put.
   * A key that is absent reads back as 0 from SparseIntArray.get, which getDataBinder treats as
   * "not ours".
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(117);

  static {
    // Each put links a real resource id to its local number. A layout that has a create-method
    // case but no entry here is never reached, because getDataBinder sees 0 and returns null. A
    // duplicated resource id would keep only the last local number written.
    layoutIds.put(R.layout.activity_add_player_show, LAYOUT_ACTIVITYADDPLAYERSHOW);
    layoutIds.put(R.layout.activity_arcade_room, LAYOUT_ACTIVITYARCADEROOM);
    layoutIds.put(R.layout.activity_arcade_room_list, LAYOUT_ACTIVITYARCADEROOMLIST);
    layoutIds.put(R.layout.activity_coin_out_time, LAYOUT_ACTIVITYCOINOUTTIME);
    layoutIds.put(R.layout.activity_db_room_new, LAYOUT_ACTIVITYDBROOMNEW);
    layoutIds.put(R.layout.activity_fragment_container, LAYOUT_ACTIVITYFRAGMENTCONTAINER);
    layoutIds.put(R.layout.activity_fruits_to_sky, LAYOUT_ACTIVITYFRUITSTOSKY);
    layoutIds.put(R.layout.activity_game_room_new, LAYOUT_ACTIVITYGAMEROOMNEW);
    layoutIds.put(R.layout.activity_gamer_suggest, LAYOUT_ACTIVITYGAMERSUGGEST);
    layoutIds.put(R.layout.activity_gem_boom, LAYOUT_ACTIVITYGEMBOOM);
    layoutIds.put(R.layout.activity_gold_coin_legend, LAYOUT_ACTIVITYGOLDCOINLEGEND);
    layoutIds.put(R.layout.activity_invite_award_v3, LAYOUT_ACTIVITYINVITEAWARDV3);
    layoutIds.put(R.layout.activity_magic_ball, LAYOUT_ACTIVITYMAGICBALL);
    layoutIds.put(R.layout.activity_msg_center, LAYOUT_ACTIVITYMSGCENTER);
    layoutIds.put(R.layout.activity_msg_detail, LAYOUT_ACTIVITYMSGDETAIL);
    layoutIds.put(R.layout.activity_other_user_achieve, LAYOUT_ACTIVITYOTHERUSERACHIEVE);
    layoutIds.put(R.layout.activity_play_select, LAYOUT_ACTIVITYPLAYSELECT);
    layoutIds.put(R.layout.activity_room_jp_record, LAYOUT_ACTIVITYROOMJPRECORD);
    layoutIds.put(R.layout.activity_room_wsy_pk, LAYOUT_ACTIVITYROOMWSYPK);
    layoutIds.put(R.layout.activity_share_select, LAYOUT_ACTIVITYSHARESELECT);
    layoutIds.put(R.layout.activity_shooting_rope, LAYOUT_ACTIVITYSHOOTINGROPE);
    layoutIds.put(R.layout.activity_simple_list, LAYOUT_ACTIVITYSIMPLELIST);
    layoutIds.put(R.layout.activity_simple_tab, LAYOUT_ACTIVITYSIMPLETAB);
    layoutIds.put(R.layout.activity_top_up_new, LAYOUT_ACTIVITYTOPUPNEW);
    layoutIds.put(R.layout.activity_trophy, LAYOUT_ACTIVITYTROPHY);
    layoutIds.put(R.layout.activity_unregister_account, LAYOUT_ACTIVITYUNREGISTERACCOUNT);
    layoutIds.put(R.layout.activity_update_age, LAYOUT_ACTIVITYUPDATEAGE);
    layoutIds.put(R.layout.activity_wsy_pk_list, LAYOUT_ACTIVITYWSYPKLIST);
    // Dialog entries follow here in the same order as their constants. The order of puts does not
    // affect lookups, only readability.
    layoutIds.put(R.layout.dialog_age_reject, LAYOUT_DIALOGAGEREJECT);
    layoutIds.put(R.layout.dialog_age_submit, LAYOUT_DIALOGAGESUBMIT);
    layoutIds.put(R.layout.dialog_auto_drop_settting, LAYOUT_DIALOGAUTODROPSETTTING);
    layoutIds.put(R.layout.dialog_back_baji_list, LAYOUT_DIALOGBACKBAJILIST);
    layoutIds.put(R.layout.dialog_buy_month_card_success, LAYOUT_DIALOGBUYMONTHCARDSUCCESS);
    layoutIds.put(R.layout.dialog_common_confirm, LAYOUT_DIALOGCOMMONCONFIRM);
    layoutIds.put(R.layout.dialog_confirm, LAYOUT_DIALOGCONFIRM);
    layoutIds.put(R.layout.dialog_db_rules, LAYOUT_DIALOGDBRULES);
    layoutIds.put(R.layout.dialog_five_time_warning, LAYOUT_DIALOGFIVETIMEWARNING);
    layoutIds.put(R.layout.dialog_fruits_sky_result, LAYOUT_DIALOGFRUITSSKYRESULT);
    layoutIds.put(R.layout.dialog_game_coins_not_enough, LAYOUT_DIALOGGAMECOINSNOTENOUGH);
    layoutIds.put(R.layout.dialog_game_exit_confirm, LAYOUT_DIALOGGAMEEXITCONFIRM);
    layoutIds.put(R.layout.dialog_game_rule, LAYOUT_DIALOGGAMERULE);
    layoutIds.put(R.layout.dialog_game_timeout, LAYOUT_DIALOGGAMETIMEOUT);
    layoutIds.put(R.layout.dialog_game_topupconfirm, LAYOUT_DIALOGGAMETOPUPCONFIRM);
    layoutIds.put(R.layout.dialog_game_withdraw, LAYOUT_DIALOGGAMEWITHDRAW);
    layoutIds.put(R.layout.dialog_game_withdraw_result, LAYOUT_DIALOGGAMEWITHDRAWRESULT);
    layoutIds.put(R.layout.dialog_gamer_suggest_confirm, LAYOUT_DIALOGGAMERSUGGESTCONFIRM);
    layoutIds.put(R.layout.dialog_gem_boom_network_fail, LAYOUT_DIALOGGEMBOOMNETWORKFAIL);
    layoutIds.put(R.layout.dialog_gem_boom_settle, LAYOUT_DIALOGGEMBOOMSETTLE);
    layoutIds.put(R.layout.dialog_gem_boom_time_out, LAYOUT_DIALOGGEMBOOMTIMEOUT);
    layoutIds.put(R.layout.dialog_gem_boom_vip_unique, LAYOUT_DIALOGGEMBOOMVIPUNIQUE);
    layoutIds.put(R.layout.dialog_get_jp_prize, LAYOUT_DIALOGGETJPPRIZE);
    layoutIds.put(R.layout.dialog_go_wx_shopping, LAYOUT_DIALOGGOWXSHOPPING);
    layoutIds.put(R.layout.dialog_gold_coin_network_fail, LAYOUT_DIALOGGOLDCOINNETWORKFAIL);
    layoutIds.put(R.layout.dialog_gold_coin_settle, LAYOUT_DIALOGGOLDCOINSETTLE);
    layoutIds.put(R.layout.dialog_gold_coin_time_out, LAYOUT_DIALOGGOLDCOINTIMEOUT);
    layoutIds.put(R.layout.dialog_gold_coin_vip_unique, LAYOUT_DIALOGGOLDCOINVIPUNIQUE);
    layoutIds.put(R.layout.dialog_in_game_topup, LAYOUT_DIALOGINGAMETOPUP);
    layoutIds.put(R.layout.dialog_jp_prize, LAYOUT_DIALOGJPPRIZE);
    layoutIds.put(R.layout.dialog_link_phone, LAYOUT_DIALOGLINKPHONE);
    layoutIds.put(R.layout.dialog_lucky_result_auto_receive, LAYOUT_DIALOGLUCKYRESULTAUTORECEIVE);
    layoutIds.put(R.layout.dialog_magic_ball_fix, LAYOUT_DIALOGMAGICBALLFIX);
    layoutIds.put(R.layout.dialog_magic_rule, LAYOUT_DIALOGMAGICRULE);
    layoutIds.put(R.layout.dialog_mail_pack, LAYOUT_DIALOGMAILPACK);
    layoutIds.put(R.layout.dialog_modal_fruit2sky, LAYOUT_DIALOGMODALFRUIT2SKY);
    layoutIds.put(R.layout.dialog_most_time, LAYOUT_DIALOGMOSTTIME);
    layoutIds.put(R.layout.dialog_newer_pack, LAYOUT_DIALOGNEWERPACK);
    layoutIds.put(R.layout.dialog_online_award, LAYOUT_DIALOGONLINEAWARD);
    layoutIds.put(R.layout.dialog_pk_coins_not_enough, LAYOUT_DIALOGPKCOINSNOTENOUGH);
    layoutIds.put(R.layout.dialog_pk_rule, LAYOUT_DIALOGPKRULE);
    layoutIds.put(R.layout.dialog_preparing, LAYOUT_DIALOGPREPARING);
    layoutIds.put(R.layout.dialog_privacy, LAYOUT_DIALOGPRIVACY);
    layoutIds.put(R.layout.dialog_privacy_confirm, LAYOUT_DIALOGPRIVACYCONFIRM);
    layoutIds.put(R.layout.dialog_real_name_cert, LAYOUT_DIALOGREALNAMECERT);
    layoutIds.put(R.layout.dialog_real_name_commit, LAYOUT_DIALOGREALNAMECOMMIT);
    layoutIds.put(R.layout.dialog_recharge_sign, LAYOUT_DIALOGRECHARGESIGN);
    layoutIds.put(R.layout.dialog_record_tip, LAYOUT_DIALOGRECORDTIP);
    layoutIds.put(R.layout.dialog_repair_notice, LAYOUT_DIALOGREPAIRNOTICE);
    layoutIds.put(R.layout.dialog_resume_arcade_game, LAYOUT_DIALOGRESUMEARCADEGAME);
    layoutIds.put(R.layout.dialog_room_monster_record, LAYOUT_DIALOGROOMMONSTERRECORD);
    layoutIds.put(R.layout.dialog_settled, LAYOUT_DIALOGSETTLED);
    layoutIds.put(R.layout.dialog_settling, LAYOUT_DIALOGSETTLING);
    layoutIds.put(R.layout.dialog_seven_return_award, LAYOUT_DIALOGSEVENRETURNAWARD);
    layoutIds.put(R.layout.dialog_shooting_coins_not_enough, LAYOUT_DIALOGSHOOTINGCOINSNOTENOUGH);
    layoutIds.put(R.layout.dialog_shooting_result, LAYOUT_DIALOGSHOOTINGRESULT);
    layoutIds.put(R.layout.dialog_show_permission, LAYOUT_DIALOGSHOWPERMISSION);
    layoutIds.put(R.layout.dialog_special_limit_gift, LAYOUT_DIALOGSPECIALLIMITGIFT);
    layoutIds.put(R.layout.dialog_tuibi_award, LAYOUT_DIALOGTUIBIAWARD);
    layoutIds.put(R.layout.dialog_tuibi_maintain_finish, LAYOUT_DIALOGTUIBIMAINTAINFINISH);
    layoutIds.put(R.layout.dialog_tuibi_problem, LAYOUT_DIALOGTUIBIPROBLEM);
    layoutIds.put(R.layout.dialog_two_claw_desc, LAYOUT_DIALOGTWOCLAWDESC);
    layoutIds.put(R.layout.dialog_unread_voucher, LAYOUT_DIALOGUNREADVOUCHER);
    layoutIds.put(R.layout.dialog_unregister_account_confirm, LAYOUT_DIALOGUNREGISTERACCOUNTCONFIRM);
    layoutIds.put(R.layout.dialog_unregister_failed_reminder, LAYOUT_DIALOGUNREGISTERFAILEDREMINDER);
    layoutIds.put(R.layout.dialog_vip_unique, LAYOUT_DIALOGVIPUNIQUE);
    layoutIds.put(R.layout.dialog_wsy_pk_result, LAYOUT_DIALOGWSYPKRESULT);
    layoutIds.put(R.layout.dialog_wsy_room_maintain, LAYOUT_DIALOGWSYROOMMAINTAIN);
    // Fragment entries. The local numbers they map to cross the boundary between the second and
    // third batches.
    layoutIds.put(R.layout.fragment_arcade_game_list, LAYOUT_FRAGMENTARCADEGAMELIST);
    layoutIds.put(R.layout.fragment_charge_new, LAYOUT_FRAGMENTCHARGENEW);
    layoutIds.put(R.layout.fragment_charge_type_list, LAYOUT_FRAGMENTCHARGETYPELIST);
    layoutIds.put(R.layout.fragment_live_pull, LAYOUT_FRAGMENTLIVEPULL);
    layoutIds.put(R.layout.fragment_player_show, LAYOUT_FRAGMENTPLAYERSHOW);
    layoutIds.put(R.layout.fragment_room_live_tuibi, LAYOUT_FRAGMENTROOMLIVETUIBI);
    layoutIds.put(R.layout.fragment_room_live_tuibi_scc, LAYOUT_FRAGMENTROOMLIVETUIBISCC);
    layoutIds.put(R.layout.fragment_room_live_two_claw, LAYOUT_FRAGMENTROOMLIVETWOCLAW);
    layoutIds.put(R.layout.fragment_task, LAYOUT_FRAGMENTTASK);
    layoutIds.put(R.layout.fragment_topup, LAYOUT_FRAGMENTTOPUP);
    layoutIds.put(R.layout.fragment_user, LAYOUT_FRAGMENTUSER);
    layoutIds.put(R.layout.fragment_user_new, LAYOUT_FRAGMENTUSERNEW);
    layoutIds.put(R.layout.fragment_voucher_list, LAYOUT_FRAGMENTVOUCHERLIST);
    // A single entry covers both the portrait and landscape variants of this layout, because both
    // share one R.layout id. The third create method picks the binding class from the tag.
    layoutIds.put(R.layout.item_fragment_back_tuibi, LAYOUT_ITEMFRAGMENTBACKTUIBI);
    layoutIds.put(R.layout.item_gold_coin_legend_watcher, LAYOUT_ITEMGOLDCOINLEGENDWATCHER);
    layoutIds.put(R.layout.item_magic_ball_game_watcher, LAYOUT_ITEMMAGICBALLGAMEWATCHER);
    layoutIds.put(R.layout.item_pk_other, LAYOUT_ITEMPKOTHER);
    layoutIds.put(R.layout.item_pk_start_line_avatar, LAYOUT_ITEMPKSTARTLINEAVATAR);
    layoutIds.put(R.layout.item_player_show, LAYOUT_ITEMPLAYERSHOW);
    layoutIds.put(R.layout.item_room_notice, LAYOUT_ITEMROOMNOTICE);
    // Last entry; it brings the count to 117, matching the initial capacity given above.
    layoutIds.put(R.layout.layout_land_game_top, LAYOUT_LAYOUTLANDGAMETOP);
  }

  /**
   * Handles local numbers 1 to 50. It is called only from getDataBinder after that method has
   * checked the tag is non-null. For a matching tag it returns a new binding built on the given
   * provider and view. For a mismatched tag it throws IllegalArgumentException naming the layout
   * and the received tag. It returns null only when the number has no case here.
   */
  private final ViewDataBinding createFirstBatchBinding(DataBindingComponent provider, View view,
      int localizedLayoutId, Object tag) {
    // The switch is keyed by local number, not by resource id, so the case labels stay small and
    // dense.
    switch(localizedLayoutId) {
      // This case shows the pattern repeated by every case in the three create methods: compare
      // the literal tag with the view's tag, build the binding on a match, otherwise throw.
      case  LAYOUT_ACTIVITYADDPLAYERSHOW: {
        // The literal is the receiver of equals, so a tag of any other type, such as an Integer,
        // simply compares false and leads to the throw below rather than to a cast error. Null
        // never reaches here because getDataBinder rejects it first.
        if ("layout/activity_add_player_show_0".equals(tag)) {
          // The provider is passed through unchanged; it may be null when the caller has no
          // DataBindingComponent, and it is the constructor's job to accept or reject that.
          return new ActivityAddPlayerShowBindingImpl(provider, view);
        }
        // The message quotes the received tag through string concatenation. A tag that names a
        // different layout, such as "layout/dialog_confirm_0" arriving while this case is
        // selected, ends up here.
        throw new IllegalArgumentException("The tag for activity_add_player_show is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYARCADEROOM: {
        if ("layout/activity_arcade_room_0".equals(tag)) {
          return new ActivityArcadeRoomBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for activity_arcade_room is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYARCADEROOMLIST: {
        if ("layout/activity_arcade_room_list_0".equals(tag)) {
          return new ActivityArcadeRoomListBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for activity_arcade_room_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOINOUTTIME: {
        if ("layout/activity_coin_out_time_0".equals(tag)) {
          return new ActivityCoinOutTimeBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for activity_coin_out_time is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDBROOMNEW: {
        if ("layout/activity_db_room_new_0".equals(tag)) {
          return new ActivityDbRoomNewBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for activity_db_room_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFRAGMENTCONTAINER: {
        if ("layout/activity_fragment_container_0".equals(tag)) {
          return new ActivityFragmentContainerBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for activity_fragment_container is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFRUITSTOSKY: {
        if ("layout/activity_fruits_to_sky_0".equals(tag)) {
          return new ActivityFruitsToSkyBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for activity_fruits_to_sky is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGAMEROOMNEW: {
        if ("layout/activity_game_room_new_0".equals(tag)) {
          return new ActivityGameRoomNewBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_room_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGAMERSUGGEST: {
        if ("layout/activity_gamer_suggest_0".equals(tag)) {
          return new ActivityGamerSuggestBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for activity_gamer_suggest is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGEMBOOM: {
        if ("layout/activity_gem_boom_0".equals(tag)) {
          return new ActivityGemBoomBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for activity_gem_boom is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGOLDCOINLEGEND: {
        if ("layout/activity_gold_coin_legend_0".equals(tag)) {
          return new ActivityGoldCoinLegendBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for activity_gold_coin_legend is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVITEAWARDV3: {
        if ("layout/activity_invite_award_v3_0".equals(tag)) {
          return new ActivityInviteAwardV3BindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for activity_invite_award_v3 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAGICBALL: {
        if ("layout/activity_magic_ball_0".equals(tag)) {
          return new ActivityMagicBallBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for activity_magic_ball is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMSGCENTER: {
        if ("layout/activity_msg_center_0".equals(tag)) {
          return new ActivityMsgCenterBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for activity_msg_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMSGDETAIL: {
        if ("layout/activity_msg_detail_0".equals(tag)) {
          return new ActivityMsgDetailBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for activity_msg_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOTHERUSERACHIEVE: {
        if ("layout/activity_other_user_achieve_0".equals(tag)) {
          return new ActivityOtherUserAchieveBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for activity_other_user_achieve is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPLAYSELECT: {
        if ("layout/activity_play_select_0".equals(tag)) {
          return new ActivityPlaySelectBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for activity_play_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYROOMJPRECORD: {
        if ("layout/activity_room_jp_record_0".equals(tag)) {
          return new ActivityRoomJpRecordBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for activity_room_jp_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYROOMWSYPK: {
        if ("layout/activity_room_wsy_pk_0".equals(tag)) {
          return new ActivityRoomWsyPkBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for activity_room_wsy_pk is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHARESELECT: {
        if ("layout/activity_share_select_0".equals(tag)) {
          return new ActivityShareSelectBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for activity_share_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHOOTINGROPE: {
        if ("layout/activity_shooting_rope_0".equals(tag)) {
          return new ActivityShootingRopeBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for activity_shooting_rope is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIMPLELIST: {
        if ("layout/activity_simple_list_0".equals(tag)) {
          return new ActivitySimpleListBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for activity_simple_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIMPLETAB: {
        if ("layout/activity_simple_tab_0".equals(tag)) {
          return new ActivitySimpleTabBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for activity_simple_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTOPUPNEW: {
        if ("layout/activity_top_up_new_0".equals(tag)) {
          return new ActivityTopUpNewBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for activity_top_up_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTROPHY: {
        if ("layout/activity_trophy_0".equals(tag)) {
          return new ActivityTrophyBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for activity_trophy is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUNREGISTERACCOUNT: {
        if ("layout/activity_unregister_account_0".equals(tag)) {
          return new ActivityUnregisterAccountBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for activity_unregister_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUPDATEAGE: {
        if ("layout/activity_update_age_0".equals(tag)) {
          return new ActivityUpdateAgeBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for activity_update_age is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWSYPKLIST: {
        if ("layout/activity_wsy_pk_list_0".equals(tag)) {
          return new ActivityWsyPkListBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for activity_wsy_pk_list is invalid. Received: " + tag);
      }
      // First dialog case in this batch. Dialog cases 29 to 50 live here, and the rest of the
      // dialogs continue in the second batch method.
      case  LAYOUT_DIALOGAGEREJECT: {
        if ("layout/dialog_age_reject_0".equals(tag)) {
          return new DialogAgeRejectBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_age_reject is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGAGESUBMIT: {
        if ("layout/dialog_age_submit_0".equals(tag)) {
          return new DialogAgeSubmitBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_age_submit is invalid. Received: " + tag);
      }
      // The tag literal and the class name repeat the layout name exactly as spelled in the
      // resource, so both must match it character for character.
      case  LAYOUT_DIALOGAUTODROPSETTTING: {
        if ("layout/dialog_auto_drop_settting_0".equals(tag)) {
          return new DialogAutoDropSetttingBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_auto_drop_settting is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBACKBAJILIST: {
        if ("layout/dialog_back_baji_list_0".equals(tag)) {
          return new DialogBackBajiListBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_back_baji_list is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBUYMONTHCARDSUCCESS: {
        if ("layout/dialog_buy_month_card_success_0".equals(tag)) {
          return new DialogBuyMonthCardSuccessBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_buy_month_card_success is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCOMMONCONFIRM: {
        if ("layout/dialog_common_confirm_0".equals(tag)) {
          return new DialogCommonConfirmBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_common_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCONFIRM: {
        if ("layout/dialog_confirm_0".equals(tag)) {
          return new DialogConfirmBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDBRULES: {
        if ("layout/dialog_db_rules_0".equals(tag)) {
          return new DialogDbRulesBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_db_rules is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFIVETIMEWARNING: {
        if ("layout/dialog_five_time_warning_0".equals(tag)) {
          return new DialogFiveTimeWarningBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_five_time_warning is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFRUITSSKYRESULT: {
        if ("layout/dialog_fruits_sky_result_0".equals(tag)) {
          return new DialogFruitsSkyResultBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fruits_sky_result is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGAMECOINSNOTENOUGH: {
        if ("layout/dialog_game_coins_not_enough_0".equals(tag)) {
          return new DialogGameCoinsNotEnoughBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_game_coins_not_enough is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGAMEEXITCONFIRM: {
        if ("layout/dialog_game_exit_confirm_0".equals(tag)) {
          return new DialogGameExitConfirmBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_game_exit_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGAMERULE: {
        if ("layout/dialog_game_rule_0".equals(tag)) {
          return new DialogGameRuleBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_game_rule is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGAMETIMEOUT: {
        if ("layout/dialog_game_timeout_0".equals(tag)) {
          return new DialogGameTimeoutBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_game_timeout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGAMETOPUPCONFIRM: {
        if ("layout/dialog_game_topupconfirm_0".equals(tag)) {
          return new DialogGameTopupconfirmBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_game_topupconfirm is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGAMEWITHDRAW: {
        if ("layout/dialog_game_withdraw_0".equals(tag)) {
          return new DialogGameWithdrawBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_game_withdraw is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGAMEWITHDRAWRESULT: {
        if ("layout/dialog_game_withdraw_result_0".equals(tag)) {
          return new DialogGameWithdrawResultBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_game_withdraw_result is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGAMERSUGGESTCONFIRM: {
        if ("layout/dialog_gamer_suggest_confirm_0".equals(tag)) {
          return new DialogGamerSuggestConfirmBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gamer_suggest_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGEMBOOMNETWORKFAIL: {
        if ("layout/dialog_gem_boom_network_fail_0".equals(tag)) {
          return new DialogGemBoomNetworkFailBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gem_boom_network_fail is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGEMBOOMSETTLE: {
        if ("layout/dialog_gem_boom_settle_0".equals(tag)) {
          return new DialogGemBoomSettleBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gem_boom_settle is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGEMBOOMTIMEOUT: {
        if ("layout/dialog_gem_boom_time_out_0".equals(tag)) {
          return new DialogGemBoomTimeOutBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gem_boom_time_out is invalid. Received: " + tag);
      }
      // Last case of the first batch, local number 50. A layout added with a number above 50 does
      // not belong in this switch.
      case  LAYOUT_DIALOGGEMBOOMVIPUNIQUE: {
        if ("layout/dialog_gem_boom_vip_unique_0".equals(tag)) {
          return new DialogGemBoomVipUniqueBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gem_boom_vip_unique is invalid. Received: " + tag);
      }
    }
    // Reached only when the local number has no case in this switch. getDataBinder then returns
    // this null to its own caller.
    return null;
  }

  /**
   * Handles local numbers 51 to 100 in the same way as the first batch: a tag match builds the
   * binding, a mismatch throws IllegalArgumentException, and a number with no case returns null.
   * getDataBinder sends a number here when (number - 1) / 50 equals 1; for example 58 gives 57 /
   * 50 = 1.
   */
  private final ViewDataBinding createSecondBatchBinding(DataBindingComponent provider, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // First case of the second batch, local number 51. Its position here follows from (51 - 1) /
      // 50 = 1 in getDataBinder.
      case  LAYOUT_DIALOGGETJPPRIZE: {
        if ("layout/dialog_get_jp_prize_0".equals(tag)) {
          return new DialogGetJpPrizeBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_get_jp_prize is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGOWXSHOPPING: {
        if ("layout/dialog_go_wx_shopping_0".equals(tag)) {
          return new DialogGoWxShoppingBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_go_wx_shopping is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGOLDCOINNETWORKFAIL: {
        if ("layout/dialog_gold_coin_network_fail_0".equals(tag)) {
          return new DialogGoldCoinNetworkFailBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gold_coin_network_fail is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGOLDCOINSETTLE: {
        if ("layout/dialog_gold_coin_settle_0".equals(tag)) {
          return new DialogGoldCoinSettleBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gold_coin_settle is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGOLDCOINTIMEOUT: {
        if ("layout/dialog_gold_coin_time_out_0".equals(tag)) {
          return new DialogGoldCoinTimeOutBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gold_coin_time_out is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGOLDCOINVIPUNIQUE: {
        if ("layout/dialog_gold_coin_vip_unique_0".equals(tag)) {
          return new DialogGoldCoinVipUniqueBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gold_coin_vip_unique is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINGAMETOPUP: {
        if ("layout/dialog_in_game_topup_0".equals(tag)) {
          return new DialogInGameTopupBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_in_game_topup is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGJPPRIZE: {
        if ("layout/dialog_jp_prize_0".equals(tag)) {
          return new DialogJpPrizeBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_jp_prize is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLINKPHONE: {
        if ("layout/dialog_link_phone_0".equals(tag)) {
          return new DialogLinkPhoneBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_link_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLUCKYRESULTAUTORECEIVE: {
        if ("layout/dialog_lucky_result_auto_receive_0".equals(tag)) {
          return new DialogLuckyResultAutoReceiveBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_lucky_result_auto_receive is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMAGICBALLFIX: {
        if ("layout/dialog_magic_ball_fix_0".equals(tag)) {
          return new DialogMagicBallFixBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_magic_ball_fix is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMAGICRULE: {
        if ("layout/dialog_magic_rule_0".equals(tag)) {
          return new DialogMagicRuleBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_magic_rule is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMAILPACK: {
        if ("layout/dialog_mail_pack_0".equals(tag)) {
          return new DialogMailPackBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_mail_pack is invalid. Received: " + tag);
      }
      // The tag literal embeds the digit in fruit2sky exactly as in the resource name, so the
      // comparison is an exact string match, with no normalising of case or digits.
      case  LAYOUT_DIALOGMODALFRUIT2SKY: {
        if ("layout/dialog_modal_fruit2sky_0".equals(tag)) {
          return new DialogModalFruit2skyBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_modal_fruit2sky is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMOSTTIME: {
        if ("layout/dialog_most_time_0".equals(tag)) {
          return new DialogMostTimeBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_most_time is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNEWERPACK: {
        if ("layout/dialog_newer_pack_0".equals(tag)) {
          return new DialogNewerPackBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_newer_pack is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGONLINEAWARD: {
        if ("layout/dialog_online_award_0".equals(tag)) {
          return new DialogOnlineAwardBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_online_award is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPKCOINSNOTENOUGH: {
        if ("layout/dialog_pk_coins_not_enough_0".equals(tag)) {
          return new DialogPkCoinsNotEnoughBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pk_coins_not_enough is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPKRULE: {
        if ("layout/dialog_pk_rule_0".equals(tag)) {
          return new DialogPkRuleBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pk_rule is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPREPARING: {
        if ("layout/dialog_preparing_0".equals(tag)) {
          return new DialogPreparingBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_preparing is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPRIVACY: {
        if ("layout/dialog_privacy_0".equals(tag)) {
          return new DialogPrivacyBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_privacy is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPRIVACYCONFIRM: {
        if ("layout/dialog_privacy_confirm_0".equals(tag)) {
          return new DialogPrivacyConfirmBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_privacy_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREALNAMECERT: {
        if ("layout/dialog_real_name_cert_0".equals(tag)) {
          return new DialogRealNameCertBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_real_name_cert is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREALNAMECOMMIT: {
        if ("layout/dialog_real_name_commit_0".equals(tag)) {
          return new DialogRealNameCommitBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_real_name_commit is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRECHARGESIGN: {
        if ("layout/dialog_recharge_sign_0".equals(tag)) {
          return new DialogRechargeSignBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_recharge_sign is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRECORDTIP: {
        if ("layout/dialog_record_tip_0".equals(tag)) {
          return new DialogRecordTipBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_record_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREPAIRNOTICE: {
        if ("layout/dialog_repair_notice_0".equals(tag)) {
          return new DialogRepairNoticeBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_repair_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRESUMEARCADEGAME: {
        if ("layout/dialog_resume_arcade_game_0".equals(tag)) {
          return new DialogResumeArcadeGameBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_resume_arcade_game is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGROOMMONSTERRECORD: {
        if ("layout/dialog_room_monster_record_0".equals(tag)) {
          return new DialogRoomMonsterRecordBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_room_monster_record is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSETTLED: {
        if ("layout/dialog_settled_0".equals(tag)) {
          return new DialogSettledBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_settled is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSETTLING: {
        if ("layout/dialog_settling_0".equals(tag)) {
          return new DialogSettlingBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_settling is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSEVENRETURNAWARD: {
        if ("layout/dialog_seven_return_award_0".equals(tag)) {
          return new DialogSevenReturnAwardBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_seven_return_award is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSHOOTINGCOINSNOTENOUGH: {
        if ("layout/dialog_shooting_coins_not_enough_0".equals(tag)) {
          return new DialogShootingCoinsNotEnoughBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_shooting_coins_not_enough is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSHOOTINGRESULT: {
        if ("layout/dialog_shooting_result_0".equals(tag)) {
          return new DialogShootingResultBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_shooting_result is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSHOWPERMISSION: {
        if ("layout/dialog_show_permission_0".equals(tag)) {
          return new DialogShowPermissionBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_show_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSPECIALLIMITGIFT: {
        if ("layout/dialog_special_limit_gift_0".equals(tag)) {
          return new DialogSpecialLimitGiftBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_special_limit_gift is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTUIBIAWARD: {
        if ("layout/dialog_tuibi_award_0".equals(tag)) {
          return new DialogTuibiAwardBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tuibi_award is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTUIBIMAINTAINFINISH: {
        if ("layout/dialog_tuibi_maintain_finish_0".equals(tag)) {
          return new DialogTuibiMaintainFinishBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tuibi_maintain_finish is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTUIBIPROBLEM: {
        if ("layout/dialog_tuibi_problem_0".equals(tag)) {
          return new DialogTuibiProblemBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tuibi_problem is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTWOCLAWDESC: {
        if ("layout/dialog_two_claw_desc_0".equals(tag)) {
          return new DialogTwoClawDescBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_two_claw_desc is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUNREADVOUCHER: {
        if ("layout/dialog_unread_voucher_0".equals(tag)) {
          return new DialogUnreadVoucherBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_unread_voucher is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUNREGISTERACCOUNTCONFIRM: {
        if ("layout/dialog_unregister_account_confirm_0".equals(tag)) {
          return new DialogUnregisterAccountConfirmBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_unregister_account_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUNREGISTERFAILEDREMINDER: {
        if ("layout/dialog_unregister_failed_reminder_0".equals(tag)) {
          return new DialogUnregisterFailedReminderBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_unregister_failed_reminder is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVIPUNIQUE: {
        if ("layout/dialog_vip_unique_0".equals(tag)) {
          return new DialogVipUniqueBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_unique is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGWSYPKRESULT: {
        if ("layout/dialog_wsy_pk_result_0".equals(tag)) {
          return new DialogWsyPkResultBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_wsy_pk_result is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGWSYROOMMAINTAIN: {
        if ("layout/dialog_wsy_room_maintain_0".equals(tag)) {
          return new DialogWsyRoomMaintainBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for dialog_wsy_room_maintain is invalid. Received: " + tag);
      }
      // Fragment cases begin partway through this batch, at local number 97, and continue in the
      // third batch from 101.
      case  LAYOUT_FRAGMENTARCADEGAMELIST: {
        if ("layout/fragment_arcade_game_list_0".equals(tag)) {
          return new FragmentArcadeGameListBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for fragment_arcade_game_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHARGENEW: {
        if ("layout/fragment_charge_new_0".equals(tag)) {
          return new FragmentChargeNewBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for fragment_charge_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHARGETYPELIST: {
        if ("layout/fragment_charge_type_list_0".equals(tag)) {
          return new FragmentChargeTypeListBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for fragment_charge_type_list is invalid. Received: " + tag);
      }
      // Last case of the second batch, local number 100. FRAGMENTPLAYERSHOW, which is 101, must
      // stay in the third method.
      case  LAYOUT_FRAGMENTLIVEPULL: {
        if ("layout/fragment_live_pull_0".equals(tag)) {
          return new FragmentLivePullBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_pull is invalid. Received: " + tag);
      }
    }
    // Reached only when the local number has no case in this switch, for example if a number in
    // the range 51 to 100 were added to layoutIds without a matching case.
    return null;
  }

  /**
   * Handles local numbers 101 to 117. It is the only batch where one layout can produce two
   * different binding classes, chosen by the tag string. getDataBinder routes here when (number -
   * 1) / 50 equals 2; for example 110 gives 109 / 50 = 2.
   */
  private final ViewDataBinding createThirdBatchBinding(DataBindingComponent provider, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // First case of the third batch, local number 101.
      case  LAYOUT_FRAGMENTPLAYERSHOW: {
        if ("layout/fragment_player_show_0".equals(tag)) {
          return new FragmentPlayerShowBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for fragment_player_show is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTROOMLIVETUIBI: {
        if ("layout/fragment_room_live_tuibi_0".equals(tag)) {
          return new FragmentRoomLiveTuibiBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for fragment_room_live_tuibi is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTROOMLIVETUIBISCC: {
        if ("layout/fragment_room_live_tuibi_scc_0".equals(tag)) {
          return new FragmentRoomLiveTuibiSccBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for fragment_room_live_tuibi_scc is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTROOMLIVETWOCLAW: {
        if ("layout/fragment_room_live_two_claw_0".equals(tag)) {
          return new FragmentRoomLiveTwoClawBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for fragment_room_live_two_claw is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTASK: {
        if ("layout/fragment_task_0".equals(tag)) {
          return new FragmentTaskBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for fragment_task is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTOPUP: {
        if ("layout/fragment_topup_0".equals(tag)) {
          return new FragmentTopupBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for fragment_topup is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSER: {
        if ("layout/fragment_user_0".equals(tag)) {
          return new FragmentUserBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERNEW: {
        if ("layout/fragment_user_new_0".equals(tag)) {
          return new FragmentUserNewBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVOUCHERLIST: {
        if ("layout/fragment_voucher_list_0".equals(tag)) {
          return new FragmentVoucherListBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for fragment_voucher_list is invalid. Received: " + tag);
      }
      // This layout has a portrait and a landscape variant that share one resource id and one
      // local number. The tag carried by the inflated view decides which binding class is built.
      case  LAYOUT_ITEMFRAGMENTBACKTUIBI: {
        // The landscape tag is tested first. The order does not change the result, since the two
        // literals differ, but each literal must map to its own Impl class or a view would be
        // bound by the wrong variant's class.
        if ("layout-land/item_fragment_back_tuibi_0".equals(tag)) {
          return new ItemFragmentBackTuibiBindingLandImpl(provider, view);
        }
        // Portrait variant of the same layout, reached when the tag was not the landscape literal.
        if ("layout/item_fragment_back_tuibi_0".equals(tag)) {
          return new ItemFragmentBackTuibiBindingImpl(provider, view);
        }
        // A tag matching neither variant, for example one belonging to another layout, ends up
        // here with both possibilities ruled out.
        throw new IllegalArgumentException("The tag for item_fragment_back_tuibi is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGOLDCOINLEGENDWATCHER: {
        if ("layout/item_gold_coin_legend_watcher_0".equals(tag)) {
          return new ItemGoldCoinLegendWatcherBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for item_gold_coin_legend_watcher is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMAGICBALLGAMEWATCHER: {
        if ("layout/item_magic_ball_game_watcher_0".equals(tag)) {
          return new ItemMagicBallGameWatcherBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for item_magic_ball_game_watcher is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPKOTHER: {
        if ("layout/item_pk_other_0".equals(tag)) {
          return new ItemPkOtherBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for item_pk_other is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPKSTARTLINEAVATAR: {
        if ("layout/item_pk_start_line_avatar_0".equals(tag)) {
          return new ItemPkStartLineAvatarBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for item_pk_start_line_avatar is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPLAYERSHOW: {
        if ("layout/item_player_show_0".equals(tag)) {
          return new ItemPlayerShowBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for item_player_show is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMROOMNOTICE: {
        if ("layout/item_room_notice_0".equals(tag)) {
          return new ItemRoomNoticeBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for item_room_notice is invalid. Received: " + tag);
      }
      // Last case, local number 117, which is the highest value the batch arithmetic must cover.
      case  LAYOUT_LAYOUTLANDGAMETOP: {
        if ("layout/layout_land_game_top_0".equals(tag)) {
          return new LayoutLandGameTopBindingImpl(provider, view);
        }
        throw new IllegalArgumentException("The tag for layout_land_game_top is invalid. Received: " + tag);
      }
    }
    // Reached only when the local number has no case in this switch.
    return null;
  }

  /**
   * Single-root entry point. The runtime passes a resource id and the inflated root view, and gets
   * back a concrete binding, null when the id is not one of this module's layouts, or an exception
   * when the tag is missing or does not match. The result is built fresh on each call; nothing is
   * cached.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent provider, View view, int layoutId) {
    // Translates the framework resource id into the dense local number. An id from another module
    // is not in the table and yields 0.
    int localizedLayoutId = layoutIds.get(layoutId);
    // A value of 0 means "not in layoutIds". Skipping it sends unknown ids straight to the null
    // return, without touching the view or its tag.
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts. Each create method compares it with the expected
      // tag literal for that layout.
      final Object tag = view.getTag();
      // A known layout whose root view carries no tag cannot be checked, so this throws a plain
      // RuntimeException before any batch method runs.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in batches of 50 ids per method.
      switch((localizedLayoutId - 1) / 50) {
        // Local numbers 1 to 50 land here; for example 1 gives (1 - 1) / 50 = 0 and 50 gives 49 /
        // 50 = 0.
        case 0: {
          return createFirstBatchBinding(provider, view, localizedLayoutId, tag);
        }
        // Local numbers 51 to 100 land here; for example 51 gives 50 / 50 = 1 and 100 gives 99 /
        // 50 = 1.
        case 1: {
          return createSecondBatchBinding(provider, view, localizedLayoutId, tag);
        }
        // Local numbers 101 to 117 land here; for example 117 gives 116 / 50 = 2. The switch has
        // no default, so a number of 151 or more would skip every case and reach the null below.
        case 2: {
          return createThirdBatchBinding(provider, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned for resource ids that are not in layoutIds. It is also returned when the selected
    // batch method itself returns null.
    return null;
  }

  /**
   * Multi-root entry point. For a null or empty array it returns null at once. For a known layout
   * it reads the tag of the first view and throws RuntimeException if that tag is null. In every
   * other case it returns null, because no create method is called from here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent provider, View[] views, int layoutId) {
    // Guards the views[0] access below, so an empty array cannot cause an
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload: 0 means the resource id is not one of this
    // module's layouts.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the tags of any further views in the array are not
      // read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for unknown layouts and for known layouts whose first view has a tag, so no binding
    // object is ever built by this overload.
    return null;
  }

  /**
   * Returns the further mappers the runtime should consult besides this one. The list always holds
   * exactly one element, the DataBinderMapperImpl from the androidx base adapters package.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for its single element. A new list is built on each call, so callers may modify what
    // they receive without touching any shared state here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A fresh instance of the base adapters mapper on every call; this class keeps no reference to
    // it.
    result.add(new DataBinderMapperImpl());
    return result;
  }

  /**
   * Turns a BR property id back into its name using the InnerBrLookup table. It returns null for
   * any id that is not in the table, because SparseArray.get returns null on a miss.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // For example, 2 yields "handler" and 7 yields "user", while 5 or 6 return null because no
    // entry was put for them.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Reverse lookup from a view tag string to its R.layout resource id. It returns 0 for a null tag
   * or for a tag not in the table, so callers can treat 0 as "unknown".
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked before the map lookup. HashMap.get would also accept null, but returning early makes
    // the answer 0 explicit.
    if (tag == null) {
      return 0;
    }
    // Both the portrait and landscape tags of item_fragment_back_tuibi are keys here, and both
    // return the same resource id.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a miss is mapped to 0 before
    // the value is returned.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holder class for the id-to-name table. Its static initializer runs the first time
   * convertBrIdToString reads sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 6 matches the six entries below. Keys are sparse, with a gap between 4 and 7, which
     * SparseArray handles without wasting slots.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Id 0 is paired with "_all", the first of the six fixed names.
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "handler");
      sKeys.put(3, "handlers");
      sKeys.put(4, "handles");
      // The keys jump from 4 to 7, so ids 5 and 6 have no name and convertBrIdToString returns
      // null for them.
      sKeys.put(7, "user");
    }
  }

  /**
   * Holder class for the tag-to-resource-id table. Its static initializer runs the first time
   * getLayoutId reaches past the null check, so the outer mapper does not pay for filling it up
   * front.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 118 entries: one per layout plus the extra landscape tag for item_fragment_back_tuibi.
     * The 118 passed in is an initial capacity. A HashMap resizes once its load factor is
     * exceeded, so with the default factor this map may grow while the entries below are being
     * put.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(118);

    static {
      // Each key is the same literal that the create methods compare against, so a tag accepted by
      // getDataBinder always maps back here to the resource id that selected it. Editing one
      // literal without the other breaks that round trip.
      sKeys.put("layout/activity_add_player_show_0", R.layout.activity_add_player_show);
      sKeys.put("layout/activity_arcade_room_0", R.layout.activity_arcade_room);
      sKeys.put("layout/activity_arcade_room_list_0", R.layout.activity_arcade_room_list);
      sKeys.put("layout/activity_coin_out_time_0", R.layout.activity_coin_out_time);
      sKeys.put("layout/activity_db_room_new_0", R.layout.activity_db_room_new);
      sKeys.put("layout/activity_fragment_container_0", R.layout.activity_fragment_container);
      sKeys.put("layout/activity_fruits_to_sky_0", R.layout.activity_fruits_to_sky);
      sKeys.put("layout/activity_game_room_new_0", R.layout.activity_game_room_new);
      sKeys.put("layout/activity_gamer_suggest_0", R.layout.activity_gamer_suggest);
      sKeys.put("layout/activity_gem_boom_0", R.layout.activity_gem_boom);
      sKeys.put("layout/activity_gold_coin_legend_0", R.layout.activity_gold_coin_legend);
      sKeys.put("layout/activity_invite_award_v3_0", R.layout.activity_invite_award_v3);
      sKeys.put("layout/activity_magic_ball_0", R.layout.activity_magic_ball);
      sKeys.put("layout/activity_msg_center_0", R.layout.activity_msg_center);
      sKeys.put("layout/activity_msg_detail_0", R.layout.activity_msg_detail);
      sKeys.put("layout/activity_other_user_achieve_0", R.layout.activity_other_user_achieve);
      sKeys.put("layout/activity_play_select_0", R.layout.activity_play_select);
      sKeys.put("layout/activity_room_jp_record_0", R.layout.activity_room_jp_record);
      sKeys.put("layout/activity_room_wsy_pk_0", R.layout.activity_room_wsy_pk);
      sKeys.put("layout/activity_share_select_0", R.layout.activity_share_select);
      sKeys.put("layout/activity_shooting_rope_0", R.layout.activity_shooting_rope);
      sKeys.put("layout/activity_simple_list_0", R.layout.activity_simple_list);
      sKeys.put("layout/activity_simple_tab_0", R.layout.activity_simple_tab);
      sKeys.put("layout/activity_top_up_new_0", R.layout.activity_top_up_new);
      sKeys.put("layout/activity_trophy_0", R.layout.activity_trophy);
      sKeys.put("layout/activity_unregister_account_0", R.layout.activity_unregister_account);
      sKeys.put("layout/activity_update_age_0", R.layout.activity_update_age);
      sKeys.put("layout/activity_wsy_pk_list_0", R.layout.activity_wsy_pk_list);
      sKeys.put("layout/dialog_age_reject_0", R.layout.dialog_age_reject);
      sKeys.put("layout/dialog_age_submit_0", R.layout.dialog_age_submit);
      sKeys.put("layout/dialog_auto_drop_settting_0", R.layout.dialog_auto_drop_settting);
      sKeys.put("layout/dialog_back_baji_list_0", R.layout.dialog_back_baji_list);
      sKeys.put("layout/dialog_buy_month_card_success_0", R.layout.dialog_buy_month_card_success);
      sKeys.put("layout/dialog_common_confirm_0", R.layout.dialog_common_confirm);
      sKeys.put("layout/dialog_confirm_0", R.layout.dialog_confirm);
      sKeys.put("layout/dialog_db_rules_0", R.layout.dialog_db_rules);
      sKeys.put("layout/dialog_five_time_warning_0", R.layout.dialog_five_time_warning);
      sKeys.put("layout/dialog_fruits_sky_result_0", R.layout.dialog_fruits_sky_result);
      sKeys.put("layout/dialog_game_coins_not_enough_0", R.layout.dialog_game_coins_not_enough);
      sKeys.put("layout/dialog_game_exit_confirm_0", R.layout.dialog_game_exit_confirm);
      sKeys.put("layout/dialog_game_rule_0", R.layout.dialog_game_rule);
      sKeys.put("layout/dialog_game_timeout_0", R.layout.dialog_game_timeout);
      sKeys.put("layout/dialog_game_topupconfirm_0", R.layout.dialog_game_topupconfirm);
      sKeys.put("layout/dialog_game_withdraw_0", R.layout.dialog_game_withdraw);
      sKeys.put("layout/dialog_game_withdraw_result_0", R.layout.dialog_game_withdraw_result);
      sKeys.put("layout/dialog_gamer_suggest_confirm_0", R.layout.dialog_gamer_suggest_confirm);
      sKeys.put("layout/dialog_gem_boom_network_fail_0", R.layout.dialog_gem_boom_network_fail);
      sKeys.put("layout/dialog_gem_boom_settle_0", R.layout.dialog_gem_boom_settle);
      sKeys.put("layout/dialog_gem_boom_time_out_0", R.layout.dialog_gem_boom_time_out);
      sKeys.put("layout/dialog_gem_boom_vip_unique_0", R.layout.dialog_gem_boom_vip_unique);
      sKeys.put("layout/dialog_get_jp_prize_0", R.layout.dialog_get_jp_prize);
      sKeys.put("layout/dialog_go_wx_shopping_0", R.layout.dialog_go_wx_shopping);
      sKeys.put("layout/dialog_gold_coin_network_fail_0", R.layout.dialog_gold_coin_network_fail);
      sKeys.put("layout/dialog_gold_coin_settle_0", R.layout.dialog_gold_coin_settle);
      sKeys.put("layout/dialog_gold_coin_time_out_0", R.layout.dialog_gold_coin_time_out);
      sKeys.put("layout/dialog_gold_coin_vip_unique_0", R.layout.dialog_gold_coin_vip_unique);
      sKeys.put("layout/dialog_in_game_topup_0", R.layout.dialog_in_game_topup);
      sKeys.put("layout/dialog_jp_prize_0", R.layout.dialog_jp_prize);
      sKeys.put("layout/dialog_link_phone_0", R.layout.dialog_link_phone);
      sKeys.put("layout/dialog_lucky_result_auto_receive_0", R.layout.dialog_lucky_result_auto_receive);
      sKeys.put("layout/dialog_magic_ball_fix_0", R.layout.dialog_magic_ball_fix);
      sKeys.put("layout/dialog_magic_rule_0", R.layout.dialog_magic_rule);
      sKeys.put("layout/dialog_mail_pack_0", R.layout.dialog_mail_pack);
      sKeys.put("layout/dialog_modal_fruit2sky_0", R.layout.dialog_modal_fruit2sky);
      sKeys.put("layout/dialog_most_time_0", R.layout.dialog_most_time);
      sKeys.put("layout/dialog_newer_pack_0", R.layout.dialog_newer_pack);
      sKeys.put("layout/dialog_online_award_0", R.layout.dialog_online_award);
      sKeys.put("layout/dialog_pk_coins_not_enough_0", R.layout.dialog_pk_coins_not_enough);
      sKeys.put("layout/dialog_pk_rule_0", R.layout.dialog_pk_rule);
      sKeys.put("layout/dialog_preparing_0", R.layout.dialog_preparing);
      sKeys.put("layout/dialog_privacy_0", R.layout.dialog_privacy);
      sKeys.put("layout/dialog_privacy_confirm_0", R.layout.dialog_privacy_confirm);
      sKeys.put("layout/dialog_real_name_cert_0", R.layout.dialog_real_name_cert);
      sKeys.put("layout/dialog_real_name_commit_0", R.layout.dialog_real_name_commit);
      sKeys.put("layout/dialog_recharge_sign_0", R.layout.dialog_recharge_sign);
      sKeys.put("layout/dialog_record_tip_0", R.layout.dialog_record_tip);
      sKeys.put("layout/dialog_repair_notice_0", R.layout.dialog_repair_notice);
      sKeys.put("layout/dialog_resume_arcade_game_0", R.layout.dialog_resume_arcade_game);
      sKeys.put("layout/dialog_room_monster_record_0", R.layout.dialog_room_monster_record);
      sKeys.put("layout/dialog_settled_0", R.layout.dialog_settled);
      sKeys.put("layout/dialog_settling_0", R.layout.dialog_settling);
      sKeys.put("layout/dialog_seven_return_award_0", R.layout.dialog_seven_return_award);
      sKeys.put("layout/dialog_shooting_coins_not_enough_0", R.layout.dialog_shooting_coins_not_enough);
      sKeys.put("layout/dialog_shooting_result_0", R.layout.dialog_shooting_result);
      sKeys.put("layout/dialog_show_permission_0", R.layout.dialog_show_permission);
      sKeys.put("layout/dialog_special_limit_gift_0", R.layout.dialog_special_limit_gift);
      sKeys.put("layout/dialog_tuibi_award_0", R.layout.dialog_tuibi_award);
      sKeys.put("layout/dialog_tuibi_maintain_finish_0", R.layout.dialog_tuibi_maintain_finish);
      sKeys.put("layout/dialog_tuibi_problem_0", R.layout.dialog_tuibi_problem);
      sKeys.put("layout/dialog_two_claw_desc_0", R.layout.dialog_two_claw_desc);
      sKeys.put("layout/dialog_unread_voucher_0", R.layout.dialog_unread_voucher);
      sKeys.put("layout/dialog_unregister_account_confirm_0", R.layout.dialog_unregister_account_confirm);
      sKeys.put("layout/dialog_unregister_failed_reminder_0", R.layout.dialog_unregister_failed_reminder);
      sKeys.put("layout/dialog_vip_unique_0", R.layout.dialog_vip_unique);
      sKeys.put("layout/dialog_wsy_pk_result_0", R.layout.dialog_wsy_pk_result);
      sKeys.put("layout/dialog_wsy_room_maintain_0", R.layout.dialog_wsy_room_maintain);
      sKeys.put("layout/fragment_arcade_game_list_0", R.layout.fragment_arcade_game_list);
      sKeys.put("layout/fragment_charge_new_0", R.layout.fragment_charge_new);
      sKeys.put("layout/fragment_charge_type_list_0", R.layout.fragment_charge_type_list);
      sKeys.put("layout/fragment_live_pull_0", R.layout.fragment_live_pull);
      sKeys.put("layout/fragment_player_show_0", R.layout.fragment_player_show);
      sKeys.put("layout/fragment_room_live_tuibi_0", R.layout.fragment_room_live_tuibi);
      sKeys.put("layout/fragment_room_live_tuibi_scc_0", R.layout.fragment_room_live_tuibi_scc);
      sKeys.put("layout/fragment_room_live_two_claw_0", R.layout.fragment_room_live_two_claw);
      sKeys.put("layout/fragment_task_0", R.layout.fragment_task);
      sKeys.put("layout/fragment_topup_0", R.layout.fragment_topup);
      sKeys.put("layout/fragment_user_0", R.layout.fragment_user);
      sKeys.put("layout/fragment_user_new_0", R.layout.fragment_user_new);
      sKeys.put("layout/fragment_voucher_list_0", R.layout.fragment_voucher_list);
      // Portrait tag for item_fragment_back_tuibi. It maps to the same resource id as the
      // landscape tag on the next line.
      sKeys.put("layout/item_fragment_back_tuibi_0", R.layout.item_fragment_back_tuibi);
      // Landscape tag that shares the resource id above. It is the only key in this map whose
      // prefix is "layout-land" rather than "layout", and it is why the map has one entry more
      // than layoutIds.
      sKeys.put("layout-land/item_fragment_back_tuibi_0", R.layout.item_fragment_back_tuibi);
      sKeys.put("layout/item_gold_coin_legend_watcher_0", R.layout.item_gold_coin_legend_watcher);
      sKeys.put("layout/item_magic_ball_game_watcher_0", R.layout.item_magic_ball_game_watcher);
      sKeys.put("layout/item_pk_other_0", R.layout.item_pk_other);
      sKeys.put("layout/item_pk_start_line_avatar_0", R.layout.item_pk_start_line_avatar);
      sKeys.put("layout/item_player_show_0", R.layout.item_player_show);
      sKeys.put("layout/item_room_notice_0", R.layout.item_room_notice);
      // Last of the 118 entries, ending the table built in this static initializer.
      sKeys.put("layout/layout_land_game_top_0", R.layout.layout_land_game_top);
    }
  }
}
