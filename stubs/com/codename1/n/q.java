/* Stand-in (stubs/) for the obfuscated framework, which cannot be had: an icon image holding one
 * glyph.
 */
package com.codename1.n;

public class q {
    private final char glyph;

    private q(char glyph) {
        this.glyph = glyph;
    }

    public static q a(char glyph, String style) {
        return new q(glyph);
    }

    public char getGlyph() {
        return glyph;
    }
}
