/*
 * Opens each given URI through UriLauncher, and reports as external any non-empty scheme other
 * than http, https and deeplink+.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.jaldavo.sdk.internal.rendering.utils.url.ActionNotResolvedException;

public class UriActionHandler implements UriActionRouter {

    @Override
    public void handle(Context context, ActionTarget target, Uri uri) throws ActionNotResolvedException {
        UriLauncher.launch(context, uri);
    }

    /**
     * Matching is exact and case-sensitive. For example, mailto and HTTP in capitals give true,
     * while https and a relative URI with no scheme give false.
     */
    @Override
    public boolean isExternalScheme(Uri uri) {
        String scheme = uri.getScheme();
        return !TextUtils.isEmpty(scheme)
                && !"http".equals(scheme)
                && !"https".equals(scheme)
                && !"deeplink+".equals(scheme);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
