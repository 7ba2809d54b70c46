/* Stand-in (stubs/) for the obfuscated framework, which cannot be had: a spacing layout (plain). */
package com.codename1.n.e;

public class c extends Layout {
    public void a(int gap) {
    }

    public void b(int gap) {
    }
}
