/*
 * Lookup table from each ServiceMessage.ServiceAction ordinal to a small case number, which a
 * switch over the action reads to pick its branch. STOP maps to 1, RESTART to 2 and UPDATE to 3.
 * Any other constant keeps the array default 0, which matches no numbered case.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import com.drabenix.wawaji.utils.ServiceMessage;

public final class ActionSwitchMap {
    /**
     * Sized by values().length, so every ordinal indexes within bounds even for constants that get
     * no number below.
     */
    public static final int[] $SwitchMap$com$drabenix$wawaji$utils$ServiceMessage$ServiceAction = new int[ServiceMessage.ServiceAction.values().length];

    static {
        $SwitchMap$com$drabenix$wawaji$utils$ServiceMessage$ServiceAction[ServiceMessage.ServiceAction.STOP.ordinal()] = 1;
        $SwitchMap$com$drabenix$wawaji$utils$ServiceMessage$ServiceAction[ServiceMessage.ServiceAction.RESTART.ordinal()] = 2;
        $SwitchMap$com$drabenix$wawaji$utils$ServiceMessage$ServiceAction[ServiceMessage.ServiceAction.UPDATE.ordinal()] = 3;
    }
}
