/*
 * One layout serves three dialogs: its three images and three sub-layouts are shown or hidden
 * according to a type stored as an enum ordinal in the fragment arguments. The factory writes the
 * type and coins into a Bundle. initView reads them back to choose a branch, sizes the frame in dp
 * and wires each button. showIfNotShowing puts the type in the tag, so dialogs of different types
 * can coexist while each type shows only once. Every button closes the dialog through dismiss,
 * which runs the optional dismissCallback first.
 */
package com.drabenix.wawaji.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.drabenix.wawaji.databinding.DialogModalFruit2skyBinding;
import com.drabenix.wawaji.mvp.view.acitvity.TopUpActivity;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.ExitEvent;
import com.drabenix.zww.R;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Modal dialog of the fruit2sky game: over time, exit confirmation or not enough coins.
 */
public final class GameTimeOutDialogFragment extends BaseDialogFragment<DialogModalFruit2skyBinding> {
    /**
     * These keys link the factory's Bundle to the reads in initView and showIfNotShowing, so the
     * two sides must keep the same strings.
     */
    private static final String ARGS_TYPE = "type";
    private static final String ARGS_COINS = "coins";
    public static final GameTimeOutDialogFactory factory = new GameTimeOutDialogFactory();
    private HashMap findViewCache;
    /**
     * Set by the caller after creation and not saved in the arguments, so it is null on a fragment
     * the system recreates.
     */
    private Function0<Unit> dismissCallback;

    /**
     * Public so the system can recreate the fragment. Instances should come from the factory,
     * which always puts type and coins into the arguments.
     */
    public GameTimeOutDialogFragment() {
    }

    public final void setDismissCallback(Function0<Unit> callback) {
        dismissCallback = callback;
    }

    // Shows the dialog unless one of the same type is already visible
    public final void showIfNotShowing(FragmentManager manager) {
        Bundle arguments = getArguments();
        // For EXIT (ordinal 1) the tag is "GameTimeOutDialogFragment1"; without arguments the null
        // is appended as the text "null".
        Fragment fragment = manager.findFragmentByTag("GameTimeOutDialogFragment"
                + (arguments != null ? Integer.valueOf(arguments.getInt(ARGS_TYPE)) : null));
        // A fragment found under the tag but not visible does not block a new show.
        if (fragment != null && fragment.isVisible()) {
            return;
        }
        super.show(manager, "GameTimeOutDialogFragment"
                + (arguments != null ? Integer.valueOf(arguments.getInt(ARGS_TYPE)) : null));
    }

    public void _$_clearFindViewByIdCache() {
        HashMap map = findViewCache;
        if (map != null) {
            map.clear();
        }
    }

    @Override
    public void dismiss() {
        Function0<Unit> callback = dismissCallback;
        if (callback != null) {
            callback.invoke();
        }
        super.dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_modal_fruit2sky;
    }

    @Override
    protected void initView() {
        super.initView();
        setupDialogStyle();
        setupWindow();
        setCancelable(false);
        Bundle arguments = getArguments();
        new StringBuilder().append("initVieww --> ")
                .append(arguments != null ? Integer.valueOf(arguments.getInt(ARGS_TYPE)) : null).toString();
        DialogModalFruit2skyBinding binding = getBinding();
        // Boxing to Integer keeps null for missing arguments, and null fails all three checks,
        // which leads to the throwing branch.
        Integer type = arguments != null ? Integer.valueOf(arguments.getInt(ARGS_TYPE)) : null;
        if (type != null && type.intValue() == GameTimeOutDialogFactory.TimeOutType.OVER_TIME.ordinal()) {
            binding.secondImage.setVisibility(View.VISIBLE);
            binding.firstImage.setVisibility(View.GONE);
            binding.thirdImage.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = getBinding().frameLayout.getLayoutParams();
            // OVER_TIME and EXIT both use 357 by 181 dp, while COIN_NOT uses 293 by 155 dp; dp2px
            // converts these to pixels for the current screen.
            layoutParams.width = DensityUtils.dp2px(getContext(), 357.0F);
            layoutParams.height = DensityUtils.dp2px(getContext(), 181.0F);
            binding.thirdLayout.setVisibility(View.VISIBLE);
            binding.secondImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        } else if (type != null && type.intValue() == GameTimeOutDialogFactory.TimeOutType.EXIT.ordinal()) {
            binding.secondImage.setVisibility(View.VISIBLE);
            binding.firstImage.setVisibility(View.VISIBLE);
            binding.thirdImage.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = getBinding().frameLayout.getLayoutParams();
            layoutParams.width = DensityUtils.dp2px(getContext(), 357.0F);
            layoutParams.height = DensityUtils.dp2px(getContext(), 181.0F);
            binding.secondLayout.setVisibility(View.VISIBLE);
            binding.secondImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog only posts ExitEvent and closes, leaving the exit to whatever
                    // subscribes to that event.
                    EventBus.getDefault().post(new ExitEvent());
                    dismiss();
                }
            });
            binding.firstImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        } else if (type != null && type.intValue() == GameTimeOutDialogFactory.TimeOutType.COIN_NOT.ordinal()) {
            binding.secondImage.setVisibility(View.GONE);
            binding.firstImage.setVisibility(View.VISIBLE);
            binding.thirdImage.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = getBinding().frameLayout.getLayoutParams();
            layoutParams.width = DensityUtils.dp2px(getContext(), 293.0F);
            layoutParams.height = DensityUtils.dp2px(getContext(), 155.0F);
            binding.firstLayout.setVisibility(View.VISIBLE);
            String text = getString(R.string.text_fruit2sky_coins_no);
            // Every "%" in the resource text is replaced, case-sensitively, by the coin count, so
            // with coins 30 each % becomes 30.
            getBinding().titleText.setText(StringsKt.replace(text, "%",
                    String.valueOf(arguments != null ? Integer.valueOf(arguments.getInt(ARGS_COINS)) : null),
                    false));
            binding.firstImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            binding.thirdImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog closes first, running dismissCallback, and then the top-up screen
                    // is started from the host activity.
                    dismiss();
                    Intent intent = new Intent();
                    intent.setClass(requireActivity(), TopUpActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            // Reached when the arguments are missing or hold an ordinal that matches no type.
            // sneakyThrow lets this checked Exception escape initView, which declares none.
            throw sneakyThrow(new Exception("Fruit2SkyModalDialogFragment no args: type"));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    public static final class GameTimeOutDialogFactory {

        private GameTimeOutDialogFactory() {
        }

        // Kotlin default arguments: bit 2 of the mask leaves coins at 0
        public static GameTimeOutDialogFragment create$default(GameTimeOutDialogFactory factory, TimeOutType type,
                int coins, int mask, Object marker) {
            return factory.create(type, (mask & 2) != 0 ? 0 : coins);
        }

        public final GameTimeOutDialogFragment create(TimeOutType type, int coins) {
            Bundle bundle = new Bundle();
            bundle.putInt(ARGS_TYPE, type.ordinal());
            bundle.putInt(ARGS_COINS, coins);
            GameTimeOutDialogFragment fragment = new GameTimeOutDialogFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        /**
         * Order matters because initView matches on ordinal: OVER_TIME is 0, EXIT is 1 and
         * COIN_NOT is 2.
         */
        public enum TimeOutType {
            OVER_TIME,
            EXIT,
            COIN_NOT
        }
    }
}
