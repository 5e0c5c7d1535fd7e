// Stand-in for vivo's ad SDK: it keeps the init callback, so that a test answers the init.
package com.vivo.mobilead.manager;

import android.content.Context;

public class VivoAdManager {
    private static final VivoAdManager instance = new VivoAdManager();
    public static VInitCallback initCallback;
    public static int inits;

    public static VivoAdManager getInstance() {
        return instance;
    }

    public void init(Context context, String mediaId, VInitCallback callback) {
        inits++;
        initCallback = callback;
    }
}
