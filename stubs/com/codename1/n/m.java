/* Stand-in (stubs/) for the obfuscated framework, which cannot be had: a modal dialog, shown as a
 * form of its own.
 */
package com.codename1.n;

public class m extends r {
    private m() {
    }

    /** Shows a dialog form with the title, the text and one button that shows the previous form. */
    public static void a(String title, String text, String okText, String cancelText) {
        // cancelText is ignored, unlike Codename One's Dialog.show, which adds a cancel button.
        final r previous = n.c().x();
        m dialog = new m();
        ai body = new ai();
        body.b(text);
        d_2 ok = new d_2(okText);
        ok.a(evt -> n.c().current = previous);
        dialog.p(new v(title));
        dialog.p(body);
        dialog.p(ok);
        dialog.bL();
    }
}
