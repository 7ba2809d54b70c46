/* Stand-in (stubs/) for the obfuscated framework, which cannot be had: an action event. */
package com.codename1.n.b;

public class a_2 {
    private final Object source;
    private boolean consumed;

    public a_2(Object source) {
        this.source = source;
    }

    public void i() {
        consumed = true;
    }

    public Object getSource() {
        return source;
    }

    public boolean isConsumed() {
        return consumed;
    }
}
