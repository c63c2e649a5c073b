/*
 * Builds the rows of a puzzle pack selector from a list of AbsPuzzleElement items. Elements that
 * name their own layout are inflated fresh on every bind. Every other element gets a recycled
 * puzzle_selector_item row whose PuzzleHolder is refreshed with image, download progress, badge
 * and name, and whose editor, focus and long-click listeners are bound again to that element.
 * Finished name edits are written back into the element and reported to the
 * OnCompleteEditListener, long clicks go to the OnLongClickPackage when one is set, and selection
 * and clicks are delegated to the elements.
 */
package com.rentania.mpuzzle.android.widget;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.market.downloader.DownloadPackage;
import com.rentania.mpuzzle.android.market.downloader.PackDownloader;
import com.rentania.mpuzzle.android.widget.elements.AbsPuzzleElement;
import com.rentania.mpuzzle.android.widget.elements.AdPuzzleElement;
import com.rentania.mpuzzle.android.widget.elements.DownloadElement;
import com.rentania.mpuzzle.android.widget.elements.FilePackageElement;
import com.rentania.mpuzzle.android.widget.elements.ViewResorceElement;
import com.rentania.mpuzzle.android.widget.interfaces.ISelectedAdapter;
import com.rentania.mpuzzle.android.widget.interfaces.OnCompleteEditListener;
import com.rentania.mpuzzle.android.widget.interfaces.OnLongClickPackage;

import java.util.List;

public class PuzzleAdapter extends BaseAdapter implements ISelectedAdapter {

    private OnLongClickPackage mOnLongClickPackage = null;
    private OnCompleteEditListener mOnCompleteEditListener = null;
    private List<? extends AbsPuzzleElement> mElements;
    private LayoutInflater mInflater;

    public PuzzleAdapter(Context pContext, List<? extends AbsPuzzleElement> pElements) {
        mElements = pElements;
        mInflater = LayoutInflater.from(pContext);
    }

    @Override
    public int getCount() {
        return mElements.size();
    }

    @Override
    public AbsPuzzleElement getItem(int pPosition) {
        // Positions at or past the end fall back to the last element: with 3 elements, position 5
        // returns index 2. With an empty list that index is -1, which List.get rejects.
        if(pPosition >= mElements.size()){
            return mElements.get(mElements.size() - 1);
        } else {
            return mElements.get(pPosition);
        }
    }

    @Override
    public long getItemId(int pPosition) {
        return pPosition;
    }

    @Override
    public View getView(int pPosition, View pView, ViewGroup pParent) {
        final int position = pPosition;
        final AbsPuzzleElement item = getItem(position);

        // Layout-resource elements skip recycling and get no holder, tag or listeners.
        if(item instanceof ViewResorceElement){
            int layoutId = ((ViewResorceElement)item).getLayoutId();
            pView = mInflater.inflate(layoutId, null);
        } else {
            // A view is reused only if it carries a tag, which here is the PuzzleHolder set when
            // the view was inflated; otherwise a new row is built.
            if(pView == null || pView.getTag() == null)
            {
                pView = mInflater.inflate(R.layout.puzzle_selector_item, null);
                PuzzleHolder holder = new PuzzleHolder(pView);
                pView.setTag(holder);
            }

            PuzzleHolder holder = (PuzzleHolder)pView.getTag();
            holder.image.setImageDrawable(item.getDrawable());
            // Download elements receive the bar's ClipDrawable so they can drive it, and are
            // seeded with the active download's progress when a download is running.
            if(item instanceof DownloadElement) {
                holder.progressView.setVisibility(View.VISIBLE);
                holder.progressViewEmpty.setVisibility(View.VISIBLE);
                ClipDrawable progressDraw = (ClipDrawable) holder.progressView.getBackground();
                ((DownloadElement) item).setProgressElement(progressDraw);
                DownloadPackage pack = PackDownloader.getInstance().getActiveDownloadPackage();
                if(pack != null) {
                    ((DownloadElement) item).setProgress(pack.getProgress());
                }
            } else {
                holder.progressView.setVisibility(View.INVISIBLE);
                holder.progressViewEmpty.setVisibility(View.INVISIBLE);
            }
            // The badge shows the new image for new file packs and the get-it image for ad
            // elements, and is hidden for everything else.
            if(item instanceof FilePackageElement && ((FilePackageElement) item).isNew()) {
                holder.imageGetIt.setVisibility(View.VISIBLE);
                holder.imageGetIt.setImageResource(R.drawable.puzzle_selector_pack_default_new);
            }
            else if(item instanceof AdPuzzleElement)
            {
                holder.imageGetIt.setVisibility(View.VISIBLE);
                holder.imageGetIt.setImageResource(R.drawable.puzzle_selector_pack_default_get_it);
            }
            else {
                holder.imageGetIt.setVisibility(View.INVISIBLE);
            }
            String text = item.getName();
            holder.nameEdit.setText(text);
            holder.name.setText(text);
            // Listeners are replaced on every bind because they capture this bind's position and
            // element; finalView is the row passed to the completion listener.
            final View finalView = pView;
            holder.nameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Search, Done and Next actions, or an Enter key-down, commit the text to the
                    // element; returning false leaves the event to the default editor handling.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH
                            || actionId == EditorInfo.IME_ACTION_DONE
                            || actionId == EditorInfo.IME_ACTION_NEXT
                            || (event != null
                            && (event.getAction() == KeyEvent.ACTION_DOWN)
                            && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                        String text = v.getText().toString();
                        item.setName(text);
                        if(mOnCompleteEditListener != null)
                            mOnCompleteEditListener.onCompleteEdit(finalView);
                    }
                    return false;
                }
            });

            holder.nameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View pV, boolean pHasFocus) {
                    // Losing focus ends editing: the field is disabled and completion is reported,
                    // even when no editor action fired first.
                    if(!pHasFocus){
                        pV.setEnabled(false);
                        if(mOnCompleteEditListener != null)
                            mOnCompleteEditListener.onCompleteEdit(finalView);
                    }
                }
            });

            pView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View pV) {
                    return onLongClickPackage(pV, position, item);
                }
            });
            // The name field starts disabled on each bind, so a recycled row does not carry over
            // an enabled edit field.
            holder.nameEdit.setEnabled(false);
        }
        return pView;
    }

    /**
     * Returns true only when a listener is set, so a long click without a listener is left
     * unconsumed.
     */
    protected boolean onLongClickPackage(View pV, int pPosition, AbsPuzzleElement pItem){
        if(mOnLongClickPackage != null){
            mOnLongClickPackage.onLongClickPackage(pV, pPosition, pItem);
            // A handled long click is consumed, so no click follows it.
            return true;
        }
        return false;
    }
    @Override
    public boolean isSelectable(int pPosition) {
        // Negative positions are not selectable; other positions go through getItem, so a position
        // past the end reports the last element's state.
        return pPosition >= 0 && getItem(pPosition).isSelected();
    }
    @Override
    public void onClick(int pPosition, View pView) {
        // The element handles its own click and receives itself as the item argument.
        getItem(pPosition).onClick(pView, getItem(pPosition));
    }

    @Override
    public void remove(int pPosition) {
        // Positions at or past the end are ignored instead of being removed.
        if(pPosition < mElements.size())
            mElements.remove(pPosition);
    }

    public void setOnLongClickPackage(OnLongClickPackage onLongClickPackage){
        mOnLongClickPackage = onLongClickPackage;
    }

    public void setOnCompleteEditListener(OnCompleteEditListener onCompleteEditListener){
        this.mOnCompleteEditListener = onCompleteEditListener;
    }

    public static class PuzzleHolder{
        public ImageView image;
        public ImageView imageCover;
        public TextView nameEdit;
        public TextView name;
        public ImageView progressView;
        public ImageView progressViewEmpty;
        public ImageView imageGetIt;

        /**
         * Looks up the row's views once, when the row is inflated, so binding the row again needs
         * no further lookups.
         */
        public PuzzleHolder(View view) {
            image = (ImageView)view.findViewById(R.id.image);
            imageCover = (ImageView)view.findViewById(R.id.selector_cover);
            nameEdit = (TextView)view.findViewById(R.id.nameEdit);
            name = (TextView)view.findViewById(R.id.name);
            progressView = (ImageView)view.findViewById(R.id.download_progress);
            progressViewEmpty = (ImageView)view.findViewById(R.id.download_progress_empty);
            imageGetIt = (ImageView)view.findViewById(R.id.image_get_it);
        }
    }
}
