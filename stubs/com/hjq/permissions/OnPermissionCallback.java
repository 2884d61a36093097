// Stand-in for XXPermissions (com.github.getActivity:XXPermissions 10.x+), which is served only by JitPack.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** all: every asked permission was granted. */
    void onGranted(List<String> permissions, boolean all);

    /** never: some were denied for good, so only the settings screen can grant them now. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
