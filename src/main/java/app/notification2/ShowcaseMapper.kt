/*
 * Converts between stored entity rows and the domain and showcase models the app works with, in
 * both directions, using stateless functions on one object. The read paths take joined bundles,
 * such as a product with its pictures, sale, labels and gifts, or a block with its puzzles,
 * banners or items. They rebuild the nested models by calling the smaller converters here, so
 * convertToProduct, convertToCategory and the label and gift converters are reused by the
 * featured, banner and block mappers. The write paths flatten models back into rows: each gradient
 * splits into two nullable colour columns, tag lists join into one comma string, and enums become
 * their stored codes. Nothing is cached or shared, so the calls can happen in any order.
 */
package app.notification2

import app.catalog.FeaturedItem
import app.catalog.FeaturedPopup
import app.db.entity.Category
import app.db.entity.Featured
import app.db.entity.FeaturedCard
import app.db.entity.FeaturedCardItem
import app.db.entity.FeaturedBundle
import app.db.entity.PackageDownload
import app.db.entity.ProductDetail
import app.db.entity.ProductEntity
import app.db.entity.ProductInfo
import app.db.entity.ProductLabelAssociation
import app.db.entity.PurchasedStateEntity
import app.db.entity.SaleEntity
import app.db.entity.SaleInfo
import app.db.entity.SkuPriceEntity
import app.dto.FeaturedTarget
import app.puzzle.model.Delivery
import app.puzzle.model.DeliveryState
import app.puzzle.model.Gradient
import app.puzzle.model.Picture
import app.puzzle.model.ProductPicture
import app.puzzle.model.Product
import app.puzzle.model.Offer
import app.puzzle.model.Purchase2
import app.puzzle.model.SkuPriceInfo
import app.puzzle.model.TimedOffer
import app.showcase.model.AccountPuzzle
import app.showcase.model.AccountSingleNorsaTiaEntity
import app.showcase.model.BlockBanners
import app.showcase.model.BlockContentFullEntity
import app.showcase.model.BlockInfoEntity
import app.showcase.model.BlockOrderEntity
import app.showcase.model.BlocksPromoBannersEntity
import app.showcase.model.ContentItemEntity
import app.showcase.model.ContentItemWithProduct
import app.showcase.model.LabelEntity
import app.showcase.model.PromoBannerEntity
import app.showcase.model.PromoBannerFullEntity
import app.showcase.model.ShowcaseBlockPuzzles
import app.showcase.model.ShowcaseBlocksPuzzlesEntity
import app.showcase.model.SinglePuzzleEntity
import app.showcase.model.SinglePuzzleFullEntity
import com.rentania.mpuzzle.android.showcase.AccountSinglePuzzle
import com.rentania.mpuzzle.android.showcase.Block
import com.rentania.mpuzzle.android.showcase.BlocksOrder
import com.rentania.mpuzzle.android.showcase.BlocksPromoBannersItem
import com.rentania.mpuzzle.android.showcase.BlocksPuzzles
import com.rentania.mpuzzle.android.showcase.ContentBanner
import com.rentania.mpuzzle.android.showcase.ContentBannerIds
import com.rentania.mpuzzle.android.showcase.ContentItem
import com.rentania.mpuzzle.android.showcase.ContentItemFull
import com.rentania.mpuzzle.android.showcase.PurchaseType
import com.rentania.mpuzzle.android.showcase.BlockInfo
import com.rentania.mpuzzle.android.showcase.ShowcaseLabel
import com.rentania.mpuzzle.android.showcase.SinglePuzzle
import com.rentania.mpuzzle.android.showcase.SinglePuzzleProduct
import com.rentania.utils.CrashLogger

object ShowcaseMapper {

    @JvmStatic
    fun convertToProduct(dbProduct: ProductDetail?): Product? {
        // A null detail gives null instead of throwing, so callers such as convertToFeatured and
        // the banner and item mappers can pass optional joined products straight through.
        if (dbProduct != null) {
            // A gradient is built only when both colours are present. A single colour is dropped:
            // color1 set with color2 null gives no gradient at all.
            val bannerGradient = if (dbProduct.product.bannerGradientColor1 != null && dbProduct.product.bannerGradientColor2 != null) {
                Gradient(
                    dbProduct.product.bannerGradientColor1,
                    dbProduct.product.bannerGradientColor2
                )
            } else null

            val bgGradient =
                if (dbProduct.product.bgGradientColor1 != null && dbProduct.product.bgGradientColor2 != null) {
                    Gradient(
                        dbProduct.product.bgGradientColor1,
                        dbProduct.product.bgGradientColor2
                    )
                } else null

            // The arguments are positional, so their order must match Product's constructor. The
            // stored hidden flag is negated into visibility, and a null label list becomes an
            // empty list. Gifts whose stored state has no DeliveryState are dropped by mapNotNull
            // through convert(PackageDownload).
            return Product(
                dbProduct.product.id,
                dbProduct.product.code,
                dbProduct.product.iconBigUrl,
                dbProduct.product.categoryId,
                dbProduct.product.categoryLabel,
                dbProduct.product.name,
                dbProduct.product.createdAt,
                dbProduct.product.type,
                dbProduct.product.level,
                dbProduct.product.hasDescriptions,
                dbProduct.product.picturesCount,
                dbProduct.product.isNew,
                !dbProduct.product.isHidden,
                dbProduct.product.quest,
                dbProduct.product.coins,
                dbProduct.product.price,
                dbProduct.product.availableAt,
                dbProduct.product.weight,
                dbProduct.product.purchaseType,
                dbProduct.pictures.map { convertToPicture(it) },
                convertToSale(dbProduct.sale),
                convertToPurchasedState(dbProduct.purchasedState),
                dbProduct.skuPrice?.convertToSkuPrice(),
                convertToCategory(dbProduct.category),
                dbProduct.labels?.map { convert(it) } ?: listOf(),
                dbProduct.product.subtitle,
                dbProduct.product.description,
                dbProduct.product.bannerUrl,
                bannerGradient,
                bgGradient,
                dbProduct.product.sku,
                dbProduct.gifts.mapNotNull { convert(it) }
            )
        }
        return null
    }

    /**
     * Reverses convertToProduct for the product row only; pictures, sale, labels and gifts are
     * written by their own converters. Visibility is negated back into the hidden column. A null
     * gradient writes null to both of its colour columns, which convertToProduct then reads back
     * as no gradient.
     */
    @JvmStatic
    fun convertToDBProduct(product: Product): ProductInfo = ProductInfo(
        product.id,
        product.code,
        product.name,
        product.categoryId,
        product.categoryLabel,
        product.bigIconUrl,
        product.purchaseType,
        product.serverPrice,
        product.coins,
        product.pictureCount,
        product.weight,
        product.level,
        product.hasDescriptions,
        product.type,
        !product.isVisible,
        product.isQuest,
        product.isNew,
        product.createdAt,
        product.availableDate,
        product.subtitle,
        product.description,
        product.bannerUrl,
        product.bannerGradient?.color1,
        product.bannerGradient?.color2,
        product.bgGradient?.color1,
        product.bgGradient?.color2,
        product.sku
    )

    @JvmStatic
    fun convertToPicture(dbPicture: app.db.entity.Offer): Picture {
        return Picture(
            dbPicture.id,
            dbPicture.position,
            dbPicture.description,
            dbPicture.icon,
            dbPicture.image,
            dbPicture.availableDate,
            dbPicture.isVipOnly,
            dbPicture.productCode,
            null
        )
    }

    /**
     * Requires a non-null availableDate, otherwise the !! throws NullPointerException. The entity
     * takes productCode before isVipOnly, which is the reverse of the order convertToPicture
     * passes to Picture.
     */
    @JvmStatic
    fun convertToDbPicture(picture: Picture): app.db.entity.Offer = app.db.entity.Offer(
        picture.id,
        picture.position,
        picture.description,
        picture.icon,
        picture.image,
        picture.availableDate!!,
        picture.productCode,
        picture.isVipOnly
    )

    /**
     * Returns null when there is no sale row, and attaches a sku price only when the joined
     * SkuPriceEntity exists. TimedOffer receives end before start here, while convertToDbSale
     * passes start before end to SaleEntity. Both calls are positional, so each must follow its
     * own constructor's signature.
     */
    @JvmStatic
    fun convertToSale(dbPriceSchedule: SaleInfo?): TimedOffer? {
        if (dbPriceSchedule != null) {
            return TimedOffer(
                dbPriceSchedule.saleEntity.code,
                dbPriceSchedule.saleEntity.end,
                dbPriceSchedule.saleEntity.start,
                dbPriceSchedule.saleEntity.discount,
                dbPriceSchedule.saleEntity.sku,
                dbPriceSchedule.saleEntity.coins,
                dbPriceSchedule.skuPriceEntity?.convertToSkuPrice()
            )
        }
        return null
    }

    @JvmStatic
    fun convertToDbSale(priceSchedule: TimedOffer): SaleEntity = SaleEntity(
        priceSchedule.code,
        priceSchedule.start,
        priceSchedule.end,
        priceSchedule.discount,
        priceSchedule.sku,
        priceSchedule.coins
    )

    /**
     * A missing row means no purchase state and gives null. Otherwise the stored purchaseType is
     * turned into a Purchase2.PurchaseState through that type's valueOf.
     */
    @JvmStatic
    fun convertToPurchasedState(dbPurchasedState: PurchasedStateEntity?): Purchase2? {
        if (dbPurchasedState != null) {
            return Purchase2(
                dbPurchasedState.code,
                Purchase2.PurchaseState.valueOf(dbPurchasedState.purchaseType)
            )
        }
        return null
    }

    /**
     * Stores the state's numeric code, the same value convertToDbPurchasedType returns for a bare
     * state.
     */
    @JvmStatic
    fun convertToDBPurchasedState(state: Purchase2): PurchasedStateEntity =
        PurchasedStateEntity(state.code, state.purchaseState.code)

    @JvmStatic
    fun convertToDbPurchasedType(type: Purchase2.PurchaseState): Int = type.code

    /**
     * Uses the same null and gradient rules as convertToProduct. The Int id widens to Long for
     * Offer.
     */
    @JvmStatic
    fun convertToCategory(dbCategory: Category?): Offer? {
        if (dbCategory != null) {
            var bannerGradient: Gradient? = null
            var bgGradient: Gradient? = null
            if (dbCategory.bannerGradientColor1 != null && dbCategory.bannerGradientColor2 != null) {
                bannerGradient = Gradient(
                    dbCategory.bannerGradientColor1,
                    dbCategory.bannerGradientColor2
                )
            }
            if (dbCategory.bgGradientColor1 != null && dbCategory.bgGradientColor2 != null) {
                bgGradient =
                    Gradient(dbCategory.bgGradientColor1, dbCategory.bgGradientColor2)
            }
            return Offer(
                dbCategory.id.toLong(),
                dbCategory.name,
                dbCategory.description,
                dbCategory.weight,
                dbCategory.type,
                dbCategory.iconUrl,
                dbCategory.isPromotional,
                dbCategory.bannerIconUrl,
                dbCategory.imageUrl,
                dbCategory.label,
                dbCategory.previewUrl,
                dbCategory.isSharing,
                bannerGradient,
                bgGradient,
                dbCategory.patternUrl
            )
        }
        return null
    }

    /**
     * Narrows id, weight and type with toInt, which keeps only the low 32 bits. Values outside the
     * Int range therefore do not survive a round trip: an id of 4294967297 is stored as 1.
     */
    @JvmStatic
    fun convertToDbCategory(category: Offer): Category = Category(
        category.id.toInt(),
        category.name,
        category.description,
        category.imageUrl,
        category.iconUrl,
        category.bannerIconUrl,
        category.weight.toInt(),
        category.type.toInt(),
        category.isPromotional(),
        category.label,
        category.previewUrl,
        category.isSharing,
        category.bannerGradient?.color1,
        category.bannerGradient?.color2,
        category.bgGradient?.color1,
        category.bgGradient?.color2,
        category.patternUrl
    )

    /**
     * convertToFeatured builds featureId from an Int with toString, so here toInt must parse it
     * back, and a non-numeric id throws NumberFormatException. The target is stored by its id and
     * read back with FeaturedTarget.findValue.
     */
    @JvmStatic
    fun convertToDbFeatured(featured: FeaturedItem): Featured = Featured(
        featured.featureId.toInt(),
        featured.link,
        featured.createdAt,
        featured.imageUrl,
        featured.type,
        featured.weight,
        featured.target.id,
        featured.categoryId?.toInt(),
        featured.productId,
        featured.productCode
    )

    /**
     * Parses the id the same way as convertToDbFeatured. It also adds the popup's text, title,
     * button text, game and in-app id columns.
     */
    @JvmStatic
    fun convertToDbFeaturedPopup(item: FeaturedPopup): FeaturedCard = FeaturedCard(
        item.featureId.toInt(),
        item.link,
        item.createdAt,
        item.imageUrl,
        item.type,
        item.weight,
        item.text,
        item.title,
        item.buttonText,
        item.game,
        item.categoryId?.toInt(),
        item.productId,
        item.productCode,
        item.inAppId
    )

    /**
     * First builds the item from the featured row alone, where category and product are id-only
     * references, then attaches the full joined product and category through the setters. When
     * productId is set, productCode must be set too, or the !! throws NullPointerException.
     */
    @JvmStatic
    fun convertToFeatured(dbFeatured: FeaturedBundle): FeaturedItem {
        val featured = FeaturedItem(
            dbFeatured.featured.featuredId.toString(),
            dbFeatured.featured.link,
            dbFeatured.featured.createdAt,
            dbFeatured.featured.imageUrl,
            dbFeatured.featured.type,
            dbFeatured.featured.weight,
            FeaturedTarget.findValue(dbFeatured.featured.target),
            dbFeatured.featured.categoryId?.let { convertToFeaturedCategory(it) },
            dbFeatured.featured.productId?.let {
                convertToFeaturedProduct(it, dbFeatured.featured.productCode!!)
            }
        )
        featured.setProduct(convertToProduct(dbFeatured.product))
        featured.setCategory(convertToCategory(dbFeatured.category))
        return featured
    }

    /**
     * Carries only the id. The featured converters attach the full category separately through
     * setCategory.
     */
    @JvmStatic
    fun convertToFeaturedCategory(categoryId: Int): app.catalog.Category = app.catalog.Category(categoryId.toLong())

    /**
     * Follows the same two-step build as convertToFeatured, with the same rule that productCode
     * must be present whenever productId is.
     */
    @JvmStatic
    fun convertToFeaturedPopupsItem(item: FeaturedCardItem): FeaturedPopup {
        val popup = FeaturedPopup(
            item.featured.featuredId.toString(),
            item.featured.link,
            item.featured.createdAt,
            item.featured.imageUrl,
            item.featured.type,
            item.featured.weight,
            item.featured.text,
            item.featured.title,
            item.featured.buttonText,
            item.featured.game,
            item.featured.categoryId?.let { convertToFeaturedCategory(it) },
            item.featured.productId?.let {
                convertToFeaturedProduct(it, item.featured.productCode!!)
            },
            item.featured.inAppId
        )
        popup.setProduct(convertToProduct(item.product))
        popup.setCategory(convertToCategory(item.category))
        // Category and product popups are expected to reference their target
        val typeByName = FeaturedItem.FeatureType.getTypeByName(item.featured.type)
        // The check looks only at the stored ids, not at whether a joined product or category was
        // found. A CATEGORY or PRODUCT popup with neither id is reported to CrashLogger but is
        // still returned, so callers receive it with an empty target.
        if (item.featured.categoryId == null && item.featured.productId == null &&
            (typeByName == FeaturedItem.FeatureType.CATEGORY || typeByName == FeaturedItem.FeatureType.PRODUCT)
        ) {
            CrashLogger.logException(
                Exception("Empty FeaturedPopupsItem: featureId = " + item.featured.featuredId + ", type = " + item.featured.type)
            )
        }
        return popup
    }

    /**
     * An id-and-code reference only. The featured converters also attach the full product through
     * setProduct.
     */
    @JvmStatic
    fun convertToFeaturedProduct(productId: Long, productCode: String): app.catalog.Product =
        app.catalog.Product(productId, productCode)

    @JvmStatic
    fun convertToShowcaseBlockPuzzles(entity: ShowcaseBlockPuzzles): Block<SinglePuzzle> {
        return Block(
            name = entity.block.name,
            id = entity.block.id,
            size = entity.block.size,
            contentItems = entity.sortedPuzzles().map { it.toDomain() },
            action = entity.block.action,
            type = entity.block.type,
            categoryId = entity.block.categoryId,
            description = entity.block.description,
            iconUrl = entity.block.iconUrl,
            imageUrl = entity.block.imageUrl,
            patternUrl = entity.block.patternUrl,
            bgGradient = if (entity.block.bgGradientColor1 != null && entity.block.bgGradientColor2 != null) {
                Gradient(
                    entity.block.bgGradientColor1,
                    entity.block.bgGradientColor2
                )
            } else null,
            bannerGradient = if (entity.block.bannerGradientColor1 != null && entity.block.bannerGradientColor2 != null) {
                Gradient(
                    entity.block.bannerGradientColor1,
                    entity.block.bannerGradientColor2
                )
            } else null,
            tags = entity.block.tags?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() },
            bannerUrl = entity.block.bannerUrl
        )
    }

    /**
     * Copies the banner's ids and fields straight across. The product and category are kept as
     * ids, not resolved objects.
     */
    fun convert(banner: ContentBannerIds): PromoBannerEntity = PromoBannerEntity(
        banner.id,
        banner.type,
        banner.link,
        banner.imageUrl,
        banner.productId,
        banner.productCode,
        banner.categoryId
    )

    /**
     * The join rows linking a block to a banner or a puzzle keep the block type and order exactly
     * as received.
     */
    fun convertBlocksPromoBanners(item: BlocksPromoBannersItem): BlocksPromoBannersEntity =
        BlocksPromoBannersEntity(
            item.blockId,
            item.bannerId,
            item.blockType,
            item.order
        )

    fun convertBlocksPuzzles(item: BlocksPuzzles): ShowcaseBlocksPuzzlesEntity =
        ShowcaseBlocksPuzzlesEntity(
            item.blockId,
            item.puzzleId,
            item.blockType,
            item.order
        )

    fun convertProductLabelAssociation(item: app.puzzle.model.ProductLabelAssociation) =
        ProductLabelAssociation(
            item.productCode,
            item.labelId
        )

    /**
     * The list form delegates to the single-item extension below, keeping the list's size and
     * order.
     */
    fun List<AccountSinglePuzzle>.toEntity(): List<AccountSingleNorsaTiaEntity> = map { it.toEntity() }

    /**
     * updatedAt is stored as updateDate. This row has no column for a nested single puzzle, so
     * only the account fields are kept.
     */
    fun AccountSinglePuzzle.toEntity(): AccountSingleNorsaTiaEntity = AccountSingleNorsaTiaEntity(
        id = id,
        isSubscription = isSubscription,
        updateDate = updatedAt,
        shareType = shareType,
        isRoulette = isRoulette,
        source = source
    )

    /**
     * Returns null when the account row has no joined single puzzle. A caller mapping a list
     * therefore has to handle null entries, for example with mapNotNull.
     */
    @JvmStatic
    fun AccountPuzzle.toDomain(): AccountSinglePuzzle? {
        return singlePuzzle?.let {
            AccountSinglePuzzle(
                info.id,
                info.isSubscription,
                info.updateDate,
                info.shareType,
                info.isRoulette,
                info.source,
                it.toDomain()
            )
        }
    }

    /**
     * tags and bannerUrl are not passed here, so the result carries BlockInfo's defaults for them,
     * even though convertToDBShowcaseBlock writes both columns.
     */
    @JvmStatic
    fun convertToShowcaseBlock(entity: BlockInfoEntity): BlockInfo = BlockInfo(
        id = entity.id,
        type = entity.type,
        name = entity.name,
        action = entity.action,
        size = entity.size,
        categoryId = entity.categoryId,
        description = entity.description,
        iconUrl = entity.iconUrl,
        imageUrl = entity.imageUrl,
        patternUrl = entity.patternUrl,
        bgGradient = if (entity.bgGradientColor1 != null && entity.bgGradientColor2 != null) Gradient(
            entity.bgGradientColor1,
            entity.bgGradientColor2
        ) else null,
        bannerGradient = if (entity.bannerGradientColor1 != null && entity.bannerGradientColor2 != null) Gradient(
            entity.bannerGradientColor1,
            entity.bannerGradientColor2
        ) else null,
    )

    /**
     * Tags are joined with commas, the inverse of the split in the block readers. [a, b] becomes
     * "a,b". An empty list becomes "", which reads back as an empty list once the blank filter
     * runs. A tag that contains a comma reads back as two tags.
     */
    @JvmStatic
    fun convertToDBShowcaseBlock(block: BlockInfo): BlockInfoEntity = BlockInfoEntity(
        block.id,
        block.name,
        block.size,
        block.action,
        block.type,
        block.categoryId,
        block.bannerUrl,
        block.tags?.joinToString(","),
        block.description,
        block.iconUrl,
        block.imageUrl,
        block.bannerGradient?.color1,
        block.bannerGradient?.color2,
        block.bgGradient?.color1,
        block.bgGradient?.color2,
        block.patternUrl
    )

    /**
     * Banner blocks fill only id, type, name, action and size, so every other Block field keeps
     * its default. Banners arrive in sortedBanners order, and each is resolved through the
     * PromoBannerFullEntity overload below.
     */
    @JvmStatic
    fun convert(entity: BlockBanners): Block<ContentBanner> = Block(
        id = entity.block.id,
        type = entity.block.type,
        name = entity.block.name,
        action = entity.block.action,
        size = entity.block.size,
        contentItems = entity.sortedBanners().map { convert(it) }
    )

    /**
     * Category and product are optional joins. A missing one maps to null through the nullable
     * converters.
     */
    fun convert(bannerEntity: PromoBannerFullEntity): ContentBanner = ContentBanner(
        id = bannerEntity.bannerEntity.id,
        type = bannerEntity.bannerEntity.type,
        link = bannerEntity.bannerEntity.link,
        imageUrl = bannerEntity.bannerEntity.imageUrl,
        category = convertToCategory(bannerEntity.category),
        product = convertToProduct(bannerEntity.product)
    )

    @JvmStatic
    fun convertToDBShowcaseBlockOrder(blockOrder: BlocksOrder) = BlockOrderEntity(
        blockOrder.id,
        blockOrder.type,
        blockOrder.order
    )

    @JvmStatic
    fun convert(entity: BlockOrderEntity): BlocksOrder = BlocksOrder(
        id = entity.id,
        type = entity.type,
        order = entity.order
    )

    @JvmStatic
    fun convert(entity: ShowcaseBlocksPuzzlesEntity): BlocksPuzzles = BlocksPuzzles(
        blockType = entity.blockType,
        blockId = entity.blockId,
        puzzleId = entity.puzzleId,
        order = entity.order
    )

    /**
     * Two label entity types are written from the same ShowcaseLabel: this one writes the
     * app.db.entity row, and convertShowcaseLabel writes the showcase-model row. The two convert
     * overloads below read each type back into an identical ShowcaseLabel.
     */
    @JvmStatic
    fun convertShopLabel(label: ShowcaseLabel): app.db.entity.LabelEntity = app.db.entity.LabelEntity(
        id = label.id,
        name = label.name,
        bgColor = label.bgColor,
        textColor = label.textColor,
        drawType = label.drawType
    )

    @JvmStatic
    fun convertShowcaseLabel(label: ShowcaseLabel): LabelEntity = LabelEntity(
        id = label.id,
        name = label.name,
        bgColor = label.bgColor,
        textColor = label.textColor,
        drawType = label.drawType
    )

    @JvmStatic
    fun convert(label: LabelEntity): ShowcaseLabel = ShowcaseLabel(
        id = label.id,
        name = label.name,
        bgColor = label.bgColor,
        textColor = label.textColor,
        drawType = label.drawType
    )

    @JvmStatic
    fun convert(label: app.db.entity.LabelEntity): ShowcaseLabel = ShowcaseLabel(
        id = label.id,
        name = label.name,
        bgColor = label.bgColor,
        textColor = label.textColor,
        drawType = label.drawType
    )

    /**
     * Stores the state by its id. Reading it back relies on DeliveryState.getById recognising that
     * id.
     */
    @JvmStatic
    fun convert(gift: Delivery): PackageDownload = PackageDownload(
        id = gift.id,
        productCode = gift.productCode,
        state = gift.state.id,
        updatedAt = gift.updatedAt,
        url = gift.url,
        hash = gift.hash,
        isCompleted = gift.isCompleted
    )

    /**
     * Returns null when the stored state id matches no DeliveryState. This is what makes
     * convertToProduct drop such a gift through mapNotNull.
     */
    @JvmStatic
    fun convert(giftEntity: PackageDownload): Delivery? {
        return DeliveryState.getById(giftEntity.state)?.let {
            Delivery(
                id = giftEntity.id,
                productCode = giftEntity.productCode,
                state = it,
                updatedAt = giftEntity.updatedAt,
                url = giftEntity.url,
                hash = giftEntity.hash,
                isCompleted = giftEntity.isCompleted
            )
        }
    }

    /**
     * The purchase type is stored by its value. A missing product writes null to both product
     * columns.
     */
    fun convert(item: SinglePuzzle): SinglePuzzleEntity = SinglePuzzleEntity(
        id = item.id,
        code = item.code,
        name = item.name,
        purchaseType = item.purchaseType.value,
        coins = item.coins,
        previewUrl = item.previewUrl,
        imageUrl = item.imageUrl,
        productId = item.product?.id,
        productCode = item.product?.code
    )

    /**
     * SinglePuzzleProduct is always built, even when both stored ids are null. A puzzle saved
     * without a product therefore comes back with a product whose fields are null. Null labels
     * become an empty list, and the purchase type is looked up from its stored value.
     */
    fun SinglePuzzleFullEntity.toDomain(): SinglePuzzle = SinglePuzzle(
        puzzle.id,
        puzzle.code,
        puzzle.name,
        PurchaseType.getPurchaseTypeBy(puzzle.purchaseType),
        puzzle.coins,
        labels?.map { convert(it) } ?: emptyList(),
        puzzle.previewUrl,
        puzzle.imageUrl,
        SinglePuzzleProduct(
            puzzle.productId,
            puzzle.productCode
        )
    )

    /**
     * The row's previewUrl fills the picture's icon slot and imageUrl fills its image slot. Unlike
     * convertToPicture, the name is kept here.
     */
    fun ProductEntity.toDomain(): ProductPicture = ProductPicture(
        productCode,
        updatedAt,
        Picture(
            id,
            position,
            description,
            previewUrl,
            imageUrl,
            availableDate,
            isVipOnly,
            productCode,
            name
        ),
        shareType
    )

    fun ProductPicture.toEntity(): ProductEntity = ProductEntity(
        id = picture.id,
        productCode = productCode,
        previewUrl = picture.icon,
        imageUrl = picture.image,
        position = picture.position,
        isVipOnly = picture.isVipOnly,
        availableDate = picture.availableDate,
        name = picture.name,
        description = picture.description,
        updatedAt = updatedAt,
        shareType = shareType
    )

    /**
     * Private, so only this object's converters use it. It supplies the optional sku price for
     * both products and sales.
     */
    @JvmStatic
    private fun SkuPriceEntity.convertToSkuPrice() = SkuPriceInfo(
        sku,
        price,
        priceCode,
        priceAmountMicros
    )

    /**
     * Reverses convertToSkuPrice, copying all four fields by name.
     */
    @JvmStatic
    fun SkuPriceInfo.toSkuPriceEntity() = SkuPriceEntity(
        sku = sku,
        price = price,
        priceCode = priceCode,
        priceAmountMicros = priceAmountMicros
    )

    /**
     * Items keep the order of entity.items, with no sorting, unlike the puzzle and banner blocks.
     * Tags use the same comma parsing as convertToShowcaseBlockPuzzles.
     */
    @JvmStatic
    fun convert(entity: BlockContentFullEntity): Block<ContentItemFull> = Block(
        id = entity.block.id,
        type = entity.block.type,
        name = entity.block.name,
        action = entity.block.action,
        size = entity.block.size,
        categoryId = entity.block.categoryId,
        contentItems = entity.items.map { toShowcaseItem(it) },
        tags = entity.block.tags?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() },
    )

    /**
     * Each item resolves its optional category and product with the shared converters, so either
     * one may be null.
     */
    private fun toShowcaseItem(item: ContentItemWithProduct): ContentItemFull = ContentItemFull(
        id = item.itemEntity.id,
        type = item.itemEntity.type,
        category = convertToCategory(item.category),
        product = convertToProduct(item.product),
        blockId = item.itemEntity.blockId,
        order = item.itemEntity.order
    )

    /**
     * A flat copy that keeps the product and category ids rather than the resolved objects that
     * ContentItemFull holds.
     */
    fun convert(item: ContentItem): ContentItemEntity = ContentItemEntity(
        id = item.id,
        type = item.type,
        productId = item.productId,
        productCode = item.productCode,
        categoryId = item.categoryId,
        blockId = item.blockId,
        blockType = item.blockType,
        order = item.order
    )

}
