/*
 * Stores itself for getInstance and builds sMyPrefs before super.onCreate, so startup in the base
 * class already sees both.
 */
package com.app.blashapp.app;

public final class MainApplication_
    extends MainApplication
{
    private static MainApplication INSTANCE_;

    public static MainApplication getInstance() {
        return INSTANCE_;
    }

    @Override
    public void onCreate() {
        INSTANCE_ = this;
        init_();
        super.onCreate();
    }

    private void init_() {
        sMyPrefs = new MyPrefs_(this);
    }
}
