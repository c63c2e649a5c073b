/*
 * Pairs a resource handle with its data source and optional MIME type as one fetch result.
 */
package com.jaldavo.sdk.internal

data class SourceFetchResult(
    private val source: ResourceHandle,
    private val mimeType: String?,
    private val dataSource: DataSource5
) : FetchResult {
    fun getDataSource(): DataSource5 {
        return dataSource
    }

    fun getSource(): ResourceHandle {
        return source
    }
}
