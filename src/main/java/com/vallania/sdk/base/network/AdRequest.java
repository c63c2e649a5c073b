/*
 * Turns a Volley network response into a Response holding either an ad batch or an
 * SdkNetworkError, so no failure is thrown out of parseNetworkResponse. The checks follow
 * AdLoader.parseResponse in stream mode, but they read buffered bytes and take the charset from
 * the headers.
 */
package com.vallania.sdk.base.network;

import android.content.Context;
import android.util.JsonReader;

import com.vallania.sdk.base.common.AdType;
import com.vallania.sdk.base.common.paramter.CommonBodyParameter;
import com.vallania.sdk.base.network.volley.NetworkResponse;
import com.vallania.sdk.base.network.volley.Response;
import com.vallania.sdk.base.network.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

/**
 * 加载广告请求 —— 基于 {@link MaticooRequest}，使用 {@link JsonReader} 对响应体进行流式 JSON 解析，
 * 解析结果封装为 {@link AdResponseIterator}，经 {@link #deliverResponse(Object)} 交给监听方。
 */
public final class AdRequest extends MaticooRequest {
    public final MaticooRequest.Listener listener;
    public final AdType config;
    /**
     * Passed to the parser; it is "" when the loader found no sdk_request_id.
     */
    public final String requestKey;

    public AdRequest(CommonBodyParameter body, AdType config, Context context, String requestKey, MaticooRequest.Listener listener) {
        super(context, body, listener);
        this.listener = listener;
        this.config = config;
        this.requestKey = requestKey;
        // Caching is turned off for every instance.
        this.setShouldCache(false);
    }

    @Override
    public final void deliverResponse(Object responseData) {
        // The value is the AdResponseIterator built in parseNetworkResponse; the result of a
        // canceled request is dropped without a callback.
        AdResponseIterator response = (AdResponseIterator) responseData;
        if (!this.isCanceled()) {
            this.listener.onSuccessResponse(response);
        }
    }

    @Override
    public final Response parseNetworkResponse(NetworkResponse networkResponse) {
        if (networkResponse == null) {
            SdkNetworkError err = new SdkNetworkError("response_null", 2);
            return new Response(err);
        }
        int statusCode = networkResponse.statusCode;
        if (statusCode == 204) {
            // 204 表示无填充，构造带状态码的 NO_FILL 错误
            SdkNetworkError err = new SdkNetworkError(statusCode, "http_204", 2);
            return new Response(err);
        }

        try {
            byte[] body = networkResponse.data;
            if (body == null || body.length == 0) {
                // HTTP 响应体为空
                SdkNetworkError se = new SdkNetworkError(statusCode, "body_empty", 2);
                return new Response(se);
            }

            // Holds a charset name from the headers, not JSON. An unknown name makes
            // Charset.forName throw, which is reported as BAD_BODY (6).
            String jsonStr = HttpHeaderParser.parseCharset(networkResponse.headers);
            // 流式解析：ByteArrayInputStream → InputStreamReader(charset) → JsonReader
            ByteArrayInputStream in = new ByteArrayInputStream(networkResponse.data);
            InputStreamReader isr = new InputStreamReader(in, Charset.forName(jsonStr));
            JsonReader reader = new JsonReader(isr);
            ParsedAdResponse res;
            // finally closes the reader even when the parser throws.
            try {
                res = AdResponseParser.parse(reader, config.loadType, requestKey);
            } finally {
                reader.close();
            }

            // Same order as the loader: code 1008 gives TOO_SHORT (10) before state is checked.
            if (res.code == 1008) {
                SdkNetworkError se = new SdkNetworkError(10);
                return new Response(se);
            }

            if (res.state == 1) {
                // 设备命中黑名单
                SdkNetworkError blackErr = new SdkNetworkError(4);
                return new Response(blackErr);
            }

            if (!res.hasAdResponses) {
                // 响应不成功，按服务端消息匹配具体错误
                SdkNetworkError nerr = parseNetworkError(res.message);
                return new Response(nerr);
            }

            AdResponseIterator list = new AdResponseIterator(res.nextUrl, res.responses);
            com.vallania.sdk.base.network.volley.b_2 cache = HttpHeaderParser.parseCacheHeaders(networkResponse);
            return new Response(list, cache);
        } catch (SdkNetworkError pe) {
            return new Response(pe);
        } catch (Exception e) {
            // JSON 格式或数据映射失败
            SdkNetworkError se = new SdkNetworkError(e, 6);
            return new Response(se);
        }
    }
}
