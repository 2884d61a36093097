package com.drabenix.wawaji.mvp.view.acitvity;

import com.drabenix.wawaji.utils.ActionHelper;

/**
 * Same values as ActionSwitchMap, kept in a separate array. Editing one does not change the other.
 */
public final class ActionSwitchMapCopy {
    public static final int[] $SwitchMap$com$drabenix$wawaji$utils$ActionHelper$Action = new int[ActionHelper.Action.values().length];

    static {
        $SwitchMap$com$drabenix$wawaji$utils$ActionHelper$Action[ActionHelper.Action.STOP.ordinal()] = 1;
        $SwitchMap$com$drabenix$wawaji$utils$ActionHelper$Action[ActionHelper.Action.RESTART.ordinal()] = 2;
        $SwitchMap$com$drabenix$wawaji$utils$ActionHelper$Action[ActionHelper.Action.UPDATE.ordinal()] = 3;
    }
}
