/*
 * Stand-in for the app's debug switch helper: holds the debug flag.
 */
package lib.core.config;

public class DebugSwitch {

    public static boolean enabled;

    public static void setEnabled(boolean enabled) {
        DebugSwitch.enabled = enabled;
    }
}
