/*
 * Fills the app object of a bid request from AppMetadata and TargetingSettings. A field is
 * overwritten only when the new value has text, so blank settings keep whatever the request
 * already held.
 */
package com.jaldavo.sdk.internal;

import java.util.Map;
import java.util.Set;

public class SdkInfoEnricher extends RequestEnricher {

    private SdkConfig config;

    public SdkInfoEnricher(SdkConfig config) {
        this.config = config;
    }

    @Override
    public void enrich(BidRequestWrapper n) {
        AppInfo info = n.getBidRequest().getApp();
        String name = AppMetadata.getAppName();
        if (SdkUtils.hasText(name)) {
            info.name = name;
        }
        String version = AppMetadata.getAppVersion();
        if (SdkUtils.hasText(version)) {
            info.ver = version;
        }
        // A bundle set in TargetingSettings wins; the package name is used only when that bundle
        // is blank.
        String bundle = TargetingSettings.getBundleName();
        if (SdkUtils.hasText(bundle)) {
            info.bundle = bundle;
        } else if (SdkUtils.hasText(AppMetadata.getPackageName())){
            info.bundle = AppMetadata.getPackageName();
        }
        String storeUrl = TargetingSettings.getStoreUrl();
        if (SdkUtils.hasText(storeUrl)) {
            info.storeurl = storeUrl;
        }
        String publisherName = TargetingSettings.getPublisherName();
        if (SdkUtils.hasText(publisherName)) {
            // getPublisher is reached only when a publisher name is present.
            info.getPublisher().name = publisherName;
        }
        String domain = TargetingSettings.getDomain();
        if (SdkUtils.hasText(domain)) {
            info.domain = domain;
        }
        // Always written, replacing any earlier "jaldavo" entry in ext.
        info.getExt().put("jaldavo", ExtFactory.create("jaldavo-mobile", "1.16.1"));
        // The data entry is added only for non-empty extra data; otherwise any existing data entry
        // is left as it is.
        Map<String, Set<String>> extra = TargetingSettings.getExtData();
        if (!extra.isEmpty()) {
            info.getExt().put("data", SdkUtils.toExtValue(extra));
        }
    }
}
