// Stand-in for DivKit (com.yandex.div.json.templates.TemplateProvider): looks up a parsed
// template by its id; null when there is none.
package com.yandex.div.json.templates;

import com.yandex.div.data.EntityTemplate;

public interface TemplateProvider {
    EntityTemplate<?> get(String templateId);
}
