/*
 * Lists an object's fields through IntegrationUtils.getFields; findAdUnit passes it to
 * getObjectField as the source of fields to search for an AdUnit.
 */
package com.dralatec.traceback.integrations.inmobi;

import com.dralatec.traceback.IntegrationUtils;

import java.lang.reflect.Field;

final class FieldsProvider implements IntegrationUtils.FieldGetter {

    private AdEventBase owner;

    FieldsProvider(AdEventBase owner) {
        this.owner = owner;
    }

    @Override
    public Field[] get(Object obj) {
        return IntegrationUtils.getFields(obj, true);
    }
}
