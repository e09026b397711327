/*
 * Sends a tap on the back button to the main activity's WebView, moving it one page back in its
 * history.
 */
package com.valrinia.we2;

import android.view.View;

class BackClickListener implements View.OnClickListener
{
    final MainActivity activity;

    BackClickListener( MainActivity activity )
    {
        this.activity = activity;
    }

    public void onClick( View view )
    {
        this.activity.webView.goBack();
    }
}
