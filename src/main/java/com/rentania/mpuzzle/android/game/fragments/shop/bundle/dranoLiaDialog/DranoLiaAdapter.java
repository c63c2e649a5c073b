/*
 * RecyclerView adapter that shows one cell per picture in the given list and loads each picture's
 * full URL into the cell's image with Picasso. Cells are inflated from item_puzzle_in_pack, and
 * each holder binds its icon view with ButterKnife in its constructor.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.bundle.dranoLiaDialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.entities.Picture;
import com.rentania.mpuzzle.android.opengl.carousel.CarouselRenderer;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DranoLiaAdapter extends RecyclerView.Adapter<DranoLiaAdapter.PuzzleInPackItem> {

  /**
   * The item count and positions come straight from this list, so it must not be null.
   */
  private List<Picture> mPuzzlesPictures;
  private Context mContext;

  public DranoLiaAdapter(Context context, List<Picture> picturesList) {
    mContext = context;
    mPuzzlesPictures = picturesList;
  }

  @Override
  public int getItemCount() {
    return mPuzzlesPictures.size();
  }

  @Override
  public PuzzleInPackItem onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    // attachToRoot is false because the RecyclerView adds the item view to its parent itself.
    View itemView = inflater.inflate(R.layout.item_puzzle_in_pack, parent, false);
    return new PuzzleInPackItem(itemView);
  }

  @Override
  public void onBindViewHolder(PuzzleInPackItem holder, int position) {
    holder.onBindViewHolder(mPuzzlesPictures.get(position));
  }

  class PuzzleInPackItem extends RecyclerView.ViewHolder {

    @BindView(R.id.puzzle_icon)
    ImageView mPuzzleIcon;

    PuzzleInPackItem(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    void onBindViewHolder(Picture puzzlePicture) {
      // The same selector texture resource is shown while the image loads and also when loading
      // fails.
      int resId = CarouselRenderer.getSelectorTextureId();
      Picasso.get()
              .load(puzzlePicture.getFullUrl())
              .placeholder(resId)
              .error(resId)
              .into(mPuzzleIcon);
    }

  }

}
