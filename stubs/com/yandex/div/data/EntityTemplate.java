// Stand-in for DivKit (com.yandex.div.data.EntityTemplate): a parsed template of an entity of
// type T.
package com.yandex.div.data;

public interface EntityTemplate<T> {
}
