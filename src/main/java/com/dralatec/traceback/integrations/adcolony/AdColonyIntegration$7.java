/*
 * Field getter for reflective searches that returns IntegrationUtils.getFields for the target,
 * with its boolean flag set to true.
 */
package com.dralatec.traceback.integrations.adcolony;

import com.dralatec.traceback.IntegrationUtils;

import java.lang.reflect.Field;

final class AdColonyIntegration$7 implements IntegrationUtils.FieldGetter {
    private AdColonyIntegration owner;

    AdColonyIntegration$7(AdColonyIntegration integration) {
        owner = integration;
    }

    @Override
    public final Field[] get(Object target)
    {
        return IntegrationUtils.getFields(target, true);
    }

}
