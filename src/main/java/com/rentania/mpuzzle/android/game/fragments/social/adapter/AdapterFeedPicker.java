/*
 * Drives a two-level picker in a RecyclerView, showing either a set of packages or the puzzle
 * images of one chosen package. mCurrentContentType selects the mode and is also returned as the
 * view type. The starting mode depends on how many packages are given. Clicking a package switches
 * to PUZZLES, records that package, tells the listener and clears the cached cell size, and
 * moveToPackages switches back. The adapter issues no change notifications itself, so the caller
 * has to refresh the RecyclerView after either switch. Cell size is computed once per mode from
 * the parent view's width.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.puzzle.NorsaTia;
import com.rentania.mpuzzle.android.widget.picker.PackageItem;
import com.rentania.mpuzzle.gp.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class AdapterFeedPicker extends RecyclerView.Adapter {
    public interface FeedPickerClickListener {
        void onPackageSelected(PackageItem packageItem);
        void onImageSelected(NorsaTia norsaTia);
    }

    public static final int PACKAGES = 0;
    public static final int PUZZLES = 1;
    /**
     * Width-to-height ratios for cells; a 300 px wide cell is 300 px tall for a package and
     * (int)(300 / 1.4) = 214 px tall for a puzzle.
     */
    public static final float PACKAGE_ITEM_WIDTH_RATIO = 1f;
    public static final float PUZZLE_ITEM_WIDTH_RATIO = 1.4f;

    private Context mContext;
    private View mParentView;
    private List<PackageItem> mPackages;
    private int mCurrentContentType;

    /**
     * Cached cell size shared by every bound item; 0 in either field means it still has to be
     * computed.
     */
    private int mItemWidth;
    private int mItemHeight;

    private PackageItem mCurrentPackage;

    private FeedPickerClickListener mFeedPickerClickListener;

    /**
     * With more than one package the picker lists packages; a single package is opened straight
     * into PUZZLES. With none, the mode keeps its default 0, which equals PACKAGES, and
     * getItemCount returns 0.
     */
    public AdapterFeedPicker(Context context, List<PackageItem> packages, View parentView) {
        mPackages = packages;
        mParentView = parentView;
        mContext = context;
        if(mPackages.size() > 1){
            mCurrentContentType = PACKAGES;
        }else if(mPackages.size() == 1){
            mCurrentPackage = mPackages.get(0);
            mCurrentContentType = PUZZLES;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // The viewType argument is not read, but it always equals the current mode because
        // getItemViewType returns it. RecyclerView therefore pools holders per mode and never
        // binds a package holder as an image or the reverse.
        return (mCurrentContentType == PACKAGES? createHolderPackage(context, parent) : createHolderImage(context, parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(mCurrentContentType == PACKAGES) {
            PackageItem currentPackage = position < mPackages.size() ? mPackages.get(position) : null;
            bindHolderPackage((PackageViewHolder)holder, currentPackage);
        }else if(mCurrentPackage != null){
            List<NorsaTia> puzzles = mCurrentPackage.getContent().getPuzzles();
            NorsaTia norsaTia = position < puzzles.size() ? puzzles.get(position) : null;
            bindHolderImage((ImageViewHolder)holder, norsaTia);
        }
    }

    private ImageViewHolder createHolderImage(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_feed_picker_image, parent, false);
        final ImageViewHolder holder = new ImageViewHolder(view);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFeedPickerClickListener != null && mCurrentPackage != null) {
                    // The puzzle is looked up by the holder's position at click time in the
                    // package current at that moment.
                    int position = holder.getLayoutPosition();
                    NorsaTia norsaTia = mCurrentPackage.getContent().getPuzzles().get(position);
                    mFeedPickerClickListener.onImageSelected(norsaTia);
                }
            }
        });
        return holder;
    }

    private void bindHolderImage(ImageViewHolder holder, NorsaTia norsaTia) {
        // Cleared first so a recycled cell never shows the previous puzzle while Picasso loads, or
        // when the new puzzle has no image path.
        holder.iconView.setImageDrawable(null);
        if(norsaTia.getImagePath() != null) {
            Picasso.get().load(new File(norsaTia.getImagePath())).fit().into(holder.iconView);
        }
        setItemWidth(holder.itemView, PUZZLES);
    }

    private PackageViewHolder createHolderPackage(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_feed_picker_package, parent, false);
        final PackageViewHolder holder = new PackageViewHolder(view);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a package click is ignored entirely and the mode does not
                // change.
                if (mFeedPickerClickListener != null) {
                    mCurrentContentType = PUZZLES;
                    int position = holder.getLayoutPosition();
                    mCurrentPackage = mPackages.get(position);
                    mFeedPickerClickListener.onPackageSelected(mCurrentPackage);
                    // Reset so the next bind recomputes the size with the puzzle ratio instead of
                    // reusing the package size.
                    mItemWidth = 0;
                    mItemHeight = 0;
                }
            }
        });
        return holder;
    }

    private void bindHolderPackage(PackageViewHolder holder, PackageItem packageItem) {
        // The cover is the first puzzle's image, decoded synchronously from its file path, so each
        // package must contain at least one puzzle.
        Drawable image = Drawable.createFromPath(packageItem.getContent().getPuzzles().get(0).getImagePath());
        holder.iconView.setImageDrawable(image);
        holder.titleView.setText(packageItem.getTitle());
        holder.photosCountView.setText(String.valueOf(packageItem.getContent().getPuzzlesCount()));
        setItemWidth(holder.itemView, PACKAGES);
    }

    /**
     * Size is computed only while not cached, using the current mode's ratio. If the parent were
     * 1080 px wide and the count resource read 3.5, width = (int)(1080 / 3.5) = 308 and puzzle
     * height = (int)(308 / 1.4) = 220. A parent not yet laid out gives width 0, so the size is
     * computed again on the next bind.
     */
    private void setItemWidth(View itemView, int contentType){
        if(mItemWidth == 0 || mItemHeight == 0) {
            float widthRatio = (contentType == PACKAGES) ? PACKAGE_ITEM_WIDTH_RATIO : PUZZLE_ITEM_WIDTH_RATIO;
            // The count comes from a string resource, so it must parse as a float or parseFloat
            // throws NumberFormatException.
            float countOnPage = Float.parseFloat(mContext.getString(R.string.feed_picker_cells_on_page_count));
            mItemWidth = (int) (mParentView.getWidth() / countOnPage);
            mItemHeight = (int) (mItemWidth / widthRatio);
        }
        setViewSize(itemView, mItemWidth, mItemHeight);
    }

    private void setViewSize(View view, int width, int height){
        // Relies on the item view already having layout params, which inflating with the parent
        // and attachToRoot false provides.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    @Override
    public int getItemViewType(int position) {
        return mCurrentContentType;
    }

    @Override
    public int getItemCount() {
        // Packages mode counts packages; puzzle mode counts the chosen package's puzzles, and 0 if
        // none is chosen.
        int count = 0;
        if(mCurrentContentType == PACKAGES){
            count = mPackages.size();
        }else if(mCurrentPackage != null){
            count = mCurrentPackage.getContent().getPuzzles().size();
        }
        return count;
    }

    public int getCurrentContentType(){
        return mCurrentContentType;
    }

    public boolean canMoveToPackages(){
        // Going back only makes sense with several packages; with exactly one, the constructor
        // opened it directly and there is no list to return to.
        return (mCurrentContentType == PUZZLES) && (mPackages.size() > 1);
    }

    /**
     * Clears the chosen package and cached size so package cells are resized with their own ratio
     * on the next bind.
     */
    public void moveToPackages(){
        mCurrentContentType = PACKAGES;
        mCurrentPackage = null;
        mItemWidth = 0;
        mItemHeight = 0;
    }

    public void setOnClickListener(FeedPickerClickListener listener) {
        mFeedPickerClickListener = listener;
    }

    static class PackageViewHolder extends BaseViewHolder {
        private TextView titleView;
        private TextView photosCountView;

        public PackageViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            photosCountView = (TextView) itemView.findViewById(R.id.photos_count);
        }
    }

    static class ImageViewHolder extends BaseViewHolder{
        public ImageViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the item view and the icon_view image that both package and puzzle cells have.
     */
    static abstract class BaseViewHolder extends RecyclerView.ViewHolder{
        protected View itemView;
        protected ImageView iconView;

        public BaseViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            iconView = (ImageView) itemView.findViewById(R.id.icon_view);
        }
    }
}
