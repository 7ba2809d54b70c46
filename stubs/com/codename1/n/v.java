/* Stand-in (stubs/) for the obfuscated framework, which cannot be had: a label. */
package com.codename1.n;

public class v extends j {
    private String text;

    public v() {
        this("");
    }

    public v(String text) {
        this.text = text;
    }

    public void b(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
