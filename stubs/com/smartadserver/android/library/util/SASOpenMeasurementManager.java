// Stand-in for the Smart AdServer SDK (com.smartadserver; not served): the Open Measurement manager the tree's SASOpenMeasurementManagerImpl implements.
package com.smartadserver.android.library.util;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.List;

public abstract class SASOpenMeasurementManager {

    public abstract AdViewSession getAdViewSession(View adView);

    public abstract AdViewSession startAdViewSession(View view, List<HashMap<String, String>> verificationsUrl);

    public abstract void activate(Context context);

    public abstract String injectOmSdkScript(String htmlString);

    public interface AdViewSession {
        void notifyImpression();

        void addFriendlyObstruction(View view);

        void notifyVideoLoaded(float skipOffset, boolean isAutoPlay);

        void startVideo(float duration, float volume);

        void resumeVideo();

        void notifySkipped();

        void pauseVideo();

        void notifyFirstQuartile();

        void notifyMidpoint();

        void notifyThirdQuartile();

        void onVideoComplete();

        void changeVolume(float volume);

        void setFullscreen(boolean isFullScreen);

        void finishSession();
    }
}
