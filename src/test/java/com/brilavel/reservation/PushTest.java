/*
 * Robolectric tests of the app's reaction to push broadcasts delivered through Screen.send. They
 * cover registration errors and unregistering, messages received with and without a running
 * activity, boot completion, and what PushNotificationService reports. The messageType extra picks
 * how a message is split at semicolons and whether it is shown at all. @After puts the default
 * locale back to US and destroys any launched activity.
 */
package com.brilavel.reservation;

import static com.brilavel.reservation.Screen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.RingtoneManager;

import com.codename1.n.d_2;
import com.codename1.n.m;
import com.codename1.n.n;
import com.codename1.n.r;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private ActivityController<MyApplicationStub> app;

    @After
    public void stop() {
        // The default locale is process-wide, and the Arabic test changes it, so it is reset
        // before any later test runs.
        Locale.setDefault(Locale.US);
        if (app != null) {
            app.destroy();
        }
    }

    @Test
    public void registrationErrorShowsADialogAndUnregisteredChangesNothing() {
        app = launch();
        r main = n.c().x();
        send(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("error", "SERVICE_NOT_AVAILABLE"));
        // An error extra is expected to put an m in place, whose texts in tree order are title,
        // body and button; pressing its third child, the button, must bring main back.
        r dialog = n.c().x();
        assertTrue(dialog instanceof m);
        assertEquals(List.of("Registration Error", "Error 0\nSERVICE_NOT_AVAILABLE", "OK"), texts(dialog));
        ((d_2) dialog.getChildren().get(2)).press();
        assertSame(main, n.c().x());

        // An unregistered extra must keep the same form and open no dialog.
        send(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("unregistered", "com.brilavel.reservation"));
        assertSame(main, n.c().x());
        assertEquals(0, dialogs().size());
    }

    @Test
    public void messageWhileRunningShowsDialogsByTitleRuleAndLanguage() {
        app = launch();
        // Type 1 splits at the first semicolon into title Gate and body "Open; today"; type 3
        // makes one dialog per part under the default title; an empty type keeps the whole text as
        // the body.
        send(message("1", "Gate;Open; today"));
        send(message("3", "first;second"));
        send(message("", "plain"));
        assertEquals(List.of(List.of("Open; today", "ok", "Gate"),
                List.of("first", "ok", "New Message Received"), List.of("second", "ok", "New Message Received"),
                List.of("plain", "ok", "New Message Received")), dialogs());

        Locale.setDefault(new Locale("ar"));
        send(message(null, "مرحبا"));
        // Index 6 comes after the browser, the label and the four dialogs opened above, which stay
        // open.
        com.codename1.d.b_2 arabic = (com.codename1.d.b_2) n.c().x().getChildren().get(6);
        assertEquals(List.of("مرحبا", "موافق", "رسالة جديدة"), texts(arabic));
        // The button sits two k levels down inside the dialog's second child; after pressing it,
        // four dialogs are expected to remain.
        d_2 ok = (d_2) ((com.codename1.n.k) ((com.codename1.n.k) arabic.getChildren().get(1)).getChildren().get(0)).getChildren().get(0);
        assertEquals("DialogButtonAR", ok.getUIID());
        ok.press();
        assertEquals(4, dialogs().size());
    }

    @Test
    public void messageWhileNotRunningPostsANotificationByType() {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // No activity is launched here, and notification id 1 is expected instead of a dialog.
        // Type 4 splits Hi;Open now into title and text and keeps the whole message as subtext; a
        // tap opens MyApplicationStub, the default notification sound plays and the number is 1.
        send(message("4", "Hi;Open now"));
        Notification one = shadowOf(manager).getNotification(1);
        assertEquals("Hi", one.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Open now", one.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Hi;Open now", one.extras.getString(Notification.EXTRA_SUB_TEXT));
        assertEquals(R.drawable.ic_stat_notify, one.getSmallIcon().getResId());
        assertNotNull(one.getLargeIcon());
        assertEquals(new ComponentName(context, MyApplicationStub.class),
                shadowOf(one.contentIntent).getSavedIntent().getComponent());
        assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), one.sound);
        assertEquals(1, one.number);

        // Type 6 is expected to replace notification 1 with the default title, the first part as
        // text and no sound; its inbox lists both messages received so far and the number becomes
        // 2.
        send(message("6", "a;b"));
        Notification two = shadowOf(manager).getNotification(1);
        assertEquals("معبر الكرامة", two.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("a", two.extras.getString(Notification.EXTRA_TEXT));
        assertNull(two.sound);
        assertEquals(List.of("Hi;Open now", "a;b"),
                Arrays.asList(two.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)));
        assertEquals(2, two.number);

        // After cancelAll, types 2 and 7 must post nothing, while an empty type posts with the
        // whole text.
        manager.cancelAll();
        send(message("2", "silent"));
        send(message("7", "silent"));
        assertEquals(0, shadowOf(manager).size());
        send(message("", "no type"));
        assertEquals("no type", shadowOf(manager).getNotification(1).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void bootStartsThePushServiceUnlessTheDeviceHasItsOwn() {
        send(new Intent("android.intent.action.BOOT_COMPLETED"));
        Intent started = shadowOf(context).getNextStartedService();
        assertEquals(new ComponentName(context, PushNotificationService.class), started.getComponent());

        // Once a package named com.android.vending is installed, boot must start no service.
        PackageInfo vending = new PackageInfo();
        vending.packageName = "com.android.vending";
        shadowOf(context.getPackageManager()).installPackage(vending);
        send(new Intent("android.intent.action.BOOT_COMPLETED"));
        assertNull(shadowOf(context).getNextStartedService());
    }

    @Test
    public void pushServiceGivesTheRunningMainInstanceAndTheActivity() {
        PushNotificationService service = Robolectric.setupService(PushNotificationService.class);
        // Before launch, service.a() is expected to be null; after launch it must be the very
        // instance getMainInstance returns.
        assertNull(service.a());
        assertEquals(MyApplicationStub.class, service.b());
        app = launch();
        assertSame(MyApplicationStub.getMainInstance(), service.a());
    }
}
