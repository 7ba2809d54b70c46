/*
 * Robolectric tests checking that push registrations reach a BookingServer started on a free local
 * port. @Before starts the server and points the network.redirect property at it; o then swaps the
 * scheme, host and port of every request for the server's. @Before also fixes ANDROID_ID and calls
 * r.a with push_key and null. Requests go out on o's background thread, so registration polls the
 * server rather than reading it once.
 */
package com.brilavel.reservation;

import static com.brilavel.reservation.Screen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import app.reservation.ReservationStateMachine;
import booking.BookingServer;
import com.codename1.f.e;
import com.codename1.f.o;
import com.codename1.f.r;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Registrations reach the booking server's replacement, started here on this machine. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private BookingServer server;
    private String redirect;
    private ActivityController<MyApplicationStub> app;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, and port() reads back the one bound.
        server = new BookingServer(0);
        // setProperty returns the earlier value, which stop puts back.
        redirect = System.setProperty("network.redirect", "http://127.0.0.1:" + server.port());
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "dev-9");
        r.a("push_key", null);
    }

    @After
    public void stop() {
        if (app != null) {
            app.destroy();
        }
        System.setProperty("network.redirect", redirect);
        server.stop();
    }

    private Map<String, String> registration(String pushKey) throws InterruptedException {
        // Up to 100 polls 100 ms apart, about ten seconds, matched on the pushKey parameter; on
        // timeout the error lists the registrations seen.
        for (int i = 0; i < 100; i++) {
            for (Map<String, String> registration : server.registrations()) {
                if (pushKey.equals(registration.get("pushKey"))) {
                    return registration;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no registration with pushKey " + pushKey + " in " + server.registrations());
    }

    /** Once a registration has been sent, another request that fails still gets its own error. */
    private void assertOtherRequestsKeepTheirErrors() throws InterruptedException {
        // With the redirect on local port 9, the test expects the connection to fail. o calls
        // request.a(err) only when no error listener consumes the event, so the latch reaching
        // zero shows the failure was not swallowed.
        System.setProperty("network.redirect", "http://127.0.0.1:9");
        CountDownLatch failed = new CountDownLatch(1);
        e other = new e() {
            @Override
            protected void a(Exception err) {
                failed.countDown();
            }
        };
        other.e("https://booking.example/other");
        o.e().a(other);
        assertTrue(failed.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void mainLoadRegistersTheStoredPushKey() throws Exception {
        r.a("push_key", "KEY-1");
        app = launch();
        // The expected parameters include opration spelt so, empty deviceId and deviceKey,
        // platform and, uniqueId taken from ANDROID_ID and Lang en; userName and password are
        // compared verbatim.
        assertEquals(Map.of("opration", "RegisteredForPush", "userName", "s3OlIMFU9no=", "password", "msQpNOyNX7s=",
                "deviceId", "", "deviceKey", "", "pushKey", "KEY-1", "platform", "and", "uniqueId", "dev-9", "Lang", "en"),
                registration("KEY-1"));
        assertOtherRequestsKeepTheirErrors();
        shadowOf(context).getNextStartedService(); // YOUR_GCM_SENDER_ID, asked at start
        // The second service start is expected to carry the sender extra YOUR_SENDER_ID.
        assertEquals("YOUR_SENDER_ID", shadowOf(context).getNextStartedService().getStringExtra("sender"));
    }

    @Test
    public void registrationBroadcastKeepsTheIdAndRegistersIt() throws Exception {
        app = launch();
        send(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "REG-7"));
        // The id is expected both in the c2dmPref preferences under registrationKey and from
        // com.codename1.l.a_2.b(), and it must reach the server with uniqueId dev-9.
        assertEquals("REG-7", context.getSharedPreferences("c2dmPref", Context.MODE_PRIVATE).getString("registrationKey", null));
        assertEquals("REG-7", com.codename1.l.a_2.b());
        assertEquals("dev-9", registration("REG-7").get("uniqueId"));
        assertOtherRequestsKeepTheirErrors();
    }

    @Test
    public void stateMachineShowsPushesAndRegistersKeys() throws Exception {
        app = launch();
        ReservationStateMachine machine = new ReservationStateMachine("/theme");
        machine.a("Gate;Open");
        assertEquals(List.of(List.of("Open", "ok", "Gate")), dialogs());
        machine.b("KEY-12");
        assertEquals("RegisteredForPush", registration("KEY-12").get("opration"));
        // A count of exactly 1 means launch itself sent no registration, since push_key was set to
        // null in start.
        assertEquals(1, server.registrations().size());
    }
}
