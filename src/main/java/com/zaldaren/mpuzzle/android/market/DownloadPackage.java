/*
 * Fetches one puzzle package in a worker thread. It asks the market server's webshop_verify.php
 * for a download URL and version, then streams the archive to a temporary file and unpacks it into
 * a per-version package folder. When the server answers with a purchase code, the thread starts a
 * purchase or shows the gold pack popup and blocks in sleep() until another thread calls wake()
 * with the signed receipt. It then repeats the request as a POST carrying that receipt. Progress
 * and the outcome go out as broadcasts and to the registered listeners; finishDownload() delivers
 * the outcome on the UI thread.
 */
package com.zaldaren.mpuzzle.android.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.c.a.c_2;
import com.c.a.e;
import com.zaldaren.logging.FileLogger$Tagged;
import com.zaldaren.logging.Logger;
import com.zaldaren.mpuzzle.android.activities.BaseLogicActivity;
import com.zaldaren.mpuzzle.android.billing.IBillingSystem;
import com.zaldaren.mpuzzle.android.constansts.ServerConstants;
import com.zaldaren.mpuzzle.android.market.premiumaccount.PremiumAccount;
import com.zaldaren.mpuzzle.android.market.premiumaccount.PremiumAccountStorage;
import com.zaldaren.mpuzzle.android.puzzle.preference.PreferencesController;
import com.zaldaren.mpuzzle.packages.LocalPackages;
import com.zaldaren.mpuzzle.packages.TypePackage;
import com.zaldaren.org.andengine.util.StreamUtils;
import com.zaldaren.utils.FlurryUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class DownloadPackage implements Runnable {

	public static final String SEPARATOR = "/";

	public static final String TAG_RESPONSE = "response";

	public static final String ATTRIBUTE_VERSION = "version";

	public static final String ATTRIBUTE_URL = "url";

	public static final String HEIGHT = "h";

	public static final String WIDTH = "w";

	public static final String WEBSHOP_VERIFY = "webshop_verify.php";

	public static final String PRODUCT_ID = "prodId";

	public static final String ATTRIBUTE_ERROR = "error";

	public static final String MARKET_PLACE_PROTOCOL = "http";

	/**
	 * Resolved once, when the class is loaded.
	 */
	public static final String MARKET_PLACE_HOST = ServerConstants.getHostAdress();

	public static final int MARKET_PLACE_PORT = 80;

	public static final String MARKET_PLACE = "android";

	public static final String MARKET_VERSION = "61";

	public static final String MARKET_PLACE_URL = MARKET_PLACE_PROTOCOL + "://" + MARKET_PLACE_HOST;

	private static final String ANDROID_PARAM_APP_VERSION = "app_version";

	private static final String ANDROID_PARAM_DEVICE = "device";


	/**
	 * Blocks the download thread on mToken until wake() is called from a different thread. wait()
	 * releases the monitor, so wake() can enter and call notifyAll(). If the wait is interrupted,
	 * this returns whatever receipt pair is stored, possibly nulls, and callers check both entries
	 * for null.
	 */
	public String[] sleep() {
		String[] dec = new String[2];
		dec[0] = null;
		dec[1] = null;
		synchronized (mToken) {
			if (mToken.getCounter() >= 0) {
				mToken.pullToken();
				try {
					mToken.wait();
				} catch (InterruptedException e) {
					Logger.e(e);
					mFileLogger.write(e);
				}
			}
			// Read under the same lock that wake() wrote with, so the values it stored are visible
			// here.
			dec[0] = mToken.getSignedData();
			dec[1] = mToken.getSignature();

			return dec;
		}
	}

	/**
	 * Stores the receipt before notifying, so a thread woken in sleep() reads the new pair and not
	 * stale values.
	 */
	public void wake(String signedData, String signature) {
		synchronized (mToken) {
			mToken.setSignature(signature);
			mToken.setSignedData(signedData);
			mToken.pushToken();
			mToken.notifyAll();
		}

	}

	/**
	 * Shared monitor and mailbox between sleep() and wake(); the counter rises once per wait and
	 * falls once per wake.
	 */
	static class Token {

		private int mCounter = 0;

		private String mSignature;

		private String mSignedData;

		final void pullToken() {
			mCounter++;
		}

		final void pushToken() {
			mCounter--;
		}

		public int getCounter() {
			return mCounter;
		}

		public String getSignature() {
			return mSignature;
		}

		public String getSignedData() {
			return mSignedData;
		}

		public void setSignature(String signature) {
			this.mSignature = signature;
		}

		public void setSignedData(String signedData) {
			this.mSignedData = signedData;
		}

	}

	private final Token mToken = new Token();

	/**
	 * Set when the gold pack popup is shown and exposed through checkGoldenPack().
	 */
	private boolean mGoldenPack = false;

	private static final String POSTFIX_TMP = ".tmp";

	private final String mID;

	/**
	 * Used from the download thread for broadcasts, preferences and posting work to the UI thread.
	 */
	volatile Activity mContext;

	private volatile IBillingSystem billingSystem;

	private WifiManager.WifiLock mWifiLock;

	/**
	 * Iterated on the download thread in run() and on the UI thread in
	 * onFinishDownload()/onFailDownload(), which empty it afterwards.
	 */
	ArrayList<IDownloadPackageListener> mListeners = new ArrayList<IDownloadPackageListener>();

	private final String mDirectory;

	/**
	 * Stays null until run() learns the package version.
	 */
	private volatile String mDownlaodPath;

	private static final int PERCENT_100 = 100;

	/**
	 * Percent from 0 to 100; within a download it is only ever raised.
	 */
	private volatile int mProgress = 0;

	private static final int BUFFER_SIZE = 1024;

	private FileLogger$Tagged mFileLogger;

	/**
	 * Only stores its arguments; no network or file work happens until run().
	 */
	public DownloadPackage(Activity activity, String id, IBillingSystem system,
			String directory) {
		mContext = activity;
		billingSystem = system;
		mID = id;
		mDirectory = directory;
		mFileLogger = new FileLogger$Tagged("download_runnable");
		mFileLogger.write("create id = %s", mID);
	}

	private String[] getPackageUrlById(String id) {
		return getPackageUrlById(id, null, null);
	}

	/**
	 * Returns {url, version}, or null on any failure. A first call without a receipt may get code
	 * "1" (paid) or "4" (gold pack). The method then obtains a receipt and calls itself once with
	 * it. Those branches require null receipt arguments, so the retry cannot start another
	 * purchase. A free pack takes the "0" branch at once.
	 */
	private String[] getPackageUrlById(String id, String signedData,
			String signature) {
		String[] dec = null;

		// For id "p7" this requests
		// "/webshop_verify.php?device=android&app_version=61&prodId=p7&w=0&h=0".
		Document doc = loadXMLDocumentFromMarket(SEPARATOR
				+ DownloadPackage.WEBSHOP_VERIFY + "?" + ANDROID_PARAM_DEVICE
				+ "=" + MARKET_PLACE + "&" + ANDROID_PARAM_APP_VERSION + "="
				+ MARKET_VERSION + "&" + PRODUCT_ID + "=" + id + "&" + WIDTH
				+ "=" + DEFAULT_WIDTH + "&" + HEIGHT + "=" + DEFAULT_HEIGHT,
				signedData, signature);

		if (doc != null) {
			// Only the first response element is read; without one the document is treated as an
			// error page.
			Node rootNode = doc.getElementsByTagName(DownloadPackage.TAG_RESPONSE).item(0);
			if (rootNode == null) {
				// Got an error page instead of the response; log its text
				Node nodeError = doc.getFirstChild();
				if(nodeError != null){
					String message = nodeError.getTextContent();
					Logger.e("Server error : %s",message);
				}
			} else {
				NamedNodeMap map = rootNode.getAttributes();
				Node nodeError = map.getNamedItem(ATTRIBUTE_ERROR);
				Logger.i("ErrorNode value" +  nodeError.getNodeValue());

				if (DownloadPackage.PAID.equals(nodeError.getNodeValue())&&
						signedData == null && signature == null) {
					// customer must make purchace
					billingSystem.purchaseItem(mID);

					String[] t = sleep();

					if (t != null && t[0] != null && t[1] != null) {
						dec = getPackageUrlById(id, t[0], t[1]);
					}

				} else if (DownloadPackage.ERROR_CODE_GOLDPACK.equals(nodeError
						.getNodeValue()) && signedData == null && signature == null) {
					// customer must make purchace
					String tokens[] = billingSystem.getStatePurchase("full_application");
					if(tokens == null || tokens[0] == null || tokens[1] ==null) {
						// Set before the popup so checkGoldenPack() already reports it while this
						// thread waits.
						mGoldenPack = true;
						// The popup must be shown on the UI thread, while this thread goes on to
						// block in sleep().
						mContext.runOnUiThread(new Runnable() {					
							@Override
							public void run() {
								((BaseLogicActivity)mContext).showGoldPackPopup();
							}
						});
						// wait
						tokens = sleep();
					}

					if (tokens != null && tokens[0] != null && tokens[1] != null) {
						dec = getPackageUrlById(id, tokens[0], tokens[1]);
					}
				} else if (!DownloadPackage.OK.equals(nodeError
						.getNodeValue())) {
					Node nodeDescription = map.getNamedItem("description");
					if (nodeDescription != null) {
						Logger.e("Download error : %s", nodeDescription.getTextContent());
					}
				} else {

					// Whether a receipt was sent decides whether the package is recorded as paid
					// or free.
					if (signedData != null || signature != null) {
						logPaid(id);
					} else {
						logFree(id);
					}

					Node nodeURL = doc.getElementsByTagName(
							DownloadPackage.TAG_RESPONSE).item(0).getAttributes()
							.getNamedItem(DownloadPackage.ATTRIBUTE_URL);
					Node nodeVersion = doc.getElementsByTagName(
							DownloadPackage.TAG_RESPONSE).item(0).getAttributes()
							.getNamedItem(DownloadPackage.ATTRIBUTE_VERSION);

					// Index 0 holds the download URL and index 1 the version; run() relies on this
					// order.
					dec = new String[2];
					dec[0] = nodeURL.getNodeValue();
					dec[1] = nodeVersion.getNodeValue();
				}
			}
		}

		return dec;
	}

	/**
	 * Sends a GET when no receipt is given and a form POST when either receipt part is present.
	 * Any URL, I/O or parse error is logged and yields null.
	 */
	private Document loadXMLDocumentFromMarket(String path, String signedData,
			String signature) {
		Document doc = null;
		InputStream in = null;
		OutputStreamWriter writer = null;
		try {
			URL url = new URL(MARKET_PLACE_PROTOCOL, MARKET_PLACE_HOST,
					MARKET_PLACE_PORT, path);
			URLConnection urlCon = url.openConnection();
			// setDoOutput must precede getOutputStream, and it turns the request into a POST.
			if (signature != null || signedData != null) {
				urlCon.setDoOutput(true);
				writer = new OutputStreamWriter(urlCon.getOutputStream());

				Logger.i("LoadXMLDocumentFromMarket from url "+ url);

				// post parameters: receipt, signature, device, app version
				String delim = "";
				// With receipt "abc" and signature "xyz" the body is
				// "receipt=abc&signature=xyz&device=android&app_version=61"; a null receipt simply
				// drops its field and leaves no stray "&".
				delim = addPostField(writer, delim, "receipt", signedData);
				delim = addPostField(writer, delim, "signature", signature);

				delim = addPostField(writer, delim, ANDROID_PARAM_DEVICE,
						MARKET_PLACE);
				addPostField(writer, delim, ANDROID_PARAM_APP_VERSION,
						MARKET_VERSION);

				// Closing here completes the POST body before the response is requested; the close
				// in finally repeats it for the error path.
				StreamUtils.close(writer);
			}
			in = urlCon.getInputStream();
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(in);

		} catch (MalformedURLException e) {
			Logger.e(e);
			mFileLogger.write(e);
		} catch (IOException e) {
			Logger.e(e);
			mFileLogger.write(e);
		} catch (ParserConfigurationException e) {
			Logger.e(e);
			mFileLogger.write(e);
		} catch (SAXException e) {
			Logger.e(e);
			mFileLogger.write(e);
		} finally {
			StreamUtils.close(writer);
			StreamUtils.close(in);
		}

		return doc;
	}

	/**
	 * Writes nothing for a null value and returns the delimiter unchanged; after any field is
	 * written, it returns "&" for the next one.
	 */
	private static String addPostField(OutputStreamWriter writer,
			String delim, String fieldName, String value) throws IOException {
		if (value != null) {
			writer.write(delim);
			writer.write(fieldName);
			writer.write("=");
			writer.write(URLEncoder.encode(value, "UTF-8"));
			delim = "&";
		}
		return delim;
	}

	/**
	 * Typed as Object but concatenated into the query, where it appears as "0".
	 */
	private static final Object DEFAULT_WIDTH = 0;

	private static final Object DEFAULT_HEIGHT = 0;

	/**
	 * Calls the listener at once with the current path, which is null before run() has resolved
	 * the version, and then registers it for later events.
	 */
	public void addDownloadPackageListener(IDownloadPackageListener listener) {
		listener.onGetDownloadPath(mDownlaodPath);
		mListeners.add(listener);
	}

	public String getID() {
		return mID;
	}

	public boolean checkPuzzleID(String id) {
		return mID.equals(id);
	}

	public boolean checkGoldenPack(){
		return mGoldenPack;
	}
	
	/**
	 * Steps run in order: announce and lock Wi-Fi, obtain the URL, download to a temporary file,
	 * revoke the link, unpack, then report success or failure.
	 */
	@Override
	public void run() {
		mFileLogger.write("%s : start", mID);

		onStartDownload();
		publishProgress(0);
		logEventDownloadStatus("Start");

		String downloadFolderPath = mDirectory;

		String[] dec = null;
		// A stored premium account supplies its receipt on the first request, so no purchase step
		// is triggered.
		PremiumAccountStorage premiumAccountStorage = new PremiumAccountStorage(mContext);
		if(premiumAccountStorage.hasPremiumAccount()) {
			mFileLogger.write("%s : has premium account", mID);
			PremiumAccount premiumAccount = premiumAccountStorage.loadPremiumAccount();
			dec = getPackageUrlById(mID, premiumAccount.getSignedData(), premiumAccount.getSignature());
		} else {
			dec = getPackageUrlById(mID);
		}
		if(dec == null) {
			mFileLogger.write("%s : dec = null", mID);
		} else {
			mFileLogger.write("%s : dec = {%s %s}", mID, dec[0], dec[1]);
		}

		// Both URL and version are required; otherwise the download is reported as failed without
		// touching the disk.
		if (dec != null && dec[0] != null && dec[1] != null) {

			String downloadUrl = dec[0];
			String version = dec[1];

			mDownlaodPath = LocalPackages.generationPackageName(new File(
					downloadFolderPath).getAbsolutePath(), mID, version);

			if (mListeners == null || mListeners.size() == 0) {
				Logger.e("Dont have listeners");
			}

			// Listeners registered earlier received a null path, so they all get the real one
			// here.
			for (IDownloadPackageListener l : mListeners) {
				l.onGetDownloadPath(mDownlaodPath);
			}

			// Data goes to "<path>.tmp", so the final path holds only unpacked content.
			String downlaod_path = mDownlaodPath + POSTFIX_TMP;

			boolean isLoad = false;
			InputStream in = null;
			OutputStream out = null;
			try {

				sendBrodcast("com.zaldaren.mpuzzle.action.START_DOWNLOAD");

				URL url = new URL(downloadUrl);
				URLConnection con = url.openConnection();

				in = con.getInputStream();
				out = new FileOutputStream(downlaod_path);
				isLoad = false;

				// The content length is -1 when the server does not send it; the percent then
				// stays 0.
				int filesize = con.getContentLength();
				int total = 0;

				byte[] data = new byte[BUFFER_SIZE];
				for (int count; (count = in.read(data)) != -1;) {

					out.write(data, 0, count);
					total += count;

					if (total == 0) {
						setProgress(0);
					} else {
						// The long cast keeps total*100 from overflowing int for large files:
						// 30,000,000 bytes times 100 is past the int range. Example: filesize 2048
						// and total 1024 give 50.
						int percent = filesize > 0 ? (int) ((long) total * PERCENT_100 / filesize) : 0;

						// Publishing only when the percent rises limits updates to one per new
						// percent value.
						if (getProgress() < percent) {
							setProgress(percent);

							publishProgress(percent);
						}
					}
				}
				out.flush();

				// Reached only when the whole stream was copied without an exception.
				isLoad = true;

				mFileLogger.write("%s : load ok", mID);

			} catch (MalformedURLException e) {
				Logger.e(e);
				mFileLogger.write("%s : MalformedURLException", mID);
				mFileLogger.write(e);
			} catch (IOException e) {
				Logger.e(e);
				mFileLogger.write(e);
			} finally {
				// Runs after success and failure alike, so streams are closed and the link is
				// revoked either way.
				mFileLogger.write("%s : finally", mID);
				StreamUtils.close(in);
				StreamUtils.close(out);

				deleteLink(downloadUrl);

				File tmpFile = new File(downlaod_path);

				if (isLoad) {
					// The old package is removed before the new folder is created.
					LocalPackages.removeOldPackage(mContext, mID);

					File expansionFile = new File(mDownlaodPath);
					// mkdir returns false if the folder already exists or cannot be made, and that
					// counts as a failed download.
					isLoad = expansionFile.mkdir();

					if (isLoad) {
						FileInputStream fis = null;
						try {

							fis = new FileInputStream(tmpFile);
							e zipFile = new e(fis);
							// Canonical paths resolve "..", so the containment check below
							// compares real locations.
							String basePath = expansionFile.getCanonicalPath();

							boolean hasSettings = false;

							c_2 entry = zipFile.a();
							while (entry != null) {

								String name = entry.a();

								if (name.equals("settings.json")) {
									hasSettings = true;
								}

								File localFile = new File(expansionFile, name);
								String localPath = localFile.getCanonicalPath();
								// Example: a name "../x" resolves outside basePath and aborts with
								// an IOException, which sets isLoad to false. Appending the
								// separator stops a sibling such as ".../pack1extra" from passing
								// as inside ".../pack1".
								if (!localPath.equals(basePath)
										&& !localPath.startsWith(basePath + File.separator)) {
									zipFile.close();
									throw new IOException("Zip entry is outside of the package folder: " + name);
								}
								if (!entry.g()) {
									FileOutputStream fileOutputStream = new FileOutputStream(localFile);
									try {
										zipFile.a(fileOutputStream);
									} finally {
										fileOutputStream.close();
									}
								} else {
									localFile.mkdir();
								}
								entry = zipFile.a();
							}

							zipFile.close();

							// Fetches the settings from the server only when the archive did not
							// include them.
							if (!hasSettings) {
								saveLocalizedNameJsonFile();
							}

						} catch (FileNotFoundException e) {
							isLoad = false;
							e.printStackTrace();
							mFileLogger.write("%s : FileNotFoundException", mID);
							mFileLogger.write(e);
						} catch (IOException e) {
							isLoad = false;
							e.printStackTrace();
							mFileLogger.write("%s : IOException", mID);
							mFileLogger.write(e);
						} finally {
							StreamUtils.close(fis);
						}
					}
				}
				// The temporary archive is deleted whether or not unpacking succeeded.
				tmpFile.delete();
			}

			mFileLogger.write("%s : finish", mID);

			if (isLoad) {

				logDownloadComlite();

			} else {
				logEventDownloadStatus("Faild");
			}

			finishDownload(isLoad);

		} else {

			// No usable URL or version, so nothing was downloaded.
			finishDownload(false);
		}

	}

	/**
	 * Reads the whole localization JSON for mID. It writes settings.json into the package folder
	 * only on HTTP 200 and only if the text parses as JSON. Every failure is logged and otherwise
	 * ignored.
	 */
	private void saveLocalizedNameJsonFile() {
		try {
			String url_str = String.format("http://puzzlestore.example/upload/product_localization/%s.json", mID);
			URL url = new URL(url_str);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			InputStream is = connection.getInputStream();

			InputStreamReader isr = new InputStreamReader(is, "UTF8");
			StringBuilder buf = new StringBuilder();
			int value = isr.read();
			while (value != -1) {
				buf.append( (char)value );
				value = isr.read();
			}
			isr.close();
			is.close();

			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {

				connection.disconnect();
				JSONObject json = new JSONObject(buf.toString());

				File file = new File(mDownlaodPath, "settings.json");
				OutputStream os = new FileOutputStream(file);
				com.zaldaren.utils.StreamUtils.writeString(os, json.toString());
			}
		} catch (Exception e) {
			mFileLogger.write(e);
		}

	}

	/**
	 * Appends "&del=1" to the download URL, so "h/p?id=1" becomes "h/p?id=1&del=1". Opening the
	 * stream sends the request; its body is never read.
	 */
	private void deleteLink(String downloadUrl) {

		InputStream in = null;
		try {

			URL delete = new URL(String.format("%s&%s", downloadUrl, "del=1"));
			in = delete.openStream();
		} catch (Exception e) {

			Logger.e(e);
			mFileLogger.write(e);
		} finally {
			StreamUtils.close(in);
		}
	}

	/**
	 * Releases any earlier lock first, so this object holds at most one Wi-Fi lock.
	 */
	private void lookWifi() {
		releaseWifi();
		WifiManager wifi = (WifiManager) mContext
				.getSystemService(Context.WIFI_SERVICE);
		mWifiLock = wifi.createWifiLock(WifiManager.WIFI_MODE_FULL,
				"PuzzleDownload-" + mID);
		mWifiLock.acquire();
	}

	private void releaseWifi() {

		if (mWifiLock != null) {
			mWifiLock.release();
			mWifiLock = null;

		}
	}

	/**
	 * The Wi-Fi lock is released on the download thread. Queue removal and notification run on the
	 * UI thread, and the package leaves the queue before listeners hear the result.
	 */
	private void finishDownload(final boolean success) {
		releaseWifi();

		mContext.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				QueueDownloadPackages.newInstance().remove(DownloadPackage.this);

				if (success) {
					FlurryUtils.logEvent("Pack downloaded");
					onFinishDownload();
				} else {
					onFailDownload();
				}

			}
		});
	}

	/**
	 * Synchronized together with getProgress() so callers on other threads read the latest value.
	 */
	private synchronized void setProgress(int progress) {
		mProgress = progress;
	}

	public synchronized int getProgress() {
		return mProgress;
	}

	private void onStartDownload() {
		sendBrodcast("com.zaldaren.mpuzzle.action.REQUEST_DOWNLOAD");

		lookWifi();
	}


	/**
	 * Every update goes both to the broadcast receivers and to each listener, with this package's
	 * ID.
	 */
	private void onUpdateDownload(int progress) {

		Intent intent = new Intent("com.zaldaren.mpuzzle.action.UPDATE_DOWNLOAD");
		intent.putExtra("com.zaldaren.mpuzzle.extra.PROGRESS", progress);
		sendBrodcastIntent(intent);

		for (IDownloadPackageListener l : mListeners) {
			l.onUpdateDownload(progress, getID());
		}
	}

	private void publishProgress(int progress) {
		onUpdateDownload(progress);
	}

	/**
	 * Clearing after notifying ensures the listeners of this download are called only once.
	 */
	final void onFailDownload() {
		mFileLogger.write("onFailDownload");

		Intent intent = new Intent("com.zaldaren.mpuzzle.action.FAIL_DOWNLOAD");
		intent.putExtra("com.zaldaren.mpuzzle.extra.MESSAGE", "Impossible");
		sendBrodcastIntent(intent);

		for (IDownloadPackageListener l : mListeners) {
			l.onFailDownload();
		}
		mListeners.clear();
	}

	final void onFinishDownload() {

		mFileLogger.write("onFinishDownload");

		Intent intent = new Intent("com.zaldaren.mpuzzle.action.FINISH_DOWNLOAD");
		sendBrodcastIntent(intent);

		for (IDownloadPackageListener l : mListeners) {
			l.onFinishDownload();
		}
		mListeners.clear();
	}

	private void logEventDownload(String eventParameter, String value) {
		FlurryUtils.logEvent("Downloading of package", eventParameter, value);
	}

	private void logEventDownloadPackageID(String id) {
		logEventDownload("ID of downloaded puzzles", id);
	}

	private void logEventDownloadStatus(String status) {
		logEventDownload("Status", status);
	}

	private void logEventDownloadTypePackage(String status) {
		logEventDownload("Paid & Free", status);
	}

	private void logPaid(String id) {
		PreferencesController pc = PreferencesController.create(mContext, id);
		pc.saveType(TypePackage.PAID);

		logEventDownloadTypePackage("Paid");
	}

	private void logFree(String id) {
		PreferencesController pc = PreferencesController.create(mContext, id);
		pc.saveType(TypePackage.FREE);

		logEventDownloadTypePackage("Free");
	}

	private void logDownloadComlite() {
		long now = System.currentTimeMillis();

		PreferencesController pc = PreferencesController.create(mContext, mID);
		pc.saveCreated(now);
		pc.saveNew(true);

		logEventDownloadStatus("Complited");

		logEventDownloadPackageID(mID);
	}

	private void sendBrodcast(String action) {
		Intent intent = new Intent(action);
		sendBrodcastIntent(intent);
	}

	/**
	 * Every broadcast carries the package ID, so receivers can tell concurrent downloads apart.
	 */
	private void sendBrodcastIntent(Intent intent) {
		intent.putExtra("com.zaldaren.mpuzzle.extra.ID", mID);

		mContext.sendBroadcast(intent);
	}

	/**
	 * Codes compared against the response's error attribute; "0" means the URL is included.
	 */
	private static final String ERROR_CODE_COINS = "3";

	private static final String PAID = "1";

	private static final String OK = "0";

	private static final String ERROR_CODE_GOLDPACK = "4";

	private static final String ERROR_CODE_PREMIUM_ACCOUNT  = "5";

	private static final String ERROR_CODE_OTHER = "2";

}
