/*
 * Supplies the slide pager with one ScreenSlidePageFragment per page, over a fixed count of four
 * pages.
 */
package com.valrinia.we2;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentPagerAdapter;

class ScreenSlideAdapter extends FragmentPagerAdapter
{
    private static final int NUM_PAGES = 4;

    final ScreenSlideActivity activity;

    public ScreenSlideAdapter( ScreenSlideActivity activity, FragmentManager fragmentManager )
    {
        super( fragmentManager );
        this.activity = activity;
    }

    @Override
    public Fragment getItem( int position )
    {
        // Negative positions clamp to page 0, and positions of NUM_PAGES or more yield null. For
        // example, -1 gives page 0 and 4 gives null.
        final int normalizedPos = 0 > position ? 0 : position;

        if( NUM_PAGES <= normalizedPos )
        {
            return null;
        }

        return ScreenSlidePageFragment.newInstance( normalizedPos );
    }

    @Override
    public int getCount()
    {
        return NUM_PAGES;
    }
}
