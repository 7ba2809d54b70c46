/*
 * Android activity hosting the app: onCreate calls n.c().init with itself, then creates and inits
 * one PushMessageHandler that onResume, onStop and onDestroy drive through start, stop and
 * destroy. Both fields are static, so code outside the activity can read them, and
 * ensureInitialized can make a handler with no activity at all.
 */
package com.brilavel.reservation;

import android.app.Activity;
import android.os.Bundle;

import com.codename1.n.n;

/**
 * The app's start: binds the display to this activity and runs the main instance.
 */
public class MyApplicationStub extends Activity {

    private static PushMessageHandler mainInstance;
    private static boolean running;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        running = true;
        n.c().init(this);
        mainInstance = new PushMessageHandler();
        mainInstance.init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mainInstance.start();
    }

    @Override
    protected void onStop() {
        mainInstance.stop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mainInstance.destroy();
        // Only onDestroy clears running, so it stays true while the activity is merely stopped.
        running = false;
        super.onDestroy();
    }

    public static boolean isRunning() {
        return running;
    }

    /** Creates the main instance when there is none, e.g. for a push while the app is not running. */
    public static void ensureInitialized() {
        if (mainInstance == null) {
            mainInstance = new PushMessageHandler();
        }
    }

    public static PushMessageHandler getMainInstance() {
        return mainInstance;
    }
}
