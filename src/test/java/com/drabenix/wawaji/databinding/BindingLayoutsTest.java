/*
 * Each row of the table pairs a layout with its generated binding class. The layout is inflated
 * with an AppCompat-themed inflater. The binding is built reflectively through its public
 * (DataBindingComponent, View) constructor, with a null component, on the inflated root. Then
 * every public View-typed field declared by the binding's superclass must be non-null. The plain
 * Application in @Config keeps the app's own application class out of the run.
 */
package com.drabenix.wawaji.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.zww.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The data-binding layouts carry every view their generated binding looks up: built on the
 * inflated layout, each binding gets all its view fields.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingLayoutsTest {

    /**
     * Each row is {layout id, Impl class}. The Impl's direct superclass must be the class that
     * declares the view fields. A new layout is covered only by adding a row here.
     */
    private static final Object[][] LAYOUTS = {
            {R.layout.item_room_notice, ItemRoomNoticeBindingImpl.class},
            {R.layout.activity_arcade_room_list, ActivityArcadeRoomListBindingImpl.class},
            {R.layout.dialog_buy_month_card_success, DialogBuyMonthCardSuccessBindingImpl.class},
            {R.layout.dialog_go_wx_shopping, DialogGoWxShoppingBindingImpl.class},
            {R.layout.dialog_db_rules, DialogDbRulesBindingImpl.class},
            {R.layout.dialog_gem_boom_time_out, DialogGemBoomTimeOutBindingImpl.class},
            {R.layout.dialog_modal_fruit2sky, DialogModalFruit2skyBindingImpl.class},
            {R.layout.dialog_room_monster_record, DialogRoomMonsterRecordBindingImpl.class},
            {R.layout.dialog_settled, DialogSettledBindingImpl.class},
            {R.layout.dialog_settling, DialogSettlingBindingImpl.class},
            {R.layout.dialog_gamer_suggest_confirm, DialogGamerSuggestConfirmBindingImpl.class},
            {R.layout.dialog_tuibi_maintain_finish, DialogTuibiMaintainFinishBindingImpl.class},
            {R.layout.dialog_seven_return_award, DialogSevenReturnAwardBindingImpl.class},
            {R.layout.dialog_shooting_coins_not_enough, DialogShootingCoinsNotEnoughBindingImpl.class},
            {R.layout.dialog_shooting_result, DialogShootingResultBindingImpl.class},
            {R.layout.activity_simple_list, ActivitySimpleListBindingImpl.class},
            {R.layout.activity_simple_tab, ActivitySimpleTabBindingImpl.class},
    };

    @Test
    public void everyViewFieldIsBound() throws Exception {
        // Inflation takes its theme from this wrapper, here Theme.AppCompat over the test
        // application.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat));
        for (Object[] row : LAYOUTS) {
            View root = inflater.inflate((Integer) row[0], null, false);
            Class<?> impl = (Class<?>) row[1];
            ViewDataBinding binding = (ViewDataBinding) impl
                    .getConstructor(DataBindingComponent.class, View.class).newInstance(null, root);
            // Each message carries the binding's class name, so a failure says which layout broke.
            assertEquals(impl.getSimpleName(), root, binding.getRoot());
            // Only fields declared on the direct superclass are checked, and only public ones
            // typed as View or a subclass, so non-view variables are skipped.
            for (Field field : impl.getSuperclass().getDeclaredFields()) {
                if (Modifier.isPublic(field.getModifiers()) && View.class.isAssignableFrom(field.getType())) {
                    assertNotNull(impl.getSimpleName() + "." + field.getName(), field.get(binding));
                }
            }
        }
    }
}
