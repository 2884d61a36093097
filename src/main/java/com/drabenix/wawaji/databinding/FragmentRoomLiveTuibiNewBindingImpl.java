/*
 * Binds one fragment layout's views to typed references. A static table maps view ids to slots.
 * The public constructor has mapBindings walk the inflated tree and fill an 82-slot array by that
 * table. The private constructor then casts each slot to its widget class and passes them, in a
 * fixed order, to the superclass. It also tags the root with this binding and requests a first
 * pass. No variables or observed fields are bound, so the only state is the dirty-flag word, which
 * executeBindings clears without writing to any view.
 */
package com.drabenix.wawaji.databinding;

import android.view.View;

import com.drabenix.zww.R;

/**
 * The view references all go up through the superclass constructor; this class itself keeps only
 * the dirty-flag word and the binding hooks below.
 */
public class FragmentRoomLiveTuibiNewBindingImpl extends FragmentRoomLiveTuibiNewBinding  {


    /**
     * A null include table tells mapBindings there are no included sub-layouts to bind as child
     * bindings.
     */
    private static final  androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null; 
    /**
     * Maps a view id to its slot in the bindings array. Slots run from 1 to 81 and no id maps to
     * 0, which is kept for the root; that gives the array size of 82 passed in the constructor.
     */
    private static final  android.util.SparseIntArray sViewsWithIds =  new android.util.SparseIntArray(); 
    static {
        // The ids come from several R classes (this app's, butterknife's and cn.nodemedia's). An
        // entry only captures a view whose id resolves to that same integer, and a view whose id
        // is not listed is not captured at all.
        sViewsWithIds.put(com.drabenix.zww.R.id.bg_img,1); 
        sViewsWithIds.put(com.drabenix.zww.R.id.tv_my_monster_list,2); 
        sViewsWithIds.put(com.drabenix.zww.R.id.layout1,3); 
        sViewsWithIds.put(com.drabenix.zww.R.id.ijk_layout,4); 
        sViewsWithIds.put(com.drabenix.zww.R.id.ijk_front_video,5); 
        sViewsWithIds.put(com.drabenix.zww.R.id.loading_view_tv,6); 
        sViewsWithIds.put(com.drabenix.zww.R.id.danmaku,7); 
        // As an example, hud_view goes to slot 8, and the private constructor casts bindings[8] to
        // TableLayout. Changing either this slot or that view's class means changing the matching
        // cast too.
        sViewsWithIds.put(com.drabenix.zww.R.id.hud_view,8); 
        sViewsWithIds.put(com.drabenix.zww.R.id.ijk_hd_video,9); 
        sViewsWithIds.put(com.drabenix.zww.R.id.transitionTransform,10); 
        sViewsWithIds.put(com.drabenix.zww.R.id.close,11); 
        sViewsWithIds.put(com.drabenix.zww.R.id.small_close,12); 
        // Slot 13 is later cast to TextView, so the view carrying this id must be a TextView or
        // the cast throws ClassCastException.
        sViewsWithIds.put(butterknife.R.id.normal,13); 
        sViewsWithIds.put(com.drabenix.zww.R.id.vp_tubi_rooms,14); 
        sViewsWithIds.put(com.drabenix.zww.R.id.voucher_tag,15); 
        sViewsWithIds.put(com.drabenix.zww.R.id.voucher_check,16); 
        sViewsWithIds.put(com.drabenix.zww.R.id.price,17); 
        sViewsWithIds.put(com.drabenix.zww.R.id.privacy,18); 
        sViewsWithIds.put(com.drabenix.zww.R.id.wawa_image,19); 
        sViewsWithIds.put(com.drabenix.zww.R.id.layout_other_wrap,20); 
        sViewsWithIds.put(com.drabenix.zww.R.id.online_label1,21); 
        sViewsWithIds.put(com.drabenix.zww.R.id.online_light2,22); 
        sViewsWithIds.put(com.drabenix.zww.R.id.layout_options,23); 
        sViewsWithIds.put(com.drabenix.zww.R.id.options2,24); 
        sViewsWithIds.put(com.drabenix.zww.R.id.operation_layout,25); 
        sViewsWithIds.put(com.drabenix.zww.R.id.online_star2,26); 
        sViewsWithIds.put(com.drabenix.zww.R.id.layout_orient,27); 
        sViewsWithIds.put(com.drabenix.zww.R.id.options3,28); 
        sViewsWithIds.put(com.drabenix.zww.R.id.opereate_layout,29); 
        sViewsWithIds.put(com.drabenix.zww.R.id.online_star3,30); 
        sViewsWithIds.put(com.drabenix.zww.R.id.layout_other_content,31); 
        sViewsWithIds.put(com.drabenix.zww.R.id.options_picker,32); 
        sViewsWithIds.put(com.drabenix.zww.R.id.options1,33); 
        sViewsWithIds.put(com.drabenix.zww.R.id.only_vip,34); 
        sViewsWithIds.put(com.drabenix.zww.R.id.layout_online3,35); 
        sViewsWithIds.put(com.drabenix.zww.R.id.tv_pk_name,36); 
        sViewsWithIds.put(com.drabenix.zww.R.id.baji_layout,37); 
        sViewsWithIds.put(com.drabenix.zww.R.id.tv_card_coin,38); 
        sViewsWithIds.put(com.drabenix.zww.R.id.viewfinderView,39); 
        sViewsWithIds.put(com.drabenix.zww.R.id.btn_room_feedback,40); 
        sViewsWithIds.put(com.drabenix.zww.R.id.sys_msg_center_title,41); 
        sViewsWithIds.put(R.id.current_coins_layout,42); 
        sViewsWithIds.put(com.drabenix.zww.R.id.rate,43); 
        sViewsWithIds.put(com.drabenix.zww.R.id.rv_photo_folder_content,44); 
        sViewsWithIds.put(com.drabenix.zww.R.id.layout_disable,45); 
        sViewsWithIds.put(com.drabenix.zww.R.id.control_layout,46); 
        sViewsWithIds.put(com.drabenix.zww.R.id.volume_progressbar,47); 
        sViewsWithIds.put(com.drabenix.zww.R.id.layout_points,48); 
        sViewsWithIds.put(com.drabenix.zww.R.id.tv_hardware,49); 
        sViewsWithIds.put(R.id.current_coins,50); 
        sViewsWithIds.put(com.drabenix.zww.R.id.layout_egg_img,51); 
        sViewsWithIds.put(R.id.current_diamond,52); 
        sViewsWithIds.put(R.id.tv_coins_no,53); 
        sViewsWithIds.put(com.drabenix.zww.R.id.layout_dolls,54); 
        sViewsWithIds.put(com.drabenix.zww.R.id.tv_enter_room,55); 
        sViewsWithIds.put(R.id.tvCoinsOrGemsCount,56); 
        sViewsWithIds.put(com.drabenix.zww.R.id.status,57); 
        sViewsWithIds.put(com.drabenix.zww.R.id.status_layout,58); 
        sViewsWithIds.put(com.drabenix.zww.R.id.tv_delay,59); 
        sViewsWithIds.put(com.drabenix.zww.R.id.img_start,60); 
        sViewsWithIds.put(com.drabenix.zww.R.id.original,61); 
        sViewsWithIds.put(com.drabenix.zww.R.id.status_vip,62); 
        sViewsWithIds.put(com.drabenix.zww.R.id.tv_editor_text,63); 
        sViewsWithIds.put(com.drabenix.zww.R.id.img_start_vip,64); 
        sViewsWithIds.put(com.drabenix.zww.R.id.layoutExchange,65); 
        sViewsWithIds.put(com.drabenix.zww.R.id.layoutGame,66); 
        sViewsWithIds.put(com.drabenix.zww.R.id.tvLeftCoins,67); 
        sViewsWithIds.put(com.drabenix.zww.R.id.layoutGameRepair,68); 
        sViewsWithIds.put(com.drabenix.zww.R.id.tvMedalCount,69); 
        sViewsWithIds.put(com.drabenix.zww.R.id.layoutRoutine,70); 
        sViewsWithIds.put(com.drabenix.zww.R.id.tvPlus12,71); 
        sViewsWithIds.put(com.drabenix.zww.R.id.tv_empty,72); 
        sViewsWithIds.put(com.drabenix.zww.R.id.main,73); 
        sViewsWithIds.put(com.drabenix.zww.R.id.tvDropingCoinSpeed,74); 
        sViewsWithIds.put(com.drabenix.zww.R.id.btn_top_view,75); 
        sViewsWithIds.put(com.drabenix.zww.R.id.layout_banner,76); 
        sViewsWithIds.put(com.drabenix.zww.R.id.icon_baji,77); 
        sViewsWithIds.put(cn.nodemedia.R.id.radio,78); 
        sViewsWithIds.put(com.drabenix.zww.R.id.iv_baojia_desc,79); 
        sViewsWithIds.put(com.drabenix.zww.R.id.tv_card_desc,80); 
        // The highest slot in use is 81. A new view would take slot 82, and the array size in the
        // public constructor would need to rise from 82 to 83.
        sViewsWithIds.put(com.drabenix.zww.R.id.layout_award_hc,81); 
    }

    public FragmentRoomLiveTuibiNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings creates the 82-slot array and fills each slot whose view it finds. A slot
        // whose view is absent stays null, and casting null succeeds, so that slot reaches the
        // superclass as null instead of failing here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 82, sIncludes, sViewsWithIds));
    }
    /**
     * The array must exist before super runs, and Java allows only a this(...) call to come first,
     * so the mapping is done in the public constructor's delegating call.
     */
    private FragmentRoomLiveTuibiNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which matches onFieldChange always
        // returning false. The cast list must follow the superclass constructor's parameter order
        // exactly, and each cast throws ClassCastException if the view in that slot is another
        // class.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.Button) bindings[75]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[46]
            , (com.robinhood.ticker.TickerView) bindings[50]
            , (com.robinhood.ticker.TickerView) bindings[52]
            , (master.flame.danmaku.ui.widget.DanmakuView) bindings[7]
            , (android.widget.TableLayout) bindings[8]
            , (android.widget.ImageView) bindings[77]
            , (com.drabenix.wawaji.widget.LotoNodePlayerView) bindings[5]
            , (com.drabenix.wawaji.widget.LotoNodePlayerView) bindings[9]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.ImageView) bindings[64]
            , (android.widget.ImageView) bindings[79]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[81]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[76]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.FrameLayout) bindings[54]
            , (android.widget.LinearLayout) bindings[51]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[65]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[66]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[68]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[70]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.FrameLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[73]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (com.drabenix.wawaji.widget.CircleImageView) bindings[26]
            , (com.drabenix.wawaji.widget.CircleImageView) bindings[30]
            , (com.drabenix.wawaji.widget.CircleImageView) bindings[34]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.LinearLayout) bindings[61]
            , (com.drabenix.wawaji.widget.ImageWithFrameView) bindings[17]
            , (android.widget.FrameLayout) bindings[18]
            , (com.drabenix.wawaji.widget.RoundProgressBar) bindings[78]
            , (android.widget.ImageView) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[57]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[58]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[62]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.LinearLayout) bindings[10]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[56]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[38]
            , (android.widget.TextView) bindings[80]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[53]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[59]
            , (android.widget.TextView) bindings[74]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[63]
            , (android.widget.TextView) bindings[72]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[55]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[67]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[69]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[49]
            , (com.robinhood.ticker.TickerView) bindings[71]
            , (android.widget.TextView) bindings[2]
            , (com.drabenix.wawaji.widget.MarqueeTextView) bindings[36]
            , (android.view.View) bindings[39]
            , (android.widget.RelativeLayout) bindings[47]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[42]
            );
        // Clears whatever tag the root layout carried while the tree was being mapped.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view; ViewDataBinding uses that tag when it is later
        // asked for the binding that belongs to a view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass. Because executeBindings sets no
        // values, that pass only resets the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written only while holding this binding's monitor, so a write here
        // cannot interleave with the reset in executeBindings on another thread.
        synchronized(this) {
                // 0x1L is the single flag bit this binding uses. Any nonzero value means a pass is
                // pending.
                mDirtyFlags = 0x1L;
        }
        // Asks ViewDataBinding to schedule a pending-bindings pass, which reaches executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts at all ones, invalidateAll sets it to 1, and only executeBindings
            // sets it to 0. So this returns true from construction until the first pass runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // There are no included child bindings to ask as well, so zero flags means no pending
        // work.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any variable id is accepted and reported as set; the value is not stored and nothing is
        // marked dirty.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so there is no change to react to. Returning false
        // requests no rebind.
        return false;
    }


    /**
     * Writes to no view; views keep whatever the layout or fragment code gave them. The flag field
     * starts at 0xffffffffffffffffL, so hasPendingBindings is already true before invalidateAll
     * runs.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to zero is what makes hasPendingBindings return false after a pass. Until
            // the next invalidateAll, a later pass finds nothing to do.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
