/* Stand-in (stubs/) for the obfuscated framework, which cannot be had: a resource file, read as
 * Java properties: "themes" lists theme names, "<theme>.<key>" their properties, and a form name
 * lists its components as "Type:Name,...".
 */
package com.codename1.n.i;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.Properties;

public class d {
    private final Properties props = new Properties();

    private d(InputStream in) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            props.load(reader);
        }
    }

    /** Opens that exact classpath resource. */
    public static d d(String path) throws IOException {
        InputStream in = d.class.getResourceAsStream(path);
        if (in == null) {
            throw new IOException("Resource not found: " + path);
        }
        return new d(in);
    }

    /** Opens name + ".res". */
    public static d c(String name) throws IOException {
        return d(name + ".res");
    }

    public String[] c() {
        String names = props.getProperty("themes");
        return names == null ? null : names.split(",");
    }

    public Hashtable h(String theme) {
        Hashtable themeProps = new Hashtable();
        for (String key : props.stringPropertyNames()) {
            if (key.startsWith(theme + ".")) {
                themeProps.put(key.substring(theme.length() + 1), props.getProperty(key));
            }
        }
        return themeProps;
    }

    public String getFormSpec(String form) {
        return props.getProperty(form);
    }
}
