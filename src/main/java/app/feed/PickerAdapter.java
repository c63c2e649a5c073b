/*
 * Shows either a grid of albums or the puzzles of one album, switching between them through
 * contentType. With several albums it opens on the albums; tapping one switches to its puzzles and
 * tells the listener, and moveToPackages switches back. With exactly one album it opens straight
 * on that album's puzzles. The cell size is computed from the container width and cached in
 * cellWidth and cellHeight, and it is cleared on each mode switch.
 */
package app.feed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.packages.elements.AlbumItem;

import com.rentania.mpuzzle.android.puzzle.Puzzle;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import Xi.Counts;
import Xi.Ids;
import Xi.Layouts;

public class PickerAdapter extends RecyclerView.Adapter {

    public interface PickerListener {
        void onClickPackage(AlbumItem info);

        void onClickPuzzle(Puzzle puzzle);
    }

    private Context context;
    private PickerListener listener;
    private List<AlbumItem> items;
    private AlbumItem selectedPackage;
    private View container;
    private int contentType;
    private int cellHeight, cellWidth;

    public PickerAdapter(Context context, List<AlbumItem> items, View container) {
        this.items = items;
        this.container = container;
        this.context = context;
        // With an empty list contentType stays 0, which equals TYPE_PACKAGE, so the adapter shows
        // zero album rows.
        if (items.size() > 1) {
            contentType = BaseViewHolder.TYPE_PACKAGE;
        } else if (this.items.size() == 1) {
            selectedPackage = this.items.get(0);
            contentType = BaseViewHolder.TYPE_PUZZLE;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row has the same type, the current mode.
        return contentType;
    }

    @Override
    public int getItemCount() {
        if (contentType == BaseViewHolder.TYPE_PACKAGE) {
            return items.size();
        }
        // In puzzle mode the count is the number of puzzles in the selected album, or 0 when no
        // album is selected.
        return selectedPackage != null ? selectedPackage.getPackageInfo().getPuzzles().size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        // The holder kind follows the current mode rather than viewType; the two agree because
        // getItemViewType returns contentType.
        if (contentType == BaseViewHolder.TYPE_PACKAGE) {
            return createPackageHolder(context, parent);
        }

        return createPuzzleHolder(context, parent);
    }

    private PuzzleViewHolder createPuzzleHolder(Context context, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(Layouts.item_feed_picker_image, parent, false);
        final PuzzleViewHolder holder = new PuzzleViewHolder(v);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null && selectedPackage != null) {
                    // The layout position indexes the selected album's puzzle list at the moment
                    // of the tap.
                    int position = holder.getLayoutPosition();
                    Puzzle puzzle = selectedPackage.getPackageInfo().getPuzzles().get(position);
                    listener.onClickPuzzle(puzzle);
                }
            }
        });
        return holder;
    }

    private PackageViewHolder createPackageHolder(Context context, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(Layouts.item_feed_picker_package, parent, false);
        final PackageViewHolder holder = new PackageViewHolder(v);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the tap does nothing, not even the switch to puzzle mode. The
                // adapter issues no notify call after the switch, and zeroing the cell size makes
                // the puzzle cells get measured again.
                if (listener != null) {
                    contentType = BaseViewHolder.TYPE_PUZZLE;
                    int position = holder.getLayoutPosition();
                    selectedPackage = items.get(position);
                    listener.onClickPackage(selectedPackage);

                    cellWidth = cellHeight = 0;
                }
            }
        });
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (contentType == BaseViewHolder.TYPE_PACKAGE) {
            AlbumItem pack = position < items.size() ? items.get(position) : null;
            bindPackage((PackageViewHolder) holder, pack);
        } else {
            if (selectedPackage != null) {
                List<Puzzle> puzzles = selectedPackage.getPackageInfo().getPuzzles();
                Puzzle puzzle = position < puzzles.size() ? puzzles.get(position) : null;
                bindPuzzle((PuzzleViewHolder) holder, puzzle);
            }
        }
    }

    private void bindPuzzle(PuzzleViewHolder holder, Puzzle puzzle) {
        // Cleared first so that a recycled cell doesn't show the previous puzzle while Picasso
        // loads. The image name is used as a file path.
        holder.iconView.setImageDrawable(null);
        if (puzzle.getImageName() != null) {
            Picasso.get()
                    .load(new File(puzzle.getImageName()))
                    .fit()
                    .into(holder.iconView);
        }

        updateCellSize(holder.itemView, 1);
    }

    private void bindPackage(PackageViewHolder holder, AlbumItem pack) {
        // The cover is the first puzzle's image, decoded synchronously from its file path, so the
        // album needs at least one puzzle.
        Drawable coverDrawable = Drawable.createFromPath(pack.getPackageInfo().getPuzzles().get(0).getImageName());
        holder.iconView.setImageDrawable(coverDrawable);
        holder.getTitleView().setText(pack.getName());
        holder.getCountView().setText(String.valueOf(pack.getPackageInfo().getCountPuzzles()));
        updateCellSize(holder.itemView, 0);
    }

    /**
     * height_ratio works as a flag: 0 gives square cells and any other value gives height = width
     * / 1.4. Example: with a 1000 px container and a count resource reading 4, cells are 250 wide,
     * and 250 high for albums or 178 high for puzzles.
     */
    private void updateCellSize(View view, int height_ratio) {
        // Once computed, the first bound cell's size is reused for later cells until a mode switch
        // zeroes it; a container not yet laid out gives width 0, so the size is computed again on
        // the next bind.
        if (cellWidth != 0 && cellHeight != 0) {
            applySize(view, cellWidth, cellHeight);
            return;
        }
        float ratio = height_ratio == 0 ? 1 : 1.4f;
        // The cell count is a string resource parsed as a float, so fractional counts work; a
        // non-numeric string throws NumberFormatException.
        float cellCount = Float.parseFloat(context.getString(Counts.feed_picker_cells_on_page_count));
        cellWidth = (int) (container.getWidth() / cellCount);
        cellHeight = (int) (cellWidth / ratio);
        applySize(view, cellWidth, cellHeight);
    }

    private void applySize(View view, int width, int height) {
        // Reuses the LayoutParams that inflating against the parent produced.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * True only in puzzle mode when there are several albums to return to.
     */
    public boolean canMoveToPackages() {
        return contentType == BaseViewHolder.TYPE_PUZZLE && items.size() > 1;
    }

    /**
     * There is no notify call here.
     */
    public void moveToPackages() {
        contentType = BaseViewHolder.TYPE_PACKAGE;
        selectedPackage = null;
        cellWidth = cellHeight = 0;
    }

    public void setOnClickListener(PickerListener listener) {
        this.listener = listener;
    }

    public int getCurrentContentType(){
        return contentType;
    }

    /**
     * TYPE_PACKAGE and TYPE_PUZZLE serve both as the adapter's view types and as its contentType
     * values.
     */
    static abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public static final int TYPE_PACKAGE = 0;
        public static final int TYPE_PUZZLE = 1;
        /**
         * Holds the same view as RecyclerView.ViewHolder.itemView, under the same name.
         */
        protected View itemView;
        protected ImageView iconView;

        public BaseViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            iconView = (ImageView) itemView.findViewById(Ids.icon_view);
        }
    }

    static class PuzzleViewHolder extends BaseViewHolder {

        public PuzzleViewHolder(View itemView) {
            super(itemView);
        }

    }

    static class PackageViewHolder extends BaseViewHolder {

        private TextView titleView;
        private TextView countView;

        public PackageViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(Ids.title);
            countView = (TextView) itemView.findViewById(Ids.photos_count);
        }

        public TextView getTitleView() {
            return titleView;
        }

        public TextView getCountView() {
            return countView;
        }
    }

}
