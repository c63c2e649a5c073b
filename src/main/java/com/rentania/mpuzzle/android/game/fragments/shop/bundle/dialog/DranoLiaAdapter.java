/*
 * Shows a list of puzzle pictures in a RecyclerView, with one inflated item per picture and each
 * image loaded asynchronously by Picasso into the item's icon view. The adapter keeps the caller's
 * list reference without copying it, and both the item count and binding read that list by
 * position.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.bundle.dialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.entities.Picture;
import com.rentania.mpuzzle.android.opengl.carousel.CarouselRenderer;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DranoLiaAdapter extends RecyclerView.Adapter<DranoLiaAdapter.PuzzleInPackItem> {
    private Context mContext;
    private List<Picture> mPuzzlesPictures;

    public DranoLiaAdapter(Context context, List<Picture> puzzlesPictures) {
        mContext = context;
        mPuzzlesPictures = puzzlesPictures;
    }

    @Override
    public int getItemCount() {
        return mPuzzlesPictures.size();
    }

    @Override
    public PuzzleInPackItem onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PuzzleInPackItem(LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.item_puzzle_in_pack, parent, false));
    }

    @Override
    public void onBindViewHolder(PuzzleInPackItem holder, int position) {
        holder.onBindViewHolder(mPuzzlesPictures.get(position));
    }

    class PuzzleInPackItem extends RecyclerView.ViewHolder {
        @BindView(R.id.puzzle_icon) ImageView mPuzzleIcon;

        PuzzleInPackItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void onBindViewHolder(Picture picture) {
            // The same resource is used while the image loads and when the load fails, so a failed
            // picture shows the selector texture rather than an empty view.
            int placeholderAndErrorId = CarouselRenderer.getSelectorTextureId();
            Picasso.get()
                    .load(picture.getFullUrl())
                    .placeholder(placeholderAndErrorId)
                    .error(placeholderAndErrorId)
                    .into(mPuzzleIcon);
        }
    }
}
