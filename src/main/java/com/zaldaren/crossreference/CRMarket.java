/*
 * Lists app stores, each with a display name and the package name of its store app. checkMarket
 * tells whether that store app is installed by scanning installed packages. openMarket launches a
 * view intent for the given URL. NOOK overrides openMarket: it requests the URL without following
 * redirects, extracts a product EAN from the redirect's Location, and starts the Nook shop details
 * action with it.
 */
package com.zaldaren.crossreference;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Markets that could be opened with CrossRefrence library */
public enum CRMarket {
	
	NOOK("Nook", "com.bn.nook.shop") {
		@Override
		public void openMarket(Context context, WebView webView, String url) {
			String ean = "";
			HttpURLConnection con = null;
			try {
				con = (HttpURLConnection) new URL(url).openConnection();
				// Redirects are disabled so that the first response's Location header can be read
				// rather than followed.
				con.setInstanceFollowRedirects( false );
				URL location = new URL(con.getHeaderField( "Location" ));
				ean = getEanByUrl(location);
			} catch (MalformedURLException e) {
				Log.e(class_tag, "MalformedURLException in shouldOverrideUrlLoading()", e);
			} catch (IOException e) {
				Log.e(class_tag, "IOException in shouldOverrideUrlLoading()", e);
			} finally {
				if (con != null) {
					con.disconnect();
				}
			}
			
			// The intent is started even when lookup failed, in which case the EAN extra is the
			// empty string.
			Intent intentNook = new Intent();
            intentNook.setAction("com.bn.sdk.shop.details");
            intentNook.putExtra("product_details_ean", ean);
            context.startActivity(intentNook);
		}
		private String getEanByUrl(URL location) {
			// \w+ matches letters, digits and underscores, stopping at the next slash; e.g.
			// ".../e/abc123/details" yields "abc123".
			final Pattern NOOK_EAN_PATTERN = Pattern.compile("/e/\\w+");
			Matcher matcher = NOOK_EAN_PATTERN.matcher(location.toString());
			String ean = "";
			// Only the first match is used; with no match the method warns and returns "".
			if (matcher.find()) {
			    String parameter = matcher.group();
			    ean = parameter.replace("/e/", "");
			} else {
				Log.w(class_tag, "Nook ean is empty!");
			}
			return ean;
		}
	},
	AMAZON("amazon", "com.amazon.venezia"),
	ANDROID("android", "com.android.vending");

	private final String mName;
	private final String mPackageName;

	CRMarket(String name, String marketPackageName) {
		mName = name;
		mPackageName = marketPackageName;
	}

	/** Get name of {@code CRMarket} */
	public String getName() {
		return mName;
	}

	public boolean checkMarket(Context context) {
		PackageManager packageManager = context.getPackageManager();
		// Flag 0 requests no extra package details; the loop stops at the first package name equal
		// to this market's.
		List<PackageInfo> appList = packageManager.getInstalledPackages(0);

		for (PackageInfo ai : appList) {
			if (mPackageName.equals(ai.packageName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Used as the log tag by NOOK's methods.
	 */
	private final static String class_tag = CRMarket.class.getSimpleName();
	/**
	 * Used by AMAZON and ANDROID; webView is ignored, and the URL is opened by whatever app
	 * handles ACTION_VIEW for it.
	 */
	public void openMarket(Context context, WebView webView, String url) {
		Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		context.startActivity(marketIntent);
	}
}
