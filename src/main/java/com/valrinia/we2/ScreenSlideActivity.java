package com.valrinia.we2;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

/**
 * Full-screen pager that shows the first-run slides.
 */
public class ScreenSlideActivity extends FragmentActivity
{
    /**
     * The pager widget, which handles animation and allows swiping horizontally to access previous
     * and next wizard steps.
     */
    private ViewPager pager;

    /**
     * The pager adapter, which provides the pages to the view pager widget.
     */
    private PagerAdapter pagerAdapter;

    private void hideSystemUi()
    {
        // Immersive mode keeps the bars hidden until the user swipes. The layout flags keep
        // content sized as if the bars were gone, so it doesn't jump.
        this.getWindow().getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_IMMERSIVE |
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
            View.SYSTEM_UI_FLAG_FULLSCREEN |
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE );
    }

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.activity_screen_slide );
        // Called after setContentView so the flags apply to the installed layout.
        this.hideSystemUi();

        // Instantiate a ViewPager and a PagerAdapter.
        this.pager = this.findViewById( R.id.pager );
        // Uses the platform FragmentManager, matching the android.app.Fragment pages.
        this.pagerAdapter = new ScreenSlideAdapter( this, this.getFragmentManager() );
        this.pager.setAdapter( this.pagerAdapter );
        this.pager.setOnPageChangeListener( new PageChangeListener( this ) );
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Recycled only once the slides close for good, when no view draws them any more.
        if( this.isFinishing() )
        {
            for( final Bitmap pageBitmap : MainActivity.pageBitmaps )
            {
                pageBitmap.recycle();
            }
        }
    }
}
