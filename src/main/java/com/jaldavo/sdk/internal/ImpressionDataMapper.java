/*
 * Casts the first list element to an ironSource ImpressionData and returns its getAllData result.
 * The list must be non-empty and start with an ImpressionData, or the get or the cast throws.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.mediationsdk.impressionData.ImpressionData;

import java.util.ArrayList;

public final class ImpressionDataMapper implements ArgumentFunction {

    public final ImpressionDataSource dataSource;

    public ImpressionDataMapper(ImpressionDataSource impressionDataSource) {
        this.dataSource = impressionDataSource;
    }

    @Override
    public final Object invoke(ArrayList arrayList, Callback6 callback) {
        ImpressionData data = (ImpressionData) arrayList.get(0);
        return data.getAllData();
    }
}
