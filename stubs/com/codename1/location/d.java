/* Stand-in (stubs/) for the obfuscated framework, which cannot be had: a location. */
package com.codename1.location;

public class d {
    private final double latitude;
    private final double longitude;

    d(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double a() {
        return latitude;
    }

    public double b() {
        return longitude;
    }
}
