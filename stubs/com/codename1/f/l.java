/* Stand-in (stubs/) for the obfuscated framework, which cannot be had: the log. */
package com.codename1.f;

public class l {
    public static void a(String text) {
        System.out.println(text);
    }
}
