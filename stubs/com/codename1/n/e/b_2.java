/* Stand-in (stubs/) for the obfuscated framework, which cannot be had: a box layout (plain). */
package com.codename1.n.e;

public class b_2 extends Layout {
    public b_2(int axis) {
    }
}
