/*
 * Updates the main activity's title bar each time the WebView reports a page title.
 */
package com.valrinia.we2;

import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class TitleChromeClient extends WebChromeClient
{
    final MainActivity activity;

    TitleChromeClient( MainActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle( WebView view, String title )
    {
        super.onReceivedTitle( view, title );

        this.activity.titleView.setText( title );

        final String url = view.getUrl();
        // Both forms of the portal root URL, plain or ending in the hash-bang fragment, hide the
        // back button and title, compared without regard to case. Any other page shows them.
        if( url.equalsIgnoreCase( "https://www.portal.example/#!/" ) || url.equalsIgnoreCase( "https://www.portal.example/" ) )
        {
            this.activity.backButton.setVisibility( View.INVISIBLE );
            this.activity.titleView.setVisibility( View.INVISIBLE );
        }
        else
        {
            this.activity.backButton.setVisibility( View.VISIBLE );
            this.activity.titleView.setVisibility( View.VISIBLE );
        }

        Log.d( "PortalApp", "Loading page " + title + ", url: " + view.getUrl() );
    }
}
