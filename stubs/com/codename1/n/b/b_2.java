/* Stand-in (stubs/) for the obfuscated framework, which cannot be had: an action listener. */
package com.codename1.n.b;

public interface b_2 {
    void a(a_2 evt);
}
