/* Stand-in (stubs/) for the obfuscated framework, which cannot be had: a JSON parser, handing on
 * to the host's org.json.
 */
package com.codename1.f;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class k {
    /** Parses a JSON object into a Map. */
    public Map<String, Object> a(Reader reader) throws IOException {
        StringBuilder text = new StringBuilder();
        char[] buffer = new char[4096];
        for (int read; (read = reader.read(buffer)) != -1; ) {
            text.append(buffer, 0, read);
        }
        try {
            JSONObject json = new JSONObject(text.toString());
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, json.get(key));
            }
            return map;
        } catch (JSONException err) {
            throw new IOException(err);
        }
    }
}
