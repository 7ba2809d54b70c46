/* Stand-in (stubs/) for the obfuscated framework, which cannot be had: the UI builder that makes
 * forms from a resource file.
 */
package com.codename1.n.i;

import com.codename1.n.i_2;
import com.codename1.n.j;
import com.codename1.n.k;
import com.codename1.n.r;

import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * Builds forms from a resource spec by creating, through reflection, the class registered for each
 * type name, with "Form" used for the form itself. a shows the form between the f and g hooks,
 * which do nothing here. Lookup climbs to the root component, then searches depth first.
 */
public class e {
    private final Map<String, Class> types = new HashMap<>();
    private String resourcePath;
    private d resources;

    public void a(String type, Class cls) {
        types.put(type, cls);
    }

    public void e(String resourcePath) {
        this.resourcePath = resourcePath;
    }

    public void a(d resources) {
        this.resources = resources;
    }

    public d c() {
        return resources;
    }

    /** Makes the form from the resource file, binds it, shows it and loads it. */
    public r a(String form, i_2 source) {
        r f = build(resources, form);
        f(f);
        f.bL();
        g(f);
        return f;
    }

    /** Makes the named form from resPath + ".res". */
    public k b(String resPath, String name) {
        try {
            return build(d.c(resPath), name);
        } catch (IOException err) {
            throw new IllegalStateException(err);
        }
    }

    /** Finds the component of that name in cmp's form. */
    public j a(String name, j cmp) {
        j root = cmp;
        while (root.getParent() != null) {
            root = root.getParent();
        }
        return find(name, root);
    }

    private static j find(String name, j cmp) {
        if (name.equals(cmp.be())) {
            return cmp;
        }
        if (cmp instanceof k) {
            for (j child : ((k) cmp).getChildren()) {
                j found = find(name, child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private r build(d res, String name) {
        String spec = res.getFormSpec(name);
        if (spec == null) {
            throw new IllegalArgumentException("No form " + name + " in " + resourcePath);
        }
        try {
            r form = (r) types.get("Form").getDeclaredConstructor().newInstance();
            form.setName(name);
            for (String part : spec.split(",")) {
                String[] typeAndName = part.trim().split(":");
                j cmp = (j) types.get(typeAndName[0]).getDeclaredConstructor().newInstance();
                cmp.setName(typeAndName[1]);
                form.p(cmp);
            }
            return form;
        } catch (ReflectiveOperationException err) {
            throw new IllegalStateException(err);
        }
    }

    protected void a(r f, Hashtable h) {
    }

    protected Hashtable b(r f) {
        return new Hashtable();
    }

    protected void b(k c) {
    }

    protected void c(k c) {
    }

    protected void e(r f) {
    }

    protected void f(r f) {
    }

    protected void g(r f) {
    }

    protected void h(String name) {
    }
}
