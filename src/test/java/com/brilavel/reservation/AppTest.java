/*
 * Robolectric tests of what the launched app shows. They cover the values reached through
 * n.c().x() after launch, what the back command does to the browser URL, and how stop and resume
 * treat a message that arrives before the activity starts. They also cover the order in which
 * BaseStateMachine calls its hooks when the theme has no overrides. Each test keeps its activity
 * controller in app so @After can destroy it; hooks is the static list the anonymous state machine
 * writes to.
 */
package com.brilavel.reservation;

import static com.brilavel.reservation.Screen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import app.statemachine.BaseStateMachine;
import com.codename1.n.b.a_2;
import com.codename1.n.g.g;
import com.codename1.n.i_2;
import com.codename1.n.j;
import com.codename1.n.n;
import com.codename1.n.r;
import com.codename1.n.v;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private static final List<String> hooks = new ArrayList<>();
    private ActivityController<MyApplicationStub> app;

    @After
    public void stop() {
        // The last test builds no activity and leaves app null, so destroy runs only when a
        // controller was kept.
        if (app != null) {
            app.destroy();
        }
    }

    /**
     * Assumes the browser stub d is the form's first child; any other first child makes the cast
     * throw ClassCastException.
     */
    private static com.codename1.d.d browser(r form) {
        return (com.codename1.d.d) form.getChildren().get(0);
    }

    @Test
    public void launchShowsMainWithThemeReservationUrlAndTitleBar() {
        Context context = RuntimeEnvironment.getApplication();
        // ANDROID_ID and a last known GPS location are set before launch; the URL below is
        // expected to carry them as uuid dev42, x_coord 31.5 and y_coord 35.25.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "dev42");
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(31.5);
        location.setLongitude(35.25);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        app = launch();

        r main = n.c().x();
        assertEquals("Main", main.be());
        assertEquals("ffffff", g.a().getThemeProps().get("LabelAR.fgColor"));
        assertEquals("https://booking.example/BridgeReservation/reservation?uuid=dev42&x_coord=31.5&y_coord=35.25",
                browser(main).j());
        List<i_2> commands = main.getToolbar().getCommands();
        assertEquals('\ue5c4', commands.get(0).getIcon().getGlyph());
        assertEquals("     ", commands.get(1).getText());
        v title = (v) main.getToolbar().getTitleComponent();
        assertEquals("معبر الكرامة", title.getText());
        assertEquals("LabelAR", title.getUIID());
        j label = main.getChildren().get(1);
        assertEquals("Label2", label.be());
        assertTrue(label.isFlagA());
        // The first service the app starts is expected to carry the sender extra
        // YOUR_GCM_SENDER_ID.
        assertEquals("YOUR_GCM_SENDER_ID", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getStringExtra("sender"));
    }

    @Test
    public void backCommandReloadsReservationOnlyOffTheBookingHost() {
        app = launch();
        r main = n.c().x();
        String reservation = browser(main).j();
        // With no ANDROID_ID and no last known location set, the URL is expected to carry
        // uuid=null and zero coordinates.
        assertEquals("https://booking.example/BridgeReservation/reservation?uuid=null&x_coord=0&y_coord=0", reservation);
        i_2 back = main.getToolbar().getCommands().get(0);

        // Back on a page under the booking path must leave the URL unchanged; on a page of another
        // host it must restore the reservation URL read above.
        browser(main).c("https://booking.example/BridgeReservation/other");
        back.a(new a_2(back));
        assertEquals("https://booking.example/BridgeReservation/other", browser(main).j());

        browser(main).c("https://elsewhere.example/page");
        back.a(new a_2(back));
        assertEquals(reservation, browser(main).j());
    }

    @Test
    public void stopAndResumeShowTheSameFormAndAKeptMessageOnce() {
        // Only create runs here, so the message arrives before onResume calls start, and it is
        // expected to be held in PushMessageHandler.lastMessage.
        app = Robolectric.buildActivity(MyApplicationStub.class).create();
        send(message("1", "Gate;Open"));
        assertEquals("Gate;Open", PushMessageHandler.lastMessage);

        // Resuming is expected to clear lastMessage and show it once, as a dialog with body Open,
        // button ok and title Gate.
        app.start().resume();
        idle();
        r main = n.c().x();
        assertEquals("Main", main.be());
        assertNull(PushMessageHandler.lastMessage);
        assertEquals(List.of(List.of("Open", "ok", "Gate")), dialogs());

        // A second stop and resume must give back the same n.c().x() instance and add no second
        // dialog.
        app.pause().stop();
        app.restart().start().resume();
        idle();
        assertSame(main, n.c().x());
        assertEquals(1, dialogs().size());
    }

    @Test
    public void withoutThemeOverridesMainIsBuiltFromTheResourceFileBoundBeforeLoad() {
        // An empty Hashtable goes to g.a().a, and the last assertion expects getThemeProps to be
        // empty afterwards.
        g.a().a(new Hashtable());
        hooks.clear();
        // The hooks must fire in order, onMainFormBound first, and when onMainFormLoad runs,
        // n.c().x() must already be that form.
        new BaseStateMachine(null, "/theme", false) {
            @Override
            protected void onMainFormBound(r f) {
                hooks.add("bound " + f.be());
            }

            @Override
            protected void onMainFormLoad(r f) {
                hooks.add("load shown " + (n.c().x() == f));
            }
        };
        assertEquals(List.of("bound Main", "load shown true"), hooks);
        assertEquals("WebBrowser", n.c().x().getChildren().get(0).be());
        assertTrue(g.a().getThemeProps().isEmpty());
    }
}
