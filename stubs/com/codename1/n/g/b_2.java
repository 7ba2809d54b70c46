/* Stand-in (stubs/) for the obfuscated framework, which cannot be had: a look-and-feel; c(j) binds
 * each component added to a container.
 */
package com.codename1.n.g;

import com.codename1.n.j;

public class b_2 {
    public b_2(g manager) {
    }

    public void c(j cmp) {
    }
}
