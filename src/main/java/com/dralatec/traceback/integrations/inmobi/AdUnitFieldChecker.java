package com.dralatec.traceback.integrations.inmobi;

import com.inmobi.ads.AdUnit;
import com.dralatec.traceback.IntegrationUtils;

final class AdUnitFieldChecker implements IntegrationUtils.ObjectFieldChecker {

    private AdEventBase owner;

    AdUnitFieldChecker(AdEventBase owner) {
        this.owner = owner;
    }

    @Override
    public boolean check(IntegrationUtils.ObjectField field) {
        // ensure field is of type AdUnit
        if (!AdUnit.class.isAssignableFrom(field.getField().getType())) {
            return false;
        }

        // ensure field value is not null
        return field.getValue() != null;
    }
}
