// Stand-in for com.ironsource.gold.GoldSourceVersionF (GoldSource SDK, origin unclear, not rebuilt): keeps
// its settings and logs the initialisation.
package com.ironsource.gold;

import android.util.Log;

import com.ironsource.conf.DebugSettings;

public class GoldSourceVersionF {
    private static final GoldSourceVersionF INSTANCE = new GoldSourceVersionF();
    private DebugSettings debugSettings;

    public static GoldSourceVersionF getInstance() {
        return INSTANCE;
    }

    public GoldSourceVersionF setDebugSettings(DebugSettings settings) {
        this.debugSettings = settings;
        return this;
    }

    public void initialize(String appKey, String name) {
        Log.v("GoldSource", "initialize " + name + " (" + debugSettings + ")");
    }
}
