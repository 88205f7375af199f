/*
 * Subclass of BaseApplication whose onCreate only forwards to the parent's onCreate.
 */
package com.prinovan.world;

import android.support.b.BaseApplication;

public class MyApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
