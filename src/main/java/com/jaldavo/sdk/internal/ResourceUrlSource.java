/*
 * A list item whose title is the string named by the subclass's title id, and whose URL is its
 * path id appended to the base URL and parsed.
 */
package com.jaldavo.sdk.internal;

import android.net.Uri;

public abstract class ResourceUrlSource extends ListItem {

    protected abstract int getTitleResId();

    protected abstract int getPathResId();

    @Override
    public String getTitle() {
        return AppContextHolder.getInstance().getString(getTitleResId());
    }

    public Uri getUrl() {
        String url = AppContextHolder.getInstance().getBaseUrl() + getPathResId();
        return Uri.parse(url);
    }

}
