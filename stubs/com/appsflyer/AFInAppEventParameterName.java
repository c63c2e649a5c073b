// Stand-in for com.appsflyer:af-android-sdk (AFInAppEventParameterName): event parameter keys.
package com.appsflyer;

public final class AFInAppEventParameterName {
    public static final String CONTENT_TYPE = "af_content_type";
    public static final String CURRENCY = "af_currency";
    public static final String DESCRIPTION = "af_description";
    public static final String PARAM_1 = "af_param_1";
    public static final String REVENUE = "af_revenue";

    private AFInAppEventParameterName() {
    }
}
