/*
 * RecyclerView adapter with two modes: mode 0 shows one cell per package and mode 1 shows one cell
 * per image of the selected package. The mode also serves as the view type, so each mode inflates
 * its own holder. A click on a package switches to mode 1, stores that package, notifies the
 * listener and clears the cached cell size, and reset returns to mode 0. A cell's size is computed
 * from the parent width and a configured cells-per-page count, then reused until it is cleared.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

/**
 * Is used in Feed Picker screen to show list of packages then list of images inside package.
 */
public class FeedPickerAdapter extends RecyclerView.Adapter {
	
	public interface Listener {
		void onPackageSelected(PackageItem selectedPackage);
		void onImageSelected(NorsaTia selectedImage);
	}
	
	static class PackageHolder extends BaseHolder {
		private TextView title;
		private TextView photosCount;
		
		public PackageHolder(View itemView) {
			super(itemView);
			
			title = (TextView)itemView.findViewById(CommonViewIds.title);
			photosCount = (TextView)itemView.findViewById(CommonViewIds.photos_count);
		}
	}
	static class ImageHolder extends BaseHolder {
		public ImageHolder(View itemView) {
			super(itemView);
		}
	}
	
	abstract static class BaseHolder extends RecyclerView.ViewHolder {
		protected View itemView;
		protected ImageView icon;
		
		public BaseHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;
			icon = (ImageView)itemView.findViewById(CommonViewIds.icon_view);
		}
	}
	
	private List<PackageItem> items;
	private Context context;
	
	/**
	 * Package whose images are shown in mode 1; it is null after reset and when the adapter starts
	 * in mode 0.
	 */
	private PackageItem selectedPackage;
	private View parent;
	/**
	 * Cached cell size; a zero in either field means the size must be computed again.
	 */
	private int cellWidth;
	private int cellHeight;
	
	private int mode;
	private Listener listener;
	
	/**
	 * With more than one package the adapter starts in mode 0, and with exactly one it selects
	 * that package and starts in mode 1, skipping the package list. An empty list leaves mode at 0
	 * and selectedPackage null, so getItemCount returns 0.
	 */
	public FeedPickerAdapter(Context context, @NonNull List<PackageItem> items, @NonNull View parent) {
		this.items = items;
		
		this.parent = parent;
		this.context = context;
		
		if(this.items.size() > 1) {
			mode = 0;
		} else if(this.items.size() == 1) {
			selectedPackage = this.items.get(0);
			mode = 1;
		}
	}
	
	private void bindImage(ImageHolder holder, NorsaTia norsaTia) {
		// Clearing the drawable first keeps a recycled cell from showing its old image while
		// Picasso loads, and leaves the cell blank when the path is null.
		holder.icon.setImageDrawable(null);
		if(norsaTia.getImagePath() != null) {
			File file = new File(norsaTia.getImagePath());
			Picasso.get().load(file).fit().into(holder.icon);
		}
		sizeCell(holder.itemView, 1);
	}
	private void bindPackage(PackageHolder holder, PackageItem packageItem) {
		// The package cell shows the first puzzle's image, decoded from its file on the calling
		// thread.
		String firstImageUrl = ((NorsaTia) packageItem.getPack().getPuzzles().get(0)).getImagePath();
		Drawable img = Drawable.createFromPath(firstImageUrl);
		
		holder.icon.setImageDrawable(img);
		
		holder.title.setText(packageItem.getTitle());
		holder.photosCount.setText(String.valueOf(packageItem.getPack().getCount()));
		sizeCell(holder.itemView, 0);
	}
	
	private ImageHolder createImageHolder(Context context, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(LayoutResourceIds.item_feed_picker_image, parent, false);
		
		ImageHolder holder = new ImageHolder(view);
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The holder's layout position is used as an index into the selected package's
				// puzzles, the same list that getItemCount and onBindViewHolder use in mode 1.
				if (listener != null && selectedPackage != null) {
					int position = holder.getLayoutPosition();
					NorsaTia norsaTia = (NorsaTia) selectedPackage.getPack().getPuzzles().get(position);
					listener.onImageSelected(norsaTia);
				}
			}
		});
		
		return holder;
	}
	
	private PackageHolder createPackageHolder(Context context, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(LayoutResourceIds.item_feed_picker_package, parent, false);
		
		PackageHolder holder = new PackageHolder(view);
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Nothing changes unless a listener is set. The cached size is cleared because
				// image cells use a different aspect than package cells.
				if(listener != null) {
					mode = 1;
					int position = holder.getLayoutPosition();
					selectedPackage = items.get(position);
					
					listener.onPackageSelected(selectedPackage);
					
					cellWidth = 0;
					cellHeight = 0;
				}
			}
		});
		
		return holder;
	}
	
	/**
	 * Width is the parent width divided by the cells-per-page count, and height is width divided
	 * by the aspect. For example, a parent of 1080 px and a count of 3 give a width of 360, with a
	 * height of 360 in mode 0 and (int)(360 / 1.4) = 257 in mode 1. Once both sizes are nonzero
	 * they are reused, so the mode argument matters only when the cache is empty.
	 */
	private void sizeCell(View cell, int mode) {
		if(this.cellWidth != 0 && this.cellHeight != 0) {
			setSize(cell, this.cellWidth, this.cellHeight);
			return;
		}
		
		float aspect = (mode == 0) ? 1 : 1.4f;
		
		// The count is a string resource parsed as a float, so it may be fractional.
		float cellsCount = Float.parseFloat(context.getString(FeedPickerIds.feed_picker_cells_on_page_count));
		int width = (int)(parent.getWidth() / cellsCount);
		this.cellWidth = width;
		int height = (int)(this.cellWidth / aspect);
		this.cellHeight = height;
		
		setSize(cell, width, height);
	}
	
	private void setSize(View cell, int w, int h) {
		ViewGroup.LayoutParams params = cell.getLayoutParams();
		params.width = w;
		params.height = h;
		cell.setLayoutParams(params);
	}
	
	@Override
	public int getItemCount() {
		if(mode == 0) {
			return items.size();
		} else {
			// In mode 1 with no selected package, the adapter reports zero items.
			int count = 0;
			if(selectedPackage != null) {
				count = selectedPackage.getPack().getPuzzles().size();
			}
			return count;
		}
	}
	
	/**
	 * Returning the mode as the view type keeps a holder made in one mode from being reused in the
	 * other.
	 */
	@Override
	public int getItemViewType(int position) {
		return mode;
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if(mode == 0) {
			PackageItem packageItem = null;
			if(position < items.size()) {
				packageItem = items.get(position);
			}
			bindPackage((PackageHolder) holder, packageItem);
		} else {
			if(selectedPackage != null) {
				List<NorsaTia> puzzles = selectedPackage.getPack().getPuzzles();
				NorsaTia puzzle = null;
				if(position < puzzles.size()) {
					puzzle = puzzles.get(position);
				}
				bindImage((ImageHolder) holder, puzzle);
			}
		}
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Context context = parent.getContext();
		RecyclerView.ViewHolder holder;
		
		// This reads the current mode rather than viewType; the two are equal because
		// getItemViewType returns mode.
		if(mode == 0) {
			holder = createPackageHolder(context, parent);
		} else {
			holder = createImageHolder(context, parent);
		}
		
		return holder;
	}
	
	
	/**
	 * True only when a package's images are showing and the adapter also holds more than one
	 * package.
	 */
	public boolean isMultiPackage() {
		return mode == 1 && items.size() > 1;
	}
	
	public int getMode() {
		return mode;
	}
	
	/**
	 * Returns to the package list and clears the selection and the cached size; no change
	 * notification is sent here.
	 */
	public void reset() {
		mode = 0;
		selectedPackage = null;
		cellWidth = 0;
		cellHeight = 0;
	}
	
	public void setListener(Listener listener) {
		this.listener = listener;
	}
	
}
