/* Stand-in (stubs/) for the obfuscated framework, which cannot be had: localization. */
package com.codename1.g;

import java.util.Locale;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 b() {
        return INSTANCE;
    }

    /** The language of the default locale. */
    public String a() {
        return Locale.getDefault().getLanguage();
    }
}
