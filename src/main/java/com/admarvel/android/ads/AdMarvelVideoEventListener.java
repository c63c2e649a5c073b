package com.admarvel.android.ads;

import java.util.Map;

/**
 * Implementers must supply all three callbacks: audio start, audio stop and video events with
 * their info map.
 */
public interface AdMarvelVideoEventListener {

	/** This interface method is fired when internal audio Play starts for video
	 *  content 
	 */
    void onAudioStart();

    /** This interface method is fired when internal audio Play stops for video
	 *  content 
	 */
    void onAudioStop();
    /**
     * This interface method is fired for video events for video content.
     * 
     * @param event
     *            video event
     * @param videoInfo
     *            map of video event related information
     */
    void onAdMarvelVideoEvent(AdMarvelUtils.AdMarvelVideoEvents event, Map<String, String> videoInfo);
}
