/*
 * Keeps link navigation inside the main activity's WebView and stops page loads that hit
 * certificate errors.
 */
package com.valrinia.we2;

import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPageClient extends WebViewClient
{
    final MainActivity activity;

    WebPageClient( MainActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onPageFinished( WebView view, String url )
    {
        super.onPageFinished( view, url );
    }

    @Override
    public boolean shouldOverrideUrlLoading( WebView view, String newUrl )
    {
        // Returning true after loadUrl marks the request as handled by this client, so the WebView
        // does not also process it.
        view.loadUrl( newUrl );

        // The URL is loaded in this WebView instead of an external app.
        return true;
    }


    @Override
    public void onReceivedSslError( WebView view, SslErrorHandler sslErrorHandler, SslError sslError )
    {
        // cancel aborts the load that raised the certificate error; the error details are only
        // logged.
        sslErrorHandler.cancel();
        Log.e( "PortalApp", "SSL Error: " + sslError.toString() );
    }
}
