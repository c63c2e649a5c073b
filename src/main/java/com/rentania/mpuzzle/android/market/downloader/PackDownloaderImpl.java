/*
 * Downloads a pack archive, unpacks it into its package directory and, for daily packs, adds extra
 * pictures from a second archive. downloadPackage first removes the item's old package and, for a
 * daily pack, asks the shop for the picture list. It then runs the pack download and the extra
 * download in turn and splits one progress bar between them. A missing response or product, an I/O
 * failure or a failed number parse returns null instead of throwing, and the presenter treats that
 * as a failed attempt to retry.
 */
package com.rentania.mpuzzle.android.market.downloader;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.rentania.mpuzzle.android.api.Client;
import com.rentania.mpuzzle.android.api.RequestType;
import com.rentania.mpuzzle.android.api.model.legacy.ErrorResponse;
import com.rentania.mpuzzle.android.market.api.client.ShopClient;
import com.rentania.mpuzzle.android.market.api.responses.ExtraPictureProduct;
import com.rentania.mpuzzle.android.market.api.responses.ExtraPicturesResponse;
import com.rentania.mpuzzle.android.puzzle.preference.PictureInfo;
import com.rentania.mpuzzle.packages.LocalPackages;
import com.rentania.utils.FabricUtils;
import com.rentania.utils.FileUtils;
import com.rentania.utils.NetworkUtils;
import com.rentania.utils.TarUtils;
import com.ice.tar.TarEntry;
import com.ice.tar.TarInputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import retrofit2.Call;

public class PackDownloaderImpl implements PackDownloader
{
	private static final String POSTFIX_TMP = ".tmp";
	private static final String POSTFIX_EXTRA_TMP = "_extra.tmp";
	private static final String FILENAME_EXTRA_IN_TAR = "/image.jpg";
	private static final String EXTRA_SUBDIR = "/extra";
	private static final String EXTRA_FILE_FORMAT = "%04d.jpg";

	private String TAG = PackDownloaderImpl.class.getSimpleName();

	@Override
	public DownloadResult downloadPackage(DownloadPackage downloadPackage, NetworkUtils.ProgressListener progressListener)
	{
		// The item's old package is removed before any network call is made.
		LocalPackages.removeOldPackage(downloadPackage.getItemId());
		String downloadPath = getDownloadPath(downloadPackage);
		File packageDir = new File(downloadPath);
		boolean isDaily = downloadPackage.getType() == DownloadPackageType.DAILY;
		ExtraPicturesResponse extraPicturesResponse = null;
		boolean hasErrorCode3 = false;
		if (isDaily)
		{
			Call<ExtraPicturesResponse> call = ShopClient.create().getDailyPictures(downloadPackage.getItemId());
			// The request runs synchronously on the worker thread, and a null response fails this
			// attempt.
			extraPicturesResponse = Client.getInstance().sendSync(null, call, RequestType.GET_DAILY_PICTURES, null);
			if (extraPicturesResponse == null)
				return null;
			ErrorResponse errorResponse = extraPicturesResponse.getError();
			// An error code of "3" lets the pack go ahead without extra pictures; in any other
			// case a missing product fails the attempt.
			hasErrorCode3 = errorResponse != null && errorResponse.getErrorCode().equalsIgnoreCase("3");
			if (!hasErrorCode3 && extraPicturesResponse.getProduct() == null)
			{
				return null;
			}
		}
		// extra pictures take the second half of the progress bar
		final boolean hasExtraPictures = isDaily && !hasErrorCode3;
		try
		{
			// When there are extras, pack progress is halved, so 80 becomes 40; the extra download
			// then maps 80 to 80 / 2 + 50 = 90.
			loadAndSavePackage(downloadPackage, downloadPath, packageDir,
							   (current, total, progress) -> progressListener.publishProgress(current, total, hasExtraPictures ? progress / 2 : progress));

			List<PictureInfo> extraPictures = null;
			if (hasExtraPictures)
			{
				extraPictures = loadAndSaveExtraPictures(downloadPath, extraPicturesResponse, (current, total, progress) -> progressListener.publishProgress(current, total, progress / 2 + 50));
			}
			// extraPictures stays null when there is no extra download, and the saver reads null
			// as nothing to store.
			return new DownloadResult(packageDir, extraPictures);
		}
		catch (IOException | NumberFormatException e)
		{
			// The NumberFormatException comes from parsing entry-name prefixes in unpackExtraTar.
			FabricUtils.logException(e);
			Log.e(TAG, e.toString());
			return null;
		}
	}

	private void loadAndSavePackage(DownloadPackage downloadPackage, String downloadPath, File packageDir, NetworkUtils.ProgressListener progressListener) throws IOException
	{
		final String urlToLoad = downloadPackage.getServerUrl();
		// The archive is saved next to the package directory with a ".tmp" suffix and deleted
		// after unpacking.
		final String toSave = downloadPath + POSTFIX_TMP;
		// A null result from downloadFile means nothing was downloaded, so the attempt fails.
		if (NetworkUtils.downloadFile(urlToLoad, toSave, progressListener, null) != null)
		{
			File tmpFile = new File(toSave);
			// Unpacking runs only when mkdir creates the directory; if the directory already
			// exists, the archive is just deleted.
			if (packageDir.mkdir())
			{
				TarUtils.unpackTar(tmpFile, packageDir);
				File settingsFile = new File(downloadPath, "settings.json");
				// settings.json is fetched separately, and only when the archive did not contain
				// one.
				if (!settingsFile.exists())
					loadAndSaveSettings(downloadPackage, downloadPath);
			}
			tmpFile.delete();
		}
		else
			throw new IOException("Pack download failed: " + urlToLoad);
	}

	@WorkerThread
	private void loadAndSaveSettings(DownloadPackage downloadPackage, String downloadPath) throws IOException
	{
		String settings = NetworkUtils.loadStringFromURL(getSettingsURL(downloadPackage));

		// A null response writes nothing, and the pack is kept without settings.
		if (settings != null)
		{
			File fileSettings = new File(downloadPath, "settings.json");
			FileUtils.saveToFile(fileSettings, settings);
		}
	}


	private List<PictureInfo> loadAndSaveExtraPictures(String downloadPath, ExtraPicturesResponse extraPicturesResponse, NetworkUtils.ProgressListener progressListener) throws IOException
	{
		ExtraPictureProduct product = extraPicturesResponse.getProduct();
		List<PictureInfo> pictures = product.getPictures();
		final String toSave = downloadPath + POSTFIX_EXTRA_TMP;
		// The picture list from the response is returned whether or not the archive download
		// returns a result.
		if (NetworkUtils.downloadFile(product.getTarUrl(), toSave, progressListener, null) != null)
		{
			File tmpFile = new File(toSave);
			// The picture count from the response is the offset added to each entry's number.
			unpackExtraTar(tmpFile, pictures.size());
			tmpFile.delete();
		}
		return pictures;
	}

	private void unpackExtraTar(File tarFile, int countExtra) throws IOException
	{
		// For a path P the archive is P_extra.tmp, so the extras go into P/extra inside the
		// package directory.
		final String extraSubdir = tarFile.getPath().replace(POSTFIX_EXTRA_TMP, EXTRA_SUBDIR);
		File dir = new File(extraSubdir);
		dir.mkdir();
		TarInputStream input = new TarInputStream(new FileInputStream(tarFile));
		try
		{
			TarEntry tarEntry = input.getNextEntry();
			while (tarEntry != null)
			{
				final String name = tarEntry.getName();
				// Only entries whose names end in /image.jpg are copied; all other entries are
				// skipped.
				final String suffix = name.endsWith(FILENAME_EXTRA_IN_TAR) ? name : "";
				if (!suffix.isEmpty())
				{
					// extra pictures are numbered after the pack's own pictures
					int picNumber = Integer.parseInt(name.substring(0, 4));
					picNumber = countExtra + picNumber;
					// With 10 listed pictures, an entry named "0003/image.jpg" gives 3 + 10 = 13
					// and is written as 0013.jpg; a non-numeric prefix throws
					// NumberFormatException.
					File destFile = new File(dir, String.format(EXTRA_FILE_FORMAT, picNumber));
					destFile.createNewFile();
					try
					{
						OutputStream output = new FileOutputStream(destFile);
						try
						{
							input.copyEntryContents(output);
						}
						finally
						{
							output.close();
						}
					}
					catch (Exception e)
					{
						// A failed copy removes the partial file, and the loop moves on to the
						// next entry.
						destFile.delete();
					}
				}
				tarEntry = input.getNextEntry();
			}
		}
		finally
		{
			input.close();
		}
	}

	@NonNull
	public String getDownloadPath(DownloadPackage downloadPackage)
	{
		// LocalPackages.generationPackageName combines the absolute package directory with the
		// item id and the server version.
		File localDir = new File(downloadPackage.getDirectory());
		String localDirName = localDir.getAbsolutePath();
		return LocalPackages.generationPackageName(localDirName, downloadPackage.getItemId(), downloadPackage.getServerVersion());
	}

	private String getSettingsURL(DownloadPackage downloapPackage)
	{
		// The item id fills the product_code query value of the localization request.
		return String.format("https://shop.example/api/webshop/product_localization/?product_code=%s", downloapPackage.getItemId());
	}
}
