/* Stand-in (stubs/) for the obfuscated framework, which cannot be had: the display, handing on to
 * the host (Android).
 */
package com.codename1.n;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class n {
    private static final n INSTANCE = new n();
    private final Map<String, String> properties = new HashMap<>();
    private Context context;
    r current;

    public static n c() {
        return INSTANCE;
    }

    /** Binds the display to the activity; no form is shown yet. */
    public void init(Context context) {
        this.context = context;
        current = null;
    }

    public Context getContext() {
        return context;
    }

    /** The device id; throws without a context. */
    public String ac() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String V() {
        return "and";
    }

    public int A() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int z() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Asks the push service to register with the sender id under "googlePlay". */
    public void a(Hashtable senders, boolean unused) {
        Intent register = new Intent("com.google.android.c2dm.intent.REGISTER");
        register.setPackage("com.google.android.gsf");
        register.putExtra("sender", (String) senders.get("googlePlay"));
        context.startService(register);
    }

    /** Runs the task later on the UI thread. */
    public void a(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public void b(String key, String value) {
        properties.put(key, value);
    }

    public void e(boolean flag) {
    }

    public r x() {
        return current;
    }
}
