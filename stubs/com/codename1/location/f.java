/* Stand-in (stubs/) for the obfuscated framework, which cannot be had: the location manager,
 * handing on to the host's LocationManager.
 */
package com.codename1.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.codename1.n.n;

public class f {
    private static final f INSTANCE = new f();

    public static f getLocationManager() {
        return INSTANCE;
    }

    /** The host's last known location (GPS, else network), or null. */
    public d getCurrentLocation() {
        LocationManager manager = (LocationManager) n.c().getContext().getSystemService(Context.LOCATION_SERVICE);
        Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last == null) {
            last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        return last == null ? null : new d(last.getLatitude(), last.getLongitude());
    }

    /**
     * Timeout ignored and nothing awaited, unlike Codename One, which blocks up to the timeout for
     * a fix.
     */
    public d getCurrentLocationSync(long timeout) {
        return getCurrentLocation();
    }
}
