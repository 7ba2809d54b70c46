/*
 * Static helpers for the Robolectric tests. launch and send both end by idling the main looper, so
 * every posted task has run before the caller reads the screen. texts and dialogs walk the tree
 * under n.c().x() depth first.
 */
package com.brilavel.reservation;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.codename1.n.ai;
import com.codename1.n.j;
import com.codename1.n.k;
import com.codename1.n.n;
import com.codename1.n.v;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Test helpers: start the app as Android does, deliver broadcasts, read what is shown. */
final class Screen {

    static ActivityController<MyApplicationStub> launch() {
        ActivityController<MyApplicationStub> app = Robolectric.buildActivity(MyApplicationStub.class).setup();
        idle();
        return app;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void send(Intent intent) {
        // The package is set so the broadcast goes only to this app's receivers.
        RuntimeEnvironment.getApplication().sendBroadcast(intent.setPackage("com.brilavel.reservation"));
        idle();
    }

    static Intent message(String type, String message) {
        // A null type still adds the messageType extra, with a null value.
        return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("messageType", type).putExtra("message", message);
    }

    /** The texts shown in cmp and its children, in tree order. */
    static List<String> texts(j cmp) {
        List<String> texts = new ArrayList<>();
        // v and ai give their own text and stop; only k recurses, and any other type, such as the
        // browser stub d, adds nothing.
        if (cmp instanceof v) {
            texts.add(((v) cmp).getText());
        } else if (cmp instanceof ai) {
            texts.add(((ai) cmp).getText());
        } else if (cmp instanceof k) {
            for (j child : ((k) cmp).getChildren()) {
                texts.addAll(texts(child));
            }
        }
        return texts;
    }

    /** The texts of each dialog shown over the current form: body, button, title. */
    static List<List<String>> dialogs() {
        List<List<String>> dialogs = new ArrayList<>();
        for (j child : n.c().x().getChildren()) {
            // Only b_2 children count: b_2.a(int, int, int, int) adds the dialog to n.c().x()
            // through p and b_2.j() removes it again, so the list holds the dialogs still open.
            if (child instanceof com.codename1.d.b_2) {
                dialogs.add(texts(child));
            }
        }
        return dialogs;
    }
}
