package app.statemachine;

import com.codename1.n.g.g;
import com.codename1.n.i.d;
import com.codename1.n.i.e;
import com.codename1.n.i_2;
import com.codename1.n.j;
import com.codename1.n.k;
import com.codename1.n.r;
import com.codename1.n.v;

import java.io.IOException;
import java.util.Hashtable;

/**
 * Base state machine with empty hooks that are called for the "Main" form and container.
 * Subclasses override the hooks they need.
 */
public abstract class BaseStateMachine extends e {
    /**
     * The last container or form passed to the binding callbacks; cleared after a "Main" hook ran.
     */
    private k lastContainer;

    public BaseStateMachine(String resFile) {
        this(null, resFile, true);
    }
    public BaseStateMachine(d theme, String resFile, boolean loadThemeOverrides) {
        startMachine(theme, resFile, loadThemeOverrides);
    }

    /**
     * onStart always runs first, before any registration or loading. With loadThemeOverrides
     * false, no theme is read from resFile and applyTheme is skipped, but a theme passed in is
     * still used below. A null theme at that point leads to the branch that builds the form from
     * resFile.
     */
    public k startMachine(d theme, String resFile, boolean loadThemeOverrides) {
        onStart();
        a("Container", k.class);
        a("WebBrowser", com.codename1.d.d.class);
        a("Form", r.class);
        a("Label", v.class);
        if (loadThemeOverrides) {
            if(theme == null) {
                try {
                    if(resFile.endsWith(".res")) {
                        theme = d.d(resFile);
                        // help new users not use the extension in the resFile
                        System.out.println("Warning: you should construct the state machine without the .res " +
                                "extension to allow theme overlays");
                    } else {
                        theme = d.c(resFile);
                    }
                } catch(IOException err) {
                    // A load failure is only printed. The theme stays null, so execution falls
                    // through to the branch that builds the main form without a theme.
                    err.printStackTrace();
                }
            }
            if (theme != null) {
                applyTheme(theme);
            }
        }        
        if (theme != null) {
            e(resFile);
            a(theme);
            onThemeLoad(theme);
        
            // The cast on null picks which overload of a is called.
            return a(getMainFormName(), (i_2) null);
        }
        
        // no resources available: create the main form directly from the resource file
        r f = (r)b(resFile, getMainFormName());
        
        // Here onThemeLoad gets c(), not a theme loaded in this method.
        onThemeLoad(c());
        
        // Order matters here: f runs onMainFormBound before g runs onMainFormLoad. Subclasses rely
        // on binding being done before load work starts.
        f(f);

        f.bL();
        
        g(f);
        
        return f;
    }

    /**
     * Calls onMainFormRestored for the Main form after the superclass handled it.
     */
    @Override
    protected void a(r f, Hashtable h) {
        super.a(f, h);
        // This compares against the literal "Main", not getMainFormName(). Overriding the name
        // changes which form startMachine opens, but not which form fires these hooks.
        if("Main".equals(f.be())) {
            onMainFormRestored(f, h);
            lastContainer = null;
        }
    }

    /**
     * Calls onMainFormSaving for the Main form with the table built by the superclass.
     * 
     * @return the table built by the superclass
     */
    @Override
    protected Hashtable b(r f) {
        // The hook receives the same table that is returned, so entries it adds become part of the
        // result.
        Hashtable h = super.b(f);
        if("Main".equals(f.be())) {
            onMainFormSaving(f, h);
            lastContainer = null;
        }
        return h;
    }

    
    /**
     * Applies the first theme found in the resource file
     */
    protected void applyTheme(d res){
        // A null or empty name list leaves the theme untouched. Only the first name is used.
        String[] names = res.c();
        if (names != null && names.length > 0){
            g.a().a(res.h(names[0]));
        }
    }
    /**
     * Invoked at the start of startMachine, before anything is registered or loaded
     */
    protected void onStart(){
    }

    /**
     * Invoked after the resources were loaded
     * @param res The resource file loaded
     */
    protected void onThemeLoad(d res){
    }

    /**
     * Records the container and calls onContainerReady for the Main container
     */
    @Override
    protected void b(k cnt) {
        // This is set before the check, so it keeps the last non-Main container. For Main it is
        // cleared once the hook returns.
        lastContainer = cnt;
        if("Main".equals(cnt.be())) {
            onContainerReady(cnt);
            lastContainer = null;
        }
    }    

    /**
     * Hook called with the Main form and the table returned for it
     */
    protected void onMainFormSaving(r f, Hashtable hash) {
    }
    
    /**
     * Calls onContainerShown for the Main container
     */
    @Override
    protected void c(k cnt) {
        if("Main".equals(cnt.be())) {
            onContainerShown(cnt);
            lastContainer = null;
        }
    }
    
    protected void onMainFormRestored(r f, Hashtable hash) {
    }
    
    /**
     * Finds the "WebBrowser" component in the scope of the given component
     * @param cmp the component whose scope is searched
     * @return the web browser component
     */
    public com.codename1.d.d getWebBrowser(j cmp) {
        // A null result passes the cast. A component of another type throws ClassCastException.
        return(com.codename1.d.d)a("WebBrowser", cmp);
    }

    /**
     * Hook for the Main container
     * @param cnt The container
     */
    protected void onContainerReady(k cnt){
    }

    /**
     * Finds the "Label2" component in the scope of the given component
     * @param cmp the component whose scope is searched
     * @return the label component
     */
    public v getLabel(j cmp) {
        return(v)a("Label2", cmp);
    }

    /**
     * Hook for the Main container
     * @param cnt The container
     */
    protected void onContainerShown(k cnt){
    }    

    /**
     * Calls onMainFormReady for the Main form
     * @param f The form
     */
    @Override
    protected void e(r f) {
        if("Main".equals(f.be())) {
            onMainFormReady(f);
            lastContainer = null;
        }
    }

    /**
     * Records the form and calls onMainFormBound for the Main form
     *
     * @param f the form
     */
    @Override
    protected void f(r f) {
        // Same rule as b(k): non-Main forms stay recorded, and Main is cleared after
        // onMainFormBound.
        lastContainer = f;
        if("Main".equals(f.be())) {
            onMainFormBound(f);
            lastContainer = null;
        }
    }

    /**
     * Calls onMainFormLoad for the Main form
     * @param f The current form 
     */
    @Override
    protected void g(r f) {
        if("Main".equals(f.be())) {
            onMainFormLoad(f);
            lastContainer = null;
        }
    }

    /**
     * Returns the name of the main form in this state machine which is Main by default
     * @return the name of the main form in this state machine
     */
    protected String getMainFormName() {
        return "Main";
    }

    /**
     * Hook for the Main form
     * @param f The current form 
     */
    protected void onMainFormReady(r f){
    }
    
    /**
     * Hook for the Main form
     *
     * @param f the form
     */
    protected void onMainFormBound(r f) {
    }

    /**
     * Hook for the Main form, also called by startMachine after the form was created
     *
     * @param f the form
     */
    protected void onMainFormLoad(r f) {
    }

    /**
     * Calls onMainStateEntered for the Main name
     */
    @Override
    protected void h(String name) {
        if("Main".equals(name)) {
            onMainStateEntered();
            lastContainer = null;
        }
    }
    /**
     * Hook for the Main name
     */
    protected void onMainStateEntered() {
    }

}
