/*
 * Drives the reservation app's Main form and its push messages through BaseStateMachine's hooks.
 * onMainFormBound reads the current location and loads the reservation page with the device's
 * unique id and the coordinates. It also installs a toolbar whose back command reloads that page
 * whenever the browser's j() value no longer contains the host string. onMainFormLoad starts push
 * registration and shows any message left in PushMessageHandler.lastMessage, and the callback
 * a(String) shows messages that arrive later. Each message is split at the first ';' into title
 * and body, and the platform string picks the dialog. registerDevice posts the device and push
 * keys to the servlet, called from registerForPush and from the b callback.
 */
package app.reservation;

import app.statemachine.BaseStateMachine;
import com.codename1.f.e;
import com.codename1.f.k;
import com.codename1.f.o;
import com.codename1.n.ai;
import com.codename1.n.ak;
import com.codename1.n.d_2;
import com.codename1.n.e.c;
import com.codename1.n.i.d;
import com.codename1.n.i_2;
import com.codename1.n.m;
import com.codename1.n.n;
import com.codename1.n.q;
import com.codename1.n.r;
import com.codename1.n.v;
import com.brilavel.reservation.PushMessageHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Map;

/**
 * State machine of the reservation app: shows the reservation page in the Main form
 * and displays received push messages in a dialog.
 */
public class ReservationStateMachine extends BaseStateMachine implements com.codename1.l.b_2 {

    /**
     * The base constructor runs startMachine at once, so theme loading and, on its no-theme path,
     * the Main form hooks below run before this constructor returns; a resFile ending in ".res"
     * only prints a warning there.
     */
    public ReservationStateMachine(String resFile) {
        super(resFile);
    }
    
    
    /**
     * Builds and submits one request per call. pushKey is used only when the key read below is
     * null: registerForPush passes that same value, and the b callback passes the key it received.
     * Any exception while building the request is printed and dropped.
     */
    public static void registerDevice(String pushKey){
        try
        {
            // The error and status overrides call p() directly, while m() calls it only after the
            // stream override has filled response.
            e request = new e(){
                // Per-request state written by the stream override and read in m(); if no stream
                // was read it stays null and m() does nothing.
                Map<String,Object> response = null;
                @Override
                protected void a(int status, String msg) {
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
            // Sent as uniqueId only when the call below throws.
            String uniqueId = "123456";
            try{
                // Same value the reservation page URL carries as uuid in onMainFormBound.
                uniqueId = n.c().ac();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            String key = null;
            String deviceKey = null;
            String platform = null;
            // One exception skips the remaining assignments. Whatever is still null, such as
            // platform, is sent as null.
            try{
                key  = com.codename1.l.a_2.b();
                deviceKey=  com.codename1.l.a_2.a();
                // An empty string replaces a null registration id, and pushKey stands in for a
                // null key.
                if(deviceKey==null)deviceKey = "";
                if(key == null){
                    key = pushKey;
                }
                platform=n.c().V();
            }
            catch(Exception ex){
                ex.printStackTrace();
            }
            request.e("https://booking.example/BridgeReservation/mobileservlet");
            request.a(true);
            request.c(true);
            request.c("opration", "RegisteredForPush");
            request.c("userName", "s3OlIMFU9no=");
            request.c("password", "msQpNOyNX7s=");
            // The registration id goes out under both deviceId and deviceKey, so both are "" when
            // it was null.
            request.c("deviceId", deviceKey);
            request.c("deviceKey", deviceKey);
            request.c("pushKey", key);
            request.c("platform", platform);
            request.c("uniqueId", uniqueId);
            // Read once and kept final so the listener below can use it; a later language change
            // does not alter this listener's check.
            final String lang = com.codename1.g.a_2.b().a();
            request.c("Lang", lang);
            request.a(60000);

            o.e().a(request);

            // The source check ties the listener to this one request object; events from any other
            // source are left untouched.
            o.e().a(new com.codename1.n.b.b_2() {
                @Override
                public void a(com.codename1.n.b.a_2 evt) {
                    // For every language except "ar", the listener consumes this request's
                    // errors.
                    if(!lang.equals("ar") && evt.getSource() == request)
                        evt.i();
                }
            });
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }    
    /**
     * Registers at once when a key is already available, then calls n.c().a with the property
     * table. If that throws, the trace is printed and onMainFormLoad continues with the stored
     * message.
     */
    private void registerForPush() {
        // When a_2.b() returns null, this method itself sends nothing to the servlet.
        if(com.codename1.l.a_2.b() != null) {
            registerDevice(com.codename1.l.a_2.b());
        }
        try{
            Hashtable properties = new Hashtable();
            properties.put("googlePlay", "YOUR_SENDER_ID");
            n.c().a(properties, true);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Receives push notifications; the text before the first ';' becomes the dialog title
     * @param value The value of the push callback
     */
    @Override
    public void a(String value) {
            // The title default depends on the language, and a null lang falls into the English
            // branch. Example: "Sale;Half price today" gives title "Sale" and body "Half price
            // today"; "A;B;C" splits only at the first ';' into "A" and "B;C"; a value without ';'
            // keeps the default title and becomes the whole body.
            String dialogTitle = "";
            
            final String lang = com.codename1.g.a_2.b().a();
            try
            {
                if(lang != null && lang.equals("ar"))
                {
                    
                    dialogTitle="رسالة جديدة";
            
                    if(value!=null && value.indexOf(";") !=-1)
                    {
                    dialogTitle=value.substring(0, value.indexOf(";"));
                        value=value.substring(value.indexOf(";")+1);
                    }
            
                    String platform = n.c().V();
                    // Any non-null platform other than "ios", ignoring case, gets showOkDialog;
                    // iOS and a null platform get showNotificationDialog.
                    if(platform != null && (!platform.equalsIgnoreCase("ios")))
                    {
                        showOkDialog(dialogTitle, value);
                    }
                    else
                    {
                        showNotificationDialog(dialogTitle, value);
                    }
                }
                else
                {
                    dialogTitle="New Message Received";
            
                    if(value!=null && value.indexOf(";") !=-1)
                    {
                        dialogTitle=value.substring(0, value.indexOf(";"));
                        value=value.substring(value.indexOf(";")+1);
                    }
            
                    String platform = n.c().V();
                    // Same platform rule as the Arabic branch.
                    if(platform != null && (!platform.equalsIgnoreCase("ios")))
                    {
                        showOkDialog(dialogTitle, value);
                    }
                    else
                    {
                        showNotificationDialog(dialogTitle, value);
                    }

                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
                // Reached when anything above throws. It passes m.a a fixed title and value as it
                // stood at the failure, so the text is split only if the split had already run.
                m.a("Push Received", value, "OK", null);
            }
    }
    /**
     * Errors reported through this callback are ignored.
     */
    @Override
    public void a(String err, int errorCode){
    }
    @Override
    public void b(String deviceKey) {
        // Forwards the received key as pushKey; registerDevice still prefers a_2.b() when that is
        // non-null.
        registerDevice(deviceKey);
    }
    
    /**
     * Empty override; startMachine calls it after the resources load.
     */
    @Override
    protected void onThemeLoad(d res){
        
    }
    
    /**
     * The body text goes in the center, inside a container using grid c(4, 4); the OK button sits
     * south and the title label north. The button's listener calls dialog.j(). On any exception
     * the m.a fallback shows the same title and body.
     */
    public void showOkDialog(String title, String body){
        try{
            final com.codename1.d.b_2 dialog = new com.codename1.d.b_2();
            dialog.a(new com.codename1.n.e.a_2());
            ai txt =new ai();
            txt.a_("DialogBody");
            txt.b(body);
            txt.s(false);
            txt.s(30);
            txt.t(6);
            txt.p(true);   
            txt.r(255);
            txt.B(false);
            final c grid = new c();
            grid.b(4);
            grid.a(4);
            com.codename1.n.k centerBorder=new com.codename1.n.k();
            centerBorder.a(grid);

            com.codename1.n.k centerLayout=new com.codename1.n.k();
            centerLayout.a(new com.codename1.n.e.b_2(2));            
            centerLayout.p(txt);
            centerBorder.p(centerLayout);
                    
            d_2 okBtn = new d_2("ok");
            okBtn.a_("DialogButton");
            final String lang = com.codename1.g.a_2.b().a();
            // For Arabic the button's tag becomes "DialogButtonAR" and its "ok" label becomes an
            // Arabic word; any other language, null included, keeps "ok".
            if(lang != null && lang.equals("ar"))
            {
                okBtn.a_("DialogButtonAR");
                okBtn.b("موافق");
            }
            okBtn.a(new com.codename1.n.b.b_2() {
                @Override
                public void a(com.codename1.n.b.a_2 evt) {
                    dialog.j();
                }
            });
                    
                    
                    com.codename1.n.k south = new com.codename1.n.k();
                    south.a(grid);
                    com.codename1.n.k buttonBox = new com.codename1.n.k();
                    buttonBox.a(new com.codename1.n.e.b_2(2));
                    buttonBox.p(okBtn);
                    south.p(buttonBox);
            com.codename1.n.k north = new com.codename1.n.k();
            north.a(new com.codename1.n.e.b_2(2));
            v titleLabel = new v();
            titleLabel.a_("DialogTitle");
            titleLabel.b(title);
            north.p(titleLabel);

            dialog.b("Center", centerBorder);
            dialog.a("South", south);
            dialog.a("North", north);

            dialog.a().V();

            // The arguments come from integer division: with A() = 800 and z() = 480 the call gets
            // 200, 200, 60, 60.
            dialog.a(n.c().A() / 4, n.c().A() / 4,n.c().z() / 8,n.c().z() / 8);
        }
        catch(Exception e)
        {
            m.a(title, body, "ok", null);
            e.printStackTrace();
        }
    }
    /**
     * Unlike showOkDialog, the title is a second text component above the body in the center, and
     * the north label holds a single space. The s and t calls use 22 and 4 instead of 30 and 6.
     */
    public void showNotificationDialog(String title, String body){
        try{
            final com.codename1.d.b_2 dialog = new com.codename1.d.b_2();
            dialog.a(new com.codename1.n.e.a_2());
            ai txt =new ai();
            txt.a_("DialogBody");
            txt.b(body);
            txt.s(false);
            txt.s(22);
            txt.t(4);
            ai txtTitle =new ai();
            txtTitle.a_("DialogTitle");
            txtTitle.b(title);
            txtTitle.s(false);
            txtTitle.s(22);
            final c grid = new c();
            grid.b(4);
            grid.a(4);
            com.codename1.n.k centerBorder=new com.codename1.n.k();
            centerBorder.a(grid);

            com.codename1.n.k centerLayout=new com.codename1.n.k();
            centerLayout.a(new com.codename1.n.e.b_2(2));            
            centerLayout.p(txtTitle);
            centerLayout.p(txt);
            centerBorder.p(centerLayout);
                    
            d_2 okBtn = new d_2("ok");
            okBtn.a_("DialogButton");
            okBtn.a(new com.codename1.n.b.b_2() {
                    @Override
                    public void a(com.codename1.n.b.a_2 evt) {
                        dialog.j();
                    }
            });
            final String lang = com.codename1.g.a_2.b().a();
            if(lang != null && lang.equals("ar"))
            {
                okBtn.a_("DialogButtonAR");
                okBtn.b("موافق");
            }
                    
            com.codename1.n.k south = new com.codename1.n.k();
            south.a(grid);
                    com.codename1.n.k buttonBox = new com.codename1.n.k();
                    buttonBox.a(new com.codename1.n.e.b_2(2));
                    buttonBox.p(okBtn);
                    south.p(buttonBox);
            com.codename1.n.k north = new com.codename1.n.k();
            north.a(new com.codename1.n.e.b_2(2));
            v titleLabel = new v();
            titleLabel.a_("DialogTitle");
            titleLabel.b(" ");
            north.p(titleLabel);

            dialog.b("Center", centerBorder);
            dialog.a("South", south);
            dialog.a("North", north);

            dialog.a().V();
            // With A() = 800 and z() = 480 this gives 266, 266, 68, 68, because 800 / 3 and 480 /
            // 7 truncate.
            dialog.a(n.c().A() / 3, n.c().A() / 3,n.c().z() / 7,n.c().z() / 7);

        }
        catch(Exception e)
        {
            m.a(title, body, "ok", null);
            e.printStackTrace();
        }

    }    
    
    /**
     * Same platform rule as the push callback, for a title and body the caller has already split.
     */
    public void showMessage(String title, String body)
    {
        
            String platform = n.c().V();
            if(platform != null && (!platform.equalsIgnoreCase("ios")))
            {
                showOkDialog(title, body);
            }
            else
            {
                showNotificationDialog(title, body);
            }
        
    }
    @Override
    protected void onMainFormBound(final r f){
        // Every failure below is printed and swallowed, so a failure part way keeps whatever was
        // set up before it, for example a loaded page with no toolbar.
        try{
        // current location; the coordinates stay "0" when it can't be read
        String x_coord = "0";
        String y_coord = "0";
        String platform = n.c().V();
        try
        {
            com.codename1.location.d loc;
            // iOS waits in getCurrentLocationSync with 20000L; every other platform, and a null
            // platform, takes getCurrentLocation().
            if(platform != null && platform.equalsIgnoreCase("ios")) {
                 loc = com.codename1.location.f.getLocationManager().getCurrentLocationSync(20000L);   
            }
            else
            {
                loc = com.codename1.location.f.getLocationManager().getCurrentLocation();
            }
            x_coord="" + loc.a();
            y_coord="" + loc.b();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        
        // Example: readings 31.9 and 35.5 give "&x_coord=31.9&y_coord=35.5", appended after the
        // uuid parameter. It is final because the back command reuses it.
        final String extraArgs = "&x_coord="+x_coord+"&y_coord="+y_coord;
        getWebBrowser(f).c("https://booking.example/BridgeReservation/reservation?uuid="+n.c().ac()+extraArgs);
        
   
            
       i_2 backCommand = new i_2("") {
            @Override
            public void a(com.codename1.n.b.a_2 evt) {
                // Reloads only when j() on the browser lacks the host string; while on the
                // reservation site the command does nothing. The reload reuses extraArgs, so it
                // sends the coordinates read when the form was bound, not fresh ones.
                if(getWebBrowser(f).j().indexOf("booking.example") == -1){
                    getWebBrowser(f).c("https://booking.example/BridgeReservation/reservation?uuid="+n.c().ac()+extraArgs);
                }
            }
        };
        backCommand.a(q.a('\ue5c4', new d_2("").aM()));
        ak toolbar = new ak(true);
        toolbar.a_("TitleArea");
        f.a(toolbar);
        
        toolbar.c(backCommand);
        toolbar.b(new i_2("     "));
        v titleLabel = new v("معبر الكرامة");
        titleLabel.a_("LabelAR");
        toolbar.w(titleLabel);

        // Only a non-null, non-iOS platform passes true to A on the component getLabel finds under
        // the name "Label2".
        if(platform != null && (!platform.equalsIgnoreCase("ios")))
        {
            getLabel(f).A(true);
        }
            
        }
        catch(Exception e){
            e.printStackTrace();
        }

        
    }
    @Override
    protected void onMainFormLoad(r f){
        // Runs before the stored message is handled, so registration has already been started when
        // any dialog appears.
        registerForPush();
        
        try
        {
            final String lang = com.codename1.g.a_2.b().a();
            // Read and clear: lastMessage is set to null at once, so a later load of the form does
            // not show the same message again. A null or "" value shows nothing.
            String value = PushMessageHandler.lastMessage;
            PushMessageHandler.lastMessage=null;
            String dialogTitle = "";
            // Same title defaults and first-';' split as the push callback a(String), after which
            // showMessage picks the dialog by platform.
            if(lang != null && lang.equals("ar"))
            {
                if(value != null && (!value.equals("")))
                    {
                        dialogTitle="رسالة جديدة";
            
                        if(value!=null && value.indexOf(";") !=-1)
                        {
                            dialogTitle=value.substring(0, value.indexOf(";"));
                            value=value.substring(value.indexOf(";")+1);
                        }
                        showMessage(dialogTitle, value);
                    }
            }
            else
            {
                if(value != null && (!value.equals("")))
                    {
                        dialogTitle="New Message Received";
            
                        if(value!=null && value.indexOf(";") !=-1)
                        {
                            dialogTitle=value.substring(0, value.indexOf(";"));
                            value=value.substring(value.indexOf(";")+1);
                        }
                        showMessage(dialogTitle, value);
                    }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }    
}
