/* Stand-in (stubs/) for the obfuscated framework, which cannot be had: the base of its layouts,
 * which are plain: there is no renderer.
 */
package com.codename1.n.e;

public abstract class Layout {
}
