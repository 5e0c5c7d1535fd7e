/*
 * Keeps the created Application in a static field for getInstance, which gives null before
 * onCreate, then runs the three Platform init steps in the order shown.
 */
package org.cocos2dx.javascript;

import android.app.Application;

public class Mapplication extends Application {
    static private Mapplication instance;

    public static Mapplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Platform.init_um();
        Platform.init_game_core();
        Platform.init_game_ad();
    }
}
