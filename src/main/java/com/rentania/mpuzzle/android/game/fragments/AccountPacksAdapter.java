/*
 * Feeds a list of store packs to a list view and shows each row in one of three states: installed,
 * downloading with a progress bar, or offering a download button. getView picks the state from the
 * local codes and the shared progress map, and records in mVisibleHolderMap which holder shows
 * which pack code. Taps on the plate start a download or reveal a built-in pack. Download
 * broadcasts reach onReceive, which updates the maps and then restyles the matching visible row on
 * the UI thread.
 */
package com.rentania.mpuzzle.android.game.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.rentania.mpuzzle.android.MusicManager;
import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.api.model.legacy.Product;
import com.rentania.mpuzzle.android.billing.IBillingSystem;
import com.rentania.mpuzzle.android.market.downloader.DownloadManager;
import com.rentania.mpuzzle.database.DBPackageInfo;
import com.squareup.picasso.Picasso;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountPacksAdapter extends BaseAdapter implements View.OnClickListener {
    private LayoutInflater mInflater;
    private Picasso mPicasso;
    private List<Product> mProductList;
    /**
     * Pack codes already on the device; onClick and onFinishDownload add to it, so the collection
     * passed in must accept additions.
     */
    private Collection<String> mLocalCodes;
    private volatile Map<String, Integer> mProgressMap; // packcode -> progress
    /**
     * Maps a pack code to the holder last bound to it, so download callbacks can find the row
     * showing a pack without knowing its position.
     */
    private volatile Map<String, ViewHolder> mVisibleHolderMap;
    private Activity mActivity;
    private IBillingSystem mBillingSystem;

    public AccountPacksAdapter(Activity activity, IBillingSystem billingSystem, List<Product> productList, Collection<String> localCodes) {
        mActivity = activity;
        mBillingSystem = billingSystem;
        mInflater = LayoutInflater.from(mActivity);
        mPicasso = Picasso.get();
        mProductList = productList;
        mLocalCodes = localCodes;
        mVisibleHolderMap = new HashMap<String, ViewHolder>();
        // Taking the progress map from DownloadManager here lets packs that are already
        // downloading show their bar on the first bind.
        mProgressMap = DownloadManager.getInstance().getFullDownloadProgress();
    }

    /**
     * Forgets the bound rows, so the adapter holds no views once the list is no longer shown.
     * Download callbacks that still arrive find no row to update.
     */
    public void clear() {
        mVisibleHolderMap.clear();
    }

    @Override
    public int getCount() {
        return mProductList.size();
    }

    @Override
    public Product getItem(int i) {
        return mProductList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Rows are recycled through the view tag, which holds the ViewHolder created when the row was
     * first inflated.
     */
    @Override
    public View getView(int i, View cView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (cView != null) {
            holder = (ViewHolder) cView.getTag();
        } else {
            cView = mInflater.inflate(R.layout.account_packs_item, viewGroup, false);
            holder = new ViewHolder(cView);
            cView.setTag(holder);
        }
        final Product item = getItem(i);
        final String code = item.getCode();
        item.getBigIconUrl();
        mPicasso.load(item.getBigIconUrl()).into(holder.icon);

        holder.title.setText(item.getLocalisedName());
        // The plate's tag carries the pack code, so onClick can tell which pack was tapped without
        // knowing the row position.
        holder.plate.setTag(item.getCode());

        // handling plate and progressbar general visibility and animation start
        if (mLocalCodes.contains(item.getCode())) {
            setLocal(holder);
        } else {
            // A pack that is not installed but has an entry in the progress map is mid-download
            // and shows its bar; any other pack shows the download button.
            if (mProgressMap.containsKey(code)) {
                int progress = mProgressMap.get(code);
                setDownloaded(holder, progress);
            } else {
                setNeedDownload(holder);
            }
        }

        // logic with map and packcodes in holder
        final String prevCode = holder.packCode;
        // A recycled holder is first unregistered from its old code, but only if the map still
        // points to it, so an entry that another holder has since taken stays. For example, a
        // holder moving from pack p1 to p2 drops p1->holder and then adds p2->holder.
        if (prevCode != null) {
            if (mVisibleHolderMap.get(prevCode) == holder) {
                mVisibleHolderMap.remove(prevCode);
            }
            holder.packCode = null;
        }
        mVisibleHolderMap.put(code, holder);
        holder.packCode = code;

        return cView;
    }

    /**
     * Installed state: black plate with the installed text and no click handler, with the progress
     * bar hidden.
     */
    private void setLocal(ViewHolder holder) {
        holder.isDownloaded = false;
        holder.plate.setBackgroundResource(R.drawable.account_plate_black);
        holder.plate.setText(R.string.account_pack_installed);
        holder.plate.setOnClickListener(null);
        holder.plate.setVisibility(View.VISIBLE);
        holder.progressContainer.setVisibility(View.INVISIBLE);
        holder.title.setVisibility(View.VISIBLE);
    }

    /**
     * The bar level is set on every call, but the visibility switch runs only on the first call
     * after another state, tracked by isDownloaded, so repeated progress updates touch only the
     * drawable.
     */
    private void setDownloaded(ViewHolder holder, int progress) {
        holder.setProgress(progress);
        if (!holder.isDownloaded) {
            holder.isDownloaded = true;
            holder.plate.setVisibility(View.INVISIBLE);
            holder.progressContainer.setVisibility(View.VISIBLE);
            holder.title.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Download state: green plate that routes taps to onClick, with the progress bar hidden;
     * resetting isDownloaded makes a later setDownloaded switch the layout again.
     */
    private void setNeedDownload(ViewHolder holder) {
        holder.isDownloaded = false;
        holder.plate.setBackgroundResource(R.drawable.account_plate_green);
        holder.plate.setText(R.string.account_pack_download);
        holder.plate.setOnClickListener(AccountPacksAdapter.this);
        holder.plate.setVisibility(View.VISIBLE);
        holder.progressContainer.setVisibility(View.INVISIBLE);
        holder.title.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        final String packCode = (String) view.getTag();
        // Built-in asset packs need no download: the pack is unhidden in the database, added to
        // the local codes, and its row switches to installed.
        if (Product.isAssets(packCode)) {// if default pack start displaying as local one
            DBPackageInfo.getInstance().setPackageHidden(packCode, false);
            mLocalCodes.add(packCode);
            final ViewHolder holder = mVisibleHolderMap.get(packCode);
            setLocal(holder);
        } else {
            // The click sound plays only when the pack is neither prepared nor downloading yet;
            // prepareDownloadPackage is called either way, and the row shows an empty bar right
            // away.
            if (!DownloadManager.getInstance().containsInPrepared(packCode) && !DownloadManager.getInstance().containsInDownload(packCode))
                MusicManager.playClick();
            DownloadManager.getInstance().prepareDownloadPackage(packCode, mActivity, mBillingSystem);
            final ViewHolder holder = mVisibleHolderMap.get(packCode);
            if (holder != null) {
                setDownloaded(holder, 0);
            }
        }
    }

    /**
     * Records the progress on the calling thread and restyles on the UI thread; the holder is
     * looked up inside the runnable, so it reflects the mapping at the time the runnable runs, and
     * a pack with no registered row is skipped.
     */
    public void onUpdateDownload(final Integer progress, final String packCode) {
        mProgressMap.put(packCode, progress);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                final ViewHolder holder = mVisibleHolderMap.get(packCode);
                if (holder != null) {
                    setDownloaded(holder, progress);
                }
            }
        });

    }

    public void onGetDownloadPath(String pDownloadPath, String packCode) {
    }

    /**
     * Moving the code from the progress map into the local codes makes any later getView show the
     * pack as installed, including rows that are not on screen now.
     */
    public void onFinishDownload(final String packCode) {
        mProgressMap.remove(packCode);
        mLocalCodes.add(packCode);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final ViewHolder holder = mVisibleHolderMap.get(packCode);
                if (holder != null) {
                    setLocal(holder);
                }
            }
        });
    }

    /**
     * With the progress entry removed and the code not local, the next bind shows the download
     * button again.
     */
    public void onFailDownload(final String packCode) {
        mProgressMap.remove(packCode);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final ViewHolder holder = mVisibleHolderMap.get(packCode);
                if (holder != null) {
                    setNeedDownload(holder);
                }
            }
        });
    }

    /**
     * Dispatches download broadcasts by action; the pack code comes from the ID extra and is cast
     * to String only by the actions that use it.
     */
    public void onReceive(Intent pIntent) {
        Bundle bundle = pIntent.getExtras();
        Object packCodeObject = bundle.get("com.zaldaren.mpuzzle.extra.ID");
        switch (pIntent.getAction()) {
            case "com.zaldaren.mpuzzle.action.PREPARE_ENDED":
                // Replaces the whole progress map with a fresh one from DownloadManager instead of
                // merging into it.
                mProgressMap = DownloadManager.getInstance().getFullDownloadProgress();
                break;
            case "com.zaldaren.mpuzzle.action.DOWNLOAD_START":
                break;
            case "com.zaldaren.mpuzzle.action.DOWNLOAD_FINISH":
                onFinishDownload((String) packCodeObject);
                break;
            case "com.zaldaren.mpuzzle.action.DOWNLOAD_UPDATE":
                // A missing progress extra counts as 0.
                int progress = bundle.getInt("com.zaldaren.mpuzzle.extra.PROGRESS", 0);
                onUpdateDownload(progress, (String) packCodeObject);
                break;
            case "com.zaldaren.mpuzzle.action.FAIL_DOWNLOAD":
                onFailDownload((String) packCodeObject);
                break;
            default:
                break;
        }
    }

    /**
     * Holds a row's views, the pack code the holder is registered under in mVisibleHolderMap, and
     * whether its progress layout is showing.
     */
    static class ViewHolder {
        @InjectView(R.id.account_pack_icon)
        ImageView icon;
        @InjectView(R.id.account_pack_plate)
        TextView plate;
        @InjectView(R.id.account_pack_progress_container)
        View progressContainer;
        @InjectView(R.id.account_pack_progress)
        ImageView progress;
        @InjectView(R.id.account_pack_title)
        TextView title;
        public String packCode;
        private ClipDrawable progressDrawable;
        public boolean isDownloaded;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
            // The progress image's background must be a ClipDrawable, whose level controls how
            // much of it is drawn.
            progressDrawable = (ClipDrawable) progress.getBackground();
        }

        /**
         * ClipDrawable levels run from 0 to 10000, so scaling by 100 maps progress from 0 to 100
         * onto the full range: 45 gives level 4500, which draws 45 percent of the bar.
         */
        public void setProgress(int value) {
            int level = (int) Math.floor(value * 100);
            progressDrawable.setLevel(level);
        }
    }
}
