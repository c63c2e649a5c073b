/*
 * Feeds a RecyclerView with one MonthView cell per DailyPackage. onCreateViewHolder builds each
 * cell as a square of cellSize pixels and attaches the shared click and long-click listeners.
 * onBindViewHolder passes the item and the current mode to MonthView.apply, then starts a Picasso
 * load into the same view. setItems and setMode rebind every cell, while updateItem rebinds only
 * the one entry whose code matches.
 */
package com.rentania.mpuzzle.android.game.fragments.daily;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.game.fragments.daily.views.MonthView;
import notification.avatar.AvatarTransform;
import app.daily.DailyPackage;
import com.rentania.mpuzzle.android.widget.PackageMode;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MonthAdapter extends RecyclerView.Adapter {

    private final Activity activity;
    private final View.OnLongClickListener longClickListener;
    private final View.OnClickListener clickListener;
    /**
     * Cast to int for both sides in MonthViewHolder, so 120.7f gives a 120 by 120 pixel cell.
     */
    private final float cellSize;
    private final SparseArray<View> viewCache = new SparseArray<>();
    private List<DailyPackage> items;
    /**
     * Starts as NORMAL; MonthView reads it to decide whether deletable items get the delete
     * overlay.
     */
    private PackageMode mode;

    MonthAdapter(Activity activity, List<DailyPackage> items, View.OnLongClickListener longClickListener, View.OnClickListener clickListener, float cellSize) {
        this.activity = activity;
        this.items = items;
        this.longClickListener = longClickListener;
        this.clickListener = clickListener;
        this.cellSize = cellSize;
        mode = PackageMode.NORMAL;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<DailyPackage> getItems() {
        return items;
    }

    public PackageMode getMode() {
        return mode;
    }

    /**
     * Returns at the first item whose canDelete is true; an empty list gives false.
     */
    public boolean hasDeletableItem() {
        for (DailyPackage item : items) {
            if (item.canDelete()) return true;
        }
        return false;
    }

    public void setItems(List<DailyPackage> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Rebinds only on a real change, so repeated calls with the same mode cost nothing.
     */
    public void setMode(PackageMode mode) {
        if (mode != this.mode) {
            this.mode = mode;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates no other holder type.
        MonthViewHolder viewHolder = (MonthViewHolder) holder;
        DailyPackage item = items.get(position);
        ((MonthView) viewHolder.itemView).apply(item, mode);
        // The circular image is loaded only when item.uri is non-null; otherwise the cell keeps
        // what apply set up.
        if (item.uri != null) {
            Picasso.get().load(item.uri).transform(new AvatarTransform()).into((ImageView) viewHolder.itemView);
        } else {
            Picasso.get().cancelRequest((ImageView) viewHolder.itemView);
        }
        // Stores the view last bound at this position; recycled views overwrite older entries.
        viewCache.put(position, viewHolder.itemView);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MonthViewHolder(new MonthView(activity));
    }

    /**
     * Replaces only the first entry whose code equals item.code and notifies that one position. If
     * no entry matches, nothing changes and nothing is notified. item.code must be non-null
     * because equals is called on it.
     */
    public void updateItem(DailyPackage item) {
        for (int i = 0; i < items.size(); i++) {
            DailyPackage existing = items.get(i);
            if (item.code.equals(existing.code)) {
                items.set(i, item);
                notifyItemChanged(i);
                return;
            }
        }
    }

    private class MonthViewHolder extends RecyclerView.ViewHolder {

        MonthViewHolder(View itemView) {
            super(itemView);

            // Width and height both come from cellSize, which keeps every cell square.
            itemView.setLayoutParams(new RecyclerView.LayoutParams((int)cellSize, (int)cellSize));
            itemView.setOnClickListener(clickListener);
            itemView.setOnLongClickListener(longClickListener);
        }
    }
}
