/*
 * Supplies the fields of any object by delegating to IntegrationUtils.getFields with its boolean
 * argument set to true.
 */
package com.dralatec.traceback.integrations.vungle;

import com.dralatec.traceback.IntegrationUtils;

import java.lang.reflect.Field;

final class VungleIntegration$6 implements IntegrationUtils.FieldGetter {

    private VungleIntegration owner;

    VungleIntegration$6(final VungleIntegration owner) {
        this.owner = owner;
    }

    @Override()
    public final Field[] get(final Object object) {
        return IntegrationUtils.getFields(object, true);
    }
}
