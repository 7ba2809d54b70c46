/* Stand-in (stubs/) for the obfuscated framework, which cannot be had: a container. */
package com.codename1.n;

import com.codename1.n.e.Layout;

import java.util.ArrayList;
import java.util.List;

public class k extends j {
    private final List<j> children = new ArrayList<>();

    public void a(Layout layout) {
    }

    /** Adds a child and lets the installed look-and-feel bind it. */
    public void p(j cmp) {
        children.add(cmp);
        cmp.parent = this;
        com.codename1.n.g.b_2 lookAndFeel = com.codename1.n.g.g.a().getLookAndFeel();
        if (lookAndFeel != null) {
            lookAndFeel.c(cmp);
        }
    }

    public List<j> getChildren() {
        return children;
    }
}
