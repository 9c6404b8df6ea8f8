// Plain stand-in for the crash-report SDK (not served by any registry), written for this app.
package com.unmeng.crash;

/** Off unless switched on; counts the actions it was asked for. */
public class MobCrash {

    public static final MobCrash instance = new MobCrash();
    public boolean enabled;
    public int actions;

    public static MobCrash getInstance() {
        return instance;
    }

    public boolean isTrue() {
        return enabled;
    }

    public void action() {
        actions++;
    }
}
