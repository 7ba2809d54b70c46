/* Stand-in (stubs/) for the obfuscated framework, which cannot be had: Android push helpers,
 * handing on to the host.
 */
package com.codename1.impl.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

public class c {
    private static final String PENDING = "pendingPush";

    /** True when the device has its own push service. */
    public static boolean d(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            return true;
        } catch (PackageManager.NameNotFoundException err) {
            return false;
        }
    }

    /** Hands the id to the framework's push server, which is not rebuilt: the call is logged. */
    public static void b(String id, String appKey, byte type, String extra, String packageName) {
        System.out.println("Push server (not rebuilt) given " + id + " for " + appKey + " of " + packageName);
    }

    /** Appends the message to the stored pending lines. */
    public static void a(String type, String message, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PENDING, Context.MODE_PRIVATE);
        int count = prefs.getInt("count", 0);
        prefs.edit().putString("line" + count, message).putInt("count", count + 1).commit();
    }

    /** The stored pending lines. */
    public static String[] a(String type, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PENDING, Context.MODE_PRIVATE);
        String[] lines = new String[prefs.getInt("count", 0)];
        for (int i = 0; i < lines.length; i++) {
            lines[i] = prefs.getString("line" + i, "");
        }
        return lines;
    }
}
