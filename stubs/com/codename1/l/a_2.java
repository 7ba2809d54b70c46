/* Stand-in (stubs/) for the obfuscated framework, which cannot be had: push. */
package com.codename1.l;

import com.codename1.f.r;

public class a_2 {
    /** The stored push key. */
    public static String b() {
        return r.get("push_key");
    }

    /** The device key the framework's push server would assign; that server is not rebuilt. */
    public static String a() {
        return null;
    }
}
