/*
 * Stand-in for the XXPermissions result callback (OnPermissionCallback) as the app calls it
 * under its scrambled name: a(granted, all) and b(denied, never).
 */
package g.c.a;

import java.util.List;

public interface d_2 {
    void a(List<String> granted, boolean all);

    void b(List<String> denied, boolean never);
}
