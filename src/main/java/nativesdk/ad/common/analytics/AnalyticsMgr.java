/*
 * A single shared collector forwards tracking events and screen lifecycle calls to an optional
 * AnalyticsListener, and drops them when none is set. It also keeps app-wall state between calls:
 * load start and end times, each latched on first set until clearAppWallLoadData, display start
 * and end times, a total ad count, and per-cid ExAdInfo records. uploadAWImpressionEvent turns
 * that state into one JSON metadata string, sends it, then empties the ExAdInfo list. getInstance,
 * addExAdInfo(ExAdInfo) and uploadAWImpressionEvent are synchronized, but the time and count
 * setters are not.
 */
package nativesdk.ad.common.analytics;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import nativesdk.ad.common.common.utils.L;
import nativesdk.ad.common.utils.PreferenceUtils;

public class AnalyticsMgr {
    /**
     * Created lazily by getInstance.
     */
    private static AnalyticsMgr instance;
    /**
     * While null, every sendEvent and lifecycle forwarding call does nothing.
     */
    private AnalyticsListener analyticsListener;

    private int totalAdsCount = 0;
    private long appWallLoadStartTime = 0;
    /**
     * Latch flags so only the first load start or end time after a reset is kept.
     */
    private boolean appWallLoadStartSet = false;
    private boolean appWallLoadEndSet = false;
    private long appWallLoadEndTime = 0;

    /**
     * Stays -1 until setCurPage is called.
     */
    private int curPage = -1;

    /**
     * Holds at most one entry per cid, because every add goes through addExAdInfo's cid match, and
     * it is emptied after each impression upload.
     */
    private List<ExAdInfo> exAdInfos = new ArrayList<>();
    private long appWallStartShowTime = 0;
    private long appWallEndShowTime = 0;

    private AnalyticsMgr() {

    }

    /**
     * Synchronized so concurrent first calls cannot create two instances.
     */
    public static synchronized AnalyticsMgr getInstance() {
        if (instance == null) {
            instance = new AnalyticsMgr();
        }
        return instance;
    }

    public void setAnalyticsListener(AnalyticsListener listener) {
        this.analyticsListener = listener;
    }

    public void sendEvent(String key, String metadata) {
        if (analyticsListener != null) {
            analyticsListener.trackEvent(key, metadata);
        }
    }

    public void sendEvent(String category, String action,
                          String label, String keyValMap, String mLabel) {
        if (analyticsListener != null) {
            analyticsListener.trackEvent(category, action, label, keyValMap, mLabel);
        }
    }

    public void onActivityStart(Activity activity) {
        if (analyticsListener != null) {
            analyticsListener.onActivityStart(activity);
        }
    }

    public void onActivityStart(Activity activity, String title) {
        if (analyticsListener != null) {
            analyticsListener.onActivityStart(activity, title);
        }
    }

    public void onActivityStop(Activity activity) {
        if (analyticsListener != null) {
            analyticsListener.onActivityStop(activity);
        }
    }

    public void onFragmentStart(String title) {
        if (analyticsListener != null) {
            analyticsListener.onFragmentStart(title);
        }
    }

    public void onFragmentStop(String title) {
        if (analyticsListener != null) {
            analyticsListener.onFragmentStop(title);
        }
    }

    public void setTotalAdsCount(int totalAdsCount) {
        this.totalAdsCount = totalAdsCount;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public int getCurPage() {
        return curPage;
    }

    public void setAppWallLoadStartTime(long loadStartTime) {
        // Later calls are ignored until clearAppWallLoadData, so setting 1000 and then 1500 keeps
        // 1000.
        if (appWallLoadStartSet == false) {
            this.appWallLoadStartTime = loadStartTime;
            appWallLoadStartSet = true;
        }
    }

    public void setAppWallLoadEndTime(long appWallLoadEndTime) {
        if (appWallLoadEndSet == false) {
            this.appWallLoadEndTime = appWallLoadEndTime;
            appWallLoadEndSet = true;
        }
    }

    public void setAppWallStartShowTime(long appWallStartShowTime) {
        this.appWallStartShowTime = appWallStartShowTime;
    }

    public void setAppWallEndShowTime(long appWallEndShowTime) {
        this.appWallEndShowTime = appWallEndShowTime;
    }

    /**
     * For example, start 2000 and end 5000 give 3000, while an unset 0 on either side or end 1500
     * gives 0.
     */
    public long getAppWallShowTime() {
        if (appWallEndShowTime != 0 && appWallStartShowTime != 0 &&
                appWallEndShowTime-appWallStartShowTime > 0) {
            return appWallEndShowTime-appWallStartShowTime;
        } else {
            return 0;
        }
    }

    /**
     * Nulls are rejected here before an ExAdInfo is built, and the other overload checks again,
     * including null positions.
     */
    public void addExAdInfo(String cid, String sr, String position) {
        if (cid == null || sr == null || position == null ) {
            L.e("AnalyticsMgr: ", "Wrong ExAdInfo");
            return;
        }

        addExAdInfo(new ExAdInfo(cid, sr, position));
    }

    public synchronized void addExAdInfo(ExAdInfo exAdInfo) {
        if (exAdInfo == null || exAdInfo.cid== null || exAdInfo.sr == null || exAdInfo.getPositions() == null) {
            L.e("AnalyticsMgr: ", "Wrong ExAdInfo");
            return;
        }

        if (exAdInfos.size() > 0) { // update an existing entry with the same cid, else add a new one
            for (ExAdInfo exAdExist : exAdInfos) {
                if (exAdExist.cid.equals(exAdInfo.cid)) {
                    // Only positions are replaced, so the stored sr stays the one from the first
                    // record with this cid.
                    exAdExist.setPositions(exAdInfo.getPositions());
                    return;
                }
            }
        }

        exAdInfos.add(exAdInfo);
        return;
    }

    public void addExAdInfos(List<ExAdInfo> exAdInfos) {
        if (exAdInfos == null) {
            return;
        }

        // A null element is rejected by addExAdInfo with an error log and the loop continues.
        for(ExAdInfo info : exAdInfos) {
            addExAdInfo(info);
        }
    }

    public void uploadApiResponseEvent(Context ctx, long startTime, long endTime, String reqID) {
        // Skips zero or negative durations and an unset start of 0; start 100 and end 350 send rt
        // 250.
        if (endTime <= startTime || startTime == 0) {
            return;
        }
        long rt = endTime - startTime;
        JsonObject metaData = new JsonObject();
        metaData.addProperty("rt", rt);
        metaData.addProperty("tsid", reqID);
        metaData.addProperty("sdkv", "3.0.1.012616");
        sendEvent("c2s_api_response_time", metaData.toString());
    }

    /**
     * Gson stores a null string argument as JSON null, so the event is still sent with that field
     * empty.
     */
    public void uploadReportNoticeResult(Context ctx, String url, int res, int rc, String cid, String pos, String reqId) {
        JsonObject metaData = new JsonObject();
        metaData.addProperty("url", url);
        metaData.addProperty("res", res);
        metaData.addProperty("sdkv", "3.0.1.012616");
        metaData.addProperty("rc", rc);
        metaData.addProperty("tsid", reqId);
        metaData.addProperty("cid", cid);
        metaData.addProperty("pos", pos);
        sendEvent("app_wall_report_notice", metaData.toString());
    }

    public synchronized void uploadAWImpressionEvent(Context context) {
        JsonArray eas = new JsonArray();


        for(ExAdInfo exAdInfo : exAdInfos) {
            // Each position becomes a one-key object keyed by its index, so positions [a, b] give
            // [{"0":"a"},{"1":"b"}].
            int i = 0;
            JsonArray positions = new JsonArray();
            for(String pos : exAdInfo.getPositions()) {
                JsonObject prop = new JsonObject();
                prop.addProperty(String.valueOf(i), pos);
                i++;
                positions.add(prop);
            }

            JsonObject exAd = new JsonObject();
            exAd.addProperty("cid", exAdInfo.cid);
            exAd.addProperty("sr", exAdInfo.sr);
            exAd.add("pos", positions);
            eas.add(exAd);
        }



        JsonObject metaData = new JsonObject();
        metaData.addProperty("sdkv", "3.0.1.012616");
        // tsid here is the stored market source id, not a per-request id as in the other uploads.
        metaData.addProperty("tsid", PreferenceUtils.getMarketSourceId(context));
        metaData.addProperty("tac", this.totalAdsCount);
        // Because entries are merged by cid, eac counts distinct cids, not add calls.
        metaData.addProperty("eac", exAdInfos.size());
        // Computed without checks, so if the end latch never fired the result is 0 minus the
        // start.
        metaData.addProperty("awlt", appWallLoadEndTime - appWallLoadStartTime);
        metaData.add("eas", eas);

        sendEvent("app_wall_impression", metaData.toString());
        // Clearing after sending makes each report cover only records added since the previous
        // one; load times and latches are not reset here.
        clearExAdInfos();
    }

    private void clearExAdInfos() {
        this.exAdInfos.clear();
    }

    /**
     * Only reopens the latches; the stored times stay until the next set calls overwrite them.
     */
    public void clearAppWallLoadData() {
        appWallLoadStartSet = false;
        appWallLoadEndSet = false;
    }
}
