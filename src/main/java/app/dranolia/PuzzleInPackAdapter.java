/*
 * RecyclerView adapter that shows one icon per Picture in a product's pack. Each row is inflated
 * from item_puzzle_in_pack and bound once in its view holder. bindPuzzle then loads the picture's
 * icon into the row with Picasso, showing the selector texture while loading and on failure.
 */
package app.dranolia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.utils.ViewUtils2;
import com.squareup.picasso.Picasso;

import app.ui.binding3.PuzzleInPackItemBinding;

import app.puzzle.model.Picture;

import java.util.List;

public class PuzzleInPackAdapter extends RecyclerView.Adapter<PuzzleInPackAdapter.PuzzleViewHolder> {

    /**
     * Kept as the list passed in, with no copy, so later changes to that list appear only after
     * the adapter is notified.
     */
    private List<Picture> pictures;

    public PuzzleInPackAdapter(List<Picture> pictures) {
        this.pictures = pictures;
    }

    @Override
    public int getItemCount() {
        return pictures.size();
    }

    @Override
    public void onBindViewHolder(PuzzleViewHolder holder, int position) {
        holder.bindPuzzle(pictures.get(position));
    }

    @NonNull
    @Override
    public PuzzleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView add the row itself while the row still
        // gets the parent's layout params.
        return new PuzzleViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(ViewIdResources.item_puzzle_in_pack, parent, false));
    }

    static class PuzzleViewHolder extends RecyclerView.ViewHolder {

        private PuzzleInPackItemBinding binding;

        PuzzleViewHolder(View itemView) {
            super(itemView);
            // The binding is created once per holder and reused each time the row is recycled.
            binding = PuzzleInPackItemBinding.bind(itemView);
        }

        void bindPuzzle(Picture picture) {
            // The same drawable is used as placeholder and error image, so a failed load looks the
            // same as one still in progress.
            int defaultImage = ViewUtils2.getSelectorTextureId();
            // Picasso cancels any earlier request targeting the same ImageView, so a recycled row
            // does not end up with a stale icon.
            Picasso.get()
                    .load(picture.getIcon())
                    .placeholder(defaultImage)
                    .error(defaultImage)
                    .into(binding.puzzleIcon)
            ;
        }
    }
}
