/*
 * Gives the platform push service its callback: a() returns the main PushMessageHandler, after
 * ensureInitialized, only while MyApplicationStub is running, and null otherwise; b() returns the
 * stub class.
 */
package com.brilavel.reservation;

import com.codename1.l.b_2;

public class PushNotificationService extends com.codename1.impl.android.PushNotificationService {
  @Override
  public b_2 a() {
    if (MyApplicationStub.isRunning()) {
      MyApplicationStub.ensureInitialized();
      PushMessageHandler pushHandler = MyApplicationStub.getMainInstance();
      if (pushHandler instanceof b_2) {
        return pushHandler;
      }
    }
    return null;
  }
  @Override
  public Class b() {
    return MyApplicationStub.class;
  }
}
