/*
 * Stand-in for XXPermissions as the app calls it under its scrambled name: h(activity) starts a
 * request, e(permission) adds one, f(callback) requests them. It hands on to the served
 * PermissionX library (com.guolindev.permissionx:permissionx).
 */
package g.c.a;

import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;

import java.util.ArrayList;
import java.util.List;

public class j_2 {

    private final FragmentActivity activity;
    private final List<String> permissions = new ArrayList<>();

    private j_2(FragmentActivity activity) {
        this.activity = activity;
    }

    public static j_2 h(FragmentActivity activity) {
        return new j_2(activity);
    }

    public j_2 e(String permission) {
        if (!permissions.contains(permission)) {
            permissions.add(permission);
        }
        return this;
    }

    public void f(final d_2 callback) {
        PermissionX.init(activity).permissions(new ArrayList<>(permissions))
                .request((allGranted, grantedList, deniedList) -> {
                    if (grantedList != null && !grantedList.isEmpty()) {
                        callback.a(grantedList, allGranted);
                    }
                    if (deniedList != null && !deniedList.isEmpty()) {
                        callback.b(deniedList, false);
                    }
                });
    }
}
