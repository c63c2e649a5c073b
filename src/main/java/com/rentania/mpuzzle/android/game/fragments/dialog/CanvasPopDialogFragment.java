/*
 * Previews an image in a dialog and, when its button is pressed, hands the image to the external
 * print store. show() packs the thumbnail URL, full URL and local path into the fragment
 * arguments. onViewCreated reads them and sets fromUrl and isFile, which loadPreview, onClick and
 * pushImage then branch on. Remote images go out as a pull link opened by the activity. Local
 * images, either files in the private packages directory or assets, are uploaded as multipart
 * through Retrofit, and the returned token becomes a loader link. The progress layout stays
 * visible while the upload is pending.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.activities.transaction.DialogTransactionParams;
import com.rentania.mpuzzle.android.gamelibrary.R;
import com.rentania.utils.device.DeviceType;
import com.crashlytics.android.Crashlytics;
import com.google.gson.annotations.SerializedName;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public class CanvasPopDialogFragment extends BaseDialogFragment implements View.OnClickListener, Callback<CanvasPopDialogFragment.PushResponse>
{
	/**
	 * Wildcard image type used for both file and asset request bodies.
	 */
	private static final MediaType IMAGE_MEDIA_TYPE = MediaType.parse("image/*");

	private static final String KEY_FULL_URL = "full_url";
	private static final String KEY_THUMB_URL = "thumb_url";
	private static final String KEY_LOCAL_PATH = "path";
	private static final String AUTH_TOKEN = "YOUR_CANVASPOP_API_KEY";
	private static final String AUTH_TYPE = "basic";
	/**
	 * fromUrl is true for a non-empty full URL. isFile is true when the local path contains the
	 * private packages directory; any other local path is treated as an asset name.
	 */
	private boolean fromUrl;
	private boolean isFile;
	private String urlPathFull;
	private String urlPathThumb;
	private String localPath;
	private View progressLayout;

	/**
	 * An empty fullUrl counts the same as null, so the dialog then falls back to the local path.
	 */
	public static void show(FragmentLikeActivity mActivity, FragmentManager fragmentManager, String thumbUrl, String fullUrl, String path)
	{
		Bundle args = new Bundle();
		args.putString(KEY_FULL_URL, fullUrl);
		args.putString(KEY_THUMB_URL, thumbUrl);
		args.putString(KEY_LOCAL_PATH, path);
		DialogTransactionParams.Builder params = new DialogTransactionParams.Builder();
		params.setFragmentManager(fragmentManager);
		params.setClass(CanvasPopDialogFragment.class);
		params.setBundle(args);
		mActivity.moveDialog(params.build());
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// The close button is optional in the layout, hence the null check.
		view.findViewById(R.id.button).setOnClickListener(this);

		View closeButton = view.findViewById(R.id.close);
		if (closeButton != null)
		{
			closeButton.setOnClickListener(this);
		}

		progressLayout = view.findViewById(R.id.progress_layout);

		urlPathFull = getArguments().getString(KEY_FULL_URL);
		urlPathThumb = getArguments().getString(KEY_THUMB_URL);
		localPath = getArguments().getString(KEY_LOCAL_PATH);
		fromUrl = (urlPathFull != null) && (urlPathFull.length() > 0);
		String storagePath = getContext().getDir("packages", Context.MODE_PRIVATE).getAbsolutePath();
		// contains, not startsWith, so any path that includes the directory's absolute path counts
		// as a file.
		isFile = localPath.contains(storagePath);

		// Runs after the flags are set because loadPreview branches on them.
		loadPreview((ImageView) view.findViewById(R.id.pic));
	}

	private void loadPreview(ImageView image)
	{
		if (fromUrl)
		{
			// The preview uses the thumbnail, while ordering uses the full URL.
			Picasso.get()
					.load(urlPathThumb)
					.into(image);
		}
		else
		{
			if (isFile)
			{
				Picasso.get()
						.load(new File(localPath))
						.into(image);
			}
			else
			{
				// The asset is decoded on the calling thread. The stream is closed in finally even
				// if opening or decoding fails, and on failure the image is left unchanged.
				InputStream assetStream = null;
				try
				{
					assetStream = getContext().getAssets().open(localPath);
					image.setImageBitmap(BitmapFactory.decodeStream(assetStream));
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				finally
				{
					Util.closeQuietly(assetStream);
				}
			}

		}
	}

	@Override
	protected boolean showCloseButton()
	{
		return false;
	}

	@Override
	protected boolean isFullScreen()
	{
		// Full screen on phones, windowed on tablets.
		return !DeviceType.isTablet();
	}

	@Override
	protected int getContentLayoutId()
	{
		return R.layout.fragment_dialog_canvaspop;
	}

	@Override
	public void onClick(View v)
	{
		// Any clicked view other than the order button, including the close button, dismisses the
		// dialog.
		if (v.getId() != R.id.button)
		{
			dismiss();
		}
		else if (fromUrl)
		{
			pullImage();
		}
		else
		{
			pushImage();
		}
	}

	private void pullImage()
	{
		try
		{
			// Encoding keeps characters such as & or ? from breaking the query; for example "a
			// b&c" becomes "a+b%26c". UTF-8 is a charset every JVM must support.
			String s = URLEncoder.encode(urlPathFull, "utf-8");
			mActivity.moveCanvasPop("https://store.canvaspop.com/api/pull?image_url=" + s + "&access_key=" + AUTH_TOKEN);
			mActionDone = true;
		}
		catch (UnsupportedEncodingException ignored)
		{
		}
	}

	private void pushImage()
	{
		// Files are streamed from disk by OkHttp; assets are wrapped in AssetPostBody.
		RequestBody body = isFile
				? RequestBody.create(IMAGE_MEDIA_TYPE, new File(localPath))
				: new AssetPostBody(localPath);

		// A new client is built on each press. Gson maps the JSON reply into PushResponse.
		CanvasPopApi uploadApi = new Retrofit.Builder()
				.baseUrl("https://store.canvaspop.com/")
				.addConverterFactory(GsonConverterFactory.create())
				.build()
				.create(CanvasPopApi.class);

		// Sends one form part named "image" with the file name "image".
		Call<PushResponse> call = uploadApi.uploadAttachment(AUTH_TYPE, AUTH_TOKEN,
				MultipartBody.Part.createFormData("image", "image", body));

		// enqueue runs the request asynchronously and reports to onResponse or onFailure. The
		// progress layout is hidden in either callback.
		call.enqueue(this);
		progressLayout.setVisibility(View.VISIBLE);
		mActionDone = true;
	}

	@Override
	public void onResponse(Call<PushResponse> call, Response<PushResponse> response)
	{
		if(mActivity != null)
		{
			progressLayout.setVisibility(View.GONE);
			// Error statuses give a null body, and a reply without a token only hides the progress
			// layout.
			if(response.body() != null && response.body().token != null)
			{
				mActivity.moveCanvasPop("https://store.canvaspop.com/loader/" + response.body().token);
			}
		}
	}

	@Override
	public void onFailure(Call<PushResponse> call, Throwable t)
	{
		// Failure only hides the progress layout; no message is shown.
		if(progressLayout != null)
		{
			progressLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public String getDialogName()
	{
		return "CanvasPop";
	}


	/*
	* Retrofit services and models
	* */

	interface CanvasPopApi
	{
		@Multipart
		@POST("api/push/image")
		Call<PushResponse> uploadAttachment(
				@Header("CP-Authorization") String authType,
				@Header("CP-ApiKey") String authToken,
				@Part MultipartBody.Part file
		);
	}

	/**
	 * Gson fills these fields from the reply keys image_token and message.
	 */
	class PushResponse
	{
		@SerializedName("image_token")
		private String token;

		@SerializedName("message")
		private String message;
	}


	/*
	* Class for sending pictures from assets
	* */

	private class AssetPostBody extends RequestBody
	{
		/**
		 * Opened in the constructor. It is null if the asset failed to open; that error is
		 * logged and writing the body then fails.
		 */
		private InputStream inputStream;

		/**
		 * The stream is opened once here, and writeTo closes it, so the body can be written only
		 * once.
		 */
		AssetPostBody(String asset)
		{
			try
			{
				inputStream = getContext().getAssets().open(asset);
			}
			catch (IOException e)
			{
				Crashlytics.logException(e);
			}
		}

		@Override
		public MediaType contentType()
		{
			return IMAGE_MEDIA_TYPE;
		}

		@Override
		public long contentLength()
		{
			// The reported length is whatever available() returns for the asset stream, or 0 if it
			// throws, including when the stream is null.
			long res = 0;
			try
			{
				res = inputStream.available();
			}
			catch (Exception ignored)
			{
			}

			return res;
		}

		@Override
		public void writeTo(BufferedSink sink) throws IOException
		{
			Source source = null;
			try
			{
				// Copies the whole stream into the request. Any failure is logged and rethrown as
				// an IOException, so the call fails and ends in onFailure.
				source = Okio.source(inputStream);
				sink.writeAll(source);
			}
			catch (Exception e)
			{
				Crashlytics.logException(e);
				throw e instanceof IOException ? (IOException) e : new IOException(e);
			}
			finally
			{
				Util.closeQuietly(source);
			}
		}
	}
}
