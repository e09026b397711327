/*
 * Adapts SplashScreenActivity.handleSplashCallback to Runnable, so anything that runs a Runnable
 * can invoke it.
 */
package com.valrinia.we2;

class SplashRunnable implements Runnable
{
    final SplashScreenActivity activity;

    SplashRunnable( SplashScreenActivity activity )
    {
        this.activity = activity;
    }

    public void run()
    {
        this.activity.handleSplashCallback();
    }
}
