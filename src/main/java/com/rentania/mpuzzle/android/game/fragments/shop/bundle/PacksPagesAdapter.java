/*
 * Splits a bundle's packs into ViewPager pages of at most nine and shows each page as its own
 * RecyclerView grid. The page count is computed once in the constructor from the list size, so the
 * list must keep that size afterwards. instantiateItem builds a page by slicing the list, picking
 * a column count from the slice size, and attaching a PacksInBundleAdapter and a spacing
 * decoration. The page view itself is the pager's key object: destroyItem removes it, and
 * isViewFromObject compares it by identity.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.bundle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.entities.Pack;
import com.rentania.mpuzzle.android.game.utils.PagingUtils;
import com.rentania.mpuzzle.gp.R;

import java.util.List;

public class PacksPagesAdapter extends PagerAdapter
{
    private FragmentLikeActivity mActivity = null;

    private List<Pack> mPacksInBundle;
    private int mPagesCount;
    private LayoutInflater mInflater;

    public PacksPagesAdapter(FragmentLikeActivity activity, List<Pack> packsInBundle)
    {
        mActivity = activity;
        mPacksInBundle = packsInBundle;
        mInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Nine packs per page, the same size the slicing in getPacksForViewPagerPosition uses; the
        // two must change together.
        mPagesCount = PagingUtils.getPagesCount(mPacksInBundle.size(), 9);
    }

    private List<Pack> getPacksForViewPagerPosition(int position)
    {
        int startIndex = position * 9;
        int packsLeft = mPacksInBundle.size() - startIndex;
        // The last page may be short: 20 packs at position 2 give a start of 18, 2 packs left and
        // an end of 20.
        int endIndex = packsLeft >= 9 ? startIndex + 9 : startIndex + packsLeft;

        // subList is a view of mPacksInBundle, not a copy, so the page adapter works on the same
        // Pack objects.
        return mPacksInBundle.subList(startIndex, endIndex);
    }

    private int getGridColumnsCountByItemsCount(int packsCountForPage)
    {
        // Maps the slice size to columns: 1 pack gives one column, 2 give two, 3 give one column
        // of three rows, 4 to 6 give two, and 7 to 9 or any other count give three.
        switch(packsCountForPage)
        {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 1;
            case 4:
            case 5:
            case 6:
                return 2;

            case 7:
            case 8:
            case 9:
            default:
                return 3;
        }
    }

    private View getView(int position, ViewGroup container)
    {
        if(mInflater != null)
        {
            View innerView = mInflater.inflate(R.layout.item_packs_page, container, false);

            List<Pack> packs = getPacksForViewPagerPosition(position);

            RecyclerView packsRecyclerView = (RecyclerView) innerView.findViewById(R.id.packs_grid_recycle_view);
            packsRecyclerView.setLayoutManager
            (
                new GridLayoutManager
                (
                    mActivity,
                    getGridColumnsCountByItemsCount(packs.size())
                )
            );

            packsRecyclerView.setAdapter(new PacksInBundleAdapter(mActivity, packs));

            // Each page is a fresh RecyclerView, so it gets exactly one decoration; the horizontal
            // space goes first to match the SimpleSpaceDecoration constructor.
            packsRecyclerView.addItemDecoration
            (
                new SimpleSpaceDecoration
                (
                    mActivity.getResources().getDimensionPixelSize(R.dimen.pack_in_bundle_horizontal_space),
                    mActivity.getResources().getDimensionPixelSize(R.dimen.pack_in_bundle_vertical_space)
                )
            );

            return innerView;
        }

        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }

    @Override
    public int getCount()
    {
        return mPagesCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object o)
    {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return ((View) o) == view;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        View view = getView(position, container);
        container.addView(view);
        return view;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "hello";
    }
}
