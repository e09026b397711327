/*
 * Inflates the splash layout, then has a Handler on the creating thread run a SplashRunnable,
 * which is given this activity, after SPLASH_DELAY_MS; handleSplashCallback is the public hook
 * that finishes the activity.
 */
package com.valrinia.we2;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * Shows the splash above whatever was started before it, then ends itself after a short delay.
 */
public class SplashScreenActivity extends Activity
{
    private static final long SPLASH_DELAY_MS = 3000;

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_splash );
        new Handler().postDelayed( new SplashRunnable( this ), SPLASH_DELAY_MS );
    }

    /**
     * Ends the splash, so the activity under it shows.
     */
    public void handleSplashCallback()
    {
        finish();
    }
}
