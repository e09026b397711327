/*
 * Page-change listener for the slide pager; it holds the slide activity but does nothing when a
 * page is selected.
 */
package com.valrinia.we2;

import android.support.v4.view.ViewPager;

class PageChangeListener extends ViewPager.SimpleOnPageChangeListener
{
    final ScreenSlideActivity activity;

    PageChangeListener( ScreenSlideActivity activity )
    {
        this.activity = activity;
    }

    public void onPageSelected( int position )
    {

    }
}
