/* Stand-in (stubs/) for the obfuscated framework, which cannot be had: a border layout (plain). */
package com.codename1.n.e;

public class a_2 extends Layout {
}
