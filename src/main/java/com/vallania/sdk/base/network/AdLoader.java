/*
 * Loads ads for one placement from the ad server and steps through the results. The constructor
 * picks the ad-load URL, or the bidding-result URL when a token is given, and builds the body. It
 * then prepares a streaming AdRequest when adRequestMode is 1, or an AdRequest2 otherwise. On
 * first use, loadNextStep sends that request through fetchAd. Once a response iterator is present,
 * it hands the next AdResponse to adListener, follows nextUrl when the batch is used up, or
 * reports waterfall_exhausted. fetchAd sends through the main host router or dispatchRequest, and
 * deliverError maps failures to SdkNetworkError reasons for adListener.
 */
package com.vallania.sdk.base.network;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.JsonReader;

import com.iab.omid.library.zmaticoo.Omid;
import com.maticoo.sdk.ad.video.VideoErrorFormatter;
import com.vallania.sdk.base.common.AdType;
import com.vallania.sdk.base.common.CommonConstants;
import com.vallania.sdk.base.common.ExceptionFormatter;
import com.vallania.sdk.base.common.MessageFormatter;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.paramter.CommonBodyParameter;
import com.vallania.sdk.base.common.setting.SettingsHolder;
import com.vallania.sdk.base.network.host.HostRouter;
import com.vallania.sdk.base.network.volley.AuthFailureError;
import com.vallania.sdk.base.network.volley.RedirectError;
import com.vallania.sdk.base.network.volley.RequestQueue;
import com.vallania.sdk.base.network.volley.ServerError;
import com.vallania.sdk.base.network.volley.TimeoutError;
import com.vallania.sdk.base.network.volley.VolleyError;
import com.vallania.sdk.flow.config.AdFlowConfig;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdLoader {
    /**
     * Guards reading and advancing response in loadNextStep, so two callers cannot take the same
     * AdResponse or both start a follow-up request.
     */
    public final Object lock = new Object();

    /** 弱引用上下文 */
    public final WeakReference<Context> contextRef;
    /** 广告加载类型 */
    public final AdType config;

    /**
     * Volatile because it is replaced when nextUrl is followed and when dispatchRequest queues a
     * request, and it is read again by loadNextStep.
     */
    public volatile      MaticooRequest currentRequest;
    /**
     * Null until a batch arrives; while null, loadNextStep sends the first request instead of
     * iterating.
     */
    public               AdResponseIterator response;
    /**
     * Stays "" unless extraBody holds a String under sdk_request_id; it is passed as the request
     * key and to the response parser.
     */
    public               String requestId = "";
    public final         String placementId;
    public final         HashMap extraBody;
    public final         Map extraParams;
    /**
     * Set by fetchAd just before a request goes out; while true, loadNextStep returns at once and
     * does nothing.
     */
    public volatile      boolean finished;
    /**
     * When true, loadNextStep delivers an UNSPECIFIED (8) error instead of loading.
     */
    public volatile      boolean failed;
    /**
     * True at first only when there is no bid token, and cleared before a nextUrl follow-up. The
     * main-host route is tried only while it is true and the setting enables it.
     */
    public               boolean useMainHost;
    /** 请求结果监听 */
    public final PackageFilter requestListener;
    /**
     * Receives each AdResponse and every mapped error; when it is null, deliverError does nothing
     * and loadNextStep skips onAdLoaded.
     */
    public AdLoadListener adListener;

    public AdLoader(AdType config,
             String placementId,
             Context context,
             String token,
             HashMap extraBody,
             Map extraParams) {

        this.contextRef = new WeakReference<>(context);

        this.config      = config;
        this.placementId = placementId;
        this.extraBody   = extraBody;
        this.extraParams = extraParams;

        /* ---------- requestId：用于日志串联 ---------- */
        if (extraBody.containsKey("sdk_request_id")) {
            // Any value that is not a String, including null, leaves requestId as "".
            Object rid = extraBody.get("sdk_request_id");
            this.requestId = "";
            try {
                if (rid != null && rid instanceof String) {
                    this.requestId = (String) rid;
                }
            } catch (Exception ignored) {
            }
        }

        // A single listener, built with this loader, serves both request types and the failure
        // path of the main-host call in fetchAd.
        this.requestListener = new PackageFilter(this);
        this.finished        = false; // 防止二次加载
        this.failed          = false;
        // 没有 bid token 时先走主域名
        this.useMainHost     = TextUtils.isEmpty(token);

        String host = CommonConstants.getHost();

        /* ---------- 广告加载 URL ---------- */
        String url = CommonConstants.getAdLoadUrl(host);
        // A non-empty token also becomes the request_id query parameter in buildRequestParams.
        if (!TextUtils.isEmpty(token)) {
            // 竞价结果路径：带 bid token
            url = CommonConstants.getAdBiddingResultUrl(host, token);
        }

        /* ---------- 构建请求参数 ---------- */
        CommonBodyParameter params = buildRequestParams(url, placementId, token);

        String key = this.requestId;

        /* ---------- 根据配置选择流式解析请求或普通请求 ---------- */
        boolean useStreamParser = SettingsHolder.instance.config != null && SettingsHolder.instance.config.adRequestMode == 1;
        // A null settings config or any adRequestMode other than 1 falls back to AdRequest2. The
        // same check is repeated in parseResponse and loadNextStep rather than stored.
        if (useStreamParser) {
            this.currentRequest = new AdRequest(params, config, context, key, requestListener);
        } else {
            this.currentRequest = new AdRequest2(params, config, placementId, context, key, requestListener);
        }
    }

    /**
     * With isOkHttpDirectEnabled, the request is sent straight through HttpClientHelper as a POST,
     * using timeouts from the ad-request network settings. Success goes to
     * MainHostSuccessListener2, and failures go to a FetchListener built with the given listener.
     * Any throw while setting this up is logged and handed to the listener as a VolleyError.
     * Otherwise the request goes on the Volley campaign queue.
     */
    public final MaticooRequest dispatchRequest(MaticooRequest request, MaticooRequest.Listener listener) {
        if (SettingsHolder.instance.isOkHttpDirectEnabled()) {
            try {
                TimeoutConfig timeoutConfig = TimeoutConfig.from(SettingsHolder.instance.config.getNetwork().getAdRequest().getTimeout()); // 超时配置
                String url = request.getUrl();
                // The body bytes are decoded with the platform default charset; null stays null.
                String body = request.getBody() == null ? null : new String(request.getBody());
                boolean httpClientEnabled = SettingsHolder.instance.config.httpClient.enabled;
                HttpClientHelper.request(url, "POST", body, (int) timeoutConfig.connectTimeout, (int) timeoutConfig.readTimeout, (int) timeoutConfig.writeTimeout, 1, new MainHostSuccessListener2(this), new FetchListener(this, listener));
            } catch (Throwable e) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, ExceptionFormatter.format(" >> [AdLoader] fetchAd OkHttp direct failed ", e));
                listener.onErrorResponse(toVolleyError(e));
            }
            // The direct path returns null and leaves currentRequest unchanged.
            return null; // 直连分支不进入 Volley 队列
        } else {
            RequestQueue queue = Networking.getCampaignRequestQueue(); // 广告请求队列
            this.currentRequest = request;
            queue.add(request); // 入队
            return request;
        }
    }

    /**
     * Turns an OkHttp response into an AdResponseIterator or throws SdkNetworkError. A 204 gives
     * NO_FILL (2) with the status, and any other code outside 200–299 gives UNSPECIFIED (8). A
     * missing or zero-length body gives NO_FILL. An unknown length, which OkHttp reports as -1,
     * still goes on to parsing.
     */
    public final AdResponseIterator parseResponse(Response response) throws SdkNetworkError, IOException, JSONException {
        int httpResponseCode = response.code;
        if (httpResponseCode == 204) {
            // 204 表示无填充
            throw new SdkNetworkError(httpResponseCode, "http_204", 2);
        }

        if (httpResponseCode < 200 || httpResponseCode > 299) {
            throw new SdkNetworkError(httpResponseCode, MessageFormatter.format(httpResponseCode, "AdLoader unexpected response code "), 8);
        }

        ResponseBody body = response.body; // 响应体
        if (body == null) {
            // 无响应体
            throw new SdkNetworkError(httpResponseCode, "body_empty", 2);
        } else if (body.contentLength() == 0L) {
            // 空响应体
            throw new SdkNetworkError(httpResponseCode, "body_empty", 2);
        } else {
            MediaType mediaType = body.contentType();

            // 根据 Content-Type 确定字符集，没有 charset 时使用 UTF_8
            var charset = StandardCharsets.UTF_8;
            // For example, Content-Type application/json; charset=ISO-8859-1 decodes with
            // ISO-8859-1, while no type or no charset parameter keeps UTF-8.
            Charset parsedCharset = mediaType != null ? mediaType.charset((Charset) null) : null;
            if (parsedCharset != null) {
                charset = parsedCharset;
            }

            // adRequestMode 为 1 时流式解析，否则整包 JSON 解析
            if (SettingsHolder.instance.config != null && SettingsHolder.instance.config.adRequestMode == 1) {
                // Closing the JsonReader at the end of the try block also closes the reader and
                // body stream beneath it.
                InputStream in = body.source().inputStream();
                InputStreamReader isr = new InputStreamReader(in, charset);
                try (JsonReader reader = new JsonReader(isr)) {
                    ParsedAdResponse parsed;
                    try {
                        parsed = AdResponseParser.parse(reader, config.loadType, requestId);
                    } catch (Exception e) {
                        // Any failure inside the parser becomes BAD_BODY (6); the checks below run
                        // only on a parsed result.
                        throw new SdkNetworkError(e, 6);
                    }
                    // code is checked before state, so a body with code 1008 and state 1 yields
                    // TOO_SHORT (10), not BLACK_DEVICE (4).
                    if (parsed.code == 1008) {
                        throw new SdkNetworkError(10);
                    }
                    if (parsed.state == 1) {
                        throw new SdkNetworkError(4);
                    }
                    if (!parsed.hasAdResponses) {
                        throw toNetworkError(parsed.message);
                    }
                    return new AdResponseIterator(parsed.nextUrl, parsed.responses);
                }
            }

            // 读取响应体内容
            byte[] bytes = body.bytes();
            String msg = new String(bytes, charset);

            JSONObject json;
            try {
                // A body that is not a JSON object, such as an HTML error page, becomes BAD_BODY
                // (6).
                json = new JSONObject(msg);
            } catch (Throwable e) {
                // JSON 解析失败
                throw new SdkNetworkError(e, 6);
            }
            // Missing fields default to state 0 and code 1, so a body holding only ad_responses
            // passes both checks.
            int state = json.optInt("state", 0);
            int code = json.optInt("code", 1);
            if (code == 1008) {
                throw new SdkNetworkError(10);
            } else if (state == 1) {
                throw new SdkNetworkError(4);
            } else if (!json.has("ad_responses")) {
                throw toNetworkError(json.optString("msg", ""));
            } else {
                // Only the presence of ad_responses was checked; the whole object goes to
                // AdResponseIterator with the load type and requestId.
                return new AdResponseIterator(json, this.config, this.requestId);
            }
        }
    }

    /**
     * Advances the load by one step. A set finished flag ends the call at once, and a set failed
     * flag yields an UNSPECIFIED error. Under the lock, with no response yet, it sends
     * currentRequest unless the placement already has a pending request. With ads left, it passes
     * the next one to adListener. With a nextUrl, it builds and sends a follow-up. Otherwise it
     * falls through to waterfall_exhausted.
     */
    public final void loadNextStep() {
        if (finished) {
            return;
        }

        if (failed) {
            SdkNetworkError err = new SdkNetworkError("ad loader failed", 8);
            deliverError(err);
            return;
        }
        synchronized (this.lock) {
            if (this.response == null) {
                // 该广告位已有挂起请求
                if (PendingRequestRegistry.instance.requests.get(placementId) != null) {
                    deliverError(new SdkNetworkError("request already pending", 8));
                    return;
                }
                // If contextRef has been cleared, fetchAd returns without sending and without
                // setting finished.
                this.fetchAd(this.currentRequest, this.contextRef.get());
                return;
            }
            if (this.response.hasNext()) {
                // multiple ads in one request
                AdResponse adResponse = null;
                try {
                    // If next() or the cast throws, adListener is still called, with null.
                    adResponse = (AdResponse) this.response.iterator.next();
                } catch (Exception ignored) {
                }

                Context context = this.contextRef.get();
                if (context != null) {
                    SystemClock.uptimeMillis();
                }
                AdLoadListener startBidToken = this.adListener;
                if (startBidToken != null) {
                    startBidToken.onAdLoaded(adResponse); // 装载完成分发
                }
                return;
            }
            if (!TextUtils.isEmpty(this.response.nextUrl)) {
                // 本批广告用尽，按下一个地址继续请求
                this.useMainHost = false;

                // The empty token means no request_id query, and nextUrl replaces the load URL as
                // the target.
                CommonBodyParameter params = this.buildRequestParams(this.response.nextUrl, this.placementId, "");
                boolean useStreamParser = SettingsHolder.instance.config != null && SettingsHolder.instance.config.adRequestMode == 1;
                if (useStreamParser) {
                    this.currentRequest = new AdRequest(params, this.config, this.contextRef.get(), this.requestId, this.requestListener);
                } else {
                    this.currentRequest = new AdRequest2(params, this.config, this.placementId, this.contextRef.get(), this.requestId, this.requestListener);
                }
                // Since useMainHost was just cleared, fetchAd sends this through dispatchRequest.
                this.fetchAd(this.currentRequest, this.contextRef.get());
                return;
            }
        }
        // nothing next
        SdkNetworkError se = new SdkNetworkError("waterfall_exhausted", 2);
        deliverError(se);
    }

    /**
     * Sets finished before sending so that loadNextStep stops. With useMainHost set and the main
     * host enabled, the request argument is not used: HostRouter posts to /ad with main-host
     * listeners. Otherwise the URL and body are logged and dispatchRequest sends it. Returns null
     * for a null context and for the main-host path.
     */
    public final MaticooRequest fetchAd(MaticooRequest request, Context context) {
        if (context == null) {
            return null;
        } else {
            this.finished = true;
            if (this.useMainHost && SettingsHolder.instance.isMainHostEnabled()) {
                try {
                    // 发送主域名请求
                    HostRouter.request("/ad", new MainHostSuccessListener(this, context), new MainHostErrorListener(this));
                } catch (Throwable e) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, ExceptionFormatter.format(" >> [AdLoader] fetchAdWithMainHost failed ", e));
                    PackageFilter audience = this.requestListener;
                    VolleyError volleyError = toVolleyError(e);
                    // A throw while starting the main-host call reaches requestListener as an
                    // error.
                    audience.onErrorResponse(volleyError);
                }
                return null;
            } else {
                // "<no body>" only fills the log line.
                String remoteBody = request.getBody() != null ? new String(request.getBody()) : "<no body>";
                VallaniaLog.log(VallaniaLog.AdLogEvent.REQUESTED, request.getUrl(), remoteBody);
                return dispatchRequest(request, this.requestListener);
            }
        }
    }

    /**
     * Returns VolleyErrors as they are and wraps anything else. For example, an IOException with a
     * null message becomes VolleyError("request failed", cause).
     */
    public static VolleyError toVolleyError(Throwable throwable) {
        return throwable instanceof VolleyError ? (VolleyError)throwable : new VolleyError(throwable.getMessage() != null ? throwable.getMessage() : "request failed", throwable);
    }

    /**
     * The first matching check wins. SdkNetworkError passes unchanged, and TimeoutError becomes
     * TIME_OUT (9). ServerError, RedirectError and AuthFailureError become UNSPECIFIED (8) with
     * the status in the message, and b0_2 becomes reason 15. An UnknownHostException in the cause
     * chain becomes DNS_UNKNOWN_HOST (16), and anything else becomes 8. Exceptions thrown while
     * delivering are logged and swallowed.
     */
    public final void deliverError(VolleyError error) {
        try {
            if (this.adListener != null) {
                int reason;
                UnknownHostException uhe;
                if (error instanceof SdkNetworkError) {
                    this.adListener.onErrorResponse(error);
                    return;
                }

                if (error instanceof TimeoutError) {
                    this.adListener.onErrorResponse(new SdkNetworkError("load failed time out " + error.b, 9));
                    return;
                }

                if (error instanceof ServerError) {
                    this.adListener.onErrorResponse(new SdkNetworkError("load failed server error status code " + error.a(), 8));
                    return;
                }

                if (error instanceof RedirectError) {
                    this.adListener.onErrorResponse(new SdkNetworkError("load failed redirect error status code " + error.a(), 8));
                    return;
                }

                if (error instanceof AuthFailureError) {
                    int status = error.a();
                    this.adListener.onErrorResponse(new SdkNetworkError("load failed auth fail status code " + status, 8));
                    return;
                }

                if (error instanceof com.vallania.sdk.base.network.volley.b0_2) {
                    this.adListener.onErrorResponse(new SdkNetworkError(15));
                    return;
                }

                Throwable throwable = error;

                // 找错误链中的 UnknownHostException（最多 10 层）
                search: {
                    // reason serves as a counter here: it starts at 10, and the post-decrement
                    // test allows ten checks, the error itself and up to nine causes, which also
                    // bounds a cause cycle.
                    for(reason = 10; throwable != null && reason-- > 0; throwable = throwable.getCause()) {
                        if (throwable instanceof UnknownHostException) {
                            uhe = (UnknownHostException)throwable;
                            break search;
                        }
                    }
                    uhe = null;
                }

                if (uhe != null) {
                    this.adListener.onErrorResponse(new SdkNetworkError(16, uhe.toString(), uhe));
                    return;
                }

                String message;
                if (TextUtils.isEmpty(error.getMessage())) {
                    message = "deliver message empty";
                } else {
                    message = error.getMessage();
                }

                // The message falls back to "deliver message empty" only when it is null or empty;
                // the cause attached is the error's cause, not the error.
                this.adListener.onErrorResponse(new SdkNetworkError(8, message, error.getCause()));
            }
        } catch (Exception ex) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, VideoErrorFormatter.format(" >> [AdLoader] deliverError failed ", ex));
        }
    }

    /**
     * pid is parsed with Integer.valueOf, so "1024" is sent as the number 1024, and a non-numeric
     * id throws NumberFormatException. Fixed fields follow, then app_group_id when set, then all
     * of extraBody, then extraParams entries. A non-empty token goes into the query, not the body.
     */
    public final CommonBodyParameter buildRequestParams(String url, String placementId, String token) {
        CommonBodyParameter params = new CommonBodyParameter(url);
        params.addBody("pid", Integer.valueOf(placementId));
        params.addBody("refresh", 0);
        params.addBody("om_version", Omid.getVersion());
        params.addBody("flow_v", AdFlowConfig.getInstance().getActiveFlowVersion());
        params.addBody("ort", SettingsHolder.instance.config.ort);
        params.addBody("adload_type", this.config.loadType);

        // app分组id，可选，参数名：app_group_id
        String appGroupId = SettingsHolder.instance.config.appGroupId;
        if (!TextUtils.isEmpty(appGroupId)) {
            params.addBody("app_group_id", appGroupId);
        }

        if (this.extraBody != null) {
            params.addBody(extraBody);
        }

        // extraParams never replaces a key already present, including keys from extraBody. Null
        // keys are skipped, and a null body map lets every non-null key through.
        if (extraParams != null && !extraParams.isEmpty()) {
            Map<String, Object> bodyMap = params.getBody();
            for (Map.Entry kv : (Set<Map.Entry>) extraParams.entrySet()) {
                String key = (String) kv.getKey();
                if (key != null && (bodyMap == null || !bodyMap.containsKey(key))) {
                    params.addBody(key, kv.getValue());
                }
            }
        }

        if (!TextUtils.isEmpty(token)) {
            // 竞价结果请求带上 bid token
            params.addQuery("request_id", token);
        }

        return params;
    }

    /**
     * Matches the server message exactly and case-sensitively. For example, "no ad found" gives 17
     * and "ipCountLimit" gives 13. An empty message gives 8, and any other text gives
     * SERVER_REJECTED (18) carrying the message.
     */
    public static SdkNetworkError toNetworkError(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return new SdkNetworkError(8);
        } else if ("placement not found or inactive".equals(msg)) {
            return new SdkNetworkError(3);
        } else if ("no ad found".equals(msg)) {
            return new SdkNetworkError(17);
        } else if ("placement pricingTypeError".equals(msg)) {
            return new SdkNetworkError(11);
        } else if ("app inconsistent with request platform".equals(msg)) {
            return new SdkNetworkError(12);
        } else if ("ipCountLimit".equals(msg)) {
            return new SdkNetworkError(13);
        } else {
            return "app inconsistent with request bundle".equals(msg) ? new SdkNetworkError(14) : new SdkNetworkError(msg, 18);
        }
    }

}
