/* Stand-in (stubs/) for the obfuscated framework, which cannot be had: string utilities. Hidden
 * strings are not decoded: g returns its argument.
 */
package com.codename1.f;

public class t {
    public static String g(String text) {
        return text;
    }
}
