/*
 * Runs a reward-video ad flow described by JSON. startAdFlow checks the flow config, starts the
 * "loadAd" scene and arms a load timeout on the main looper. Each scene or sub-scene is run by
 * looking up its sceneId as a component class, creating it, and handing it to the executor on the
 * main or a background thread. Scene chaining goes through handleSceneEnd and "nextScene", and
 * sub-scenes can run under their own timer. Outward events go through postCallback to the main
 * thread, where triggerCallback uses flags in the shared FlowContext so load-finish, show and
 * reward callbacks fire at most once.
 */
package com.vallania.sdk.flow;

import static com.vallania.sdk.base.common.logging.VallaniaLog.AdLogEvent.CUSTOM;
import static com.vallania.sdk.base.common.logging.VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vallania.sdk.base.common.AdType;
import com.vallania.sdk.base.common.BaseAdController;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.setting.AdUnitSettingManager;
import com.vallania.sdk.base.common.util.AdAssetChecker;
import com.vallania.sdk.callbacks.AdCallback;
import com.vallania.sdk.flow.api.ApiCallConfig;
import com.vallania.sdk.flow.api.ApiRegistry;
import com.vallania.sdk.flow.components.IComponent;
import com.vallania.sdk.flow.components.SceneComponent;
import com.vallania.sdk.flow.config.AdFlowConfig;
import com.vallania.sdk.flow.config.ConfigErrors;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.executor.DefaultComponentExecutor;
import com.vallania.sdk.flow.model.ActionRequest;
import com.vallania.sdk.flow.model.ComponentError;
import com.vallania.sdk.mobileads.adflow.AdFlowModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdFlowManager {

  /**
   * Fallback load timeout in milliseconds. It is used unless the ad unit setting gives a positive
   * loadAdTimeout, which is in seconds.
   */
  private static final long DEFAULT_LOAD_AD_TIMEOUT_MS = 50000L;
  /**
   * Sub-scene timer length used when a sub-scene's "timeout" value does not resolve to a Number.
   */
  private static final int DEFAULT_SUB_SCENE_TIMEOUT_MS = 50000;

  public final AdFlowConfig flowConfig;
  /**
   * Shared flow state. It holds the ad model, the scene JSON being run and the one-shot callback
   * flags, and must be assigned before startAdFlow.
   */
  public FlowContext flowContext;
  /**
   * Receives every outward event. While it is null, postCallback drops all callbacks, errors
   * included.
   */
  public BaseAdController callbackDispatcher;
  public int loadState = 0;
  public final DefaultComponentExecutor componentExecutor;
  /**
   * Pending load-timeout runnable on mainHandler. It is replaced on each startAdFlow and cancelled
   * when adComplete or a load-ending adError is handled.
   */
  public FeedCommentsDialogBinding timeoutTask;
  /**
   * postCallback routes callbacks through this handler, so posted callbacks run on the main thread
   * in the order they were posted.
   */
  public final Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * Key in "scenes" of the last main scene started by executeScene. Sub-scene callbacks receive
   * it.
   */
  public String currentSceneName;
  /**
   * Stored in flowContext under "default_ad_model". The load-timeout lookup reads it back as an
   * AdFlowModel.
   */
  public Object adModel;

  public AdFlowManager() {

    this.flowConfig = AdFlowConfig.getInstance();
    this.componentExecutor = new DefaultComponentExecutor();
  }

  /**
   * 开始广告流程
   */
  public final void startAdFlow() {
    // Any exception here, such as a missing "scenes" object or a failure starting loadAd, becomes
    // an adError with code 20106.
    try {
      JSONObject flowConfig = this.flowConfig.getAdFlowConfig();
      if (flowConfig == null) {
        // The error key tells apart a missing config ("config_null") from a config that has no ad
        // flow section ("ad_flow_missing").
        postCallback("adError", ConfigErrors.Companion.createError(this.flowConfig,
            this.flowConfig != null && this.flowConfig.getConfig() != null ? "ad_flow_missing" : "config_null", null), null);
        return;
      }

      String flowId = flowConfig.optString("flowId");
      // Only this flow id is accepted. An absent flowId also fails, and the value read is passed
      // along with the error.
      if (!"reward_video_flow".equals(flowId)) {
        postCallback("adError", ConfigErrors.Companion.createError(this.flowConfig, "flow_id_mismatch", flowId), null);
        return;
      }

      JSONObject scenes = flowConfig.getJSONObject("scenes");
      
      // The model is stored before any scene runs, so components of the loadAd scene can read it
      // from the context.
      flowContext.put("default_ad_model", adModel);

      // adStart only logs in triggerCallback.
      postCallback("adStart", null, null);

      // The chain starts at the fixed key "loadAd". Later scenes follow through handleSceneEnd and
      // "nextScene".
      executeScene("loadAd", scenes);

      long loadAdTimeout = DEFAULT_LOAD_AD_TIMEOUT_MS;
      try {
        if (flowContext != null) {
          AdFlowModel adFlowModel = (AdFlowModel) flowContext.get("default_ad_model");
          if (adFlowModel != null) {
            String adUnitId = adFlowModel.getAdUnitId();
            int adType = adFlowModel.adType;
            // For example, a setting of 30 gives 30 * 1000 = 30000 ms. A value of 0 or below keeps
            // 50000 ms.
            int timeout = AdUnitSettingManager.INSTANCE
                .getAdUnitSetting(AdType.fromValue(adType), adUnitId).loadAdTimeout;
            if (timeout > 0) {
              loadAdTimeout = timeout * 1000L;
            }

          }
        }
      } catch (Exception e) {
        // A failed lookup, such as a model that is not an AdFlowModel, is only logged and the
        // default timeout stays.
        VallaniaLog.log(CUSTOM, "obtainLoadAdTimeOut, e = " + e);
      }

      if (mainHandler != null) {
        // Cancels a timeout left by an earlier startAdFlow, so only one load timeout is pending.
        mainHandler.removeCallbacks(timeoutTask);
      }
      timeoutTask = new FeedCommentsDialogBinding(this);
      assert mainHandler != null;
      mainHandler.postDelayed(timeoutTask, loadAdTimeout);

    } catch (Exception e) {
      postCallback("adError",
          ComponentError.createCustomInternalMsg(20106, "Failed to execute flow config  " + e.getMessage()),
          null);
    }
  }

  /**
   * 在主线程触发回调
   */
  public final void postCallback(String callbackName, ComponentError error, String sceneName) {
    // With no dispatcher the event is dropped without logging.
    if (callbackDispatcher == null) {
      return;
    }
    // Posting instead of calling directly means a component on a background thread never runs
    // triggerCallback on its own thread.
    mainHandler.post(() -> triggerCallback(callbackName, error, sceneName));
  }

  /**
   * 通过场景ID执行场景
   */
  public final void executeSceneById(String sceneId) {
    // Lookup order is a top-level scene key first, then a sceneId inside any scene's "subScenes"
    // array. The first match wins, and an id that matches nothing does nothing.
    try {
      JSONObject flowConfig = this.flowConfig.getAdFlowConfig();
      if (flowConfig == null) {
        // Thrown so the catch below reports it as adError 20106.
        throw new Exception("Ad flow config not found");
      }

      JSONObject scenes = flowConfig.getJSONObject("scenes");
      if (scenes.has(sceneId)) {
        executeScene(sceneId, scenes);
        return;
      }

      // When several scenes hold a sub-scene with this id, the one reached first by keys() is run.
      Iterator<String> keys = scenes.keys();
      while (keys.hasNext()) {
        String mainSceneName = keys.next();
        JSONObject scene = scenes.getJSONObject(mainSceneName);

        if (scene.has("subScenes")) {
          JSONArray subScenes = scene.getJSONArray("subScenes");

          for (int i = 0; i < subScenes.length(); i++) {
            JSONObject subScene = subScenes.getJSONObject(i);
            String subSceneId = subScene.optString("sceneId");

            if (sceneId.equals(subSceneId)) {
              flowContext.currentScene = subScene;
              // Built from the parent scene and the whole scenes map, as executeSubScenes does, so
              // a direct jump gets the same context.
              AnalyticsInfo analyticsInfo = new AnalyticsInfo(this, scene, scenes);
              executeSubScene(subScene, subScenes, analyticsInfo);
              return;
            }
          }
        }
      }

    } catch (Exception e) {
      postCallback("adError", ComponentError.createCustomInternalMsg(20106, "Failed to execute scene by id " + e.getMessage()), null);
    }
  }

  /**
   * 执行广告流程中的场景
   */
  public final void executeScene(String sceneName, JSONObject scenes) throws JSONException {
    // Set before the lookup, so it holds the requested name even when the lookup throws.
    currentSceneName = sceneName;
    // Throws JSONException for an unknown scene name. Callers handle it: startAdFlow reports
    // 20106, and handleSceneEnd logs it and reports it.
    JSONObject scene = scenes.getJSONObject(sceneName);
    flowContext.currentScene = scene;

    // The scene's "sceneId" is the key used to look up the component class. It is not the same as
    // the scene's key in "scenes".
    String componentId = scene.getString("sceneId");
    // Completion callback for the component. It is given this manager, the scene JSON, its name
    // and the scenes map.
    ForceUpdateProvider callback = new ForceUpdateProvider(this, scene, sceneName, scenes);
    FlowContext context = flowContext;
    Class<?> clazz = BraneDorPresenter.getInstance().getComponentClass(componentId);

    if (clazz != null) {
      try {
        // Needs an accessible no-argument constructor. Failures to create or start the component
        // are reported below as 20106 with the id.
        IComponent component = (IComponent) clazz.newInstance();

        SceneComponent annotation = clazz.getAnnotation(SceneComponent.class);
        // A component without the annotation runs on the main thread. Only an explicit thread mode
        // other than MAIN sends it to the background.
        boolean isMainThread = annotation == null || annotation.threadMode() == SceneComponent.ThreadMode.MAIN;

        if (isMainThread) {
          componentExecutor.executeOnMainThread(component, context, callback, scene);
        } else {
          componentExecutor.executeInBackground(component, context, callback, scene);
        }
      } catch (Throwable e) {
        postCallback("adError",
            ComponentError.createCustomInternalMsg(20106, "Failed to execute component: " + componentId + " " + e.getMessage()),
            null);
      }
      return;
    }

    // Reached when no class is registered for the id. The error is reported as 20124 and names the
    // id.
    postCallback("adError", ComponentError.createCustomInternalMsg(20124, "component_id=" + componentId), null);
  }

  /**
   * 执行子场景
   */
  public final void executeSubScene(JSONObject subScene, JSONArray subScenes, AnalyticsInfo analyticsInfo) {
    try {
      // getString throws when "sceneId" is missing. The outer catch only logs that, so no callback
      // fires.
      String subSceneId = subScene.getString("sceneId");
      String subSceneName = subScene.optString("sceneName", subSceneId);
      VallaniaLog.log(CUSTOM, "====================");
      VallaniaLog.log(CUSTOM, "---- [SubScene: " + subSceneName + "] START ----");

      flowContext.currentScene = subScene;
      // A missing "timeout" key gives null and the component runs without a timer. Otherwise the
      // value is resolved against the context below.
      Object timeoutObj = subScene.opt("timeout");

      // One callback serves both paths. It gets currentSceneName, the main scene that started this
      // sub-scene.
      BaseFeedDialogFragment callback = new BaseFeedDialogFragment(this, subScene, subScenes, analyticsInfo, flowContext, currentSceneName, subSceneId, subSceneName);

      if (timeoutObj == null) {
        Class<?> clazz = BraneDorPresenter.getInstance().getComponentClass(subSceneId);
        if (clazz != null) {
          try {
            IComponent component = (IComponent) clazz.newInstance();
            SceneComponent annotation = clazz.getAnnotation(SceneComponent.class);
            boolean isMainThread = annotation == null || annotation.threadMode() == SceneComponent.ThreadMode.MAIN;

            if (isMainThread) {
              componentExecutor.executeOnMainThread(component, flowContext, callback, subScene);
            } else {
              componentExecutor.executeInBackground(component, flowContext, callback, subScene);
            }
          } catch (Exception e) {
            // Errors here go to the sub-scene callback instead of postCallback, so the sub-scene's
            // own error handling decides what follows.
            callback.onError(ComponentError.createCustomInternalMsg(20106, "Failed to create component"));
          }
          return;
        }
        callback.onError(ComponentError.createCustomInternalMsg(20124, "component_id=" + subSceneId));
        return;
      }

      // A Number result is used as milliseconds, cut to an int: 8000 gives 8000 ms and 12.7 gives
      // 12. Any other result gives 50000.
      Object resolvedTimeout = AdAssetChecker.resolveValue(timeoutObj, flowContext);
      int timeout = (resolvedTimeout instanceof Number)
        ? ((Number) resolvedTimeout).intValue()
        : DEFAULT_SUB_SCENE_TIMEOUT_MS;

      runComponentWithTimeout(subSceneId, flowContext, callback, timeout, subScene);

    } catch (Throwable e) {
      // Any failure, including a JSON error, is only logged.
      VallaniaLog.log(CUSTOM, "    >> [AdFlowManager]  executeSubScene Failed: " + e);
    }
  }

  /**
   * 执行场景的onComplete API
   */
  public static void executeOnCompleteApis(JSONObject scene, FlowContext context) throws JSONException {
    // Two forms are accepted. A string "@{...}" runs as one API with async true, and any other
    // string is ignored. An array holds objects with a required "api", "async" defaulting to true,
    // and optional "parameters".
    if (scene.has("onComplete")) {
      Object onComplete = scene.get("onComplete");
      if (onComplete instanceof String) {
        String api = (String) onComplete;
        if (api.startsWith("@{") && api.endsWith("}")) {
          ApiRegistry.INSTANCE.execute(new ApiCallConfig(api, true), context, null);
          return;
        }
      } else if (onComplete instanceof JSONArray) {
        JSONArray apis = (JSONArray) onComplete;
        for (int i = 0; i < apis.length(); i++) {
          // A non-object entry or a missing "api" throws here. That stops the remaining entries
          // and passes the JSONException to the caller.
          JSONObject apiObj = apis.getJSONObject(i);
          String api = apiObj.getString("api");
          boolean async = apiObj.optBoolean("async", true);
          ApiCallConfig apiCallConfig = new ApiCallConfig(api, async);
          JSONObject parameters = apiObj.optJSONObject("parameters");
          if (parameters != null) {
            // Parameters are copied key by key. A key that cannot be read is skipped and the
            // values already read are kept.
            HashMap<String, Object> parameterMap = new HashMap<>();
            try {
              Iterator<String> keys = parameters.keys();
              while (keys.hasNext()) {
                try {
                  String key = keys.next();
                  parameterMap.put(key, parameters.get(key));
                } catch (Exception e) {
                  // 跳过无法读取的参数
                }
              }
            } catch (Exception e) {
              // 保留已读取的参数
            }
            apiCallConfig.parameters = parameterMap;
          }
          // No result listener is passed, so outcomes of onComplete APIs are not reported back
          // here.
          ApiRegistry.INSTANCE.execute(apiCallConfig, context, null);
        }
      }
    }
  }

  /**
   * 执行子场景列表
   */
  public final void executeSubScenes(JSONArray subScenes, JSONObject scene, JSONObject scenes) throws JSONException {
    // Only the first sub-scene with priority 1 is started here. The others are not started by this
    // method.
    JSONObject playableScene = null;
    
    for (int i = 0; i < subScenes.length(); i++) {
      JSONObject subScene = subScenes.getJSONObject(i);
      int priority = subScene.optInt("priority", 0);
      // For example, priorities [0, 2, 1, 1] select index 2, and the loop stops there.
      if (priority == 1) {
        playableScene = subScene;
        break;
      }
    }

    if (playableScene == null) {
      // With no priority-1 entry an onShowError is posted and onSubScenesFinished is called right
      // away.
      postCallback("onShowError", ComponentError.createCustomInternalMsg(30102, "firstSubScene is null"), null);
    }

    AnalyticsInfo analyticsInfo = new AnalyticsInfo(this, scene, scenes);
    if (playableScene != null) {
      VallaniaLog.log(CUSTOM, "Starting sub-scenes execution");
      executeSubScene(playableScene, subScenes, analyticsInfo);
    } else {
      analyticsInfo.onSubScenesFinished();
    }
  }

  /**
   * 运行带超时的组件
   */
  public final void runComponentWithTimeout(String componentId, FlowContext context, BaseFeedDialogFragment callback, int timeoutMs, JSONObject scene) {
    // Kept as the interface type so the timeout lambda can report through it.
    final IComponent.ComponentCallback callbackFinal = callback;

    Class<?> clazz = BraneDorPresenter.getInstance().getComponentClass(componentId);
    if (clazz == null) {
      callback.onError(ComponentError.createCustomInternalMsg(20124, "component_id=" + componentId));
      return;
    }

    try {
      IComponent component = (IComponent) clazz.newInstance();
      // This timer has its own main-looper handler, separate from mainHandler and the load
      // timeout.
      final Handler h = new Handler(Looper.getMainLooper());
      // The timer reports only if it is first to switch done from false to true. done, h and the
      // timer are handed to NorsaTia along with the real callback.
      final AtomicBoolean done = new AtomicBoolean(false);
      final Runnable timeoutTask = () -> {
        if (done.compareAndSet(false, true)) {
          // Code 20117 is one of the two codes for which triggerCallback's adError handling does
          // not shut down the executor.
          callbackFinal.onError(ComponentError.createCustomInternalMsg(20117,
            "Component timeout: " + componentId + ", timeoutMs=" + timeoutMs));
        }
      };

      NorsaTia wrapper = new NorsaTia(done, h, timeoutTask, callback);
      // The timer is armed before the component is handed to the executor, so scheduling time
      // counts against the budget.
      h.postDelayed(timeoutTask, timeoutMs);

      SceneComponent annotation = clazz.getAnnotation(SceneComponent.class);
      boolean isMainThread = annotation == null || annotation.threadMode() == SceneComponent.ThreadMode.MAIN;

      if (isMainThread) {
        componentExecutor.executeOnMainThread(component, context, wrapper, scene);
      } else {
        componentExecutor.executeInBackground(component, context, wrapper, scene);
      }

    } catch (Throwable e) {
      // If creating the component fails, 20106 goes to the unwrapped callback and no timer is
      // armed.
      callback.onError(ComponentError.createCustomInternalMsg(20106, "Component exception: " + componentId));
    }
  }

  /**
   * 处理场景结束
   */
  public final void handleSceneEnd(JSONObject scene, String sceneName, JSONObject scenes) {
    VallaniaLog.log(CUSTOM, "==================== [Scene: " + sceneName + "] END ====================");

    // A null fallback means an absent key gives null, and nothing is posted.
    String successCallback = scene.optString("onSuccessCallback", null);
    VallaniaLog.log(CUSTOM, "handleSuccessCallbackIfNeeded: 场景[" + scene.optString("sceneId", "unknown") + "] 结束，onSuccessCallback=" + successCallback);

    // The named callback goes through triggerCallback's switch. A name that matches no case has no
    // effect.
    if (!TextUtils.isEmpty(successCallback)) {
      postCallback(successCallback, null, null);
    }

    // Without "nextScene" the scene chain ends here.
    if (scene.has("nextScene")) {
      try {
        String nextScene = scene.getString("nextScene");
        // An unknown next name makes executeScene throw. The adError is then tagged with this
        // scene's sceneId.
        executeScene(nextScene, scenes);
      } catch (JSONException e) {
        VallaniaLog.log(CUSTOM_WITH_THROWABLE, "Failed to get next scene", e);
        postCallback("adError",
            ComponentError.createCustomInternalMsg(20106, "Failed to get next scene " + e.getMessage()),
            scene.optString("sceneId"));
      }
    }
  }

  /**
   * 处理中间状态
   */
  public final void handleIntermediateState(ActionRequest request, final FlowContext flowContext) {
    // Every failure, including a "config" value that is not a JSONObject, is caught and logged.
    try {
      VallaniaLog.log(CUSTOM, "    >> [AdFlowManager] Handling intermediate state: " + request.key);

      // The request data must hold the config under "config". If it is missing, the method returns
      // without logging.
      JSONObject config = (JSONObject) request.data.get("config");
      if (config == null) {
        return;
      }

      JSONArray intermediateState = config.optJSONArray("IntermediateState");
      if (intermediateState == null) {
        VallaniaLog.log(CUSTOM, "    >> [AdFlowManager] No intermediate state config found");
        return;
      }

      List<AppComponent> apisToExecute = new ArrayList<>();

      // Only entries whose "apikey" equals request.key count. Each adds either its single "api" or
      // every entry of "apis", and "api" wins when both exist. Here "async" defaults to false,
      // unlike onComplete, where it defaults to true.
      for (int i = 0; i < intermediateState.length(); i++) {
        JSONObject stateObj = intermediateState.getJSONObject(i);
        String apikey = stateObj.optString("apikey");

        if (TextUtils.isEmpty(apikey) || !request.key.equals(apikey)) {
          continue;
        }

        if (stateObj.has("api")) {
          String api = stateObj.optString("api");
          boolean async = stateObj.optBoolean("async", false);
          apisToExecute.add(new AppComponent(api, async));
        } else if (stateObj.has("apis")) {
          JSONArray apisArray = stateObj.optJSONArray("apis");
          if (apisArray != null) {
            for (int j = 0; j < apisArray.length(); j++) {
              JSONObject apiObj = apisArray.getJSONObject(j);
              String api = apiObj.optString("api");
              boolean async = apiObj.optBoolean("async", false);
              // Empty names in an "apis" list are skipped. A single empty "api" is added but then
              // dropped by the "@{" check.
              if (!TextUtils.isEmpty(api)) {
                apisToExecute.add(new AppComponent(api, async));
              }
            }
          }
        }
      }

      for (AppComponent apiConfig : apisToExecute) {
        String api = apiConfig.api;
        boolean async = apiConfig.async;

        // Only strings starting with "@{" run. Anything else is skipped silently.
        if (api.startsWith("@{")) {
          // "@{this." calls become flow callbacks through handleThisCall. Other calls go to
          // ApiRegistry with the request and an AdMarkEventHandler for it.
          if (api.contains("@{this.")) {
            handleThisCall(api, request);
          } else {
            try {
              ApiCallConfig apiCallConfig = new ApiCallConfig(api, async, request);
              ApiRegistry.INSTANCE.execute(apiCallConfig, flowContext, new AdMarkEventHandler(request));
            } catch (Exception e) {
              VallaniaLog.log(CUSTOM_WITH_THROWABLE, "Failed to execute API", e);
            }
          }
        }
      }

      // The count covers every collected entry, including those skipped by the "@{" check.
      VallaniaLog.log(CUSTOM, "    >> [AdFlowManager] Executed " + apisToExecute.size() + " APIs for key: " + request.key);

    } catch (Exception e) {
      VallaniaLog.log(CUSTOM_WITH_THROWABLE, "Failed to handle intermediate state", e);
    }
  }

  /**
   * 处理this调用
   */
  public final void handleThisCall(String api, ActionRequest request) {
    try {
      // Example: "@{this.adReward()}" gives "this.adReward()". Splitting on "(" gives
      // "this.adReward" and ")", and dropping the five characters "this." gives "adReward".
      String cleanApi = api.substring(2, api.length() - 1);

      String[] parts = cleanApi.split("\\(");
      // Zero or several "(" throw here. The catch then reports false to the request callback.
      if (parts.length != 2) {
        throw new IllegalArgumentException("Invalid this call format: " + api);
      }

      String methodName = parts[0].substring(5);
      String paramsStr = parts[1].replace(")", "");

      VallaniaLog.log(CUSTOM, "Executing this call: " + api + " -> triggerCallback(" + methodName + ")");

      postCallback(methodName, null, null);

      // Success is reported once the callback is posted, before it has run.
      if (request.callback != null) {
        request.callback.onResult(request.key, true);
      }

    } catch (Exception e) {
      VallaniaLog.log(CUSTOM_WITH_THROWABLE, "Failed to handle this call: " + api, e);
      if (request.callback != null) {
        request.callback.onResult(request.key, false);
      }
    }
  }

  /**
   * 处理自定义事件
   */
  public final void handleCustomEvent(HashMap params) {
    VallaniaLog.log(CUSTOM, "AdFlowManager received event: custom_event, data: " + params);

    try {
      // Only a String "custom_event" is forwarded. "custom_params" goes along as found, possibly
      // null.
      Object customEvent = params.get("custom_event");
      if (customEvent instanceof String) {
        Object customParams = params.get("custom_params");
        if (callbackDispatcher != null) {
          callbackDispatcher.onCustomEvent((String) customEvent, customParams);
        }
      }
    } catch (Exception e) {
      VallaniaLog.log(CUSTOM_WITH_THROWABLE, "handleCustomEvent exception ", e);
    }
  }

  /**
   * 分发回调
   */
  public final void dispatchCallback(String callbackName, ComponentError error) {
    // Both branches post with a null scene name, so the "load_ad_scene" check in adError never
    // blocks these.
    if (error != null) {
      postCallback(callbackName, error, null);
    } else {
      postCallback(callbackName, null, null);
    }
  }

  /**
   * 关闭组件执行器
   */
  public final void shutdownExecutor() {
    // Called from triggerCallback when an adError carries a code other than 20111 or 20117.
    try {
      VallaniaLog.log(CUSTOM, "Shutting down component executor after load flow completion");
      if (componentExecutor != null) {
        componentExecutor.shutdown();
      }
    } catch (Exception e) {
      VallaniaLog.log(CUSTOM_WITH_THROWABLE, "Error shutting down component executor", e);
    }
  }

  /**
   * 触发回调
   */
  public final void triggerCallback(String callbackName, ComponentError error, String sceneName) {
    try {
      // A null name throws inside the switch and is caught and logged. Names with no case do
      // nothing.
      switch (callbackName) {
        case "adStart":
          VallaniaLog.log(CUSTOM, "触发回调: adStart ");
          break;

        case "adComplete":
          // This callback fires once. It is also skipped after a load-ending adError, because both
          // paths set hasLoadFinishCallback.
          Boolean adCompleteHasCallback = (Boolean) flowContext.get("hasLoadFinishCallback");
          if (adCompleteHasCallback != null && adCompleteHasCallback) {
            return;
          }
          flowContext.put("hasLoadFinishCallback", true);
          // Cancels the load timeout so it cannot fire after a successful load.
          if (timeoutTask != null) {
            mainHandler.removeCallbacks(timeoutTask);
            timeoutTask = null;
          }
          VallaniaLog.log(CUSTOM, "触发回调: adComplete ");
          callbackDispatcher.onAdLoadComplete(flowContext);
          break;

        case "adError":
          // With no context the error is forwarded at once, without touching any flags or the
          // executor.
          if (flowContext == null && callbackDispatcher != null) {
            callbackDispatcher.onAdError(null, error);
            return;
          }

          if (error != null) {
            // Codes 20111 and 20117 keep the executor running. Any other code shuts it down, and a
            // null error leaves it alone.
            if (error.getErrorCode() != 20111 && error.getErrorCode() != 20117) {
              shutdownExecutor();
            }
          }

          if (callbackDispatcher != null) {
            // Once loading has finished, an adError can only become a show error. For example,
            // with isShowPhase true, no show callback yet and a scene name other than
            // "load_ad_scene", onAdShowError fires once. Every other case is dropped.
            Boolean hasMoreAds = (Boolean) flowContext.get("hasLoadFinishCallback");
            if (hasMoreAds != null && hasMoreAds) {
              Boolean isShowPhase = (Boolean) flowContext.get("isShowPhase");
              Boolean hasShowCallback = (Boolean) flowContext.get("hasShowCallback");
              
              if (Boolean.TRUE.equals(isShowPhase) && (hasShowCallback == null || !hasShowCallback)) {
                if (!"load_ad_scene".equals(sceneName)) {
                  flowContext.put("hasShowCallback", true);
                  flowContext.put("hasShowErrorCallback", true);
                  VallaniaLog.log(CUSTOM, "触发回调: onShowError (show phase adError)");
                  callbackDispatcher.onAdShowError(flowContext, error);
                }
              }
              return;
            }
            
            // Before loading has finished, the error ends loading: the flag is set, the load
            // timeout is cancelled and onAdError is reported.
            VallaniaLog.log(CUSTOM, "触发回调: adError 但是hasMoreAds为false");
            flowContext.put("hasLoadFinishCallback", true);
            if (timeoutTask != null) {
              mainHandler.removeCallbacks(timeoutTask);
              timeoutTask = null;
            }
            callbackDispatcher.onAdError(flowContext, error);
          }
          break;

        case "onAdShow":
          // Fires once. hasShowErrorCallback is cleared so onEndCardShow can still fire.
          Boolean onAdShowHasCallback = (Boolean) flowContext.get("hasShowCallback");
          if (onAdShowHasCallback != null && onAdShowHasCallback) {
            return;
          }
          flowContext.put("hasShowCallback", true);
          flowContext.put("hasShowErrorCallback", false);

          VallaniaLog.log(CUSTOM, "触发回调: onAdShow");
          callbackDispatcher.onAdShow(flowContext);
          break;

        case "onShowError":
          // Skipped once any show callback, onAdShow included, has been delivered.
          Boolean hasShowCallback = (Boolean) flowContext.get("hasShowCallback");
          if (hasShowCallback != null && hasShowCallback) {
            return;
          }
          flowContext.put("hasShowCallback", true);
          flowContext.put("hasShowErrorCallback", true);
          VallaniaLog.log(CUSTOM, "触发回调: onShowError");
          callbackDispatcher.onAdShowError(flowContext, error);
          break;

        case "onEndCardShow":
          // The end card callback is skipped after a show error.
          Boolean hasShowErrorCallback = (Boolean) flowContext.get("hasShowErrorCallback");
          if (hasShowErrorCallback != null && hasShowErrorCallback) {
            return;
          }
          VallaniaLog.log(CUSTOM, "触发回调: onEndCardShow");
          callbackDispatcher.onEndCardShow(flowContext);
          break;

        case "adClick":
          VallaniaLog.log(CUSTOM, "触发回调: adClick");
          // Clicks are not deduplicated, so every adClick is forwarded while an AdCallback is set.
          AdCallback adCallback = callbackDispatcher.getAdCallback();
          if (adCallback != null) {
            adCallback.onAdClick(callbackDispatcher.getAdInfo(flowContext));
          }
          break;

        case "adReward":
          // The reward callback fires at most once for each context.
          Boolean adRewardHasCallback = (Boolean) flowContext.get("hasRewardCallback");
          if (adRewardHasCallback != null && adRewardHasCallback) {
            return;
          }
          flowContext.put("hasRewardCallback", true);

          VallaniaLog.log(CUSTOM, "触发回调: adReward");
          callbackDispatcher.onAdReward(flowContext);
          break;

        // adSkip, onLeaveApp, onVideoComplete and onAdClose are forwarded each time, with no flag
        // check.
        case "adSkip":
          VallaniaLog.log(CUSTOM, "触发回调: adSkip");
          callbackDispatcher.onAdSkip(flowContext);
          break;

        case "onLeaveApp":
          VallaniaLog.log(CUSTOM, "触发回调: onLeaveApp");
          callbackDispatcher.onLeaveApp(flowContext);
          break;

        case "onVideoComplete":
          VallaniaLog.log(CUSTOM, "触发回调: onVideoComplete");
          callbackDispatcher.onVideoComplete(flowContext);
          break;

        case "onAdClose":
          VallaniaLog.log(CUSTOM, "触发回调: onAdClose");
          callbackDispatcher.onAdClose(flowContext);
          break;
      }
    } catch (Exception e) {
      VallaniaLog.log(CUSTOM_WITH_THROWABLE, "Failed to trigger callback: " + callbackName, e);
    }
  }
}
