/*
 * Decides whether an activity is allowed or blocked by looking up its fully qualified class name
 * in the local rules, then in rules read from the remote configuration, and finally falling back
 * to the session's default rule. A lazily created process-wide instance holds both maps. Every
 * public instance method synchronizes on that instance, so lookups and the one-time build of the
 * remote map don't interleave.
 */
package com.jaldavo.sdk.internal;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public final class ActivityRuleRegistry {
    public static ActivityRuleRegistry instance;

    /**
     * Local rules keyed by activity class name; checked before any remote rule.
     */
    public final HashMap<String, ActivityRule> rulesByActivity = new HashMap<>();
    /**
     * Null until the first getRemoteRules call, then built once and cached.
     */
    public HashMap<String, ActivityRule> remoteRules;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }

    public static synchronized ActivityRuleRegistry getInstance() {
        if (instance == null) {
            instance = new ActivityRuleRegistry();
        }

        return instance;
    }

    /**
     * Returns a copy, so callers can't change the registry's map through the result.
     */
    public final synchronized HashMap<String, ActivityRule> snapshotRules() {
        return new HashMap<>(this.rulesByActivity);
    }

    public final synchronized boolean isAllowedActivity(Activity activity) {
        ActivityRule value = this.resolveRule(activity);
        return ActivityRule.ALLOWED == value;
    }

    public final synchronized boolean isBlockedActivity(Activity activity) {
        ActivityRule rule = this.resolveRule(activity);
        return ActivityRule.BLOCKED == rule;
    }

    /** Local rules take precedence over remote ones; otherwise the session default applies. */
    public final synchronized ActivityRule resolveRule(Activity activity) {
        // A null activity skips both maps and gets the session default.
        if (activity != null) {
            String activityName = activity.getClass().getName();
            if (this.snapshotRules().containsKey(activityName)) {
                return this.snapshotRules().get(activityName);
            } else if (this.getRemoteRules().containsKey(activityName)) {
                return this.getRemoteRules().get(activityName);
            }
        }

        return ActivityRule.fromValue(
            SdkSession.getInstance().getDefaultActivityRule()
        );
    }

    public final synchronized Map<String, ActivityRule> getRemoteRules() {
        // Built only on the first call; later calls return the cached map, even when it was left
        // empty because there was no config or no rules.
        if (this.remoteRules == null) {
            this.remoteRules = new HashMap<>();
            RemoteConfig config = ((SdkSessionImpl) SdkSession.getInstance()).remoteConfig;
            JSONObject rulesJson = null;
            if (config != null) {
                // Rules under the settings key win; the config's defaultActivityRules are used
                // only when that key is missing or is not a JSON object.
                rulesJson = config.settings.optJSONObject(RemoteConfig.activityRulesKey);
                if (rulesJson == null) {
                    rulesJson = config.defaultActivityRules;
                }
            }

            if (rulesJson != null) {
                // LinkedHashMap keeps the keys in the JSON object's iteration order.
                LinkedHashMap<String, ActivityRule> value = new LinkedHashMap<>();
                Iterator<String> keys = rulesJson.keys();

                while(keys.hasNext()) {
                    String key = keys.next();
                    String ruleValue = rulesJson.optString(key);
                    ActivityRule rule = ActivityRule.fromValue(ruleValue);
                    value.put(key, rule);
                }

                this.remoteRules = value;
            }
        }

        return this.remoteRules;
    }
}
