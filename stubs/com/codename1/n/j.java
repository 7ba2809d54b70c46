/* Stand-in (stubs/) for the obfuscated framework, which cannot be had: a component. */
package com.codename1.n;

public class j {
    private String uiid;
    private String name;
    private boolean flagA;
    k parent;

    public void a_(String uiid) {
        this.uiid = uiid;
    }

    public String getUIID() {
        return uiid;
    }

    public String be() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public k getParent() {
        return parent;
    }

    public void p(boolean flag) {
    }

    public void A(boolean flag) {
        flagA = flag;
    }

    public boolean isFlagA() {
        return flagA;
    }

    public void V() {
    }

    /** The style, named by the UIID it belongs to. */
    public String aM() {
        return uiid;
    }
}
