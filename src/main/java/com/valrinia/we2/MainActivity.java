/*
 * Hosts the WebView that shows the portal site. TitleChromeClient and WebPageClient update the
 * back button and title bar as pages load. On first launch it decodes the guide images into a
 * static array that the slides read, then opens the slides and the splash screen; later launches
 * open only the splash screen. Pause and resume are forwarded to AnalyticsHelper.
 */
package com.valrinia.we2;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmetec.agent.AnalyticsHelper;

public class MainActivity extends Activity
{
    public ImageView backButton = null;
    public TextView titleView = null;
    public final static int[] pageImageIds = { R.drawable.yindao1, R.drawable.yindao2, R.drawable.yindao3, R.drawable.yindao4 };
    /**
     * ScreenSlidePageFragment reads this array by page index. It is sized from pageImageIds, so
     * slot i receives the image of pageImageIds[i], and the entries stay null until the first-run
     * branch fills them.
     */
    public static Bitmap[] pageBitmaps = new Bitmap[pageImageIds.length ];
    public WebView webView = null;
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_main );

        AnalyticsHelper.setLoggingEnabled( true );

        // These public fields are read by the listeners and clients attached here:
        // TitleChromeClient uses titleView and backButton, and BackClickListener uses webView.
        this.backButton = this.findViewById( R.id.back );
        this.backButton.setOnClickListener( new BackClickListener( this ) );

        this.titleView = this.findViewById( R.id.title );

        this.webView = this.findViewById( R.id.webView );
        this.webView.setWebChromeClient( new TitleChromeClient( this ) );
        this.webView.setWebViewClient( new WebPageClient( this ) );
        this.webView.getSettings().setJavaScriptEnabled( true );
        this.webView.removeJavascriptInterface( "searchBoxJavaBridge_" );
        this.webView.getSettings().setDefaultTextEncodingName( "utf8" );
        this.webView.loadUrl( "https://www.portal.example/" );

        SharedPreferences wfSharedPrefs = getSharedPreferences( "WFPrefs", MODE_PRIVATE );
        // A missing key reads as true, so a fresh install takes the first-run branch. commit
        // writes false synchronously before the slides open, so later launches take the else
        // branch.
        boolean firstRun = wfSharedPrefs.getBoolean( "FirstRunKey", true );
        if( firstRun )
        {
            SharedPreferences.Editor editor = wfSharedPrefs.edit();
            editor.putBoolean( "FirstRunKey", false );
            editor.commit();

            for( int pageIdx = 0; pageIdx < pageImageIds.length; ++pageIdx )
            {
                pageBitmaps[ pageIdx ] = BitmapFactory.decodeResource( getResources(), pageImageIds[ pageIdx ] );
            }

            // The splash screen is started after the slides, so it is the last activity launched
            // and sits above them in the task.
            startActivity( new Intent( this, ScreenSlideActivity.class ) );
            startActivity( new Intent( this, SplashScreenActivity.class ) );
        }
        else
        {
            startActivity( new Intent( this, SplashScreenActivity.class ) );
        }

    }

    @Override
    public boolean onCreateOptionsMenu( Menu menu )
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate( R.menu.menu_main, menu );
        return true;
    }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event )
    {
        // Back first walks the WebView history. Only when there is no earlier page does the key
        // fall through to the default handling.
        if( keyCode == KeyEvent.KEYCODE_BACK && this.webView.canGoBack() )
        {
            this.webView.goBack();
            Log.d( "PortalApp", "onKeyDown: hello" );
            return true;
        }

        return super.onKeyDown( keyCode, event );
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item )
    {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if( id == R.id.action_settings )
        {
            return true;
        }

        return super.onOptionsItemSelected( item );
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        AnalyticsHelper.pause(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        AnalyticsHelper.resume(this);
    }
}
