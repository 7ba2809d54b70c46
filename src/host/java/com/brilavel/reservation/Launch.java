/*
 * Runs the app once inside Robolectric from a plain main method and prints the component tree it
 * reaches. main hands this class to JUnit, which runs the single test launch, prints each
 * failure's trace and exits with 0 or 1. launch sets a fixed ANDROID_ID and sets up
 * MyApplicationStub. It then drains the main looper and prints the tree under n.c().x(), followed
 * by the toolbar's commands and title when there is a toolbar.
 */
package com.brilavel.reservation;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.codename1.n.ai;
import com.codename1.n.i_2;
import com.codename1.n.j;
import com.codename1.n.k;
import com.codename1.n.n;
import com.codename1.n.r;
import com.codename1.n.v;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part of the start: Android (Robolectric) launches MyApplicationStub on a device with
 * an id, lets it run, and the current form is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Robolectric's main thread never ends: leave the JVM here
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() {
        // Stored before the activity is built, so code run during setup reads this ANDROID_ID.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5f3a9c2e8b1d4a07");
        Robolectric.buildActivity(MyApplicationStub.class).setup();
        // Runs what is still posted to the main looper, so tasks queued during setup have run
        // before anything is printed.
        shadowOf(Looper.getMainLooper()).idle();
        r form = n.c().x();
        System.out.println("Form \"" + form.be() + "\"");
        print(form, "  ");
        if (form.getToolbar() != null) {
            for (i_2 cmd : form.getToolbar().getCommands()) {
                System.out.println("Title bar command \"" + cmd.getText() + "\""
                        + (cmd.getIcon() == null ? "" : String.format(" icon \\u%04x", (int) cmd.getIcon().getGlyph())));
            }
            System.out.println("Title bar title:");
            print(form.getToolbar().getTitleComponent(), "  ");
        }
    }

    /**
     * One line per component: class name, then be() in quotes and UIID in brackets when not null,
     * then text from getText for v or ai or from j() for the browser stub d; k containers recurse
     * two spaces deeper.
     */
    private static void print(j cmp, String indent) {
        String text = cmp instanceof v ? ((v) cmp).getText() : cmp instanceof ai ? ((ai) cmp).getText()
                : cmp instanceof com.codename1.d.d ? ((com.codename1.d.d) cmp).j() : null;
        System.out.println(indent + cmp.getClass().getName() + (cmp.be() == null ? "" : " \"" + cmp.be() + "\"")
                + (cmp.getUIID() == null ? "" : " [" + cmp.getUIID() + "]") + (text == null ? "" : ": " + text));
        if (cmp instanceof k) {
            for (j child : ((k) cmp).getChildren()) {
                print(child, indent + "  ");
            }
        }
    }
}
