/* Stand-in (stubs/) for the obfuscated framework, which cannot be had: the push service base, an
 * Android service.
 */
package com.codename1.impl.android;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.codename1.l.b_2;

public abstract class PushNotificationService extends Service {
    /** The push callback. */
    public abstract b_2 a();

    /** The activity class. */
    public abstract Class b();

    public static void a(Class service, Context context) {
        context.startService(new Intent(context, service));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
