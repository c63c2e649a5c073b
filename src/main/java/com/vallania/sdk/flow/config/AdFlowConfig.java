/*
 * Holds the ad-flow configuration as a process-wide singleton. The constructor loads it through
 * ConfigErrors, and updateFlowConfig reloads it after a download or replaces it from a JSON
 * string. Getters walk the "adFlow" subtree to return callbacks, scenes and the show scene's
 * viewControl, logging and returning null whenever a level is missing. Loading through
 * ConfigErrors also instantiates the classes listed under adFlow.apiProviders and registers them
 * with ApiRegistry by prefix.
 */
package com.vallania.sdk.flow.config;

import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.flow.api.ApiProvider;
import com.vallania.sdk.flow.api.ApiRegistry;
import com.maticoo.sdk.ad.video.VideoErrorFormatter;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * AdFlow config manager.
 * Responsible for loading and managing ad flow configurations.
 */
public class AdFlowConfig {
    
    private static final String TAG = "AdFlowConfig";
    private static final String FLOW_VERSION_KEY = "flow_version";
    private static final String DEFAULT_FLOW_VERSION = "asset";
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile AdFlowConfig instance;
    private JSONObject config;
    /** 当前生效的 flowVersion，配置缺省时为 "asset"。 */
    private volatile String activeFlowVersion = DEFAULT_FLOW_VERSION;

    private AdFlowConfig() {
        // The first getInstance call therefore performs the initial load; if that load yields
        // nothing, config stays null and every getter returns null.
        updateFlowConfig();
    }
    
    public static AdFlowConfig getInstance() {
        if (instance == null) {
            synchronized (AdFlowConfig.class) {
                if (instance == null) {
                    instance = new AdFlowConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Initialize API Providers
     */
    private void initializeApiProviders() {
        try {

            // Reads the adFlow subtree of the config that was just assigned, so this method must
            // run after config is set.
            JSONObject config = getAdFlowConfig();
            if (config == null || !config.has("apiProviders")) {
                return;
            }
            JSONObject apiProviders = config.getJSONObject("apiProviders");
            Iterator<String> keys = apiProviders.keys();

            while (keys.hasNext()) {
                String prefix = keys.next();
                String providerClass = apiProviders.getString(prefix);
                // A failing class is caught inside registerApiProvider, so the loop goes on to the
                // next prefix.
                registerApiProvider(prefix, providerClass);
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                VideoErrorFormatter.format("Failed to initialize API providers, e = ", e));
        }
    }

    /**
     * Register API Provider
     * @param prefix API prefix
     * @param providerClass Provider class name
     */
    private void registerApiProvider(String prefix, String providerClass) {
        try { 

            // The class must be loadable, implement ApiProvider and have an accessible no-argument
            // constructor; a class that does not implement ApiProvider is ignored without logging.
            Class<?> clazz = Class.forName(providerClass);
            if (ApiProvider.class.isAssignableFrom(clazz)) {
                ApiProvider provider = (ApiProvider) clazz.newInstance();
                ApiRegistry.getInstance().registerProvider(prefix, provider);
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,VideoErrorFormatter.format("Failed to register API provider, e = ", e));
        }
    }
    
    /**
     * 当前生效的 flowVersion。
     */
    public String getActiveFlowVersion() {
        return activeFlowVersion;
    }

    public JSONObject getAdFlowConfig() {

        try {

            JSONObject root = this.config;
            // With no config loaded, root is null; the resulting exception is logged and turned
            // into null, just as a missing "adFlow" key is.
            return root.getJSONObject("adFlow");
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,VideoErrorFormatter.format("Failed to get ad flow config, e = ", e));
            return null;
        }
    }

    public JSONObject getCallbacksConfig() {

        try {

            JSONObject adFlow = getAdFlowConfig();
            // A null adFlow throws here as well, so each getter below reports any missing level as
            // null.
            return adFlow.getJSONObject("callbacks");

        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,VideoErrorFormatter.format("Failed to get callbacks config, e = ", e));
            return null;
        }
    }

    /**
     * 获取原始配置JSON对象
     */
    public JSONObject getConfig() {
        return config;
    }

    public JSONObject getSceneConfig(String sceneName) {
        try {

            JSONObject adFlow = getAdFlowConfig();
            JSONObject scenes = adFlow.getJSONObject("scenes");
            return scenes.getJSONObject(sceneName);

        } catch (Exception e) {

            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,VideoErrorFormatter.format("Failed to get scene config, e = ", e));
            return null;
        }
    }

    public JSONObject getViewControlConfig() {
        try {

            JSONObject adFlow = getAdFlowConfig();
            // Path example: {"adFlow":{"scenes":{"show":{"viewControl":{...}}}}} returns the
            // innermost object.
            JSONObject scenes = adFlow.getJSONObject("scenes");
            JSONObject show = scenes.getJSONObject("show");
            return show.getJSONObject("viewControl");
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,VideoErrorFormatter.format("Failed to get viewControl config: error = ", e));
            return null;
        }
    }

    /**
     * Initialize config (updater).
     */
    public void updateFlowConfig() {
        try {
            
            JSONObject loadedConfig = ConfigErrors.getInstance().loadConfig();
            // A null or empty load keeps the previous config and flow version, so a reload that
            // finds nothing does not wipe a working config.
            if (loadedConfig == null || loadedConfig.length() == 0) {
                return;
            }
            config = loadedConfig;
            String flowVersion = loadedConfig.optString(FLOW_VERSION_KEY);
            // optString returns "" for a missing key, so both a missing and an empty flow_version
            // give "asset".
            activeFlowVersion = flowVersion.isEmpty() ? DEFAULT_FLOW_VERSION : flowVersion;
            // Providers are registered only on this path; the string overload below replaces the
            // config without registering any.
            initializeApiProviders();
            
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,VideoErrorFormatter.format("Failed to initialize config, e = ", e));
        }
    }

    public void updateFlowConfig(String configJson) {
        try {
            // Invalid JSON throws before the assignment, which leaves both config and
            // activeFlowVersion unchanged.
            config = new JSONObject(configJson);
            String flowVersion = config.optString(FLOW_VERSION_KEY);
            activeFlowVersion = flowVersion.isEmpty() ? DEFAULT_FLOW_VERSION : flowVersion;
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,VideoErrorFormatter.format("Failed to update config, e = ", e));
        }
    }

}
