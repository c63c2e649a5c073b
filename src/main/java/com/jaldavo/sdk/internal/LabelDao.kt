/*
 * Suspending deletes of shop labels, either by entity list or by id list.
 */
package com.jaldavo.sdk.internal

public interface LabelDao {

    public suspend fun deleteLabels(labels: List<ShopLabelEntity>)

    public suspend fun deleteByIds(ids: List<Long>)
}
