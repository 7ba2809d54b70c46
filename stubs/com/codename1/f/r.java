/* Stand-in (stubs/) for the obfuscated framework, which cannot be had: preferences, kept in memory
 * so they work before any activity exists.
 */
package com.codename1.f;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class r {
    private static final Map<String, String> VALUES = Collections.synchronizedMap(new HashMap<>());

    public static void a(String key, String value) {
        VALUES.put(key, value);
    }

    public static String get(String key) {
        return VALUES.get(key);
    }
}
