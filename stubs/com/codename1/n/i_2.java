/* Stand-in (stubs/) for the obfuscated framework, which cannot be had: a command. */
package com.codename1.n;

import com.codename1.n.b.a_2;

public class i_2 {
    private final String text;
    private q icon;

    public i_2(String text) {
        this.text = text;
    }

    /** The command's action; subclasses override it. */
    public void a(a_2 evt) {
    }

    public void a(q icon) {
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public q getIcon() {
        return icon;
    }
}
