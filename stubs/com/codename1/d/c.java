/* Stand-in (stubs/) for the obfuscated framework, which cannot be had: a plain component. */
package com.codename1.d;

public class c extends com.codename1.n.j {
}
