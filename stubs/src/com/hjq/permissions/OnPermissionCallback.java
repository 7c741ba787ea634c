// Stand-in for XXPermissions (com.hjq.permissions): the callback of a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** Some or all (all = true) of the asked permissions are granted. */
    void onGranted(List<String> permissions, boolean all);

    /** Some asked permissions are denied; never = the user chose not to be asked again. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
