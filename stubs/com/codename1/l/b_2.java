/* Stand-in (stubs/) for the obfuscated framework, which cannot be had: the push callback. */
package com.codename1.l;

public interface b_2 {
    void a(String value);

    void a(String error, int errorCode);

    void b(String deviceKey);
}
