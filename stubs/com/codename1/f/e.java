/* Stand-in (stubs/) for the obfuscated framework, which cannot be had: a network request; o sends
 * it.
 */
package com.codename1.f;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class e {
    final List<String[]> args = new ArrayList<>();
    String url;
    boolean post;
    int timeout;
    volatile boolean ended;

    public void e(String url) {
        this.url = url;
    }

    public void a(boolean post) {
        this.post = post;
    }

    public void c(boolean flag) {
    }

    /** Adds a form argument; a null value goes as the text null. */
    public void c(String key, String value) {
        args.add(new String[] {key, String.valueOf(value)});
    }

    public void a(int timeout) {
        this.timeout = timeout;
    }

    /** An HTTP error status. */
    protected void a(int status, String message) {
    }

    /** The response body. */
    protected void a(InputStream input) throws IOException {
    }

    protected void a(Exception err) {
    }

    /** After the response, on the UI thread. */
    protected void m() {
    }

    /** Ends the request: no callbacks after it. */
    public void p() {
        ended = true;
    }
}
