package com.valrinia.we2;

import android.support.v4.view.dd;

/**
 * Page-change listener that holds the slide activity it was created for.
 */
class PageChangeListener extends dd
{
    final ScreenSlideActivity activity;

    PageChangeListener( ScreenSlideActivity activity )
    {
        this.activity = activity;
    }

    public void a( int position )
    {

    }
}
