/*
 * Shows puzzle thumbnails for a list of PuzzlePicture objects in a RecyclerView. The adapter
 * inflates one item_puzzle_in_pack view per cell, and the ViewHolder creates its view binding
 * once. On every bind, the holder asks Picasso to load the picture's URL into the icon.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.bundle.puzzlesinpackdialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.databinding.ItemPuzzleInPackBinding;
import com.rentania.mpuzzle.android.entities.PuzzlePicture;
import com.rentania.mpuzzle.android.ui.images.ImageResources;
import com.rentania.mpuzzle.gp.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DranoLiaAdapter extends RecyclerView.Adapter<DranoLiaAdapter.ViewHolder> {

    /**
     * The list is kept by reference, and the item count and bound pictures come straight from it;
     * this class sends no change notifications of its own.
     */
    private List<PuzzlePicture> mPuzzlesPictures;

    public DranoLiaAdapter(List<PuzzlePicture> puzzlesPictures) {
        mPuzzlesPictures = puzzlesPictures;
    }

    @Override
    public int getItemCount() {
        return mPuzzlesPictures.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.onBindViewHolder(mPuzzlesPictures.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_puzzle_in_pack, parent, false));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private ItemPuzzleInPackBinding binding;

        ViewHolder(View itemView) {
            super(itemView);
            // The binding is created once per holder, so rebinding a recycled holder only reloads
            // the image.
            binding = ItemPuzzleInPackBinding.bind(itemView);
        }

        void onBindViewHolder(PuzzlePicture picture) {
            // The same placeholder is used while loading and on error, so a failed image looks the
            // same as one still loading.
            int placeHolder = ImageResources.getPlaceholderResId();
            Picasso.get()
                    .load(picture.getUrl())
                    .placeholder(placeHolder)
                    .error(placeHolder)
                    .into(binding.puzzleIcon);
        }
    }
}
