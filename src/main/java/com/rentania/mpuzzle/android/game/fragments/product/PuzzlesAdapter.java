/*
 * Shows a list of puzzle pictures in a RecyclerView, one row per picture, each row inflated from a
 * single item layout. The adapter keeps the caller's list itself, so clear() empties that same
 * list and then asks for a full redraw. Every row's click goes to one optional listener that can
 * be set or replaced at any time. Binding a row loads the picture URL into its image with Picasso
 * and shows a progress bar until the load succeeds or fails.
 */
package com.rentania.mpuzzle.android.game.fragments.product;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentania.mpuzzle.android.entities.PuzzlePicture;
import com.rentania.mpuzzle.gp.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PuzzlesAdapter extends RecyclerView.Adapter<PuzzlesAdapter.PuzzleInPackItem> {

    private List<PuzzlePicture> mPuzzlesPictures;

    @Nullable
    private View.OnClickListener mElementClickListener;

    public PuzzlesAdapter(List<PuzzlePicture> puzzlesPictures) {
        mPuzzlesPictures = puzzlesPictures;
    }

    public void clear() {
        mPuzzlesPictures.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mPuzzlesPictures.size();
    }

    public void setElementClickListener(@Nullable View.OnClickListener listener) {
        mElementClickListener = listener;
    }

    @Override
    public void onBindViewHolder(PuzzleInPackItem itemHolder, int position) {
        itemHolder.onBindViewHolder(mPuzzlesPictures.get(position));
    }

    @Override
    public PuzzleInPackItem onCreateViewHolder(ViewGroup parent, int viewType) {

        PuzzleInPackItem puzzleInPackItem = new PuzzleInPackItem(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_puzzle, parent, false));

        // The listener field is read when the click happens, not when the row is created, so
        // setElementClickListener also affects rows that already exist; with no listener set, the
        // click is dropped.
        puzzleInPackItem.itemView.setOnClickListener(view -> {
            if (mElementClickListener != null) {
                mElementClickListener.onClick(view);
            }
        });

        return puzzleInPackItem;
    }

    public class PuzzleInPackItem extends RecyclerView.ViewHolder {

        @BindView
        ImageView mPuzzleImage;

        @BindView
        ProgressBar mProgressBar;

        PuzzleInPackItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void onBindViewHolder(PuzzlePicture puzzlePicture) {
            // Shown again on every bind because a recycled row may still have it hidden from an
            // earlier load.
            mProgressBar.setVisibility(View.VISIBLE);
            Picasso.get()
                    .load(puzzlePicture.getPictureUrl())
                    .into(mPuzzleImage, new Callback() {
                        @Override
                        public void onSuccess() {
                            mProgressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(Exception e) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                    });
        }
    }

}
