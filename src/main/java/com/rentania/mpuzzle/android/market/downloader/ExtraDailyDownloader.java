/*
 * Fetches a daily package's extra pictures from the shop service and handles the reply in
 * asynchronous Retrofit callbacks. For a pack about to be downloaded, it attaches the picture list
 * and queues a second, free download of the extras archive. For an installed package, it stores
 * the pictures in the local database and builds puzzles from the package. A fixed cutoff instant
 * is also provided.
 */
package com.rentania.mpuzzle.android.market.downloader;

import com.rentania.mpuzzle.android.billing.BillingHelper;
import com.rentania.mpuzzle.android.market.api.client.ShopClient;
import com.rentania.mpuzzle.android.market.api.responses.ExtraResponce;
import com.rentania.mpuzzle.android.market.api.responses.Product;
import com.rentania.mpuzzle.database.DBPackageInfo;
import com.rentania.mpuzzle.packages.PackageInfo;

import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExtraDailyDownloader {
    /**
     * Starts from the current time in the default time zone and overwrites every field down to
     * milliseconds, so each call returns the same instant.
     */
    public static Date getEarlyDateForDailyAccess() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, 2016);
        // 0-based month
        calendar.set(Calendar.MONTH, 11);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTime();
    }

    public static void downloadExtra4Daily(final DownloadPackage pack) {
        // Only daily packs have extras; other packs return before any network call.
        if (!pack.isDaily()) {
            return;
        }

        ShopClient.create().getDailyPictures(pack.getProduct().getCode(), new Callback<ExtraResponce>() {
            @Override
            public void onResponse(Call<ExtraResponce> call, Response<ExtraResponce> response) {
                ExtraResponce responce = response.body();
                // An empty body or a missing product ends the callback without touching the pack.
                if (responce == null) {
                    return;
                }
                Product product = responce.product;
                if (product == null) {
                    return;
                }
                pack.setPictures(product.pictures);

                // Reuses the original's item id, versions, server answer and directory so the
                // extras land beside it; only the name gets an " Extra" suffix.
                DownloadPackage dpack = new DownloadPackage(pack.getName() + " Extra",
                        pack.getItemId(),
                        product.tarUrl, pack.getServerVersion(), pack.getServerAnswer(),
                        pack.getDirectory(), BillingHelper.PurchaseType.FREE.getType());
                // Marked non-daily, so passing this pack back into downloadExtra4Daily returns at
                // once instead of fetching extras again.
                dpack.setIsDaily(false);
                dpack.setPicturesCount(product.pictures.size());
                PackDownloader.startDownloadPack(dpack);
            }

            @Override
            public void onFailure(Call<ExtraResponce> call, Throwable t) {

            }

        });
    }

    public static void downloadAndSaveExtra4Daily(final PackageInfo packageInfo) {
        ShopClient.create().getDailyPictures(packageInfo.getPackageId(), new Callback<ExtraResponce>() {
            @Override
            public void onResponse(Call<ExtraResponce> call, Response<ExtraResponce> response) {
                if (response.body() != null && response.body().product != null) {
                    // Pictures are saved under the package's local id before puzzles are built for
                    // that package.
                    DBPackageInfo.getInstance().savePictures(response.body().product.pictures, packageInfo.getId());
                    DBPackageInfo.getInstance().savePuzzlesFromPictures(packageInfo);
                }
            }

            @Override
            public void onFailure(Call<ExtraResponce> call, Throwable t) {
            }

        });
    }

}
