/*
 * Checks the AdResponse stored under "adResponse" in the flow context against rules taken from the
 * component config's "verifyFields". If it passes, it sends the response to the API provider as an
 * "insert" request and then advances the executor. Rules are chosen by ad type, then by the
 * "default" key, or taken from a bare array. Each rule is either a "field" rule, read by
 * reflection along a dot path, or a "custom" rule, which reflectively calls a method of this class
 * taking (JSONObject, AdResponse, FlowContext). A failed rule or any exception ends the step with
 * error code 20116, after load_campaign_status is set to "finish".
 */
package com.vallania.sdk.flow.components;

import android.text.TextUtils;

import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.util.AdControllerUtil;
import com.vallania.sdk.base.common.util.SystemUtils2;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.base.network.bean.HybridTemplate;
import com.vallania.sdk.flow.api.ApiProviderManager;
import com.vallania.sdk.flow.api.DatabaseApiProvider;
import com.vallania.sdk.flow.components.video.template.hybrid.HybridTemplateHelper;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.executor.ActionExecutor;
import com.vallania.sdk.flow.model.ComponentError;
import com.vallania.sdk.track.TrackEvent;
import com.vallania.sdk.track.TrackManager;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告响应校验组件
 * 负责校验广告响应是否包含必要字段和符合要求
 * 校验失败时：记录错误日志、上报埋点、标记 load_campaign_status 为 finish 并回调失败
 */
@SceneComponent(value = "ad_response_verify", threadMode = SceneComponent.ThreadMode.BACKGROUND)
public class AdResponseVerifyComponent extends BaseComponent {
    @Override
    public final void execute(FlowContext context, ActionExecutor executor, JSONObject componentConfig) {
        try {
            VallaniaLog.logDuration(32);
            // Both are stored on the instance before verifying, because verifyAdResponse reads
            // this.context when it tracks filtered campaigns.
            config = componentConfig;
            this.context = context;
            VallaniaLog.AdLogEvent adLogEvent = VallaniaLog.AdLogEvent.CUSTOM;
            VallaniaLog.log(adLogEvent, LOG_PREFIX + " " + "start");

            // If the value is missing, null passes through and verification fails with "ad
            // response is null". A value of another type throws ClassCastException, which the
            // outer catch turns into an execute_exception error.
            AdResponse adResponse = (AdResponse) context.get("adResponse");
            AdResponseVerifyResult verifyResult = verifyAdResponse(componentConfig, adResponse, context);

            if (!verifyResult.success) {
                TrackManager.getInstance().track(new TrackEvent(adResponse, context, "load_lifecycle").put("site", "ad_verify_failed"));
                ComponentError error = buildVerifyError(verifyResult);
                try {
                    // The status is written before finishComponent. If finishing throws, the error
                    // is only logged and never reaches the caller.
                    context.put("load_campaign_status", "finish");
                    finishComponent(executor, false, error, context);
                } catch (Exception e) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LOG_PREFIX + " " + "handleAdVerifyError Failed: " + error);
                }
                return;
            }

            VallaniaLog.log(adLogEvent, LOG_PREFIX + " 校验通过");
            VallaniaLog.logDuration(33);

            ApiProviderManager manager = ApiProviderManager.getInstance();
            // A DatabaseApiProvider is installed only when no provider has been set, so a provider
            // set elsewhere is kept.
            if (manager.apiProvider == null) {
                manager.apiProvider = new DatabaseApiProvider();
            }
            // Both callbacks call executor.next, so a failed insert still lets the flow continue;
            // only verification failures stop it.
            manager.apiProvider.request("insert", adResponse, null, context, true, new Callback() {
                @Override
                public void onSuccess() {
                    // 校验通过，继续流程
                    executor.next(context);
                }

                @Override
                public void onFailure(ComponentError componentError) {
                    executor.next(context);
                }
            });
        } catch (Throwable e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "[AdResponseVerifyComponent] 校验异常 :" + e);
            // Unlike rule failures, this error carries no extra map, and its message is prefixed
            // with "execute_exception: ".
            ComponentError error = ComponentError.createWithExtra(
                20116,
                "execute_exception: " + getErrorMessage(e),
                null
            );
            try {
                context.put("load_campaign_status", "finish");
                finishComponent(executor, false, error, context);
            } catch (Exception ee) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LOG_PREFIX + " " + "handleAdVerifyError Failed: " + error);
            }
        }
    }

    /**
     * This is a target for "custom" rules with method "verifyHybridTemplateHtmlZipUrl". It passes
     * when there is no hybrid template and fails only when a template exists with an empty
     * htmlZipUrl. Its boolean result matches the rule's default expected value, true.
     */
    private boolean verifyHybridTemplateHtmlZipUrl(JSONObject config, AdResponse ret, FlowContext context) {
        HybridTemplate template = ret.getHybridTemplate();
        if (template == null) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [AdResponseVerifyComponent] verifyHybridTemplateHtmlZipUrl skip, ctaTemplate is null");
            return true;
        } else {
            String htmlZipUrl = template.htmlZipUrl;
            if (TextUtils.isEmpty(htmlZipUrl)) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [AdResponseVerifyComponent] verifyHybridTemplateHtmlZipUrl failed, htmlZipUrl is empty");
                return false;
            } else {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [AdResponseVerifyComponent] verifyHybridTemplateHtmlZipUrl success, htmlZipUrl is not empty, htmlZipUrl = " + htmlZipUrl);
                return true;
            }
        }
    }

    private boolean isAppInstalled(JSONObject config, AdResponse ret, FlowContext context) {
        ConcurrentHashMap lastLoadTimes = AdControllerUtil.lastLoadTimes;
        return false;
    }


    /**
     * This is a target for "custom" rules. A null response fails. Web-only responses need a hybrid
     * template with a non-empty htmlZipUrl. All other responses need a non-empty media file.
     */
    private boolean verifyVideoMediaRequirement(JSONObject config, AdResponse ret, FlowContext context) {
        if (ret == null) {
            return false;
        } else if (HybridTemplateHelper.isWebOnly(ret)) {
            HybridTemplate template = ret.getHybridTemplate();
            boolean zipOk = (template != null) && !TextUtils.isEmpty(template.htmlZipUrl);
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [AdResponseVerifyComponent] verifyVideoMediaRequirement webOnly zipOk=" + zipOk);
            return zipOk;
        } else {
            boolean empty = TextUtils.isEmpty(ret.getMediaFile());
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [AdResponseVerifyComponent] verifyVideoMediaRequirement mediaFile empty=" + empty);
            return !empty;
        }
    }

    /**
     * 构造校验失败的 ComponentError
     * @param verifyResult 校验失败结果
     * @return 带校验失败详情的 ComponentError
     */
    public static ComponentError buildVerifyError(AdResponseVerifyResult verifyResult) {
        try {
            HashMap<String,String> extra = new HashMap<>();
            // The extra map holds only the non-null parts of the result: the failing rule's JSON
            // text under "config" and the observed value under "config_value".
            if (verifyResult.config != null) {
                extra.put("config",  verifyResult.config);
            }
            if (verifyResult.configValue != null) {
                extra.put("config_value", verifyResult.configValue);
            }
            return ComponentError.createWithExtra(
                20116,
                verifyResult.message,
                extra
            );
        } catch (Throwable e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LOG_PREFIX + " buildVerifyError failed: " + e.getMessage());
            // If building the extra map throws, the error is still returned, with the same code
            // and message but no extra.
            return ComponentError.createCustomInternalMsg(
                20116,
                verifyResult.message
            );
        }
    }

    /**
     * Returns the message when it is non-empty, otherwise the simple class name; for example, a
     * NullPointerException with no message gives "NullPointerException". If e is null, the
     * resulting exception is caught and "" is returned.
     */
    public static String getErrorMessage(Throwable e) {
        try {
            if (!TextUtils.isEmpty(e.getMessage())) {
                return e.getMessage();
            }
            return e.getClass().getSimpleName();
        } catch (Throwable ignored) {
            return "";
        }
    }

    /**
     * Rules run in order and verification stops at the first failure. A missing config, a config
     * without "verifyFields", or no matching rule set all count as a pass, and unknown rule types
     * are skipped. A failure result carries the message, the failing rule's JSON and the observed
     * value, when there is one.
     */
    public final AdResponseVerifyResult verifyAdResponse(JSONObject componentConfig, AdResponse adResponse, FlowContext context) {
        if (adResponse == null) {
            return new AdResponseVerifyResult(false, "ad response is null", null, null);
        }

        if (componentConfig == null || !componentConfig.has("verifyFields")) {
            return new AdResponseVerifyResult(true, null, null, null);
        }

        // This is declared outside the try so the catch can report which rule was being checked
        // when an exception was thrown. It stays null if the failure happens before the first rule
        // is read.
        JSONObject rule = null;
        try {
            String adType = adResponse.getAdType();
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LOG_PREFIX + " 广告类型: " + adType);

            JSONArray verifyRules = findVerifyRules(adType, componentConfig);
            if (verifyRules == null) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LOG_PREFIX + " 未找到验证规则，跳过验证");
                return new AdResponseVerifyResult(true, null, null, null);
            }

            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LOG_PREFIX + " 使用验证规则，规则数量: " + verifyRules.length());
            for (int i = 0; i < verifyRules.length(); i++) {
                // A non-object element throws here, and the catch below turns that into a "verify
                // exception" failure.
                rule = verifyRules.getJSONObject(i);
                String ruleType = rule.optString("type", "field");
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LOG_PREFIX + " 开始校验规则, index=" + i + ", type=" + ruleType + ", rule=" + rule);
                if ("field".equals(ruleType)) {
                    // getString throws when the "field" key is absent, so one malformed rule fails
                    // the whole verification rather than being skipped.
                    String fieldName = rule.getString("field");
                    Object field = null;
                    if (!TextUtils.isEmpty(fieldName)) {
                        // 按 "." 分隔的路径逐级反射取字段值，遇到 String、Map 或数组时停止
                        try {
                            // For "a.b", the walk reads declared field a of the AdResponse, then
                            // field b of that value. getDeclaredField sees only fields declared on
                            // the exact runtime class. A missing name throws, and the value
                            // becomes null.
                            String[] fieldPaths = fieldName.split("\\.");
                            field = adResponse;
                            for (String fieldPath : fieldPaths) {
                                if (field == null) {
                                    break;
                                }
                                // Once the value is a String, Map or array, the remaining path
                                // segments are ignored. For example, "title.length" on a String
                                // title yields the title itself.
                                if (field instanceof String || field instanceof Map || SystemUtils2.isArray(field)) {
                                    break;
                                }
                                Field objField = field.getClass().getDeclaredField(fieldPath);
                                objField.setAccessible(true);
                                field = objField.get(field);
                            }
                        } catch (Exception ignored) {
                            field = null;
                        }
                    }

                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LOG_PREFIX + " field校验项, index=" + i + ", field=" + fieldName + ", value=" + field + ", required=" + rule.optBoolean("required", false) + ", hasEquals=" + rule.has("equals"));
                    boolean required = rule.optBoolean("required", false);
                    // Required means non-null and, for Strings, non-empty. Other values, such as 0
                    // or false, pass.
                    if (required && (field == null || (field instanceof String && ((String) field).isEmpty()))) {
                        TrackManager.getInstance().track(new TrackEvent(adResponse, this.context, "m_campaign_filtered").put("filter_reason", "field校验失败，field：" + field));
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LOG_PREFIX + " 校验失败：field required校验失败, index=" + i + ", field=" + fieldName + ", value=" + field);
                        return new AdResponseVerifyResult(false,
                                "field check failed, field=" + fieldName + ", required=true",
                                rule.toString(),
                                null);
                    }
                    // An array counts as present only when it has elements, and this failure
                    // reports config_value "0". Values reaching this check are already non-null.
                    if (required && SystemUtils2.isArray(field) && !SystemUtils2.hasElements(field)){
                        TrackManager.getInstance().track(new TrackEvent(adResponse, this.context, "m_campaign_filtered").put("filter_reason", "field array校验失败，field：" + field));
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LOG_PREFIX + " 校验失败：field array required校验失败, index=" + i + ", field=" + fieldName + ", value=" + field);
                        return new AdResponseVerifyResult(false,
                                "field array check failed, field=" + fieldName,
                                rule.toString(),
                                "0");
                    }
                    if (required) {
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LOG_PREFIX + " field required校验通过, index=" + i + ", field=" + fieldName + ", value=" + field);
                    }
                    // Values are compared through toString. JSON 5 matches an Integer 5 or a
                    // String "5", and true matches "true". When the rule is not required, a null
                    // value still fails here.
                    if (rule.has("equals")) {
                        Object expectedValue = rule.get("equals");
                        if (field == null || !field.toString().equals(expectedValue.toString())) {
                            TrackManager.getInstance().track(new TrackEvent(adResponse, this.context, "m_campaign_filtered").put("filter_reason", "field校验失败，field：" + field));
                            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LOG_PREFIX + " 校验失败：field equals校验失败, index=" + i + ", field=" + fieldName + ", expected=" + expectedValue + ", value=" + field);
                            return new AdResponseVerifyResult(false,
                                    "field equals check failed, field=" + fieldName + ", expected=" + expectedValue + ", actual=" + field,
                                    rule.toString(),
                                    field == null ? null : field.toString());
                        }
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LOG_PREFIX + " field equals校验通过, index=" + i + ", field=" + fieldName + ", expected=" + expectedValue + ", value=" + field);
                    }
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LOG_PREFIX + " field规则校验通过, index=" + i + ", field=" + fieldName + ", value=" + field);
                } else if ("custom".equals(ruleType)) {
                    // A missing "method" throws and fails the verification. getDeclaredMethod
                    // finds methods, including private ones, declared on the runtime class with
                    // exactly these parameter types.
                    String method = rule.getString("method");
                    JSONObject args = rule.optJSONObject("args");
                    Object result = null;
                    // A missing method or an exception inside the called method is only logged.
                    // The result stays null, which always fails the comparison below.
                    try {
                        result = getClass().getDeclaredMethod(method, JSONObject.class, AdResponse.class, FlowContext.class)
                                .invoke(this, args, adResponse, context);
                    } catch (Exception e) {
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LOG_PREFIX + " invokeCustomCheck Failed: " + e);
                    }
                    // When no expected value is given, the check passes only if the method returns
                    // something whose string form is "true".
                    Object expected = rule.has("expected") ? rule.get("expected") : Boolean.TRUE;
                    if (result != null && result.toString().equals(expected.toString())) {
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LOG_PREFIX + " custom规则校验通过, index=" + i + ", method=" + method + ", args=" + args + ", expected=" + expected + ", result=" + result);
                    } else {
                        String fail = "custom verification failed,Because expected failed! method=" + method;
                        TrackManager.getInstance().track(new TrackEvent(adResponse, this.context, "m_campaign_filtered").put("filter_reason", fail));
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LOG_PREFIX + " 校验失败：custom校验失败, index=" + i + ", method=" + method + ", args=" + args + ", expected=" + expected + ", result=" + result);
                        return new AdResponseVerifyResult(false,
                                "custom check failed, method=" + method + ", expected=" + expected + ", actual=" + result,
                                rule.toString(),
                                String.valueOf(result));
                    }
                } else {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LOG_PREFIX + " 未知校验规则类型，跳过, index=" + i + ", type=" + ruleType + ", rule=" + rule);
                }
            }
        } catch (Throwable e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, LOG_PREFIX + " 验证过程异常", e);
            // Any exception ends verification as a failure rather than a pass, and names the rule
            // being checked, when there is one.
            return new AdResponseVerifyResult(false,
                    "verify exception: " + getErrorMessage(e),
                    rule == null ? null : rule.toString(),
                    null);
        }
        // Reached only when every rule passed or was skipped, including when the rule array is
        // empty.
        return new AdResponseVerifyResult(true, null, null, null);
    }

    /**
     * The lookup order is the ad type's own key, then "default", then "verifyFields" given
     * directly as an array. An object with neither key returns null. A non-array value under the
     * key throws, is logged, and also returns null, which makes verifyAdResponse pass without
     * checking.
     */
    public static JSONArray findVerifyRules(String adType, JSONObject componentConfig) {
        try {
            if (componentConfig.has("verifyFields")) {
                Object verifyFields = componentConfig.get("verifyFields");
                if (verifyFields instanceof JSONObject) {
                    JSONObject verifyFieldsObj = (JSONObject) verifyFields;
                    // 根据广告类型查找验证规则
                    if (verifyFieldsObj.has(adType)) {
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LOG_PREFIX + " 找到广告类型特定验证规则: " + adType);
                        return verifyFieldsObj.getJSONArray(adType);
                    } else if (verifyFieldsObj.has("default")) {
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LOG_PREFIX + " 使用默认验证规则");
                        return verifyFieldsObj.getJSONArray("default");
                    }
                }
                if (verifyFields instanceof JSONArray) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LOG_PREFIX + " 使用默认数组格式验证规则");
                    return (JSONArray) verifyFields;
                }
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, LOG_PREFIX + " 获取验证字段配置异常", e);
        }
        return null; // 没有找到验证规则
    }

    private static final String LOG_PREFIX = "    >> [AdResponseVerifyComponent]";

    /**
     * Set by execute and read by verifyAdResponse for tracking events. Custom-rule methods receive
     * the context argument passed in instead.
     */
    public FlowContext context;
}
