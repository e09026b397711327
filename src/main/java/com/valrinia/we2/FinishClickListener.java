package com.valrinia.we2;

import android.app.Activity;
import android.graphics.Bitmap;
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
     * Finishes the slide activity, then recycles every slide bitmap. After this they must not be
     * drawn again.
     */
    public void onClick( View view )
    {
        final Activity activity = this.fragment.getActivity();
        activity.finish();
        for( final Bitmap pageBitmap : MainActivity.pageBitmaps )
        {
            pageBitmap.recycle();
        }

        Log.i( "TAG", "This page was clicked: " + fragment.pageIndex );
    }
}
