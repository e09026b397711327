package com.valrinia.we2;

import android.util.Log;
import android.view.View;

class FinishClickListener implements View.OnClickListener
{
    final ScreenSlidePageFragment fragment;

    FinishClickListener( ScreenSlidePageFragment fragment )
    {
        this.fragment = fragment;
    }

    /**
     * Finishes the slide activity. Its views still draw the slide bitmaps while it closes, so
     * ScreenSlideActivity recycles them once it is destroyed.
     */
    public void onClick( View view )
    {
        this.fragment.getActivity().finish();

        Log.i( "TAG", "This page was clicked: " + fragment.pageIndex );
    }
}
