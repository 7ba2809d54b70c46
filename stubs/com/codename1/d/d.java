/* Stand-in (stubs/) for the obfuscated framework, which cannot be had: a web browser; no page is
 * fetched, as there is no renderer.
 */
package com.codename1.d;

public class d extends com.codename1.n.j {
    private String url;

    public void c(String url) {
        this.url = url;
    }

    public String j() {
        return url;
    }
}
