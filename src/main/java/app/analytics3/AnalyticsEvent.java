/*
 * Holds one analytics event: a name, a list of parameters and a snapshot of app, device, consent
 * and subscription state. The two-argument constructor builds a new event and fills that snapshot
 * at once through collectDeviceInfo. The long constructor sets every field from given values and
 * does no lookups. sendTime and the local id are set afterwards through setters. Equality and
 * hashing depend only on the local id, which is transient and so left out of Java serialization
 * and, by default, out of Gson.
 */
package app.analytics3;

import com.appsflyer.AppsFlyerLib;
import com.rentania.mpuzzle.android.api.model.analytics.EvritoAnalyticsEventParameter;
import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.mpuzzle.android.user.SubscribeManager;
import com.rentania.utils.AppContext;
import com.rentania.utils.AppInfo;
import com.rentania.utils.ad.provider.ConsentStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * AnalyticsEvent is a representation of an event that happened while user interacted with app.
 */
public class AnalyticsEvent {

    /**
     * Local id used by equals and hashCode. It is 0 for events made with the two-argument
     * constructor until setId is called.
     */
    private transient long uniqueId; // local id
    private String eventId; // random UUID
    private String name;
    private List<EvritoAnalyticsEventParameter> params;
    /**
     * Creation time as epoch milliseconds in decimal text, e.g. a currentTimeMillis of 12345 is
     * stored as "12345".
     */
    private String time;
    private String buildVersion;
    private int buildVersionCode;
    private String osVersion;
    private String deviceId;
    /**
     * Only the long constructor sets this; the two-argument constructor leaves it null.
     */
    private String signature;
    private String sessionId;
    private String appsFlyerId;
    /**
     * Consent code: 1 allowed, 2 not allowed, 3 not needed, and 0 for a null state or any other
     * constant.
     */
    private int gdprConsent;
    /**
     * 1 when the subscription manager reports an active subscription at creation, otherwise 0.
     */
    private int subscriber;
    private long sendTime;

    public AnalyticsEvent(long id, String eventId, String name, String time,
            List<EvritoAnalyticsEventParameter> params, String buildVersion, int buildVersionCode,
            String osVersion, String deviceId, String signature, String sessionId,
            String appsFlayerId, int consent, int subscriber, long sendTime) {
        this.uniqueId = id;
        this.eventId = eventId;
        this.name = name;
        this.time = time;
        // The given list is stored as is, not copied, so later changes by the caller show up in
        // this event, and addParam writes into the caller's list.
        this.params = params;
        this.buildVersion = buildVersion;
        this.buildVersionCode = buildVersionCode;
        this.osVersion = osVersion;
        this.deviceId = deviceId;
        this.signature = signature;
        this.sessionId = sessionId;
        this.appsFlyerId = appsFlayerId;
        this.gdprConsent = consent;
        this.subscriber = subscriber;
        this.sendTime = sendTime;
    }

    public AnalyticsEvent(String name, String sessionId) {
        this.name = name;
        // Starts with an empty mutable list so addParam and addParams can append straight away.
        params = new ArrayList<>();

        this.sessionId = sessionId;

        // The GameSettings, AppInfo, AppContext, AppsFlyer and SubscribeManager singletons must be
        // usable here, because the snapshot is read from them.
        collectDeviceInfo();
    }

    private void collectDeviceInfo() {

        // Each event draws a new random UUID, so two events with the same name still get distinct
        // event ids.
        eventId = UUID.randomUUID().toString();

        long currentTimeMillis = System.currentTimeMillis();
        time = String.valueOf(currentTimeMillis);

        AppInfo appInfo = AppInfo.INSTANCE;

        buildVersion = appInfo.getBuildVersionName();
        buildVersionCode = appInfo.getBuildVersionCode();

        deviceId = GameSettings.getInstance().getDeviceId();

        osVersion = android.os.Build.VERSION.RELEASE;

        // The AppsFlyer UID lookup needs the application context held by AppContext.
        appsFlyerId = AppsFlyerLib.getInstance()
                .getAppsFlyerUID(AppContext.getInstance().getAppContext());

        ConsentStatus consentStatus = GameSettings.getInstance().getGDPRState();
        // A null consent state is recorded as 0, the same code as the switch default.
        if (consentStatus != null) {
            switch (consentStatus) {
                case ALLOWED:
                    gdprConsent = 1;
                    break;
                case NOT_ALLOWED:
                    gdprConsent = 2;
                    break;
                case NOT_NEEDED:
                    gdprConsent = 3;
                    break;
                default:
                    gdprConsent = 0;
                    break;
            }
        } else {
            gdprConsent = 0;
        }

        subscriber = SubscribeManager.getInstance().isSubscribeActive() ? 1 : 0;
    }

    public long getId() {
        return uniqueId;
    }

    /**
     * Changing the id changes equality and the hash, so an event already held in a hash-based
     * collection stays filed under its old hash.
     */
    public void setId(@SuppressWarnings("SameParameterValue") long id) {
        this.uniqueId = id;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getSessionID() {
        return sessionId;
    }

    public String getName() {
        return name;
    }

    public List<EvritoAnalyticsEventParameter> getParams() {
        return params;
    }

    public void addParam(EvritoAnalyticsEventParameter param) {
        params.add(param);
    }

    public void addParams(List<EvritoAnalyticsEventParameter> params) {
        // A null list is ignored; otherwise the parameters are appended in order after the
        // existing ones.
        if (params != null) {
            this.params.addAll(params);
        }
    }

    public String getTime() {
        return time;
    }

    public String getOSVersion() {
        return osVersion;
    }

    public int getBuildVersionCode() {
        return buildVersionCode;
    }

    public String getBuildVersion() {
        return buildVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getSignature() {
        return signature;
    }

    public String getAppsFlayerId() {
        return appsFlyerId;
    }

    public int getGdprConsent() {
        return gdprConsent;
    }

    public int getSubscriber() {
        return subscriber;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    @Override
    public String toString() {
        return '['
                + name
                + ", params=" + params
                + ", time='" + time + '\''
                + ", buildVersion='" + buildVersion + '\''
                + ", buildVersionCode='" + buildVersionCode + '\''
                + ", osVersion='" + osVersion + '\''
                + ", deviceId='" + deviceId + '\''
                + ", signature='" + signature + '\''
                + ", sessionID='" + sessionId + '\''
                + ", appsFlayerId='" + appsFlyerId + '\''
                + ", gdprConsent=" + gdprConsent
                + ", subscriber=" + subscriber
                + ", sendTime=" + sendTime
                + ", id=" + uniqueId
                + ", eventId='" + eventId + '\''
                + ']';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AnalyticsEvent event = (AnalyticsEvent) o;
        // Only the local id is compared, so two fresh events, both with id 0, are equal until one
        // of them gets a new id.
        return uniqueId == event.uniqueId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(uniqueId);
    }
}
