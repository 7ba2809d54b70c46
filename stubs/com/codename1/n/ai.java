/* Stand-in (stubs/) for the obfuscated framework, which cannot be had: a text area. Visual
 * settings do nothing: there is no renderer.
 */
package com.codename1.n;

public class ai extends j {
    private String text;

    public void b(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void s(boolean flag) {
    }

    public void s(int columns) {
    }

    public void t(int rows) {
    }

    public void r(int maxSize) {
    }

    public void B(boolean flag) {
    }
}
