/*
 * Builds GET requests whose parameters travel in the URL. buildRequest encodes the query map into
 * key=value pairs joined by '&' and appends them to getUrl() after '?'. It returns an HttpRequest2
 * with the caller's headers, an empty body and the number 5000 as its last argument.
 */
package com.jaldavo.sdk.internal;

import com.helpshift.network.exception.HSRootApiException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QueryStringRequest extends BaseRequest2 implements TrackFactory {


    public QueryStringRequest(HttpRequestConfig config, String path) {
        super(config, path);
    }

    /**
     * Keys are inserted as they are; only values go through URLEncoder as UTF-8, which turns a
     * space into '+'. Pair order follows the map's iteration order.
     */
    private String encodeQuery(Map<String, String> queryParams) {
        List<String> fragments = new ArrayList<>();
        for (Map.Entry<String, String> entry : queryParams.entrySet()) {
            try {
                String fragment =
                        entry.getKey() + "=" + URLEncoder.encode(entry.getValue(), "UTF-8");
                fragments.add(fragment);
            } catch (UnsupportedEncodingException e) {
                throw HSRootApiException.a(e, com.helpshift.network.exception.a.UNSUPPORTED_ENCODING_EXCEPTION);
            }
        }

        return StringUtils2.join("&", fragments);
    }

    @Override
    HttpRequest2 buildRequest(RequestParams requestParams) {
        String encodedQuery = encodeQuery(requestParams.queryParams);
        String url = getUrl() + "?" + encodedQuery;
        return new HttpRequest2(HttpRequest2.HttpMethod.GET, url, requestParams.headers, "", 5000);
    }
}
