package com.dralelix.android.ycpai.app;

import android.app.Application;
import android.content.Context;

/**
 * The ycpai program's application: the one instance and its context for code that has none.
 */
public class MApplication extends Application {

    private static MApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }
}
