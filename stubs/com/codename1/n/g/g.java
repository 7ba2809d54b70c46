/* Stand-in (stubs/) for the obfuscated framework, which cannot be had: the UI manager: theme
 * properties and the look-and-feel.
 */
package com.codename1.n.g;

import java.util.Hashtable;

public class g {
    private static final g INSTANCE = new g();
    private Hashtable themeProps = new Hashtable();
    private b_2 lookAndFeel;

    public static g a() {
        return INSTANCE;
    }

    public void a(Hashtable themeProps) {
        this.themeProps = themeProps;
    }

    public Hashtable getThemeProps() {
        return themeProps;
    }

    public void a(b_2 lookAndFeel) {
        this.lookAndFeel = lookAndFeel;
    }

    public b_2 getLookAndFeel() {
        return lookAndFeel;
    }
}
