/*
 * Registers the device for push with a remote servlet and shows incoming push text in a dialog.
 * The platform calls b(String) with a device key, which runs registerWithServer; a(String)
 * receives each message, and a(String,int) reports registration errors. stop() saves n.c().x()
 * into currentForm, and start() and a(String) branch on whether it is set. The static lastMessage
 * keeps the last text only while no dialog has been built, because both dialog builders clear it
 * first.
 */
package com.brilavel.reservation;

import com.codename1.f.e;
import com.codename1.f.k;
import com.codename1.f.l;
import com.codename1.f.o;
import com.codename1.n.ai;
import com.codename1.n.d_2;
import com.codename1.n.e.c;
import com.codename1.n.g.g;
import com.codename1.n.j;
import com.codename1.n.m;
import com.codename1.n.n;
import com.codename1.n.r;
import com.codename1.n.v;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Map;

import app.reservation.ReservationStateMachine;

/**
 * PushReceiver and PushNotificationService obtain this object through
 * MyApplicationStub.getMainInstance() and check it against b_2 before calling into it.
 */
public class PushMessageHandler implements com.codename1.l.b_2 {
	
	/**
	 * Holds the object given to init(); it is static, so each later init() overwrites it for every
	 * instance.
	 */
	private static Object pendingTarget;
	
	/**
	 * Set only by stop(); while it is null, start() builds a new ReservationStateMachine and
	 * a(String) stores incoming text in lastMessage.
	 */
	private r currentForm;
	/**
	 * Written by a(String) and set to null by showDialog and showCompactDialog; a value survives
	 * only when a message arrives with no saved form and no dialog is built.
	 */
	public static String lastMessage ;
	
        /**
         * Collects identifiers with fallbacks, adds them as named arguments to one request and
         * passes it to o.e().a; any exception is printed and ends the attempt, with no retry in
         * this method.
         */
        public static void registerWithServer(String pushKey){
            try{
                e request = new e(){
                    
                    // Filled by the stream override; m() calls p() only when it is non-null, while
                    // the status and error overrides call p() unconditionally.
                    Map<String, Object> response = null;
                    
                    @Override
                    protected void a(int responseCode, String message) {
                        p();
                    }
                    @Override
                    protected void a(InputStream input) throws IOException {
                        response = new k().a(new InputStreamReader(input));
                    }

                    @Override
                    protected void a(Exception err) {
                        p();
                    }

                    @Override
                    protected void m() {
                        if(response != null) {
                            p();
                        }
                    }
                };
                
                // Fallback that is sent only when n.c().ac() throws.
                String uniqueId  = "123456";
                String key = null;
                String deviceKey = null;
                String platform = null;
                try{
                    uniqueId  = n.c().ac();
                }catch(Exception e){
                  e.printStackTrace();
                }
                // If a_2.a() or V() throws, the later defaults are skipped: key can stay null and
                // platform is then null.
                try{
                    key = com.codename1.l.a_2.b();
                    deviceKey  =com.codename1.l.a_2.a();
                    // A null device key becomes an empty string; it stays null only when a call
                    // above throws first.
                    if(deviceKey==null)
                        deviceKey="";
                    // The argument is only a fallback: when a_2.b() returns null and pushKey is
                    // "abc", the request carries pushKey=abc.
                    if(key==null)
                        key = pushKey;
                    platform = n.c().V();
                }catch(Exception e){
                  e.printStackTrace();
                }
                request.e("https://booking.example/BridgeReservation/mobileservlet");
                
                request.a(true);
                
                request.c(true);
                
                // Parameter names, including opration and Lang, are sent exactly as spelled here.
                request.c("opration", "RegisteredForPush");
                
                request.c("userName", "s3OlIMFU9no=");
                
                request.c("password", "msQpNOyNX7s=");
                				
                // deviceId and deviceKey both carry the same deviceKey value.
                request.c("deviceId", deviceKey);
                
                request.c("deviceKey", deviceKey);
                
                request.c("pushKey", key);
                
                request.c("platform", platform);
                
                request.c("uniqueId", uniqueId);
                // Final so the listener below can compare it: the listener acts only on this
                // request's errors, and only for non-Arabic languages.
                final String lang = com.codename1.g.a_2.b().a();
                request.c("Lang", lang);
                request.a(60000);
                o.e().a(request);
                o.e().a(new com.codename1.n.b.b_2() {
                    @Override
                    public void a(com.codename1.n.b.a_2 evt) {
                        if(!lang.equals("ar") && evt.getSource() == request)
                              evt.i();
                    }
                });
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    
	/**
	 * Reuses the form saved by stop() by calling bL() on it; when stop() has not run, it
	 * constructs a ReservationStateMachine with the "/theme" argument.
	 */
	public void start() {
		if(currentForm!=null) {
			
			currentForm.bL();
		}else {
			new ReservationStateMachine("/theme");
		}
	}
	
	public void init(Object context) {
		
            try{
                pendingTarget = context;
                // The override calls p(false) on each component it receives that is a
                // com.codename1.n.k and leaves every other kind untouched.
                g.a().a(new com.codename1.n.g.b_2(g.a()) {
                            @Override
                            public void c(j cmp) {
                                if(cmp instanceof com.codename1.n.k) cmp.p(false);
                            }
                        });
            }catch(Exception e){
                // If this setup throws, l.a gets a fixed text and the method still goes on to
                // n.c().e(true) and reportGooglePlayId().
                l.a("Toast Error");
                e.printStackTrace();
            }
            
            n.c().e(true);
        this.reportGooglePlayId();
                
        
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void a(String message) {
            // The language is read once and only picks the default title; the saved form or the
            // n.c().x().be() chain decides whether any dialog appears.
            String lang = com.codename1.g.a_2.b().a();
               try{
		// With no saved form the text is kept in lastMessage; a dialog built below clears it
		// again, so it stays only when nothing is shown.
		if(currentForm == null) {
                    lastMessage = message;
                   
		} else {
			lastMessage  =null;
		}
                
                    
                    if(lang != null && lang.equals("ar")){
                       
                      // && binds tighter than ||, so a saved form alone is enough; otherwise
                      // n.c(), n.c().x() and its be() must all be non-null, and when neither holds
                      // nothing is shown.
                      if(currentForm != null || n.c() != null && n.c().x() != null && n.c().x().be() != null){
                       
                          String title = "رسالة جديدة";
                          // Only the first ';' splits: "Update;Gate open;7" gives title "Update"
                          // and message "Gate open;7", while text without ';' keeps the default
                          // title.
                          if(message != null && message.indexOf(";") != -1){
                            title = message.substring(0, message.indexOf(";"));
                            message = message.substring(message.indexOf(";")+1);                                  
                          }
                        String platform = n.c().V();
                       // A null platform is treated like "ios" (compared ignoring case) and gets
                       // the compact dialog; any other value gets the full dialog.
                       if(platform==null ||  platform.equalsIgnoreCase("ios"))
                               showCompactDialog(title, message);
                        else
                            
                          showDialog(title, message);
                            
                      }
                    }else{
                        // Same rule as the Arabic branch; the two branches differ only in the
                        // default title.
                        if(currentForm != null || n.c() != null && n.c().x() != null && n.c().x().be() != null){
                          String title = "New Message Received";
                          if(message != null && message.indexOf(";") != -1){
                            title = message.substring(0, message.indexOf(";"));
                            message = message.substring(message.indexOf(";")+1);
                            
                          }
                          String platform = n.c().V();
                       if(platform==null ||  platform.equalsIgnoreCase("ios"))
                               showCompactDialog(title, message);
                        else
                            
                          showDialog(title, message);
                            
                         
                            
                          
                     }
                
		
            }
                    
                    
               }catch(Exception e){
            e.printStackTrace();
           // Fallback with a fixed heading; if the failure came after the split, message already
           // lacks its title part.
           m.a("Push Received", message, "OK", null);
        } 
                    
        
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void a(String err, int errorCode) {
            
           try{
                // PushReceiver always passes 0, so an error text X shows as "Error 0" with X on
                // the next line.
                m.a("Registration Error", "Error " + errorCode + "\n" + err, "OK", null);
		
            }catch(Exception e){
                    e.printStackTrace();
                    
            } 
	}

	/**
	 * Builds a dialog with the title label on top, the message text in the middle and one button
	 * below, whose listener calls j() on the same dialog; any exception falls back to m.a with the
	 * same title and message.
	 */
	public void showDialog(String title, String message){
            // Cleared before the try, so the text leaves lastMessage even when building the dialog
            // fails.
            lastMessage = null;
        try{
       
        com.codename1.d.b_2 dlg = new com.codename1.d.b_2();
        
		
		dlg.a(new com.codename1.n.e.a_2());
		ai text = new ai();
                text.a_("DialogBody");
		
                text.b(message);
		text.s(false);
                
		text.s(30);
                text.t(6);
		
		text.p(true);
		text.r(255);
		
                
		
		text.B(false);
		
		c grid = new c();
		// The same grid object becomes the layout of both body and buttonPanel below.
		grid.b(4);
		grid.a(4);
                
               
                com.codename1.n.k body = new com.codename1.n.k();
                
              
                body.a(grid);
                com.codename1.n.k bodyBox = new com.codename1.n.k();
                bodyBox.a(new com.codename1.n.e.b_2(2));
                bodyBox.p(text);
                body.p(bodyBox);
               
		// The button keeps the text "ok" unless lang is "ar", in which case both its style and its
		// text switch.
		d_2 okButton = new d_2("ok"); 
		okButton.a_("DialogButton");
		
        final String lang = com.codename1.g.a_2.b().a();
         if(lang != null && lang.equals("ar")){
          okButton.a_("DialogButtonAR");
          okButton.b("موافق");
         }
               
		
		okButton.a(new com.codename1.n.b.b_2() {
                    @Override
                    public void a(com.codename1.n.b.a_2 evt) {
                   
			dlg.j();   
                       
                    }
                });
                
                com.codename1.n.k buttonPanel = new com.codename1.n.k();
                buttonPanel.a(grid);
                com.codename1.n.k buttonBox = new com.codename1.n.k();
                buttonBox.a(new com.codename1.n.e.b_2(2));
               
                buttonBox.p(okButton);
                buttonPanel.p(buttonBox);
                
                com.codename1.n.k titleBar = new com.codename1.n.k();
                titleBar.a(new com.codename1.n.e.b_2(2));
                
                v titleLabel = new v();
                titleLabel.a_("DialogTitle");
                titleLabel.b(title);
                titleBar.p(titleLabel);

                dlg.b("Center", body);
		dlg.a("South", buttonPanel);
                dlg.a("North", titleBar);
               
                dlg.a().V();
              
		// The arguments are quarters of n.c().A() and eighths of n.c().z(): with A() at 1600 and
		// z() at 800 the call is a(400, 400, 100, 100).
		dlg.a(n.c().A()/4, n.c().A()/4, n.c().z()/8, n.c().z()/8);
		
        }catch(Exception e){
           m.a(title, message, "ok", null);
           e.printStackTrace();
        } 
    
          
	}	
		/**
		 * Saves n.c().x() so that start() reuses it and a(String) treats the app as already having
		 * a form.
		 */
		public void stop() {
		currentForm = n.c().x();
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void b(String deviceKey) {
            
            // PushReceiver calls this with a newly stored registration id; failures are printed,
            // not passed on.
            try{
                registerWithServer(deviceKey);
                
		
                
            }catch(Exception e){
                    e.printStackTrace();
                    
            } 
      
		
	}
        
        public void destroy(){
            
        }
        
         /**
          * Used for null or iOS platforms: the title moves into the body as a text component above
          * the message, the North bar holds only a space, and sizing uses thirds and sevenths.
          */
         public void showCompactDialog(String title, String message){
            lastMessage = null;
        try{
           
       
        com.codename1.d.b_2 dlg = new com.codename1.d.b_2();
        
		
		dlg.a(new com.codename1.n.e.a_2());
		ai text = new ai();
                text.a_("DialogBody");
		
                text.b(message);
		text.s(false);
                
		text.s(22);
                text.t(4);
		
		ai titleText = new ai();
                titleText.a_("DialogTitle");
		titleText.b(title);
		titleText.s(false);
                
		titleText.s(22);
		
		c grid = new c();
		grid.b(4);
		grid.a(4);
                
               
                com.codename1.n.k body = new com.codename1.n.k();
                
              
                body.a(grid);
                com.codename1.n.k bodyBox = new com.codename1.n.k();
                bodyBox.a(new com.codename1.n.e.b_2(2));
                bodyBox.p(titleText);
                bodyBox.p(text);
                body.p(bodyBox);
               
		d_2 okButton = new d_2("ok"); 
		okButton.a_("DialogButton");
               
		
		okButton.a(new com.codename1.n.b.b_2() {
                    @Override
                    public void a(com.codename1.n.b.a_2 evt) {
                   
			dlg.j();   
                       
                    }
                });
		
               // The Arabic style and text are applied after the listener is attached; the
               // listener does not read them.
               final String lang = com.codename1.g.a_2.b().a();
         if(lang != null && lang.equals("ar")){
          okButton.a_("DialogButtonAR");
          okButton.b("موافق");
         }
         
                com.codename1.n.k buttonPanel = new com.codename1.n.k();
                buttonPanel.a(grid);
                com.codename1.n.k buttonBox = new com.codename1.n.k();
                buttonBox.a(new com.codename1.n.e.b_2(2));
             
                buttonBox.p(okButton);
                buttonPanel.p(buttonBox);
                
                com.codename1.n.k titleBar = new com.codename1.n.k();
                titleBar.a(new com.codename1.n.e.b_2(2));
                
                v titleLabel = new v();
                titleLabel.a_("DialogTitle");
                // A single space, because the real title is already shown inside the body.
                titleLabel.b(" ");
                titleBar.p(titleLabel);

                dlg.b("Center", body);
		dlg.a("South", buttonPanel);
                dlg.a("North", titleBar);
               
                dlg.a().V();
		// With A() at 1500 and z() at 700 this is a(500, 500, 100, 100).
		dlg.a(n.c().A()/3, n.c().A()/3, n.c().z()/7, n.c().z()/7);
		
        }catch(Exception e){
           m.a(title, message, "ok", null);
           e.printStackTrace();
        } 
    
           
	}
         /**
          * Called from init after the component pass. Failures are only logged.
          */
         public void reportGooglePlayId(){
            try{
             Hashtable properties = new  Hashtable();
               properties.put("googlePlay", "YOUR_GCM_SENDER_ID");
            
               n.c().a(properties, true);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
	
}
