/*
 * Bridges ad views to the Open Measurement SDK: activate turns the SDK on, startAdViewSession then
 * opens one measurement session per ad view, and the returned session relays impression, video and
 * fullscreen events to it. Session creation, activation and every event call are pushed onto the
 * main looper, with a wait/notify handshake so that off-main callers block until the session
 * exists. The OM SDK script is fetched once into a static cache and either passed to native
 * sessions or injected as a script tag into HTML. Sessions live in a map keyed by their view until
 * finishSession removes them.
 */
package com.smartadserver.android.library.util;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.iab.omid.library.smartadserver.Omid;
import com.iab.omid.library.smartadserver.adsession.AdEvents;
import com.iab.omid.library.smartadserver.adsession.AdSession;
import com.iab.omid.library.smartadserver.adsession.AdSessionConfiguration;
import com.iab.omid.library.smartadserver.adsession.AdSessionContext;
import com.iab.omid.library.smartadserver.adsession.Owner;
import com.iab.omid.library.smartadserver.adsession.Partner;
import com.iab.omid.library.smartadserver.adsession.VerificationScriptResource;
import com.iab.omid.library.smartadserver.adsession.video.PlayerState;
import com.iab.omid.library.smartadserver.adsession.video.Position;
import com.iab.omid.library.smartadserver.adsession.video.VastProperties;
import com.iab.omid.library.smartadserver.adsession.video.VideoEvents;
import com.smartadserver.android.coresdk.util.SCSFileUtil;
import com.smartadserver.android.coresdk.util.SCSUtil;
import com.smartadserver.android.coresdk.util.logging.SCSLog;
import com.smartadserver.android.library.components.remotelogger.SASRemoteLoggerManager;
import com.smartadserver.android.library.components.remotelogger.node.SASLogOpenMeasurementNode;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SASOpenMeasurementManagerImpl extends SASOpenMeasurementManager {

    /** 
     * The class's tag used to prefix all its log messages.
     */
    private static final String TAG = SASOpenMeasurementManagerImpl.class.getSimpleName();

    /**
     * Used both to download the script and to build the injected tag, and injectOmSdkScript
     * detects an existing injection by searching for this exact string, so all three uses must
     * agree.
     */
    private static final String OM_SDK_JS_URL = "https://ns.sascdn.com/js/omsdk/1.2.15/omsdk-v1.js";

    /**
     * Static cache shared by every instance; it stays null until a fetch in loadOmSdkScript
     * completes, and callers must handle that null.
     */
    private static String omSdkScript = null;

    private SASRemoteLoggerManager remoteLogger = new SASRemoteLoggerManager(false);

    /**
     * One measurement session for one ad view; it is built and started in the constructor, and
     * each later call forwards an event to that session.
     */
    private class AdViewSessionImpl implements SASOpenMeasurementManager.AdViewSession {

        /**
         * Only the native-view branch of the constructor creates this, so it stays null for
         * WebView sessions.
         */
        VideoEvents videoEvents;

        View view = null;

        /**
         * Built from the caller's maps but only handed to the SDK for native views; the WebView
         * branch ignores it.
         */
        List<VerificationScriptResource> verificationResources;

        AdSession adSession;

        AdSessionContext sessionContext;

        AdSessionConfiguration sessionConfiguration;

        /**
         * Runs on the main thread when reached through startAdViewSession; an
         * IllegalArgumentException from the SDK escapes to that caller, which logs it and stores
         * no session.
         */
        public AdViewSessionImpl(Partner partner, View view, List<HashMap<String, String>> verificationsUrl) throws IllegalArgumentException {
            this.view = view;
            // build verification resources from urls
            verificationResources = new ArrayList<>();
            // A null or empty list just yields no verification resources, and the session is still
            // created.
            if (verificationsUrl != null && verificationsUrl.size() > 0) {
                for (HashMap<String, String> verification : verificationsUrl) {
                    try {
                        String verificationParameters = verification.get("verificationParameters");
                        String vendorKey = verification.get("vendor");
                        VerificationScriptResource verificationScriptResource = null;
                        // A missing or malformed URL throws here, and the catch below skips only
                        // this entry, so one bad map does not stop the others.
                        URL url = new URL(verification.get("javascriptResourceUrl"));
                        // Branch choice, for example: vendor "" gives a URL-only resource; vendor
                        // "v" with parameters "p" gives vendor, URL and parameters; vendor "v"
                        // with empty parameters gives vendor and URL. A null parameters value with
                        // a non-empty vendor throws into the catch and the entry is dropped.
                        if (vendorKey != null && vendorKey.length() == 0) {
                            // an empty vendor key gives a resource built from the url only
                            verificationScriptResource = VerificationScriptResource.createVerificationScriptResourceWithoutParameters(url);
                        } else if (verificationParameters.length() > 0) {
                            verificationScriptResource = VerificationScriptResource.createVerificationScriptResourceWithParameters(vendorKey, url, verificationParameters);
                        } else {
                            verificationScriptResource = VerificationScriptResource.createVerificationScriptResourceWithoutParameters(vendorKey, url);
                        }
                        verificationResources.add(verificationScriptResource);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // build the session context and config depending on whether the ad view is a WebView or a native view
            if (view instanceof WebView) {
                // A WebView carries its own script, so the context wraps the view itself, and only
                // impressions are owned natively because no video-event owner is given.
                sessionContext = AdSessionContext.createHtmlAdSessionContext(partner, (WebView) view, "");
                // Let's start session
                sessionConfiguration = AdSessionConfiguration.createAdSessionConfiguration(Owner.NATIVE, null, false);
                adSession = AdSession.createAdSession(sessionConfiguration, sessionContext);
            } else {
                // The script comes from the static cache; startAdViewSession has already called
                // loadOmSdkScript on its calling thread, so off-main callers normally have it
                // here, while a main-thread caller may still pass null on the first run.
                sessionContext = AdSessionContext.createNativeAdSessionContext(partner, loadOmSdkScript(), verificationResources, "");
                // Let's start session
                sessionConfiguration = AdSessionConfiguration.createAdSessionConfiguration(Owner.NATIVE, Owner.NATIVE, false);
                adSession = AdSession.createAdSession(sessionConfiguration, sessionContext);
                // Both impression and video events are owned natively here, which is what lets the
                // VideoEvents object be created for this session.
                videoEvents = VideoEvents.createVideoEvents(adSession);
            }
            // The view is registered before the session starts so the SDK measures it from its
            // first event.
            adSession.registerAdView(view);
            adSession.start();
        }

        @Override
        public void notifyImpression() {
            // Posted to the main looper, like every event below, so events run there in the order
            // they were posted; SDK exceptions are logged instead of reaching the caller.
            SCSUtil.getMainLooperHandler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        AdEvents adEvents = AdEvents.createAdEvents(adSession);
                        adEvents.impressionOccurred();
                        SCSLog.getSharedInstance().logMessage(TAG, "trigger impression for Open Measurement SDK");
                    } catch (IllegalArgumentException e) {
                        SCSLog.getSharedInstance().logMessage(TAG, "Can not notify Open Measurement SDK of impression: " + e.getMessage());
                    } catch (IllegalStateException ex) {
                        SCSLog.getSharedInstance().logMessage(TAG, "Can not notify Open Measurement SDK of impression: " + ex.getMessage());
                    }
                }
            });
        }

        @Override
        public void addFriendlyObstruction(View view) {
            try {
                adSession.addFriendlyObstruction(view);
            } catch (IllegalArgumentException e) {
                SCSLog.getSharedInstance().logMessage(TAG, "Can not add Open Measurement SDK friendly obstruction: " + e.getMessage());
            } catch (IllegalStateException ex) {
                SCSLog.getSharedInstance().logMessage(TAG, "Can not add Open Measurement SDK friendly obstruction: " + ex.getMessage());
            }
        }

        @Override
        public void notifyVideoLoaded(final float skipOffset, final boolean isAutoPlay) {
            SCSUtil.getMainLooperHandler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Describes the ad as skippable after skipOffset seconds with standalone
                        // placement, and it must precede the start event that follows it in the
                        // video flow.
                        VastProperties vastProperties = VastProperties.createVastPropertiesForSkippableVideo(skipOffset, isAutoPlay, Position.STANDALONE);
                        videoEvents.loaded(vastProperties);
                        SCSLog.getSharedInstance().logMessage(TAG, "trigger onVideoAdLoaded for Open Measurement SDK");
                    } catch (IllegalArgumentException e) {
                        SCSLog.getSharedInstance().logMessage(TAG, "Can not notify Open Measurement SDK of impression: " + e.getMessage());
                    } catch (IllegalStateException ex) {
                        SCSLog.getSharedInstance().logMessage(TAG, "Can not notify Open Measurement SDK of impression: " + ex.getMessage());
                    }
                }
            });
        }

        @Override
        public void startVideo(final float duration, final float volume) {
            // duration and volume are passed unchanged to the SDK; only IllegalStateException is
            // caught in this and the following video events, and it is printed, not logged.
            SCSUtil.getMainLooperHandler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        videoEvents.start(duration, volume);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void resumeVideo() {
            SCSUtil.getMainLooperHandler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        videoEvents.resume();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void notifySkipped() {
            SCSUtil.getMainLooperHandler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        videoEvents.skipped();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void pauseVideo() {
            SCSUtil.getMainLooperHandler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        videoEvents.pause();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void notifyFirstQuartile() {
            SCSUtil.getMainLooperHandler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        videoEvents.firstQuartile();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void notifyMidpoint() {
            SCSUtil.getMainLooperHandler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        videoEvents.midpoint();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void notifyThirdQuartile() {
            SCSUtil.getMainLooperHandler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        videoEvents.thirdQuartile();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void onVideoComplete() {
            SCSUtil.getMainLooperHandler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        videoEvents.complete();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void changeVolume(final float volume) {
            SCSUtil.getMainLooperHandler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        videoEvents.volumeChange(volume);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void setFullscreen(final boolean isFullScreen) {
            // The guard makes fullscreen changes on WebView sessions, which have no VideoEvents, a
            // no-op.
            if (videoEvents != null) {
                SCSUtil.getMainLooperHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // true maps to FULLSCREEN and false to NORMAL; there is no other
                            // player state.
                            PlayerState state = isFullScreen ? PlayerState.FULLSCREEN : PlayerState.NORMAL;
                            videoEvents.playerStateChange(state);
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

        @Override
        public void finishSession() {
            // Removed from the map at once on the calling thread, so getAdViewSession returns null
            // right away and a later startAdViewSession for the same view builds a fresh session.
            adViewSessions.remove(view);
            if (adSession != null) {
                // The SDK finish runs on the main looper, and the field is cleared there rather
                // than on the calling thread.
                SCSUtil.getMainLooperHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        adSession.finish();
                        adSession = null;
                    }
                });
            }
            // Blocks the calling thread for 100 ms after posting the finish; it does not wait on
            // the posted runnable itself.
            try {
                // short pause after posting the session finish
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    // true if OMSDK has correctly been activated.
    private boolean activated = false;

    // the SAS Partner
    private Partner partner = null;

    /**
     * Holds at most one session per view, since put replaces by key; entries are added on the main
     * thread in startAdViewSession and removed by finishSession.
     */
    HashMap<View, AdViewSessionImpl> adViewSessions = new HashMap<>();

    public SASOpenMeasurementManagerImpl() {

    }

    /**
     * Returns the {@link AdViewSessionImpl} which is associated with the given ad View.
     *
     * @param adView the ad View to be associated to the {@link AdViewSessionImpl}.
     * @return the {@link AdViewSessionImpl} which is associated with the given ad View, null if none exists.
     */
    @Override
    public SASOpenMeasurementManager.AdViewSession getAdViewSession(View adView) {
        // A plain map lookup, so it returns null both for views never started and for views whose
        // session failed or was finished.
        return adViewSessions.get(adView);
    }

    @Override
    public AdViewSession startAdViewSession(final View view, final List<HashMap<String, String>> verificationsUrl) {
        // activated is set asynchronously by activate, so calls made before its posted runnable
        // has run get null.
        if (!activated) {
            return null;
        }
        // Called on the caller's thread first so that a background caller fetches the script
        // synchronously before the session is built on the main thread.
        loadOmSdkScript();
        AdViewSession session = getAdViewSession(view);
        // An existing session for this view is returned as is, and the verification list given now
        // is ignored.
        if (session == null) {
            final Runnable startSessionRunnable = new Runnable() {
                @Override
                public void run() {
                    HashMap<String, String> firstVerification = null;
                    if (verificationsUrl != null && verificationsUrl.size() > 0) {
                        // Picks a random entry for remote logging only; with 3 entries
                        // Math.random() * 3 lies in [0, 3) and truncates to index 0, 1 or 2.
                        firstVerification = verificationsUrl.get((int) (Math.random() * verificationsUrl.size()));
                    }
                    // Start the new session
                    try {
                        // The map entry is written only if construction succeeds, which is how the
                        // caller later tells success from failure.
                        AdViewSessionImpl adViewSession = new AdViewSessionImpl(partner, view, verificationsUrl);
                        adViewSessions.put(view, adViewSession);
                        SCSLog.getSharedInstance().logMessage(TAG, "Start session for Open Measurement SDK");
                        if (firstVerification != null) {
                            remoteLogger.logOpenMeasurementStart(firstVerification.get("vendor"), firstVerification.get("javascriptResourceUrl"), SASLogOpenMeasurementNode.ImplementationType.NATIVE);
                        }
                    } catch (IllegalArgumentException e) {
                        SCSLog.getSharedInstance().logMessage(TAG, "Can start session for Open Measurement SDK : " + e.getMessage());
                        // Reported as WEBVIEW or NATIVE from the view's type, the same split the
                        // session constructor uses.
                        SASLogOpenMeasurementNode.ImplementationType implementationType = view instanceof WebView ? SASLogOpenMeasurementNode.ImplementationType.WEBVIEW : SASLogOpenMeasurementNode.ImplementationType.NATIVE;
                        if (firstVerification != null) {
                            remoteLogger.logOpenMeasurementError(e, firstVerification.get("vendor"), firstVerification.get("javascriptResourceUrl"), implementationType);
                        } else {
                            remoteLogger.logOpenMeasurementError(e, null, null, implementationType);
                        }
                    }
                    // Synchronizes on the runnable itself, the same monitor the posting thread
                    // waits on; when run directly on the main thread nobody waits and the notify
                    // is harmless.
                    synchronized (this) {
                        notify();
                    }
                }
            };
            // On the main thread the session is built inline, since posting and then waiting there
            // would block the looper that must run the post.
            if (isMainThread()) {
                startSessionRunnable.run();
            } else {
                // The monitor is held from before posting until wait releases it, so the main
                // thread's notify cannot fire before the wait starts and the signal is not lost.
                synchronized (startSessionRunnable) {
                    SCSUtil.getMainLooperHandler().post(startSessionRunnable);
                    try {
                        startSessionRunnable.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Looked up again because the runnable only fills the map; the result is null if
        // construction threw.
        session = getAdViewSession(view);
        return session;
    }

    @Override
    public void activate(final Context context) {
        // Activation happens later on the main looper, so activated and partner are not yet set
        // when this method returns.
        SCSUtil.getMainLooperHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    activated = Omid.activateWithOmidApiVersion(Omid.getVersion(), context);
                    if (activated) {
                        // The partner is only created on successful activation, and sessions need
                        // it, which is another reason startAdViewSession checks activated.
                        partner = Partner.createPartner("Smartadserver", SASLibraryInfo.getSharedInstance().getVersion());
                    }
                } catch (IllegalArgumentException e) {
                    SCSLog.getSharedInstance().logMessage(TAG, "Can not activate Open Measurement SDK : " + e.getMessage());
                }
            }
        });
    }

    /**
     * Loads the OMSDK script from the OM SDK web address. Once loaded, keeps it in memory for further usage during the app lifecycle.
     *
     * @return the loaded OM SDK script, or null if it is not loaded (yet).
     */
    private synchronized String loadOmSdkScript() {
        // Once the static cache is filled, no further fetch is made for the rest of the process.
        if (omSdkScript == null) {
            Runnable loadOmSdkScript = new Runnable() {
                @Override
                public void run() {
                    try {
                        URL omSdkUrl = new URL(OM_SDK_JS_URL);
                        // Writes the static cache under this instance's lock; when run on the
                        // caller's thread the lock is re-entered, while the background thread has
                        // to wait until the outer synchronized method returns.
                        synchronized (SASOpenMeasurementManagerImpl.this) {
                            omSdkScript = SCSFileUtil.readStringFromUrl(omSdkUrl);
                        }
                    } catch (MalformedURLException ex) {
                        // Should not happen, as the url is statically defined.
                    }
                }
            };

            // if this is on the main thread, run it on a separate thread
            if (isMainThread()) {
                // Network reads must not run on the main thread, so the fetch goes to a new thread
                // and this call returns the current cache, null on a first call.
                new Thread(loadOmSdkScript).start();
            } else {
                // On a background thread the fetch runs inline, so the return below already sees
                // the downloaded script.
                loadOmSdkScript.run();
            }
        }
        // Returns whatever is cached at this moment, which may still be null.
        return omSdkScript;
    }

    /**
     * Injects the OM SDK script tag in the given HTML String, unless it is already there.
     *
     * @param htmlString the HTML String to inject the OM SDK script tag in.
     * @return the altered HTML String.
     */
    @Override
    public String injectOmSdkScript(String htmlString) {
        // Makes injection idempotent: HTML that already references the script is returned
        // untouched. A null htmlString throws NullPointerException here.
        if (htmlString.contains(OM_SDK_JS_URL)) {
            return htmlString;
        }
        String omSdkInjectTag = "<script src=\"" + OM_SDK_JS_URL + "\"></script>";
        // String.replace inserts the tag before every "</head>", for example "<head></head>"
        // becomes "<head>" + tag + "</head>"; HTML without "</head>" comes back unchanged.
        htmlString = htmlString.replace("</head>", omSdkInjectTag + "</head>");
        return htmlString;
    }

    /**
     * Checks whether the current thread is the main UI thread or not.
     *
     * @return true only if the current thread is the main/UI thread.
     */
    private boolean isMainThread() {
        // Compares loopers, so a background thread that has its own looper still counts as
        // non-main.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
