/*
 * Robolectric tests that run the app's activities through their lifecycles and check several
 * things: the web view setup, the order of starts on a first run, the splash delay, the slide
 * pager, and the analytics stub log. MainActivity.pageBitmaps, AgentLog.enabled and
 * DebugFlags.debugMode are static and outlive each test, so resetStatics clears them before every
 * test. A launch counts as a first run unless a test first stores FirstRunKey as false. Started
 * activities are read off the shadow's record newest first.
 */
package com.valrinia.we2;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import analytics.util.AgentLog;
import com.talmetec.agent.AnalyticsHelper;
import com.talmetec.agent.config.DebugFlags;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

@RunWith( RobolectricTestRunner.class )
public class AppTest
{
    private static final String PORTAL = "https://www.portal.example/";
    private static final String NEWS = "https://www.portal.example/news";

    @Before
    public void resetStatics()
    {
        // Without this, bitmaps decoded or recycled by an earlier test would break the null check
        // on a later run and the recycle checks.
        Arrays.fill( MainActivity.pageBitmaps, null );
        // Both start false so that mainActivityTurnsAnalyticsOnAndForwardsResumeAndPause can show
        // that MainActivity itself turns them on.
        AgentLog.enabled = false;
        DebugFlags.debugMode = false;
    }

    private static MainActivity launch()
    {
        // setup() runs create, start and resume, so whatever onCreate loads or starts has already
        // happened when this returns.
        return Robolectric.buildActivity( MainActivity.class ).setup().get();
    }

    private static String nextStarted( Activity activity )
    {
        // Each call pops the newest recorded start, so repeated calls walk from the last start
        // back to the first and then give null.
        final Intent intent = shadowOf( activity ).getNextStartedActivity();
        return null == intent ? null : intent.getComponent().getClassName();
    }

    /** The slides, after a first launch has decoded their bitmaps. */
    private static ScreenSlideActivity slides()
    {
        // The launch runs only for its side effect: on a first run it fills
        // MainActivity.pageBitmaps, which the slide pages display.
        launch();
        return Robolectric.buildActivity( ScreenSlideActivity.class ).setup().get();
    }

    private static ImageView showPage( ScreenSlideActivity slides, int page )
    {
        ( ( ViewPager )slides.findViewById( R.id.pager ) ).setCurrentItem( page, false );
        shadowOf( Looper.getMainLooper() ).idle();
        // The pager can keep neighbouring pages attached, so the fragment is matched on pageIndex
        // rather than taken first; the result is null if none matches.
        for( Fragment fragment : slides.getFragmentManager().getFragments() )
        {
            if( page == ( ( ScreenSlidePageFragment )fragment ).pageIndex )
            {
                return fragment.getView().findViewById( R.id.demo_image );
            }
        }
        return null;
    }

    private static void pressBack( Activity activity )
    {
        // Platform back handling starts tracking on the down event and acts on the up, so both
        // events are needed to reach the default that finishes.
        activity.dispatchKeyEvent( new KeyEvent( KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK ) );
        activity.dispatchKeyEvent( new KeyEvent( KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK ) );
    }

    private static List<String> agentLog()
    {
        return ShadowLog.getLogsForTag( "AgentLog" ).stream().map( item -> item.msg ).collect( Collectors.toList() );
    }

    /** A WebView that, like older platforms, comes with the search-box bridge. */
    @Implements( WebView.class )
    public static class BridgeWebView extends ShadowWebView
    {
        @Override
        @Implementation
        protected void setWebChromeClient( WebChromeClient client )
        {
            super.setWebChromeClient( client );
            // The bridge is added after the client, as on older platforms, so portalWebViewIsSetUp
            // passes only if MainActivity removes it after calling setWebChromeClient.
            addJavascriptInterface( new Object(), "searchBoxJavaBridge_" );
        }
    }

    @Test
    @Config( shadows = BridgeWebView.class )
    public void portalWebViewIsSetUp()
    {
        final MainActivity main = launch();
        assertNull( shadowOf( main.webView ).getJavascriptInterface( "searchBoxJavaBridge_" ) );
        assertTrue( main.webView.getSettings().getJavaScriptEnabled() );
        assertEquals( "utf8", main.webView.getSettings().getDefaultTextEncodingName() );
        assertTrue( shadowOf( main.webView ).getWebChromeClient() instanceof TitleChromeClient );
        assertTrue( shadowOf( main.webView ).getWebViewClient() instanceof WebPageClient );
    }

    @Test
    public void firstLaunchLoadsPortalDecodesSlidesAndStartsSlidesUnderSplash()
    {
        final MainActivity main = launch();
        assertEquals( PORTAL, shadowOf( main.webView ).getLastLoadedUrl() );
        for( Bitmap bitmap : MainActivity.pageBitmaps )
        {
            assertNotNull( bitmap );
        }
        // The latest start comes first: the splash lies above the slides.
        assertEquals( SplashScreenActivity.class.getName(), nextStarted( main ) );
        assertEquals( ScreenSlideActivity.class.getName(), nextStarted( main ) );
        assertNull( nextStarted( main ) );
    }

    @Test
    public void laterLaunchStartsOnlyTheSplash()
    {
        // Mode 0 is MODE_PRIVATE; committing before the launch makes MainActivity take the
        // later-run path.
        RuntimeEnvironment.getApplication().getSharedPreferences( "WFPrefs", 0 ).edit().putBoolean( "FirstRunKey", false ).commit();
        final MainActivity main = launch();
        assertNull( MainActivity.pageBitmaps[ 0 ] );
        assertEquals( SplashScreenActivity.class.getName(), nextStarted( main ) );
        assertNull( nextStarted( main ) );
    }

    @Test
    public void splashEndsOnlyAfterItsDelay()
    {
        final SplashScreenActivity splash = Robolectric.buildActivity( SplashScreenActivity.class ).setup().get();
        // On the paused main looper this is 100 ms short of the 3000 ms delay; the next 100 ms
        // reaches it exactly.
        ShadowLooper.idleMainLooper( 2900, MILLISECONDS );
        assertFalse( splash.isFinishing() );
        ShadowLooper.idleMainLooper( 100, MILLISECONDS );
        assertTrue( splash.isFinishing() );
    }

    @Test
    public void slidesAreFullScreenAndEachPageShowsItsOwnBitmap()
    {
        final ScreenSlideActivity slides = slides();
        assertNotEquals( 0, slides.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE );
        for( int page = 0; page < 4; ++page )
        {
            final ImageView image = showPage( slides, page );
            // assertSame requires the very Bitmap instance decoded at launch, not a copy.
            assertSame( MainActivity.pageBitmaps[ page ], ( ( BitmapDrawable )image.getDrawable() ).getBitmap() );
        }
    }

    @Test
    public void adapterClampsNegativePositionsAndHasNoPageFromFourOn()
    {
        final ScreenSlideAdapter adapter = ( ScreenSlideAdapter )( ( ViewPager )slides().findViewById( R.id.pager ) ).getAdapter();
        assertEquals( 4, adapter.getCount() );
        // A page of -1 yields the page-0 fragment, while 4, one past getCount, yields null.
        assertEquals( 0, ( ( ScreenSlidePageFragment )adapter.getItem( -1 ) ).getArguments().getInt( "page" ) );
        assertNull( adapter.getItem( 4 ) );
    }

    @Test
    public void onlyTheLastPageTapClosesTheSlidesAndRecyclesTheBitmaps()
    {
        launch();
        final ActivityController<ScreenSlideActivity> controller = Robolectric.buildActivity( ScreenSlideActivity.class ).setup();
        final ScreenSlideActivity slides = controller.get();
        // performClick returns whether a click listener ran: page 2 has none, and only page 3's
        // listener finishes the slides.
        assertFalse( showPage( slides, 2 ).performClick() );
        assertFalse( slides.isFinishing() );
        assertTrue( showPage( slides, 3 ).performClick() );
        assertTrue( slides.isFinishing() );
        // The closing slides still draw their bitmaps; they are recycled only at destroy.
        for( Bitmap bitmap : MainActivity.pageBitmaps )
        {
            assertFalse( bitmap.isRecycled() );
        }
        controller.destroy();
        for( Bitmap bitmap : MainActivity.pageBitmaps )
        {
            assertTrue( bitmap.isRecycled() );
        }
    }

    @Test
    public void titleBarHidesOnHomeInAnyCaseAndShowsElsewhere()
    {
        final MainActivity main = launch();
        // The uppercase scheme and host and the #!/ fragment must still count as home for both
        // views to hide below.
        main.webView.loadUrl( "HTTPS://www.Portal.example/#!/" );
        shadowOf( main.webView ).getWebChromeClient().onReceivedTitle( main.webView, "Home" );
        assertEquals( "Home", main.titleView.getText().toString() );
        assertEquals( View.INVISIBLE, main.backButton.getVisibility() );
        assertEquals( View.INVISIBLE, main.titleView.getVisibility() );

        main.webView.loadUrl( NEWS );
        shadowOf( main.webView ).getWebChromeClient().onReceivedTitle( main.webView, "News" );
        assertEquals( View.VISIBLE, main.backButton.getVisibility() );
        assertEquals( View.VISIBLE, main.titleView.getVisibility() );
    }

    @Test
    public void backImageAndBackKeyStepBackThroughHistory()
    {
        final MainActivity main = launch();
        // Two entries make canGoBack true, so backButton steps back one entry to PORTAL.
        shadowOf( main.webView ).pushEntryToHistory( PORTAL );
        shadowOf( main.webView ).pushEntryToHistory( NEWS );
        main.backButton.performClick();
        assertEquals( PORTAL, main.webView.getUrl() );

        // NEWS is pushed again because goBack left PORTAL current; the key must then step back
        // instead of finishing.
        shadowOf( main.webView ).pushEntryToHistory( NEWS );
        pressBack( main );
        assertEquals( PORTAL, main.webView.getUrl() );
        assertFalse( main.isFinishing() );
    }

    @Test
    public void backKeyWithoutHistoryRunsTheDefault()
    {
        final MainActivity main = launch();
        pressBack( main );
        assertTrue( main.isFinishing() );
    }

    @Test
    public void linksStayInTheWebViewAndCertificateErrorsCancel()
    {
        final MainActivity main = launch();
        final WebViewClient client = shadowOf( main.webView ).getWebViewClient();
        // A true result with NEWS gone from the last URL shows the client loads even another host
        // in the same WebView.
        assertTrue( client.shouldOverrideUrlLoading( main.webView, "https://elsewhere.example/" ) );
        assertEquals( "https://elsewhere.example/", shadowOf( main.webView ).getLastLoadedUrl() );

        // SslErrorHandler has no public constructor; Robolectric's instance records cancel and
        // proceed calls.
        final SslErrorHandler handler = Shadow.newInstanceOf( SslErrorHandler.class );
        client.onReceivedSslError( main.webView, handler, new SslError( SslError.SSL_UNTRUSTED, ( SslCertificate )null, NEWS ) );
        assertTrue( shadowOf( handler ).wasCancelCalled() );
        assertFalse( shadowOf( handler ).wasProceedCalled() );
    }

    @Test
    public void settingsItemIsConsumed()
    {
        final MainActivity main = launch();
        final RoboMenu menu = new RoboMenu( main );
        assertTrue( main.onCreateOptionsMenu( menu ) );
        assertTrue( main.onOptionsItemSelected( menu.findItem( R.id.action_settings ) ) );
    }

    @Test
    public void mainActivityTurnsAnalyticsOnAndForwardsResumeAndPause()
    {
        final ActivityController<MainActivity> controller = Robolectric.buildActivity( MainActivity.class ).setup();
        // The launch's resume turned both switches on and logged "resume"; pause adds the second
        // entry.
        assertTrue( AgentLog.enabled );
        assertTrue( DebugFlags.debugMode );
        controller.pause();
        final String main = controller.get().toString();
        assertEquals( Arrays.asList( "resume " + main, "pause " + main ), agentLog() );
    }

    @Test
    public void loggingSwitchesMoveTogetherAndNullResumeIsDropped()
    {
        AnalyticsHelper.setLoggingEnabled( true );
        AnalyticsHelper.resume( null );
        // The null context is only warned about and never dispatched, so no "resume null" line
        // follows.
        assertEquals( Arrays.asList( "unexpected null context in onResume" ), agentLog() );

        AnalyticsHelper.setLoggingEnabled( false );
        assertFalse( AgentLog.enabled );
        assertFalse( DebugFlags.debugMode );
    }
}
