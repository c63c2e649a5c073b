/*
 * Feeds the DailyPackage month list into a RecyclerView, showing one square MonthView per month.
 * Each bind applies the package and the shared PackageMode to the view and loads its picture
 * through Picasso. Replacing the list or changing the mode rebinds every row, while
 * notifyMonthChanged refreshes a single row.
 */
package com.rentania.mpuzzle.android.game.fragments.daily;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.daily.DailyPackage;
import com.rentania.mpuzzle.android.game.fragments.daily.views.MonthView;
import com.rentania.mpuzzle.android.widget.PackageMode;
import com.squareup.picasso.Picasso;
import notification.avatar.AvatarTransform;

import java.util.List;

public class MonthsAdapter extends RecyclerView.Adapter
{
    /**
     * Maps each adapter position to the view most recently bound there; a later bind at the same
     * position overwrites the entry.
     */
    private final SparseArray<View> visibleViews = new SparseArray<>();

    private final float itemSize;
    private final Activity activity;
    private final View.OnClickListener clickListener;
    private final View.OnLongClickListener longClickListener;
    private List<DailyPackage> months;
    private PackageMode packageMode;

    MonthsAdapter(Activity activity, List<DailyPackage> months, View.OnLongClickListener longClickListener, View.OnClickListener clickListener, float itemSize)
    {
        this.activity = activity;
        this.months = months;
        this.longClickListener = longClickListener;
        this.clickListener = clickListener;
        this.itemSize = itemSize;

        packageMode = PackageMode.NORMAL;
    }

    @Override
    public int getItemCount()
    {
        return months.size();
    }

    public List<DailyPackage> getMonths()
    {
        return months;
    }

    public PackageMode getPackageMode()
    {
        return packageMode;
    }

    /**
     * True as soon as one month can be deleted; false for an empty list.
     */
    public boolean haveDeletableMonths()
    {
        for (DailyPackage monthData : months)
        {
            if (monthData.canDelete())
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the first month with a matching code and refreshes only that row; with no match,
     * nothing changes. The list is modified in place, so it must be mutable.
     */
    public void notifyMonthChanged(DailyPackage dailyPackage)
    {
        for (int j = 0; j < months.size(); j++)
        {
            DailyPackage pack = months.get(j);
            if (dailyPackage.code.equals(pack.code))
            {
                months.set(j, dailyPackage);
                notifyItemChanged(j);
                break;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position)
    {
        MonthViewHolder holder = (MonthViewHolder) vh;
        DailyPackage monthData = months.get(position);
        MonthView monthView = (MonthView) holder.itemView;
        monthView.apply(monthData, packageMode);

        // Without a uri, any pending Picasso load for this recycled view is cancelled, so a
        // picture requested for an earlier month cannot land on it. The ImageView casts require
        // MonthView to be an ImageView.
        if (monthData.uri != null)
        {
            Picasso.get().load(monthData.uri).transform(new AvatarTransform()).into((ImageView) holder.itemView);
        }
        else
        {
            Picasso.get().cancelRequest((ImageView) holder.itemView);
        }

        visibleViews.put(position, holder.itemView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        MonthView monthView = new MonthView(activity);
        return new MonthViewHolder(monthView);
    }

    /**
     * Keeps a reference to the caller's list and rebinds every row.
     */
    public void setMonths(List<DailyPackage> months)
    {
        this.months = months;
        notifyDataSetChanged();
    }

    /**
     * Rebinds all rows only when the mode actually changes.
     */
    public void setPackageMode(PackageMode packageMode)
    {
        if (packageMode != this.packageMode)
        {
            this.packageMode = packageMode;
            notifyDataSetChanged();
        }
    }

    private class MonthViewHolder extends RecyclerView.ViewHolder
    {
        MonthViewHolder(View view)
        {
            super(view);
            // Every item gets a square size of itemSize pixels, truncated to int, along with the
            // shared listeners. This happens once, when the holder is created, rather than on each
            // bind.
            view.setLayoutParams(new RecyclerView.LayoutParams((int) itemSize, (int) itemSize));
            view.setOnClickListener(clickListener);
            view.setOnLongClickListener(longClickListener);
        }
    }
}
