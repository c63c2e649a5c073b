/*
 * Lists packs as rows, each drawn in one of three states: installed, downloading with a progress
 * bar, or showing a download button. getView picks the state from the local code set and the
 * shared progress map, and records which holder currently shows which pack code. Download
 * broadcasts arrive through onReceive and go to onUpdateDownload, onFinishDownload or
 * onFailDownload. These update the maps on the calling thread, then redraw only the matching
 * visible row on the UI thread. Tapping a download plate starts a restore download, or unhides an
 * asset pack at once.
 */
package com.rentania.mpuzzle.android.game.fragments.account;

import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentania.mpuzzle.android.MusicManager;
import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.api.model.legacy.shop.Product;
import com.rentania.mpuzzle.android.billing.BillingHelper;
import com.rentania.mpuzzle.android.billing.IBillingSystem;
import com.rentania.mpuzzle.android.market.downloader.DownloadManager;
import com.rentania.mpuzzle.android.market.downloader.PackagePreparer;
import com.rentania.mpuzzle.database.DBPackageInfo;
import com.squareup.picasso.Picasso;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountPacksAdapter extends BaseAdapter implements View.OnClickListener
{
    private IBillingSystem mBillingSystem;
    private LayoutInflater mInflater;
    private Picasso mPicasso;
    private List<Product> mProductList;
    private Collection<String> mLocalCodes;
    private FragmentLikeActivity mActivity;
    /**
     * Maps a pack code to the holder now showing it, so download events can redraw just that row.
     * Entries move as rows are recycled.
     */
    private volatile Map<String, ViewHolder> mVisibleHolderMap;
    /**
     * Download progress per pack code. A code present here is drawn as downloading. The whole map
     * is replaced when preparation ends.
     */
    private volatile Map<String, Integer> mProgressMap;

    public AccountPacksAdapter(FragmentLikeActivity activity, IBillingSystem billingSystem, List<Product> productList, Collection<String> localCodes)
    {
        mActivity = activity;
        mBillingSystem = billingSystem;
        mInflater = LayoutInflater.from(activity);
        mPicasso = Picasso.get();

        mProductList = productList;
        mLocalCodes = localCodes;
        mVisibleHolderMap = new HashMap<>();

        mProgressMap = DownloadManager.getInstance().getFullDownloadProgress();
    }

    /**
     * Forgets the bound rows, so the adapter holds no views once the list is no longer shown.
     * Download callbacks that still arrive find no row to update.
     */
    public void clear()
    {
        mVisibleHolderMap.clear();
    }

    @Override
    public int getCount()
    {
        return mProductList.size();
    }

    @Override
    public Product getItem(int position)
    {
        return  mProductList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        // A recycled row already carries its holder as the view tag, so only new rows are inflated
        // and bound.
        if(convertView != null)
        {
            holder = (ViewHolder) convertView.getTag();
        }
        else
        {
            convertView = mInflater.inflate(R.layout.account_packs_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        Product product = getItem(position);
        String code = product.getCode();
        product.getBigIconUrl();

        mPicasso.load(product.getBigIconUrl())
                .into(holder.icon);

        holder.title.setText(product.getLocalisedName());
        holder.plate.setTag(product);

        // State priority: installed beats in-progress, and in-progress beats the download button.
        if (mLocalCodes.contains(product.getCode()))
        {
            setLocal(holder);
        }
        else if(mProgressMap.containsKey(code))
        {
            setDownloaded(holder, mProgressMap.get(code));
        }
        else
        {
            setNeedDownload(holder);
        }

        // A recycled holder may still be mapped under its previous code. That entry is removed
        // only if it still points at this holder, since another row may have taken that code
        // since. Example: holder A moves from "x" to "y", so "x"→A is dropped and "y"→A is added.
        String previousCode = holder.packCode;
        if(previousCode != null)
        {
            if(mVisibleHolderMap.get(previousCode) == holder)
            {
                mVisibleHolderMap.remove(previousCode);
            }
            holder.packCode = null;
        }
        mVisibleHolderMap.put(code, holder);
        holder.packCode = code;

        return  convertView;
    }

    /**
     * Resets isDownloaded so that a later setDownloaded shows the progress bar again. It also
     * removes the click listener, because an installed pack needs no action.
     */
    private void setLocal(ViewHolder holder)
    {
        holder.isDownloaded = false;
        holder.plate.setBackgroundResource(R.drawable.account_plate_black);
        holder.plate.setText(R.string.account_pack_installed);
        holder.plate.setOnClickListener(null);
        holder.plate.setVisibility(View.VISIBLE);
        holder.progressContainer.setVisibility(View.INVISIBLE);
        holder.title.setVisibility(View.VISIBLE);
    }

    /**
     * Progress is applied on every call, but visibility is switched only on entry into the
     * downloading state. Repeated updates therefore touch only the progress level.
     */
    private void setDownloaded(ViewHolder holder, int progress)
    {
        holder.setProgress(progress);
        if(holder.isDownloaded)
            return;

        holder.isDownloaded = true;
        holder.plate.setVisibility(View.INVISIBLE);
        holder.progressContainer.setVisibility(View.VISIBLE);
        holder.title.setVisibility(View.INVISIBLE);
    }

    private void setNeedDownload(ViewHolder holder)
    {
        holder.isDownloaded = false;
        holder.plate.setBackgroundResource(R.drawable.account_plate_green);
        holder.plate.setText(R.string.account_pack_download);
        // The adapter handles the click, and it reads the Product from the plate's tag set in
        // getView.
        holder.plate.setOnClickListener(this);
        holder.plate.setVisibility(View.VISIBLE);
        holder.progressContainer.setVisibility(View.INVISIBLE);
        holder.title.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v)
    {
        Product product = (Product) v.getTag();
        String code = product.getCode();
        String name = product.getLocalisedName();

        // Asset packs need no download. The pack is unhidden in the database, marked local, and
        // its row redrawn directly.
        if(Product.isAssets(code))
        {
            DBPackageInfo.getInstance().setPackageHidden(code, false);
            mLocalCodes.add(code);
            ViewHolder holder = mVisibleHolderMap.get(code);
            setLocal(holder);
            return;
        }

        // The click sound plays only when the pack is neither prepared nor downloading. The
        // download is still requested on every tap.
        if(!DownloadManager.getInstance().containsInPrepared(code) &&
           !DownloadManager.getInstance().containsInDownload(code))
        {
            MusicManager.playClick();
        }

        Bundle purchase = PackagePreparer.generatePurchaseBundle(product.getCode(), name, BillingHelper.PurchaseType.RESTORED);
        DownloadManager.getInstance().prepareDownloadPackage(mActivity, mBillingSystem, null, purchase);

        // The row may have scrolled out of view, in which case there is nothing to redraw.
        ViewHolder holder = mVisibleHolderMap.get(code);
        if(holder == null)
            return;

        setDownloaded(holder, 0);
    }

    public void onUpdateDownload(final Integer progress, final String packCode)
    {
        // The map is updated before posting to the UI thread, so a row bound later still shows the
        // latest progress even if it was not visible at the time.
        mProgressMap.put(packCode, progress);

        mActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                ViewHolder holder = mVisibleHolderMap.get(packCode);
                if(holder == null)
                    return;

                setDownloaded(holder, progress);
            }
        });
    }

    public void onFinishDownload(final String packCode)
    {
        // Moving the code from the progress map to the local set makes any later getView draw the
        // row as installed.
        mProgressMap.remove(packCode);
        mLocalCodes.add(packCode);

        mActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                ViewHolder holder = mVisibleHolderMap.get(packCode);
                if(holder == null)
                    return;

                setLocal(holder);
            }
        });
    }

    public void onFailDownload(final String packCode)
    {
        // Dropping the progress entry without adding the code to the local set makes the row fall
        // back to the download button.
        mProgressMap.remove(packCode);

        mActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                ViewHolder holder = mVisibleHolderMap.get(packCode);
                if(holder == null)
                    return;

                setNeedDownload(holder);
            }
        });
    }

    public void onGetDownloadPath(String action ,String packageId)
    {

    }

    public void onReceive(Intent intent)
    {
        Bundle extras = intent.getExtras();
        // The pack id is read as an untyped extra and cast to String only in the branches that use
        // it.
        Object packageId = extras.get("com.zaldaren.mpuzzle.extra.ID");

        switch(intent.getAction())
        {
            case "com.zaldaren.mpuzzle.action.DOWNLOAD_START":
                break;
            case "com.zaldaren.mpuzzle.action.DOWNLOAD_UPDATE":
            {
                // A missing progress extra is treated as 0.
                int updateValue = extras.getInt("com.zaldaren.mpuzzle.extra.PROGRESS", 0);
                onUpdateDownload(updateValue, (String) packageId);
                break;
            }
            case "com.zaldaren.mpuzzle.action.DOWNLOAD_FINISH":
            {
                onFinishDownload((String) packageId);
                break;
            }
            case "com.zaldaren.mpuzzle.action.FAIL_DOWNLOAD":
            {
                onFailDownload((String) packageId);
                break;
            }
            case "com.zaldaren.mpuzzle.action.PREPARE_ENDED":
            {
                // The map reference is replaced with a new snapshot. Because the field is
                // volatile, the UI thread sees the new map.
                mProgressMap = DownloadManager.getInstance().getFullDownloadProgress();
                break;
            }
            default:
                break;
        }
    }

    static class ViewHolder
    {
        public String packCode;
        public boolean isDownloaded;

        @BindView(R.id.account_pack_icon) ImageView icon;
        @BindView(R.id.account_pack_plate) TextView plate;
        @BindView(R.id.account_pack_progress_container) View progressContainer;
        @BindView(R.id.account_pack_progress) ImageView progress;
        @BindView(R.id.account_pack_title) TextView title;

        private ClipDrawable progressDrawable;

        public ViewHolder(View v)
        {
            ButterKnife.bind(this, v);
            // The progress image's background must be a ClipDrawable, otherwise this cast throws.
            progressDrawable = (ClipDrawable) progress.getBackground();
        }

        /**
         * ClipDrawable levels run from 0 to 10000, so progress p from 0 to 100 is scaled by 100.
         * For example, p=45 gives level 4500, which shows 45% of the bar.
         */
        public void setProgress(int p)
        {
            int level = (int) Math.floor(p * 100);
            progressDrawable.setLevel(level);
        }
    }
}
