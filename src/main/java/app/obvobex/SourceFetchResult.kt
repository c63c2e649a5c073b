package app.obvobex

import coil3.decode.DataSource
import coil3.decode.ImageSource

/**
 * The result of a successful fetch operation.
 *
 * @param source The actual data source.
 * @param mimeType The MIME type of the data, if known.
 * @param dataSource The data source.
 */
data class SourceFetchResult(
  val source: ImageSource,
  val mimeType: String?,
  val dataSource: DataSource,
) : FetchResult
