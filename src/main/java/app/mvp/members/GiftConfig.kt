package app.mvp.members

import java.io.Serializable

/**
 * Display settings for one gift; Serializable so it can be stored in a Bundle.
 */
data class GiftConfig(val title: String,
                      val description: String,
                      val titleRibbonType: TitleRibbonType,
                      val bgType: GiftBgType) : Serializable
