/*
 * Loads an ad for a given configuration and reports the result through a ChainManagerListener.
 * loadAdChain picks one of three paths by request type. Banner and interstitial requests fetch a
 * chain response and build an HTML ChainElement. Arbitrary HTML requests wrap the supplied markup
 * without a network call. VAST requests fetch XML, follow wrapper URLs up to a nesting limit, then
 * may preload the media file before building a video ChainElement. Each built element goes to a
 * CreativeFactory, whose CallBacks notify the listener. The shared field interval holds the
 * refresh delay that validateRefreshDelay keeps rewriting.
 */
package com.elrilor.view.plugplay.loading;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.elrilor.view.plugplay.errors.AdException;
import com.elrilor.view.plugplay.errors.VastParseError;
import com.elrilor.view.plugplay.models.AbstractCreative;
import com.elrilor.view.plugplay.models.AdConfiguration;
import com.elrilor.view.plugplay.models.ChainElement;
import com.elrilor.view.plugplay.models.ChainInfo;
import com.elrilor.view.plugplay.models.OXAdRequest;
import com.elrilor.view.plugplay.networking.BaseNetworkTask;
import com.elrilor.view.plugplay.networking.ResponseHandler;
import com.elrilor.view.plugplay.networking.modelcontrollers.AdChainModelController;
import com.elrilor.view.plugplay.networking.modelcontrollers.AdVideoModelController;
import com.elrilor.view.plugplay.networking.parameters.OxQueryArg;
import com.elrilor.view.plugplay.networking.parameters.UserParameters;
import com.elrilor.view.plugplay.networking.tracking.ACJBasicTracking;
import com.elrilor.view.plugplay.parser.ChainResponse;
import com.elrilor.view.plugplay.parser.RawACJTracking;
import com.elrilor.view.plugplay.sdk.OXSettings;
import com.elrilor.view.plugplay.utils.logger.OXLog;
import com.elrilor.view.plugplay.video.DownloadTask;
import com.elrilor.view.plugplay.video.VideoAdEvent;
import com.elrilor.view.plugplay.video.VideoPreloadedListener;
import com.elrilor.view.plugplay.video.VideoProperties;
import com.elrilor.view.plugplay.video.vast.ClickTracking;
import com.elrilor.view.plugplay.video.vast.Impression;
import com.elrilor.view.plugplay.video.vast.VASTErrorCodes;
import com.elrilor.view.plugplay.video.vast.VASTParser;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

public class ChainManager {
	private static String TAG = ChainManager.class.getSimpleName();
	/**
	 * Values written to ChainElement.name to mark an element as a video creative or an HTML
	 * creative.
	 */
	private static String videoCreativeTag = "Video";
	private static String htmlCreativeTag = "HTML";

	/**
	 * Replaced with a new factory on every load path that reaches creative building.
	 */
	private CreativeFactory creativeFactory = null;
	private Context context;
	private ChainManagerListener chainManagerListener;
	private ChainInfo chainInfo;
	/**
	 * Assigned by the banner and video paths; the HTML path builds its own local element and
	 * leaves this field unchanged.
	 */
	private ChainElement newElement;
	private AdConfiguration config;
	private DownloadTask downloadTask;
	/**
	 * Starts at the default delay and is overwritten by every validateRefreshDelay call; the
	 * banner path copies it into chainInfo and the element's display duration.
	 */
	private int interval = OXSettings.AUTO_REFRESH_DELAY_DEFAULT;
	/**
	 * Maximum number of VAST responses handled for one load; a response at this count that still
	 * names a wrapper URL fails the load.
	 */
	private int nestingLimit = 5;
	/**
	 * Counts VAST responses received for the current load; reset when a VAST load starts and when
	 * the wrapper limit is hit.
	 */
	private int responseNum = 0;
	private VideoPreloadedListener videoPreloadedListener;
	/**
	 * Set true by CallBacks.successCallback after the listener has been told about the loaded
	 * creatives.
	 */
	private boolean creativeSuccessfulyLoaded;
	private String mediaUrl;
	/**
	 * Root parsed VAST document of the current load; each later wrapper response is attached below
	 * its innermost wrapped document.
	 */
	private VASTParser vastXml;
	/**
	 * Last segment of the media URL, leading slash included, which deletePreloadedFile resolves
	 * under the app's files directory.
	 */
	private String preloadedAdVideoPath;
	private OXAdRequest request;

	private AdChainModelController adChainModelController;
	private AdVideoModelController adVideoModelController;

	public OXAdRequest getRequest() {
		return request;
	}

	/**
	 * Both arguments are required; a null context or listener throws AdException before any field
	 * is set.
	 */
	public ChainManager(Context pContext, ChainManagerListener pChainManagerListener)
			throws AdException {
		if (pContext == null) {
			throw new AdException("SDK internal error", "Context is null");
		}
		if (pChainManagerListener == null) {
			throw new AdException("SDK internal error", "ChainManagerListener is null");
		}
		chainManagerListener = pChainManagerListener;
		context = pContext;
	}

	/**
	 * A null config, a null request or an unmatched identifier type returns without calling the
	 * listener. The config is stored first because later callbacks read it.
	 */
	public void loadAdChain(AdConfiguration pConfig) throws AdException {
		if (pConfig != null && pConfig.request != null) {
			config = pConfig;
			switch (pConfig.request.identifier.type) {
				case BANNER:
				case INTERSTITIAL:
					loadAdChainAUID(pConfig);
					break;
				case ARBITRARY_HTML_BANNER:
				case ARBITRARY_HTML_INTERSTITIAL:
					loadAdChainHTML(pConfig);
					break;
				case VAST:
					loadAdChainVAST(pConfig);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Builds the element straight from the request's HTML with no network fetch; chainInfo is not
	 * assigned here, so a success reports whatever chainInfo already holds.
	 */
	private void loadAdChainHTML(AdConfiguration pConfig) {

		if (pConfig.request != null) {

			request = pConfig.request;
			// Local variable that shadows the newElement field.
			ChainElement newElement = new ChainElement(pConfig);
			newElement.html = request.identifier.html;

			try {
				creativeFactory = new CreativeFactory(context, new CallBacks());
			} catch (AdException e) {
				OXLog.phoneHome(context, TAG, "CreativeFactory creation failed: " + Log.getStackTraceString(e));
				chainManagerListener.chainManagerFailedToLoad(e);
				return;
			}
			creativeFactory.attemptCreativesFromChainElement(newElement);
		}
	}

	/**
	 * Clearing vastXml and responseNum makes the first response of this load become the new root
	 * document and restarts the wrapper count.
	 */
	private void loadAdChainVAST(AdConfiguration pConfig) {

		if (pConfig.request != null) {
			request = pConfig.request;
			vastXml = null;
			responseNum = 0;
			Hashtable<String, String> parameters = null;
			UserParameters userParameters = request.userParameters;
			if (userParameters != null) {
				parameters = userParameters.getParameters();
			}
			// Guarantees a table exists, so the two forced parameters below can be added when no
			// user parameters are set.
			if (parameters == null) {
				parameters = new Hashtable<String, String>();
			}

			parameters.put(OxQueryArg.VIDEO_PREVENT_COOKIE_SYNCING_REDIRECT, "true");
			parameters.put(OxQueryArg.MISC_MIME_TYPE, "video/mp4");
			adVideoModelController = new AdVideoModelController(pConfig, parameters);
			adVideoModelController.getAdsVastStyle(new OXMVideoAdResultCallback());
		}
	}

	/**
	 * Decides whether the current network allows preloading. When no interstitial video properties
	 * exist, the Wi-Fi-only rule applies. Always returns true, Wi-Fi-only returns whether Wi-Fi is
	 * connected (false when context is null), and any other setting returns false.
	 */
	private boolean checkPreloadSetting() {
		boolean result = false;
		VideoProperties.AutoVideoPreloadConfigs autoLoadConfig = VideoProperties.AutoVideoPreloadConfigs.WifiOnlyAutoPreload;

		if (config.interstitialVideoProperties != null) {
			autoLoadConfig = config.interstitialVideoProperties.autoPreloadConfigs;
		}

		switch (autoLoadConfig) {
			case WifiOnlyAutoPreload:
				NetworkInfo mWifi = null;
				if (context != null) {
					ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
					mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
					result = mWifi.isConnected();
				}
				break;
			case AlwaysAutoPreload:
				result = true;
				break;
			default:
				result = false;

		}
		return result;
	}

	/**
	 * Fetches one VAST wrapper URL on a background task; a null URL leaves the request URL, type
	 * and name unset.
	 */
	private void getVideoRequest(String videourl, ResponseHandler responseHandler) {

		BaseNetworkTask getTask = new BaseNetworkTask(responseHandler);

		//execute the async task
		BaseNetworkTask.GetUrlParams params = new BaseNetworkTask.GetUrlParams();
		params.userAgent = OXSettings.userAgent;

		if (videourl != null) {
			params.url = videourl;
			params.requestType = "GET";
			params.name = "videorequest";
		}

		// From Honeycomb on, plain execute() runs AsyncTasks one after another, so the thread pool
		// lets this fetch run alongside other tasks.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			getTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
		else
			getTask.execute(params);
	}

	/**
	 * Runs for each VAST response, first and wrapper follow-ups alike. A response without "VAST
	 * version" fails with a schema error. The first response becomes vastXml, and each later one
	 * is attached under the innermost document. If the latest document still names a wrapper URL,
	 * another fetch starts while responseNum is below nestingLimit. With a limit of 5, responses 1
	 * to 4 can each trigger a fetch, and a fifth that still wraps fails. Once no wrapper URL is
	 * left, the media file is resolved and a video element is built.
	 */
	private void handleVastResponse(BaseNetworkTask.GetUrlResult response) {
		try {
			if (response.response.contains("VAST version")) {

				responseNum++;
				VASTParser nestedVast = null;
				if (vastXml == null) {
					OXLog.debug(TAG, "Parent Vast ");
					try {
						vastXml = new VASTParser(response.response);
					} catch (VastParseError e) {
						OXLog.phoneHome(context, TAG, "VASTParser creation failed: " + Log.getStackTraceString(e));
						chainManagerListener.chainManagerFailedToLoad(e);
						return;
					}
				} else {
					OXLog.debug(TAG, "Nested Vast");
					try {
						nestedVast = new VASTParser(response.response);
					} catch (VastParseError e) {
						OXLog.phoneHome(context, TAG, "Nested VASTParser creation failed: " + Log.getStackTraceString(e));
						chainManagerListener.chainManagerFailedToLoad(e);
						return;
					}
				}

				// Walk to the innermost wrapped VAST and attach the new one there
				VASTParser tempParser = vastXml;
				while (tempParser.getWrappedVASTXml() != null) {
					tempParser = tempParser.getWrappedVASTXml();
				}
				if (nestedVast != null) {
					tempParser.setWrapper(nestedVast);
				}

				// The wrapper URL is read from the newest document, or from the root when this is
				// the first response.
				String vastUrl = tempParser.getVastUrl((nestedVast != null) ? nestedVast : tempParser);

				if (!TextUtils.isEmpty(vastUrl)) {
					if (responseNum < nestingLimit) {
						getVideoRequest(vastUrl, new OXMVideoAdResultCallback());
					} else {
						chainManagerListener.chainManagerFailedToLoad(new AdException("SDK internal error", VASTErrorCodes.WRAPPER_LIMIT_REACH_ERROR.toString()));
						responseNum = 0;
					}
				} else {
					ProgressDialog mProgressDialog = new ProgressDialog(context);
					mProgressDialog.setMessage("Preloading Video Ad");
					mProgressDialog.setIndeterminate(true);
					mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
					mProgressDialog.setCancelable(true);

					boolean preloadSettingMatched = checkPreloadSetting();

					// These run over the root document with a starting argument of 0, before the
					// listener below reads trackings, impressions and click trackings from
					// vastXml.
					vastXml.getAllTrackings(vastXml, 0);
					vastXml.getImpressions(vastXml, 0);
					vastXml.getClickTrackings(vastXml, 0);
					final String videoErrorUrl = vastXml.getError(vastXml, 0);
					final String vastClickThroughUrl = vastXml.getClickThroughUrl(vastXml, 0);
					// Duration and, further down, the media URL come from the newest document when
					// the chain has more than one.
					final String videoDuration = (nestedVast != null) ? nestedVast.getVideoDuration(nestedVast, 0) : vastXml.getVideoDuration(vastXml, 0);

					// Builds the video ChainElement once a file path is available. It is called
					// with a local path after a download, or with the remote URL when preloading
					// is off.
					videoPreloadedListener = new VideoPreloadedListener() {
						@Override
						public void preloaded(String localVideoFilePath) {
							try {
								newElement = new ChainElement(config);
								newElement.name = videoCreativeTag;
								newElement.mediaUrl = localVideoFilePath;
								newElement.mediaDuration = videoDuration;

								// Set Video events
								for (VideoAdEvent.Event videoEvent : VideoAdEvent.Event.values()) {
									newElement.vastEventUrls.put(videoEvent, vastXml.getTrackingByType(videoEvent));
								}

								// Set Impressions
								ArrayList<String> impUrls = new ArrayList<String>();
								for (Impression impression : vastXml.getImpressions()) {
									impUrls.add(impression.value);
								}
								newElement.vastEventUrls.put(VideoAdEvent.Event.AD_IMPRESSION, impUrls);

								// Set ClickTracking
								ArrayList<String> clickTrackingUrls = new ArrayList<String>();
								for (ClickTracking clickTracking : vastXml.getClickTrackings()) {
									clickTrackingUrls.add(clickTracking.value);
								}
								newElement.vastEventUrls.put(VideoAdEvent.Event.AD_CLICK, clickTrackingUrls);

								// Set VideoErrorUrl
								ArrayList<String> errorUrls = new ArrayList<String>();
								// Always a one-item list, even when the error URL is null.
								errorUrls.add(videoErrorUrl);
								newElement.vastEventUrls.put(VideoAdEvent.Event.AD_ERROR, errorUrls);

								// Set ClickThroughUrl
								newElement.vastClickThroughUrl = vastClickThroughUrl;

								try {
									creativeFactory = new CreativeFactory(context, new CallBacks());
								} catch (AdException e) {
									OXLog.phoneHome(context, TAG, "CreativeFactory creation failed: " + Log.getStackTraceString(e));
									chainManagerListener.chainManagerFailedToLoad(e);
									return;
								}
								creativeFactory.attemptCreativesFromChainElement(newElement);

								if (creativeSuccessfulyLoaded) {
								}
							} catch (Exception e) {
								OXLog.phoneHome(context, TAG, Log.getStackTraceString(e));
								chainManagerListener.chainManagerFailedToLoad(new AdException("SDK internal error", "Preloading failed: " + e.getMessage()));
							}
						}

						@Override
						public void preloadedError(String errorMsg) {
							chainManagerListener.chainManagerFailedToLoad(new AdException("SDK internal error", "Preloading failed: " + errorMsg));
						}
					};
					downloadTask = new DownloadTask(context, videoPreloadedListener);

					mediaUrl = (nestedVast != null) ? nestedVast.getMediaFileUrl(nestedVast, 0) : vastXml.getMediaFileUrl(vastXml, 0);
					// An empty URL or the literal "invalid media file" is treated as no usable
					// media and fails with NO_SUPPORTED_MEDIA_ERROR.
					if (!TextUtils.isEmpty(mediaUrl) && !mediaUrl.equals("invalid media file")) {
						// Download only when the interstitial properties ask for preloading.
						// Otherwise the listener is called at once with the remote URL, so the
						// element's mediaUrl is that URL.
						if (config.interstitialVideoProperties != null && config.interstitialVideoProperties.preloadVideo) {
							if (preloadSettingMatched) {
								// For a media URL ending in "a/b/clip.mp4", this stores
								// "/clip.mp4".
								preloadedAdVideoPath = mediaUrl.substring(mediaUrl.lastIndexOf("/"), mediaUrl.length());
								//execute the async task
								BaseNetworkTask.GetUrlParams downloadparams = new BaseNetworkTask.GetUrlParams();
								downloadparams.url = mediaUrl;
								downloadparams.userAgent = OXSettings.userAgent;
								downloadparams.requestType = "GET";
								downloadparams.name = "downloadtask";

								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
									downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, downloadparams);
								else
									downloadTask.execute(downloadparams);

								// Cancelling the dialog cancels the download task.
								mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
									@Override
									public void onCancel(DialogInterface dialog) {
										downloadTask.cancel(true);
									}
								});
							} else {
								// Preloading was requested but the network rule in
								// checkPreloadSetting was not met, so the load fails instead of
								// falling back to the remote URL.
								OXLog.warn(TAG, "Failed to preload Interstitial Video, because prefered preload setting is " + config.interstitialVideoProperties.autoPreloadConfigs);
								chainManagerListener.chainManagerFailedToLoad(new AdException("SDK internal error", "Failed to preload Interstitial Video, because prefered setting is " + config.interstitialVideoProperties.autoPreloadConfigs));
							}
						} else {
							videoPreloadedListener.preloaded(mediaUrl);
						}
					} else {
						chainManagerListener.chainManagerFailedToLoad(new AdException("SDK internal error", VASTErrorCodes.NO_SUPPORTED_MEDIA_ERROR.toString()));
					}
				}
			} else {
				chainManagerListener.chainManagerFailedToLoad(new AdException("SDK internal error", VASTErrorCodes.VAST_SCHEMA_ERROR.toString()));
			}
		} catch (Exception e) {
			OXLog.error(TAG, "Video failed with: " + e.getMessage());
			chainManagerListener.chainManagerFailedToLoad(new AdException("SDK internal error", "Video failed: " + e.getMessage()));
		}
	}

	/**
	 * Response handler for every VAST fetch; network errors are reported only while a listener is
	 * set.
	 */
	public class OXMVideoAdResultCallback implements ResponseHandler {

		@Override
		public void processResponse(BaseNetworkTask.GetUrlResult response) {
			handleVastResponse(response);
		}

		@Override
		public void processError(String msg, long responseTime) {
			if (chainManagerListener != null) {
				chainManagerListener.chainManagerFailedToLoad(new AdException("SDK internal error", "Invalid ad response: " + msg));
			}
		}

		@Override
		public void processErrorSendException(Exception e, long responseTime) {
			if (chainManagerListener != null) {
				chainManagerListener.chainManagerFailedToLoad(new AdException("SDK internal error", "Invalid ad response: " + e.getMessage()));
			}
		}
	}

	/**
	 * Parameters may stay null here; unlike the VAST path, no extra query arguments are added.
	 */
	private void loadAdChainAUID(AdConfiguration pConfig) {
		if (pConfig.request == null) {
			OXLog.warn(TAG, "Config is null. Can not proceed with AdRequest");
		} else {
			request = pConfig.request;
			Hashtable<String, String> parameters = null;
			UserParameters userParameters = request.userParameters;
			if (userParameters != null) {
				parameters = userParameters.getParameters();
			}

			adChainModelController = new AdChainModelController(pConfig, parameters);
			adChainModelController.getAdsACJStyle(new OXMMediatedAdResultCallback());
		}
	}

	/**
	 * Handles the chain response for banner and interstitial requests. It picks the refresh
	 * values, builds one HTML element from the first item of the first ad unit, and passes it to a
	 * new CreativeFactory.
	 */
	public class OXMMediatedAdResultCallback implements ResponseHandler {

		public OXMMediatedAdResultCallback() {
			super();
		}

		@Override
		public void processResponse(BaseNetworkTask.GetUrlResult result) {
			// These stay 0 when the refresh count has reached its maximum. validateRefreshDelay(0)
			// then sets interval to Integer.MAX_VALUE, which the code treats as no refresh.
			int autoRefreshDelay = 0;
			int autoRefreshMax = 0;
			if (config == null) {
				autoRefreshDelay = validateRefreshDelay(config.autoRefreshDelay);
				config.autoRefreshDelay = autoRefreshDelay;
				chainManagerListener.chainManagerFailedToLoad(new AdException("SDK internal error", "Successful chain response but has a null config to continue "));

			} else {
				ArrayList<ACJBasicTracking> acjBasicTrackingArray = new ArrayList<ACJBasicTracking>();
				ChainResponse chain = new ChainResponse(result.response);
				ACJBasicTracking.TrackingEventType eventType;
				RawACJTracking acjTracking;
				String url;
	
				if (!chain.hasParseError()) {
					// An empty unit list, or a first unit with no items, fails the load after
					// normalizing the configured refresh delay.
					if (chain.ads.adUnits.isEmpty() || chain.ads.adUnits.get(0).chainItems.isEmpty()) {
						autoRefreshDelay = validateRefreshDelay(config.autoRefreshDelay);
						config.autoRefreshDelay = autoRefreshDelay;
						chainManagerListener.chainManagerFailedToLoad(new AdException("SDK internal error", "Chain response has no ad"));
						return;
					}
					
					// A positive interval from the server takes precedence over the app's
					// configured values. In both branches, values are taken only while
					// autoRefreshMax is 0 (unlimited) or numRefreshes is still below it.
					if(chain.ads.adUnits.get(0).getRefreshInterval()>0) {
						//server has sent a valid refresh value 
						if ((config.autoRefreshMax == 0) || (config.numRefreshes < config.autoRefreshMax)) {
							//server values so take it
							autoRefreshDelay= chain.ads.adUnits.get(0).getRefreshInterval();
							autoRefreshMax = chain.ads.adUnits.get(0).getRefreshMax();
							OXLog.debug(TAG,"refresh: taking server values: autoRefreshDelay: " +autoRefreshDelay+" autoRefreshMax: " +autoRefreshMax);
						}
	
					} else {
						//server values NOT found so take what app has set
						if ((config.autoRefreshMax == 0) || (config.numRefreshes < config.autoRefreshMax)) {
							//use local values
							autoRefreshDelay= config.autoRefreshDelay;
							autoRefreshMax = config.autoRefreshMax;
							
							OXLog.debug(TAG,"refresh: take client values: autoRefreshDelay: " +autoRefreshDelay+" autoRefreshMax: " +autoRefreshMax);
						}
					}
					
					// Writes the normalized delay into interval, which is the value used as both
					// the display duration and chainInfo's refresh delay below.
					autoRefreshDelay=validateRefreshDelay(autoRefreshDelay);
					int duration = interval;
	
					chainInfo = new ChainInfo();
					chainInfo.autoRefreshDelay = interval;
					chainInfo.autoRefreshMax = autoRefreshMax;
	
					newElement = new ChainElement(config);
					OXLog.debug(TAG,"refresh: show duration from ad: "+duration);
					// autoRefreshMax can be 0 - refreshes infinity times
					newElement.autoRefreshMax = chainInfo.autoRefreshMax;
					newElement.displayDurationInSeconds = duration;
					// Only the first item of the first ad unit is used; any further units or items
					// are ignored.
					newElement.width = chain.ads.adUnits.get(0).chainItems.get(0).width;
					newElement.height = chain.ads.adUnits.get(0).chainItems.get(0).height;
	
					newElement.name = htmlCreativeTag;
					newElement.tracking = chain.ads.recordTemplate;
					newElement.transactionState = chain.ads.adUnits.get(0).chainItems.get(0).transaction;
					newElement.html = chain.ads.adUnits.get(0).chainItems.get(0).getHTML();
	
					// Tracking events are derived from the item's transaction, the medium and the
					// record template; the impression and click URLs are then picked from them by
					// type.
					acjTracking = new RawACJTracking(chain.ads.adUnits.get(0).chainItems.get(0).transaction, chain.ads.medium,
							chain.ads.recordTemplate);
					acjBasicTrackingArray = acjTracking.trackingEventsForACJ();
	
					eventType = ACJBasicTracking.TrackingEventType.Impression;
					url = getAUIDTrackingURLForEvent(acjBasicTrackingArray, eventType);
					newElement.impressionUrl = url;
	
					eventType = ACJBasicTracking.TrackingEventType.Click;
					url = getAUIDTrackingURLForEvent(acjBasicTrackingArray, eventType);
					newElement.clickUrl = url;
	
					try {
						creativeFactory = new CreativeFactory(context, new CallBacks());
					} catch (AdException e) {
						autoRefreshDelay = validateRefreshDelay(config.autoRefreshDelay);
						config.autoRefreshDelay = autoRefreshDelay;
						OXLog.phoneHome(context, TAG, "CreativeFactory creation failed: " + Log.getStackTraceString(e));
						chainManagerListener.chainManagerFailedToLoad(e);
						return;
					}
					creativeFactory.attemptCreativesFromChainElement(newElement);
	
					if (creativeSuccessfulyLoaded) {
					}
				} else {
					autoRefreshDelay = validateRefreshDelay(config.autoRefreshDelay);
					config.autoRefreshDelay = autoRefreshDelay;
					chainManagerListener.chainManagerFailedToLoad(new AdException("SDK internal error", chain.getParseErrorMsg()));
				}
			}
		}

		/**
		 * Network failures normalize the configured refresh delay and write it back to the config
		 * before reporting, like the other failure paths.
		 */
		@Override
		public void processError(String msg, long responseTime) {
			int autoRefreshDelay = validateRefreshDelay(config.autoRefreshDelay);
			config.autoRefreshDelay = autoRefreshDelay;
			chainManagerListener.chainManagerFailedToLoad(new AdException("SDK internal error", "Invalid ad response: " + msg));
		}

		@Override
		public void processErrorSendException(Exception e, long responseTime) {
			int autoRefreshDelay = validateRefreshDelay(config.autoRefreshDelay);
			config.autoRefreshDelay = autoRefreshDelay;
			chainManagerListener.chainManagerFailedToLoad(new AdException("SDK internal error", "Invalid ad response: " + e.getMessage()));
		}

    }

	/**
	 * Maps a requested delay to the stored interval and returns it. A value equal to the current
	 * interval keeps it. Zero or less becomes Integer.MAX_VALUE, and values between MIN and MAX
	 * are used as given. Values below MIN become MIN, and values above MAX become MAX unless they
	 * equal Integer.MAX_VALUE. For example, 0 sets Integer.MAX_VALUE, and a later call with
	 * Integer.MAX_VALUE matches the first branch and keeps it.
	 */
	private int validateRefreshDelay(int autoRefreshDelay) {
		//when publisher & server values not set or -ve value... then no re-fresh
		if (autoRefreshDelay==interval) {
			OXLog.debug(TAG,"refresh case: autoRefreshDelay == interval ((use input value): autoRefreshDelay: "+autoRefreshDelay);
		} else if (autoRefreshDelay<=0) {
			OXLog.debug(TAG,"No refresh case: autoRefreshDelay <= 0 (take INT_MAX value) autoRefreshDelay: "+autoRefreshDelay);
			interval = Integer.MAX_VALUE;
		} else if (autoRefreshDelay<=OXSettings.AUTO_REFRESH_DELAY_MAX  && autoRefreshDelay>=OXSettings.AUTO_REFRESH_DELAY_MIN) {
			OXLog.debug(TAG,"refresh case: value = (between max-min): autoRefreshDelay:(use input value) " + autoRefreshDelay);
			interval = autoRefreshDelay;
		} else if (autoRefreshDelay<OXSettings.AUTO_REFRESH_DELAY_MIN) {
			OXLog.debug(TAG,"refresh case: value < min case: (take min_15) "  + autoRefreshDelay);
			interval = OXSettings.AUTO_REFRESH_DELAY_MIN;
		} else if (autoRefreshDelay>OXSettings.AUTO_REFRESH_DELAY_MAX) {
			if (autoRefreshDelay==Integer.MAX_VALUE) {
				OXLog.debug(TAG,"refresh case: value > max, may be int.max:(use int.max. NO REFRESH)  "+ autoRefreshDelay);
				interval = autoRefreshDelay; //no refresh
			} else {
				OXLog.debug(TAG,"refresh case: value > max & it is not integer.max:(so, use max_125)  "+autoRefreshDelay);
				interval = OXSettings.AUTO_REFRESH_DELAY_MAX;
			}
		} else {
			//if publisher has not set anything(app), so we can take the default value or SERVER
			OXLog.debug(TAG,"refresh: pub has not set anything.(use default_60):  "+autoRefreshDelay);
			interval = OXSettings.AUTO_REFRESH_DELAY_DEFAULT;
		}
		autoRefreshDelay = interval;
		return autoRefreshDelay;
	}

	/**
	 * Scans the whole list without stopping, so when several entries match, the last one's
	 * formatted URL wins; it returns null when none match.
	 */
	private String getAUIDTrackingURLForEvent(ArrayList<ACJBasicTracking> acjBasicTrackingArray, ACJBasicTracking.TrackingEventType type) {
		String url = null;
		ACJBasicTracking currentTracking;
		Iterator<ACJBasicTracking> i = acjBasicTrackingArray.iterator();

		while (i.hasNext()) {

			currentTracking = i.next();
			if (currentTracking.getTrackingEventType().equals(type)) {
				url = currentTracking.formatTrackingURL();
			}
		}
		return url;
	}

	/**
	 * Completion callbacks given to each CreativeFactory. Both do nothing when
	 * chainManagerListener is null.
	 */
	public class CallBacks implements CallBacksInterface {
		
		public void successCallback(final ArrayList<AbstractCreative> pCreatives) {

			if (chainManagerListener != null) {

				// chainInfo is assigned only by the banner path, so other paths report whatever
				// value it already holds.
				chainManagerListener.chainManagerLoaded(pCreatives, chainInfo);
				creativeSuccessfulyLoaded = true;
			}
		}

		public void failureCallback(AdException err) {
			if (chainManagerListener != null) {

				OXLog.error(TAG, "Failed with  " + err.getMessage());

				// Failure normalizes the configured delay and stores it back before reporting the
				// error.
				int autoRefreshDelay = validateRefreshDelay(config.autoRefreshDelay);
				config.autoRefreshDelay = autoRefreshDelay;
				chainManagerListener.chainManagerFailedToLoad(err);
			}
		}

	}

	public interface CallBacksInterface {
		void successCallback(final ArrayList<AbstractCreative> pCreatives);
		void failureCallback(AdException err);
	}

	/**
	 * Deletes the preloaded video file named by preloadedAdVideoPath; it does nothing without a
	 * context or a recorded path.
	 */
	private void deletePreloadedFile() {
		if (context != null && !TextUtils.isEmpty(preloadedAdVideoPath)) {
			File file = new File(context.getFilesDir(), preloadedAdVideoPath);
			if (file.exists()) {
				file.delete();
			}
		}
	}

	/**
	 * Deletes the preloaded file first, then destroys whichever model controllers were created and
	 * cancels any running download.
	 */
	public void destroy() {
		deletePreloadedFile();

		if (adChainModelController != null) {
			adChainModelController.destroy();
		}

		if (adVideoModelController != null) {
			adVideoModelController.destroy();
		}

		if (downloadTask != null) {
			downloadTask.cancel(true);
		}
	}
}
