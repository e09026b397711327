/*
 * Shows one full-screen slide image taken from MainActivity.pageBitmaps by page number.
 * newInstance stores the page in the argument bundle, onCreate copies it into pageIndex, and
 * onCreateView uses that index to pick the bitmap. The fragment must therefore be built through
 * newInstance, and onCreate runs before onCreateView in the fragment lifecycle.
 */
package com.valrinia.we2;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ScreenSlidePageFragment extends Fragment
{
    int pageIndex;

    public static ScreenSlidePageFragment newInstance( int page )
    {
        ScreenSlidePageFragment screenSlidePageFragment = new ScreenSlidePageFragment();
        Bundle args = new Bundle();
        args.putInt( "page", page );
        screenSlidePageFragment.setArguments( args );
        return screenSlidePageFragment;
    }

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        this.pageIndex = this.getArguments().getInt( "page" );
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        // Inflate the layout resource that'll be returned
        ViewGroup rootView = ( ViewGroup ) inflater.inflate( R.layout.fragment_screen_slide_page, container, false );

        ImageView image = rootView.findViewById( R.id.demo_image );
        // The slot must already hold a decoded bitmap; MainActivity fills it on first run before
        // starting the slides.
        image.setImageBitmap( MainActivity.pageBitmaps[ pageIndex ] );

        // Only the fourth slide, index 3, closes the slides when its image is tapped.
        if( 3 == this.pageIndex )
        {
            image.setOnClickListener( new FinishClickListener( this ) );
        }

        return rootView;
    }
}
