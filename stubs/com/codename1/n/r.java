/* Stand-in (stubs/) for the obfuscated framework, which cannot be had: a form. */
package com.codename1.n;

public class r extends k {
    private ak toolbar;

    /** Shows this form: it becomes the display's current form. */
    public void bL() {
        n.c().current = this;
    }

    public void a(ak toolbar) {
        this.toolbar = toolbar;
    }

    public ak getToolbar() {
        return toolbar;
    }
}
