/*
 * Stand-in for support-v13's FragmentPagerAdapter, which no registry serves: a small working
 * replacement over the platform FragmentManager, written from the PagerAdapter contract. Each page's
 * fragment is added into the pager when the pager asks for it and removed when the pager drops it.
 */
package android.support.v13.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter extends PagerAdapter
{
    private final FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    public FragmentPagerAdapter( FragmentManager fragmentManager )
    {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem( int position );

    private FragmentTransaction transaction()
    {
        if( this.transaction == null )
        {
            this.transaction = this.fragmentManager.beginTransaction();
        }
        return this.transaction;
    }

    @Override
    public Object instantiateItem( ViewGroup container, int position )
    {
        // This stub always calls getItem and adds a new fragment, unlike the library, which first
        // looks up the page's tagged fragment and reattaches it.
        final Fragment fragment = getItem( position );
        transaction().add( container.getId(), fragment );
        return fragment;
    }

    @Override
    public void destroyItem( ViewGroup container, int position, Object object )
    {
        // This stub removes the fragment, where the library only detaches it.
        transaction().remove( ( Fragment )object );
    }

    @Override
    public void finishUpdate( ViewGroup container )
    {
        if( this.transaction != null )
        {
            this.transaction.commitAllowingStateLoss();
            this.transaction = null;
            this.fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject( View view, Object object )
    {
        return ( ( Fragment )object ).getView() == view;
    }
}
