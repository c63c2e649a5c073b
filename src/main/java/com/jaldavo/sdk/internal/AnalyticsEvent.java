/*
 * Holds one analytics event together with the device, build, consent and subscription context
 * attached to it. The two-argument constructor creates a fresh event: it stores the name and
 * session, starts an empty parameter list, and then initialize stamps a random event id, the
 * current time and values read from app-wide singletons. The full constructor instead restores
 * every field exactly as given. rowId is the only identity used by equals and hashCode, so an
 * event is matched by its storage row rather than by its contents.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.constansts.GameSettings;
import android.os.Build;

import com.appsflyer.AppsFlyerLib;
import com.rentania.mpuzzle.android.api.model.analytics.EvritoAnalyticsEventParameter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import com.rentania.utils.AppContext;

public class AnalyticsEvent {
   /**
    * Storage row key, which is 0 for a new event until setRowId assigns one; transient keeps it
    * out of Java serialization.
    */
   private transient long rowId;
   private String eventId;
   private String name;
   private String time;
   private List<EvritoAnalyticsEventParameter> parameters;
   private String buildVersion;
   private int buildVersionCode;
   private String osVersion;
   private String deviceId;
   private String signature;
   private String sessionId;
   private String appsFlyerId;
   private int gdprConsent;
   private int subscriber;
   private long sendTime;

   /**
    * Restores a stored event field by field without calling initialize, so no id, time or
    * singleton value is regenerated; the parameters list is kept as passed.
    */
   public AnalyticsEvent(
      long rowId,
      String eventId,
      String name,
      String time,
      List<EvritoAnalyticsEventParameter> parameters,
      String buildVersion,
      int buildVersionCode,
      String osVersion,
      String deviceId,
      String signature,
      String sessionId,
      String appsFlyerId,
      int gdprConsent,
      int subscriber,
      long sendTime
   ) {
      this.rowId = rowId;
      this.eventId = eventId;
      this.name = name;
      this.time = time;
      this.parameters = parameters;
      this.buildVersion = buildVersion;
      this.buildVersionCode = buildVersionCode;
      this.osVersion = osVersion;
      this.deviceId = deviceId;
      this.signature = signature;
      this.sessionId = sessionId;
      this.appsFlyerId = appsFlyerId;
      this.gdprConsent = gdprConsent;
      this.subscriber = subscriber;
      this.sendTime = sendTime;
   }

   /**
    * Leaves signature null and sendTime 0, and reads AppInfo, GameSettings, AppsFlyerLib,
    * AppContext and SubscriptionManager, which must all be ready. Time is epoch milliseconds
    * written as a decimal string.
    */
   private void initialize() {
      this.eventId = UUID.randomUUID().toString();
      this.time = String.valueOf(System.currentTimeMillis());
      AppInfo appInfo = AppInfo.INSTANCE;
      this.buildVersion = appInfo.getVersionName();
      this.buildVersionCode = appInfo.getVersionCode();
      this.deviceId = GameSettings.getInstance().getDeviceId();
      this.osVersion = Build.VERSION.RELEASE;
      this.appsFlyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(AppContext.getInstance().getAppContext());
      // Consent code mapping: NOT_NEEDED gives 3, NOT_ALLOWED 2 and ALLOWED 1, while any other
      // state or a missing state gives 0.
      GdprState gdprState = GameSettings.getInstance().getGDPRState();
      if (gdprState != null) {
         switch (gdprState) {
            case NOT_NEEDED:
               this.gdprConsent = 3;
               break;
            case NOT_ALLOWED:
               this.gdprConsent = 2;
               break;
            case ALLOWED:
               this.gdprConsent = 1;
               break;
            default:
               this.gdprConsent = 0;
         }
      } else {
         this.gdprConsent = 0;
      }

      // Stored as 1 when the subscription manager reports access, otherwise 0.
      this.subscriber = SubscriptionManager.obtain().hasAccess() ? 1 : 0;
   }

   /**
    * Appends to the same list instance that getParameters returns, so the change is visible to any
    * holder of that list.
    */
   public void addParameter(EvritoAnalyticsEventParameter parameter) {
      this.parameters.add(parameter);
   }

   /**
    * A null list is ignored instead of raising an exception.
    */
   public void addParameters(List<EvritoAnalyticsEventParameter> list) {
      if (list != null) {
         this.parameters.addAll(list);
      }
   }

   public String getAppsFlyerId() {
      return this.appsFlyerId;
   }

   public String getBuildVersion() {
      return this.buildVersion;
   }

   public int getBuildVersionCode() {
      return this.buildVersionCode;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         // Only rowId is compared, so two events with equal rowId are equal whatever their names
         // or parameters; hashCode hashes the same single field to stay consistent.
         return other != null && this.getClass() == other.getClass() && this.rowId == ((AnalyticsEvent)other).rowId;
      }
   }

   public String getDeviceId() {
      return this.deviceId;
   }

   public String getEventId() {
      return this.eventId;
   }

   public int getGdprConsent() {
      return this.gdprConsent;
   }

   @Override
   public int hashCode() {
      return Objects.hash(this.rowId);
   }

   public long getRowId() {
      return this.rowId;
   }

   public String getName() {
      return this.name;
   }

   public String getOsVersion() {
      return this.osVersion;
   }

   public List<EvritoAnalyticsEventParameter> getParameters() {
      return this.parameters;
   }

   public long getSendTime() {
      return this.sendTime;
   }

   public String getSessionId() {
      return this.sessionId;
   }

   public String getSignature() {
      return this.signature;
   }

   public int getSubscriber() {
      return this.subscriber;
   }

   public String getTime() {
      return this.time;
   }

   public void setRowId(long rowId) {
      this.rowId = rowId;
   }

   public void setSendTime(long sendTime) {
      this.sendTime = sendTime;
   }

   @Override
   public String toString() {
      return "["
         + this.name
         + ", params="
         + this.parameters
         + ", time='"
         + this.time
         + '\''
         + ", buildVersion='"
         + this.buildVersion
         + '\''
         + ", buildVersionCode='"
         + this.buildVersionCode
         + '\''
         + ", osVersion='"
         + this.osVersion
         + '\''
         + ", deviceId='"
         + this.deviceId
         + '\''
         + ", signature='"
         + this.signature
         + '\''
         + ", sessionID='"
         + this.sessionId
         + "\'"
         + ", appsFlayerId='"
         + this.appsFlyerId
         + '\''
         + ", gdprConsent="
         + this.gdprConsent
         + ", subscriber="
         + this.subscriber
         + ", sendTime="
         + this.sendTime
         + ", id="
         + this.rowId
         + ", eventId='"
         + this.eventId
         + '\''
         + ']';
   }

   /**
    * Builds a new event with an empty mutable list, so addParameter works at once, then fills the
    * generated fields through initialize.
    */
   public AnalyticsEvent(String name, String sessionId) {
      this.name = name;
      this.parameters = new ArrayList<>();
      this.sessionId = sessionId;
      this.initialize();
   }
}
