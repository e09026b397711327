/*
 * Finds the launcher activity through the package manager's launch intent and builds it through
 * create, start and resume. It then prints the activity's class, the URL its webView loaded and
 * every activity it started. It shares no state with AppTest and exists only for its output.
 */
package com.valrinia.we2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app from the manifest's launcher entry, with Robolectric as the host, and prints what
 * it shows. Run by the README's start command; it asserts nothing.
 */
@RunWith( RobolectricTestRunner.class )
public class Launch
{
    @Test
    public void start() throws Exception
    {
        final Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null when the manifest has no launcher entry, which
        // makes the next line throw.
        final Intent launch = app.getPackageManager().getLaunchIntentForPackage( app.getPackageName() );
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        final Class<? extends Activity> launcher = Class.forName( launch.getComponent().getClassName() ).asSubclass( Activity.class );
        final Activity activity = Robolectric.buildActivity( launcher, launch ).setup().get();

        System.out.println( "Started " + launcher.getSimpleName() );
        System.out.println( "WebView loaded " + shadowOf( ( WebView )activity.findViewById( R.id.webView ) ).getLastLoadedUrl() );
        // Each call pops the newest recorded start, so this prints newest first and stops at null.
        for( Intent started; null != ( started = shadowOf( activity ).getNextStartedActivity() ); )
        {
            System.out.println( "It started (newest first) " + started.getComponent().getShortClassName() );
        }
    }
}
