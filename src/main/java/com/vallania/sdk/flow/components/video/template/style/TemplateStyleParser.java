/*
 * Turns one template's style JSON into a TemplateStyle that holds per-orientation maps of
 * component styles, video and webview container styles, and widget styles. parse drives the work:
 * it reads the portrait and landscape nodes through parseOrientationStyles. It falls back to a
 * top-level componentStyles array only when neither orientation yielded components, and then fills
 * the container and widget maps through parseStyleGroups. Component entries from either format go
 * through parseComponentStyle, while container and widget entries go through
 * ControlStyleUtils.parseControlStyle. Every helper writes into the single TemplateStyle passed
 * along.
 */
package com.vallania.sdk.flow.components.video.template.style;

import android.text.TextUtils;

import com.vallania.sdk.base.common.ExceptionFormatter;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.util.ControlStyle;
import com.vallania.sdk.base.common.util.ControlStyleUtils;
import com.vallania.sdk.flow.components.video.template.style.model.ComponentStyle;
import com.vallania.sdk.flow.components.video.template.style.model.CtaEnterAnimation;
import com.vallania.sdk.flow.components.video.template.style.model.DisplayTiming;
import com.vallania.sdk.flow.components.video.template.style.model.LoopAnimation;
import com.vallania.sdk.flow.components.video.template.style.model.Orientation;
import com.vallania.sdk.flow.components.video.template.style.model.TemplateStyle;
import com.vallania.sdk.flow.components.video.template.style.model.WidgetStyles;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 模板样式解析器：将单个模板的样式 JSON 解析为结构化的 {@link TemplateStyle}。
 *
 * <p>解析分阶段完成：
 * <ol>
 *   <li>解析竖/横屏节点下的组件样式（{@code componentStyles} 数组，或按 key 的旧格式）</li>
 *   <li>两个方向都未命中时，使用顶层 {@code componentStyles} 数组（双方向共享）</li>
 *   <li>单独解析竖/横屏的 video_style / webview_style / widget_style（与组件样式正交）</li>
 * </ol>
 */
public final class TemplateStyleParser {

    /**
     * 解析样式 JSON。
     *
     * @param styleJson 单个模板的完整样式 JSON
     * @param templateType 模板类型（不参与解析）
     * @return 结构化样式对象；json 为空 / 解析异常时返回 null
     */
    public static TemplateStyle parse(String styleJson, String templateType) {
        // Null or empty input returns null without logging, which is the same result a parse
        // failure gives.
        if (TextUtils.isEmpty(styleJson)) {
            return null;
        }
        try {
            // A string that is not a JSON object throws here and ends up in the catch below.
            JSONObject root = new JSONObject(styleJson);
            TemplateStyle style = new TemplateStyle();

            // 第 1 阶段：解析竖/横屏节点的组件样式
            boolean portraitHasComponents = false;
            boolean landscapeHasComponents = false;
            JSONObject portrait = root.optJSONObject("portrait");
            // A missing "portrait" key gives a null node, which parseOrientationStyles reports as
            // false.
            portraitHasComponents = parseOrientationStyles(style, portrait, Orientation.PORTRAIT);

            JSONObject landscape = root.optJSONObject("landscape");
            landscapeHasComponents = parseOrientationStyles(style, landscape, Orientation.LANDSCAPE);

            // 第 2 阶段：旧格式 —— 顶层 componentStyles 数组（双方向共享）
            if (!portraitHasComponents && !landscapeHasComponents) {
                JSONArray legacyStyles = root.optJSONArray("componentStyles");
                if (legacyStyles != null && legacyStyles.length() > 0) {
                    // The same array is parsed twice, so each orientation gets its own
                    // ComponentStyle objects rather than shared instances.
                    parseComponentStyles(style, legacyStyles, Orientation.PORTRAIT);
                    parseComponentStyles(style, legacyStyles, Orientation.LANDSCAPE);
                }
            }

            // 第 3 阶段：视频 / webview / widget 容器样式（独立于组件样式）
            parseStyleGroups(style, portrait, landscape);
            return style;

        } catch (Throwable t) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    ExceptionFormatter.format("TemplateStyleParser parse failed: ", t));
            return null;
        }
    }

    /**
     * 解析单个方向（竖/横屏）节点，自动判别新/旧两种子格式。
     *
     * <p>新格式：节点下有 {@code componentStyles} 数组。
     * <p>旧格式：节点下用 key 直接标识组件。
     *
     * @return true 表示在此节点下产生了有效组件样式；false 表示节点为空或未命中任一格式
     */
    public static boolean parseOrientationStyles(TemplateStyle style,
                                                 JSONObject orientationNode,
                                                 Orientation orientation) {
        if (orientationNode == null) {
            return false;
        }

        // A non-empty componentStyles array wins outright, and the key-based entries in the same
        // node are then ignored; an empty array falls through to the key-based format.
        JSONArray newStyles = orientationNode.optJSONArray("componentStyles");
        if (newStyles != null && newStyles.length() > 0) {
            parseComponentStyles(style, newStyles, orientation);
            return true;
        }

        // 旧格式：以 key 作为组件 ID，排除非组件字段
        Map<String, ComponentStyle> map = new HashMap<>();
        boolean hasComponent = false;
        // Key-based example: {"cta":{"visibility":0},"video_style":{...}} yields one component
        // with id "cta", and video_style is skipped because parseStyleGroups reads it.
        Iterator<String> keys = orientationNode.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            if ("video_style".equals(key)
                    || "webview_style".equals(key)
                    || "widget_style".equals(key)) {
                continue;
            }
            // Values that are not JSON objects, such as numbers, strings or a componentStyles
            // array, come back null here and are skipped.
            JSONObject styleObj = orientationNode.optJSONObject(key);
            if (styleObj == null) {
                continue;
            }
            ComponentStyle componentStyle = new ComponentStyle();
            componentStyle.id = key;
            parseComponentStyle(componentStyle, styleObj);
            map.put(key, componentStyle);
            hasComponent = true;
        }
        if (!hasComponent) {
            return false;
        }
        // This replaces any map already stored for the orientation, unlike parseComponentStyles,
        // which merges into the existing map.
        style.componentStyles.put(orientation, new HashMap<>(map));
        return true;
    }

    /**
     * 解析视频 / webview 容器样式与 widget 样式。
     */
    public static void parseStyleGroups(TemplateStyle style,
                                        JSONObject portrait,
                                        JSONObject landscape) {
        // 竖屏
        ControlStyle pvs = parseVideoStyle(portrait);
        // Each container style is stored only when its node exists, so absent keys leave the
        // orientation out of the map rather than mapping it to null.
        if (pvs != null) {
            style.videoStyles.put(Orientation.PORTRAIT, pvs);
        }
        ControlStyle pws = parseWebviewStyle(portrait);
        if (pws != null) {
            style.webviewStyles.put(Orientation.PORTRAIT, pws);
        }
        WidgetStyles pwgs = parseWidgetStyles(portrait);
        if (pwgs != null) {
            style.widgetStyles.put(Orientation.PORTRAIT, pwgs);
        }

        // 横屏
        ControlStyle lvs = parseVideoStyle(landscape);
        if (lvs != null) {
            style.videoStyles.put(Orientation.LANDSCAPE, lvs);
        }
        ControlStyle lws = parseWebviewStyle(landscape);
        if (lws != null) {
            style.webviewStyles.put(Orientation.LANDSCAPE, lws);
        }
        WidgetStyles lwgs = parseWidgetStyles(landscape);
        if (lwgs != null) {
            style.widgetStyles.put(Orientation.LANDSCAPE, lwgs);
        }
    }

    /**
     * 解析 widget_style（多 widget 样式容器）。
     *
     * <p>跳过空 id、为每个 widget 创建独立 ControlStyle、visibility 缺失时为 null，
     * 整个 widget_style 节点为空或解析不到任何样式时返回 null。
     */
    public static WidgetStyles parseWidgetStyles(JSONObject orientationNode) {
        if (orientationNode == null) {
            return null;
        }
        JSONObject widgetStyleObj = orientationNode.optJSONObject("widget_style");
        if (widgetStyleObj == null) {
            return null;
        }
        WidgetStyles widgetStyles = new WidgetStyles();
        // Each key of widget_style is a widget id that maps to an object of control-style
        // properties.
        Iterator<String> it = widgetStyleObj.keys();
        while (it.hasNext()) {
            String widgetId = it.next();
            if (TextUtils.isEmpty(widgetId)) {
                continue;
            }
            JSONObject props = widgetStyleObj.optJSONObject(widgetId);
            if (props == null) {
                continue;
            }
            ControlStyle widgetStyle = ControlStyleUtils.parseControlStyle(props);
            Integer visibility = null;
            // Visibility is normalized to 0 or 1: 0 stays 0, any other number such as 2 becomes 1,
            // and a non-numeric value falls back to 1. A missing key leaves it null, so "unset"
            // stays distinct from "visible".
            if (props.has("visibility")) {
                int visInt = props.optInt("visibility", 1);
                visibility = (visInt == 0) ? 0 : 1;
            }
            widgetStyle.visibility = visibility;
            if (widgetId != null) {
                widgetStyles.styles.put(widgetId, widgetStyle);
            }
        }
        // An object whose entries are all skipped, such as {"": {}}, returns null just as a
        // missing node does.
        return widgetStyles.styles.isEmpty() ? null : widgetStyles;
    }

    /**
     * Returns null when the node or its video_style object is absent; otherwise delegates the
     * property parsing to ControlStyleUtils.
     */
    private static ControlStyle parseVideoStyle(JSONObject orientationNode) {
        if (orientationNode == null) return null;
        JSONObject obj = orientationNode.optJSONObject("video_style");
        if (obj == null) return null;
        return ControlStyleUtils.parseControlStyle(obj);
    }

    /**
     * Same steps as parseVideoStyle, applied to the webview_style object.
     */
    private static ControlStyle parseWebviewStyle(JSONObject orientationNode) {
        if (orientationNode == null) return null;
        JSONObject obj = orientationNode.optJSONObject("webview_style");
        if (obj == null) return null;
        return ControlStyleUtils.parseControlStyle(obj);
    }

    /**
     * Merges each array entry into the orientation's component map, creating that map on first
     * use. Entries that are not objects or lack a non-empty id are skipped, and a repeated id
     * keeps the later entry.
     */
    public static void parseComponentStyles(TemplateStyle style,
                                            JSONArray componentStyles,
                                            Orientation orientation) {
        for (int i = 0; i < componentStyles.length(); i++) {
            JSONObject obj = componentStyles.optJSONObject(i);
            if (obj == null) continue;
            String id = obj.optString("id");
            if (TextUtils.isEmpty(id)) continue;
            ComponentStyle componentStyle = new ComponentStyle();
            componentStyle.id = id;
            parseComponentStyle(componentStyle, obj);
            if (componentStyle.id != null) {
                Map<String, ComponentStyle> map = style.componentStyles.get(orientation);
                if (map == null) {
                    map = new HashMap<>();
                    style.componentStyles.put(orientation, map);
                }
                map.put(componentStyle.id, componentStyle);
            }
        }
    }

    /**
     * Copies the recognized fields from obj onto componentStyle; each field is touched only when
     * its key is present, so absent keys keep the values the ComponentStyle already had.
     */
    public static void parseComponentStyle(ComponentStyle componentStyle, JSONObject obj) {
        // visibility / clickable
        if (obj.has("visibility")) {
            // optInt defaults to 0 here, so a non-numeric visibility such as "yes" becomes 0;
            // unlike widget visibility, no normalization to 0 or 1 is applied.
            componentStyle.visibility = obj.optInt("visibility");
        }
        if (obj.has("clickable")) {
            componentStyle.clickable = obj.optInt("clickable");
        }

        // displayTiming
        if (obj.has("displayTiming")) {
            // A present key whose value is not an object, such as null or a number, sets
            // displayTiming to null.
            JSONObject timingObj = obj.optJSONObject("displayTiming");
            DisplayTiming dt = null;
            if (timingObj != null) {
                dt = new DisplayTiming();
                // Negative delays are clamped, so -300 becomes 0 while 500 stays 500; missing
                // delays default to 0.
                dt.showDelay = Math.max(0, timingObj.optInt("showDelay", 0));
                dt.hideDelay = Math.max(0, timingObj.optInt("hideDelay", 0));
            }
            componentStyle.displayTiming = dt;
        }

        // loopAnimation
        if (obj.has("loopAnimation")) {
            JSONObject animObj = obj.optJSONObject("loopAnimation");
            LoopAnimation la = null;
            if (animObj != null) {
                String animationId = animObj.optString("animationId");
                // A loop animation without a non-empty animationId is dropped, leaving the field
                // null.
                if (!TextUtils.isEmpty(animationId)) {
                    la = new LoopAnimation();
                    la.animationId = animationId;
                    la.startDelay = Math.max(0, animObj.optInt("startDelay", 0));
                    // Defaults are duration 0.8, repeatCount -1 and startDelay 0; only startDelay
                    // is clamped, so a negative repeatCount other than -1 is kept as given.
                    la.duration = (float) animObj.optDouble("duration", 0.8);
                    la.repeatCount = animObj.optInt("repeatCount", -1);
                    // repeatInterval 仅读取，未保存
                    Math.max(0, animObj.optInt("repeatInterval", 3));
                }
            }
            componentStyle.loopAnimation = la;
        }

        // ctaEnterAnimation
        if (obj.has("ctaEnterAnimation")) {
            JSONObject animObj = obj.optJSONObject("ctaEnterAnimation");
            CtaEnterAnimation cea = null;
            if (animObj != null) {
                String animationId = animObj.optString("animationId");
                // Same rule as loopAnimation: without an animationId, no enter animation is
                // created.
                if (!TextUtils.isEmpty(animationId)) {
                    cea = new CtaEnterAnimation();
                    cea.animationId = animationId;
                    cea.startDelay = Math.max(0, animObj.optInt("startDelay", 0));
                    // The enter animation defaults to a 0.6 duration, shorter than the 0.8 loop
                    // default, and carries no repeat fields.
                    cea.duration = (float) animObj.optDouble("duration", 0.6);
                }
            }
            componentStyle.ctaEnterAnimation = cea;
        }
    }
}
