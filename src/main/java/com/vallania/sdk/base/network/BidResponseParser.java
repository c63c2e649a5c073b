/*
 * Checks the status and body presence before reading the reply as JSON. A missing body throws a
 * plain IOException rather than an SdkNetworkError, and a reply without bid_result gives
 * UNSPECIFIED (8).
 */
package com.vallania.sdk.base.network;

import com.vallania.sdk.base.common.MessageFormatter;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bidding 响应解析器
 * <p>
 * 响应格式：{@code { "bid_result": { "request_id", "ecpm", "nurl" } }}，
 * 解析结果由 {@link MaticooBidResponse} 承载。
 */
public final class BidResponseParser implements ResponseParser {
    @Override
    public final Object parseResponse(Response response) throws SdkNetworkError, IOException, JSONException {
        int code = response.code;
        if (code < 200 || code > 299) {
            // 非 2xx 错误
            throw new SdkNetworkError(code, MessageFormatter.format(code, "MaticooBidHelper unexpected response code "), 8);
        }
        ResponseBody body = response.body;
        if (body == null) {
            // 空 body
            throw new IOException("MaticooBidHelper empty response body");
        }
        // string() reads the whole body into memory; malformed JSON throws JSONException to the
        // caller.
        JSONObject ob = new JSONObject(body.string());
        JSONObject bidResult = ob.optJSONObject("bid_result");
        if (bidResult == null) {
            throw new SdkNetworkError("not bid result in response", 8);
        }
        // 提取 bid result 信息
        MaticooBidResponse bidResponse = new MaticooBidResponse();
        // Missing fields become "" for the strings and 0.0 for ecpm, which is narrowed to float.
        bidResponse.setRequestId(bidResult.optString("request_id"));
        bidResponse.setEcpm((float) bidResult.optDouble("ecpm", 0.0));
        bidResponse.setNurl(bidResult.optString("nurl"));
        return bidResponse;
    }
}
