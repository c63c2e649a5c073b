package app.mvp.members

/**
 * Builds a GiftConfig from a required title and description, with an ORANGE ribbon and LEATHER
 * background unless overridden.
 */
class GiftConfigBuilder(val title: String, val description: String) {
    private var titleRibbonType: TitleRibbonType = TitleRibbonType.ORANGE
    private var bgType: GiftBgType = GiftBgType.LEATHER

    /**
     * Returns the builder itself so setters can be chained before create.
     */
    fun setTitleRibbonType(titleRibbonType: TitleRibbonType): GiftConfigBuilder {
        this.titleRibbonType = titleRibbonType
        return this
    }

    fun setBgType(bgType: GiftBgType): GiftConfigBuilder {
        this.bgType = bgType
        return this
    }

    fun create(): GiftConfig {
        return GiftConfig(title, description, titleRibbonType, bgType)
    }
}
