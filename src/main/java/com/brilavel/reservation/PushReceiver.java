/*
 * Handles push broadcasts for registration, message delivery and boot completion. A registration
 * id is saved to preferences and to r.a, sent on through c.b, and handed to PushMessageHandler.b
 * inside a Runnable given to n.c().a. Messages reach a running handler the same way. When the app
 * is not running, each message goes to c.a and, for eligible types, is posted as a notification
 * whose lines come from c.a(messageType, context). On boot completion the static a of the push
 * service class is called unless c.d(context) is true.
 */
package com.brilavel.reservation;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;
import android.support.v4.app.v;

import com.codename1.f.r;
import com.codename1.f.t;
import com.codename1.impl.android.c;
import com.codename1.l.b_2;
import com.codename1.n.n;

/**
 * <p>BroadcastReceiver for AndroidManifest.xml</p>
 */
public class PushReceiver extends BroadcastReceiver {
	
	private Context context;
	
    /**
     * Preference file and key for the latest registration id, written only when a registration
     * intent carries registration_id and no error or unregistered extra.
     */
    private static String preferencesName = "c2dmPref";
    private static String registrationKeyName = "registrationKey";
	
	/**
	 * Returns t.g(str); its single use builds the second argument of c.b.
	 */
	public String decodeString (String str) {
            return t.g(str);
        }

	@Override
	public void onReceive(Context context, Intent intent) {

		this.context = context;

		// Intents with any action other than the three compared here are ignored.
		if (intent.getAction().equals("com.google.android.c2dm.intent.REGISTRATION")) {
			handleRegistration(context, intent);
		} else if (intent.getAction().equals("com.google.android.c2dm.intent.RECEIVE")) {
			handleMessage(context, intent);
		}else if(intent.getAction().equals("android.intent.action.BOOT_COMPLETED")){
                   if(!c.d(context))
                    com.codename1.impl.android.PushNotificationService.a(PushNotificationService.class, context);
                }
	}

	/**
	 * Handler for the registration intent of the C2DM service
	 *
	 * @param context
	 * @param intent
	 */
        private void handleRegistration(Context context, final Intent intent) {
        
        // The extras are checked in the order error, unregistered, registration_id, so an intent
        // with an error counts as a failure even if it also has an id.
        final String registration = intent.getStringExtra("registration_id");
        System.out.println("Push handleRegistration() received: " + registration);

        MyApplicationStub.ensureInitialized();
        PushMessageHandler pushHandler = null;

        if (intent.getStringExtra("error") != null) {
            // registration failed. should try again later.
            final String errorMessage = intent.getStringExtra("error");
            System.out.println("Push handleRegistration() error: " + errorMessage);

            pushHandler = MyApplicationStub.getMainInstance();

            if (pushHandler instanceof b_2) {
                final PushMessageHandler handler = pushHandler;
                n.c().a(new Runnable() {
                    @Override
                    public void run() {
                        // The error extra comes with no numeric code, so 0 is passed and the
                        // handler shows "Error 0".
                        handler.a(errorMessage, 0);
                    }
                });
            }


        } else if (intent.getStringExtra("unregistered") != null) {
            // unregistration done

            System.out.println("Push deregistered!");

        } else if (registration != null) {
            System.out.println("Push handleRegistration() Sending registration to server!");
            
        // The id is written to preferences and to r.a under push_key and committed, then sent
        // through c.b and finally passed to the handler, so the stored copies remain even if a
        // later step throws.
        SharedPreferences prefs = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(registrationKeyName, registration);
        r.a("push_key", registration);
        
        editor.commit();
            // send the registration to the server
            c.b(registration, decodeString("bGNqKnFndWFvY0t8bGJ7dX08Y2c=")+"/com.brilavel.reservation",(byte)1, "", "com.brilavel.reservation");
            // handler.b sends this id to registerWithServer, where it is used as the pushKey
            // fallback.
            pushHandler = MyApplicationStub.getMainInstance();

            if (pushHandler instanceof b_2) {
                final PushMessageHandler handler = pushHandler;
                n.c().a(new Runnable() {
                    @Override
                    public void run() {
                        handler.b(registration);
                    }
                });
            }
        }
    }
        
	/**
	 * Handler for the message intent of the C2DM service
	 *
	 * @param context
	 * @param intent
	 */
	private void handleMessage(final Context context, Intent intent) {
		// messageType is a numeric string; an empty one counts as missing (null), and parseInt
		// below throws NumberFormatException on any other non-numeric text.
		final String type = intent.getExtras().getString("messageType");
		// A missing extra and "" both become null, while "3" is kept as text.
		final String messageType = type == null || type.length() == 0 ? null : type;
		final String message = intent.getExtras().getString("message");
                
                    

		
		System.out.println("Push message received: " + message);
		System.out.println("Push type: " + messageType);
                
                 
                 System.out.println("Is running: "+MyApplicationStub.isRunning());
                
                if (MyApplicationStub.isRunning()) {
                    

                    // the application is running in the background
                    // so we have to resend the message the main thread
                    MyApplicationStub.ensureInitialized();
                    PushMessageHandler pushHandler = MyApplicationStub.getMainInstance();

                    if (pushHandler instanceof b_2) {
                        final PushMessageHandler handler = pushHandler;
                        // The type, which may be null, is stored under pushType before the
                        // Runnable is queued.
                        n.c().b("pushType", messageType);
                        n.c().a(new Runnable() {
                            @Override
                            public void run() {
                            // Types 3 and 6 need at least one ';': "A;B" is delivered as two
                            // calls, a("A") then a("B"), and any third part is dropped; every
                            // other type passes the whole text once.
                            if (messageType != null && (Integer.parseInt(messageType) == 3 || Integer.parseInt(messageType) == 6)) {   
								String []parts = message.split(";");
                                  handler.a(parts[0]);
                                  handler.a(parts[1]);
                                  
                                }
							else
								handler.a(message);
                            }
                        });
                    }
                    
                }else{
                 // Runs for every message while the app is not running, before the type filter
                 // below decides on a notification.
                 c.a(messageType, message, context);
                         // the application is not running
                        // so we display the message ourselves

                        // Put the message into a notification and post it.
                        // This is just one simple example of what you might choose to do with
                        // a GCM message.
                        
                        if(messageType ==null || messageType.length()==0 || Integer.parseInt(messageType)<2 || messageType.equals("3") || messageType.equals("4") || messageType.equals("5")||  messageType.equals("6")){
                            // Notified types are null, anything below 2, and 3 to 6; for example
                            // "2" or "7" is only passed to c.a and gets no notification.
                            String msg = message;
                            
                            if (messageType != null && (Integer.parseInt(messageType) == 3 || Integer.parseInt(messageType) == 6)) {
                              String []parts = message.split(";");
                              msg = parts[0];
                            }
							// Default title; type 4 replaces it with the text before the first ';'
							// and uses the second part as body, types 3 and 6 keep only the first
							// part as body, and type 5 uses the whole text.
							String title = "معبر الكرامة";
							if (messageType != null && Integer.parseInt(messageType)==4) {
							   String []parts = message.split(";");
							   title = parts[0];
							   msg = parts[1];
								
							}
                            
                            
                                
                            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                            Intent notificationIntent = new Intent(context,  MyApplicationStub.class);
                            // Tapping opens MyApplicationStub; request code 0 with
                            // FLAG_CANCEL_CURRENT replaces any earlier pending intent for it.
                            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                            
                            
                            Bitmap largeIcon = ((BitmapDrawable)context.getResources().getDrawable(R.drawable.icon)).getBitmap();
                           
                              v.d mBuilder
            =   new  v.d(context)
            .a(title)
            .a(R.drawable.ic_stat_notify )
            .a(largeIcon)
            .a(contentIntent)
            .a(true)
                    .a(System.currentTimeMillis())
            .c(msg);
                           
                            // message types 5 and 6 are posted silently
                            if(messageType == null || Integer.parseInt(messageType) != 5 && Integer.parseInt(messageType) != 6)
                            mBuilder.a(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                                                                
                        
                            // With exactly one line it goes in as plain text; otherwise every line
                            // is added to inboxStyle, and the count is set either way, so three
                            // lines give three entries and count 3, and zero lines take the inbox
                            // path with none.
                            String[] lines = c.a(messageType, context);
                            int counter = lines.length ;
                            if(counter==1)
                                mBuilder.b(lines[0]);
                            else{
                            v.f inboxStyle = new v.f();
                            
                            
                            
                          
                            for (int i = 0; i < lines.length; i++) {
                                inboxStyle.a(lines[i]);
                            }
                            mBuilder.a(inboxStyle);
                            }
                            mBuilder.b(counter);
                           
                            
                            // Id 1 is used for every post, so each notification replaces the
                            // previous one from this receiver.
                            mNotificationManager.notify(1, mBuilder.a());
                            
                        
                        }
                }
               
	}
}
