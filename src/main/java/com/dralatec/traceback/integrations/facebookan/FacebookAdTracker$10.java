/*
 * Field source for IntegrationUtils reflection checks: returns getFields(o, true) for any object
 * given and keeps the creating FacebookAdTracker.
 */
package com.dralatec.traceback.integrations.facebookan;

import com.dralatec.traceback.IntegrationUtils;

import java.lang.reflect.Field;

final class FacebookAdTracker$10 implements IntegrationUtils.FieldGetter {
    @Override
    public final Field[] get(Object o) {
        return IntegrationUtils.getFields(o, true);
    }

    private final FacebookAdTracker owner;

    FacebookAdTracker$10(FacebookAdTracker facebookadtracker) {
        owner = facebookadtracker;
    }
}
