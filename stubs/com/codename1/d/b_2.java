/* Stand-in (stubs/) for the obfuscated framework, which cannot be had: a dialog shown over the
 * current form.
 */
package com.codename1.d;

import com.codename1.n.j;
import com.codename1.n.k;
import com.codename1.n.n;

public class b_2 extends k {
    public void a(Object place, j part) {
        p(part);
    }

    public void b(Object place, j part) {
        p(part);
    }

    public k a() {
        return this;
    }

    /** Shows the dialog in the current form's tree; throws when no form is shown. */
    public void a(int top, int bottom, int left, int right) {
        n.c().x().p(this);
    }

    public void j() {
        getParent().getChildren().remove(this);
    }
}
