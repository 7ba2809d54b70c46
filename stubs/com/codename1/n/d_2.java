/* Stand-in (stubs/) for the obfuscated framework, which cannot be had: a button. */
package com.codename1.n;

import com.codename1.n.b.a_2;
import com.codename1.n.b.b_2;

import java.util.ArrayList;
import java.util.List;

public class d_2 extends v {
    private final List<b_2> listeners = new ArrayList<>();

    public d_2(String text) {
        super(text);
    }

    public void a(b_2 listener) {
        listeners.add(listener);
    }

    /** Presses the button: fires its action listeners. */
    public void press() {
        a_2 evt = new a_2(this);
        for (b_2 listener : new ArrayList<>(listeners)) {
            listener.a(evt);
        }
    }
}
