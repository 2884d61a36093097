/*
 * Holds the same ordinal-to-case table as ActionSwitchMap: STOP maps to 1, RESTART to 2 and UPDATE
 * to 3. Any other ServiceAction ordinal stays 0 and falls to a switch's default path.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import com.drabenix.wawaji.utils.ServiceMessage;

public final class ActionSwitchMapCopy {
    public static final int[] $SwitchMap$com$drabenix$wawaji$utils$ServiceMessage$ServiceAction = new int[ServiceMessage.ServiceAction.values().length];

    static {
        $SwitchMap$com$drabenix$wawaji$utils$ServiceMessage$ServiceAction[ServiceMessage.ServiceAction.STOP.ordinal()] = 1;
        $SwitchMap$com$drabenix$wawaji$utils$ServiceMessage$ServiceAction[ServiceMessage.ServiceAction.RESTART.ordinal()] = 2;
        $SwitchMap$com$drabenix$wawaji$utils$ServiceMessage$ServiceAction[ServiceMessage.ServiceAction.UPDATE.ordinal()] = 3;
    }
}
