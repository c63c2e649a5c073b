/*
 * Looks up entity templates by id in a fixed map and returns null for unknown ids.
 */
package com.yandex.div.json.templates

import com.yandex.div.data.EntityTemplate

internal class MapTemplateProvider(
    private val map: Map<String, EntityTemplate<*>>,
) : TemplateProvider {

    override operator fun get(templateId: String): EntityTemplate<*>? {
        return map[templateId]
    }
}
