/*
 * Converts stored database records, together with their joined relations, into the in-memory shop,
 * showcase, featured and gift models, and converts those models back into records. The reading
 * functions build nested models from the inside out. toProduct assembles pictures, price schedule,
 * purchase state, price info, category, labels and gifts through the smaller mappers, and the
 * block, banner and popup mappers in turn call toProduct, toCategory and toSinglePuzzle. The
 * writing functions flatten models back into records: they split each Gradient into two color
 * columns and join tag lists into one comma-separated string. The object has no fields, so its
 * functions share no state and can be called in any order.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.showcase.BlocksOrder
import com.rentania.mpuzzle.android.entities.bd.shop.featured.FeaturedCategory
import app.catalog.FeaturedPopup
import com.rentania.mpuzzle.android.entities.bd.shop.featured.FeaturedProduct
import app.dto.ProductDto
import com.rentania.mpuzzle.android.api.model.legacy.promo.PromoBanner
import app.showcase.model.PromoBannerEntity
import app.db.entity.SaleEntity
import com.rentania.mpuzzle.android.showcase.BlockInfo
import com.rentania.mpuzzle.android.showcase.Block
import com.rentania.mpuzzle.android.showcase.BlocksPromoBannersItem
import com.rentania.mpuzzle.android.showcase.ContentItem
import app.db.entity.FeaturedCard
import app.atlas.Item
import app.puzzle.model.Picture
import app.puzzle.model.SkuPriceInfo
import app.db.entity.Category
import com.rentania.mpuzzle.android.showcase.ShowcaseLabel
import app.puzzle.model.Gradient
import app.showcase.model.BlocksPromoBannersEntity
import app.db.entity.LabelEntity

internal object EntityMapper {
    /**
     * Copies the picture into its record field by field. availableDate is asserted with !!, so a
     * Picture whose availableDate is null throws NullPointerException instead of producing a
     * record. The Picture's name is not passed to the record.
     */
    @JvmStatic
    fun toPictureEntity(picture: Picture): PictureEntity {
        return PictureEntity(
            picture.id,
            picture.position,
            picture.description,
            picture.icon,
            picture.image,
            picture.availableDate!!,
            picture.productCode,
            picture.isVipOnly,
        )
    }

    /**
     * Gives the stored integer for a purchased-state type; toPurchasedState turns it back with
     * ItemStates.Type.fromValue.
     */
    @JvmStatic
    fun toTypeValue(type: ItemStates.Type): Int {
        return type.value
    }

    /**
     * Builds the sale record from a price schedule. The schedule's priceInfo is not passed, while
     * toPriceSchedule reads prices from the separate skuPriceEntity of a SaleWithPrice.
     */
    @JvmStatic
    fun toSaleEntity(priceSchedule: PriceScheduleModel): SaleEntity {
        return SaleEntity(
            id = priceSchedule.id,
            name = priceSchedule.name,
            type = priceSchedule.type,
            discount = priceSchedule.discount,
            startDate = priceSchedule.startDate,
            endDate = priceSchedule.endDate,
        )
    }

    /**
     * Builds a Featured from a stored featured row and its joined product and category. The id is
     * turned into a String, featuredType is resolved through FeaturedType.fromValue, and each
     * target is built only when its id is non-null.
     */
    @JvmStatic
    fun toPopupModel(dbFeatured: FeaturedPopup): Featured {
        val entity = dbFeatured.featured
        // When productId is set, productCode is asserted with !!, so a row with a product id but
        // no product code throws NullPointerException. A row with categoryId 5 and no productId
        // gets FeaturedCategory(5) and a null product target.
        val featured = Featured(
            entity.featureId.toString(),
            entity.link,
            entity.createdAt,
            entity.imageUrl,
            entity.type,
            entity.weight,
            FeaturedType.fromValue(entity.featuredType),
            entity.categoryId?.let { toFeaturedCategory(it) },
            entity.productId?.let { toFeaturedProduct(it, entity.productCode!!) },
        )
        // The full joined product and category are attached after construction. toProduct and
        // toCategory return null when the relation row is absent.
        featured.setProduct(toProduct(dbFeatured.product))
        featured.setCategory(toCategory(dbFeatured.category))
        return featured
    }

    @JvmStatic
    fun toFeaturedCategory(categoryId: Int): FeaturedCategory {
        return FeaturedCategory(categoryId)
    }

    /**
     * Follows the same steps as toPopupModel for popup card rows and adds text, title, button
     * text, game and payload. The same !! on productCode applies whenever productId is set.
     */
    @JvmStatic
    fun toPopupItemModel(item: FeaturedItemWithRelations): AdNetworkRequest {
        val entity = item.popupItem
        val popupItem = AdNetworkRequest(
            entity.featureId.toString(),
            entity.link,
            entity.createdAt,
            entity.imageUrl,
            entity.type,
            entity.weight,
            entity.text,
            entity.title,
            entity.buttonText,
            entity.game,
            entity.categoryId?.let { toFeaturedCategory(it) },
            entity.productId?.let { toFeaturedProduct(it, entity.productCode!!) },
            entity.payload,
        )
        popupItem.setProduct(toProduct(item.product))
        popupItem.setCategory(toCategory(item.category))
        // The type is resolved from the raw int only for the check below; the model keeps the raw
        // entity.type.
        val type = Featured.Type.fromValue(entity.type)
        // Category and product popups are expected to point at a target; report the ones that don't.
        if (entity.categoryId == null && entity.productId == null &&
            (type == Featured.Type.CATEGORY || type == Featured.Type.PRODUCT)
        ) {
            // Reporting does not stop the mapping: the empty popup is still returned. A popup of
            // any other type that has no target is not reported.
            ErrorReporter.report(
                Exception("Empty FeaturedPopupsItem: featureId = ${entity.featureId}, type = ${entity.type}")
            )
        }
        return popupItem
    }

    @JvmStatic
    fun toFeaturedProduct(productId: Long, productCode: String): FeaturedProduct {
        return FeaturedProduct(productId, productCode)
    }

    /**
     * Reverse of toPictureEntity. The record holds no name, so name is always null here, matching
     * toPictureEntity, which does not store it.
     */
    @JvmStatic
    fun toPicture(dbPicture: PictureEntity): Picture {
        return Picture(
            id = dbPicture.id,
            position = dbPicture.position,
            description = dbPicture.description,
            icon = dbPicture.icon,
            image = dbPicture.image,
            availableDate = dbPicture.availableDate,
            isVipOnly = dbPicture.isVipOnly,
            productCode = dbPicture.productCode,
            name = null,
        )
    }

    /**
     * Assembles a store product from a product row and its joined relations. Null input gives
     * null, and a non-null input always gives a non-null product.
     */
    @JvmStatic
    fun toProduct(dbProduct: ShopProductItem?): StoreProduct? {
        return dbProduct?.let {
            val product = it.product
            // A gradient exists only when both colors are present: color1 set with color2 null
            // gives a null gradient, not a one-color one. The same rule applies to bgGradient and
            // to every other gradient pair read in this object.
            val bannerGradient = product.bannerGradientColor1?.let { color1 ->
                product.bannerGradientColor2?.let { color2 ->
                    Gradient(color1, color2)
                }
            }

            val bgGradient = product.bgGradientColor1?.let { color1 ->
                product.bgGradientColor2?.let { color2 ->
                    Gradient(color1, color2)
                }
            }

            // isHidden is inverted into isVisible, and toProductDto inverts it back. Missing
            // labels become an empty list, and a missing sale, purchase state, price info,
            // category or custom icon becomes null. Gifts for which toGift returns null are
            // dropped by mapNotNull, so three stored gifts with one unresolvable state give two.
            StoreProduct(
                id = product.id,
                code = product.code,
                bigIconUrl = product.bigIconUrl,
                categoryId = product.categoryId,
                categoryLabel = product.categoryLabel,
                pageUrl = product.pageUrl,
                createdAt = product.createdAt,
                type = product.type,
                level = product.level,
                hasDescriptionsFlag = product.hasDescriptions,
                pictureCount = product.picturesCount,
                isNew = product.isNew,
                isVisible = !product.isHidden,
                isQuest = product.isQuest,
                coins = product.coins,
                serverPrice = product.price,
                availableDate = product.availableAt,
                weight = product.weight,
                purchaseType = product.purchaseType,
                pictures = it.pictures.map { entity -> toPicture(entity) },
                priceSchedule = toPriceSchedule(it.sale),
                purchasedState = toPurchasedState(it.purchasedState),
                priceInfo = it.skuPrice?.let { priceInfo -> toPriceInfo(priceInfo) },
                category = toCategory(it.category),
                labels = it.labels?.map { labelEntity -> toAppLabel(labelEntity) } ?: emptyList(),
                subtitle = product.subtitle,
                description = product.description,
                bannerUrl = product.bannerUrl,
                bannerGradient = bannerGradient,
                bgGradient = bgGradient,
                sku = product.sku,
                customIcon = it.customIcon?.toCustomCover(),
                gifts = it.gifts.mapNotNull { gift -> toGift(gift) },
            )
        }
    }

    /**
     * Returns null when no purchase row exists. Only code and type are passed to ItemStates,
     * although toPurchasedStateEntity also writes state.details.value.
     */
    @JvmStatic
    fun toPurchasedState(dbPurchasedState: PurchaseInfo2?): ItemStates? {
        return dbPurchasedState?.let {
            ItemStates(it.code, ItemStates.Type.fromValue(it.type))
        }
    }

    /**
     * Combines the sale row with its optional price; a sale without a price entity yields a null
     * priceInfo.
     */
    @JvmStatic
    fun toPriceSchedule(dbPriceSchedule: SaleWithPrice?): PriceScheduleModel? {
        return dbPriceSchedule?.let {
            PriceScheduleModel(
                id = it.saleEntity.id,
                name = it.saleEntity.name,
                type = it.saleEntity.type,
                discount = it.saleEntity.discount,
                startDate = it.saleEntity.startDate,
                endDate = it.saleEntity.endDate,
                priceInfo = it.skuPriceEntity?.let { priceInfo -> toPriceInfo(priceInfo) },
            )
        }
    }

    /**
     * Builds block metadata without items and applies the both-colors rule to both gradients. The
     * first six values are positional and the rest are named. tags and bannerUrl are not passed,
     * so they take BlockInfo's defaults.
     */
    @JvmStatic
    fun toBlockInfo(entity: ShowcaseBlockEntity): BlockInfo {
        val bgGradient = entity.bgGradientColor1?.let { color1 ->
            entity.bgGradientColor2?.let { color2 -> Gradient(color1, color2) }
        }
        val bannerGradient = entity.bannerGradientColor1?.let { color1 ->
            entity.bannerGradientColor2?.let { color2 -> Gradient(color1, color2) }
        }
        return BlockInfo(
            entity.name,
            entity.id,
            entity.size,
            entity.action,
            entity.type,
            entity.categoryId,
            description = entity.description,
            iconUrl = entity.iconUrl,
            imageUrl = entity.imageUrl,
            patternUrl = entity.patternUrl,
            bgGradient = bgGradient,
            bannerGradient = bannerGradient,
        )
    }

    /**
     * Builds a puzzle block. Each joined puzzle goes through toSinglePuzzle, which also maps its
     * labels.
     */
    @JvmStatic
    fun toBlockWithItems(entity: ShowcaseBlockWithRelations): Block<SinglePuzzle> {
        val block = entity.block
        val items = entity.puzzles.map { it.toSinglePuzzle() }
        val bgGradient = block.bgGradientColor1?.let { color1 ->
            block.bgGradientColor2?.let { color2 -> Gradient(color1, color2) }
        }
        val bannerGradient = block.bannerGradientColor1?.let { color1 ->
            block.bannerGradientColor2?.let { color2 -> Gradient(color1, color2) }
        }
        // Tags are stored as one comma-separated string.
        val tags = block.tags?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }
        // Unlike toPlainBlockModel and toBannerBlock, this fills every Block argument. Tag parsing
        // example: "sale, new,," gives ["sale", "new"]; an empty string gives an empty list, and
        // null stays null.
        return Block(
            block.name,
            block.id,
            block.size,
            items,
            block.action,
            block.type,
            block.categoryId,
            block.description,
            block.iconUrl,
            block.imageUrl,
            block.patternUrl,
            bgGradient,
            bannerGradient,
            tags,
            block.bannerUrl,
        )
    }

    /**
     * Returns null when the banner has no joined puzzle, so every banner item built here carries a
     * puzzle.
     */
    @JvmStatic
    fun BlocksPromoBannersWithPuzzle.toBlocksPromoBannersItem(): BlocksPromoBannersItem? {
        val puzzleEntity = puzzle ?: return null
        return BlocksPromoBannersItem(
            banner.id,
            banner.link,
            banner.title,
            banner.blockId,
            banner.imageUrl,
            banner.position,
            puzzleEntity.toSinglePuzzle(),
        )
    }

    /**
     * Private helper shared by toProduct and toPriceSchedule; toPriceInfoEntity is its inverse.
     */
    @JvmStatic
    private fun toPriceInfo(priceInfo: SkuPriceInfo): ProductPrice {
        return ProductPrice(
            sku = priceInfo.sku,
            price = priceInfo.price,
            priceCode = priceInfo.priceCode,
            priceAmountMicros = priceInfo.priceAmountMicros,
        )
    }

    /**
     * Builds a content block in which each item carries its joined category and product through
     * toContentItemFull.
     */
    @JvmStatic
    fun toPlainBlockModel(entity: BlockContentFullEntity): Block<ContentItemFull> {
        val block = entity.block
        val items = entity.items.map { toContentItemFull(it) }
        // Tags are stored as one comma-separated string.
        val tags = block.tags?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }
        // Only name through categoryId, plus tags, are passed. Description, URLs and gradients
        // take Block's defaults.
        return Block(
            block.name,
            block.id,
            block.size,
            items,
            block.action,
            block.type,
            block.categoryId,
            tags = tags,
        )
    }

    /**
     * Inverse of toPriceInfo, copying the same four fields.
     */
    @JvmStatic
    fun ProductPrice.toPriceInfoEntity(): SkuPriceInfo {
        return SkuPriceInfo(
            sku = this.sku,
            price = this.price,
            priceCode = this.priceCode,
            priceAmountMicros = this.priceAmountMicros,
        )
    }

    /**
     * Each banner is mapped by toPromoBanner together with its joined category and product.
     */
    @JvmStatic
    fun toBannerBlock(entity: BannerBlockWithRelations): Block<PromoBanner> {
        val block = entity.block
        val items = entity.banners.map { toPromoBanner(it) }
        // Only the first six Block arguments are given here. Category, tags and the rest
        // take their defaults.
        return Block(
            block.name,
            block.id,
            block.size,
            items,
            block.action,
            block.type,
        )
    }

    /**
     * Positional arguments in the order type, id, order; toBlockOrderRecord writes the same three
     * fields back by name.
     */
    @JvmStatic
    fun toBlocksOrder(entity: BlocksOrderEntity): BlocksOrder {
        return BlocksOrder(entity.type, entity.id, entity.order)
    }

    /**
     * Positional copy of a block-to-puzzle link record into its model.
     */
    @JvmStatic
    fun toBlockPuzzle(entity: BlockPuzzleRef): BlockPuzzle {
        return BlockPuzzle(entity.blockType, entity.blockId, entity.puzzleId, entity.order)
    }

    private fun toContentItemFull(item: ContentItemWithRelations): ContentItemFull {
        return ContentItemFull(
            item.contentItem.contentId,
            item.contentItem.type,
            toCategory(item.category),
            toProduct(item.product),
            item.contentItem.blockId,
            item.contentItem.order,
        )
    }

    /**
     * Returns null when GiftReceptionState.fromValue gives null for the stored state value. This
     * is how toProduct's mapNotNull drops such gifts.
     */
    @JvmStatic
    fun toGift(giftEntity: GiftEntity): DownloadTask? {
        return GiftReceptionState.fromValue(giftEntity.stateValue)?.let { state ->
            DownloadTask(
                id = giftEntity.id,
                hash = giftEntity.hash,
                state = state,
                productCode = giftEntity.productCode,
                url = giftEntity.url,
                updatedAt = giftEntity.updatedAt,
                isCompleted = giftEntity.isCompleted,
            )
        }
    }

    /**
     * Stores the state as its value, so toGift can read it back through
     * GiftReceptionState.fromValue.
     */
    @JvmStatic
    fun toGiftEntity(gift: DownloadTask): GiftEntity {
        return GiftEntity(
            id = gift.id,
            url = gift.url,
            stateValue = gift.state.value,
            updatedAt = gift.updatedAt,
            productCode = gift.productCode,
            hash = gift.hash,
            isCompleted = gift.isCompleted,
        )
    }

    /**
     * Maps the label record attached to puzzles; toAppLabel does the same for shop product labels.
     * The two source types have identical fields, and toLabelRecord and toLabelEntity are the
     * respective inverses.
     */
    @JvmStatic
    fun toLabel(label: LabelEntity): ShowcaseLabel {
        return ShowcaseLabel(
            id = label.id,
            name = label.name,
            bgColor = label.bgColor,
            textColor = label.textColor,
            drawType = label.drawType,
        )
    }

    @JvmStatic
    fun toAppLabel(label: ShopLabelEntity): ShowcaseLabel {
        return ShowcaseLabel(
            id = label.id,
            name = label.name,
            bgColor = label.bgColor,
            textColor = label.textColor,
            drawType = label.drawType,
        )
    }

    /**
     * Inverse of toAppLabel, producing the shop label record.
     */
    @JvmStatic
    fun toLabelEntity(label: ShowcaseLabel): ShopLabelEntity {
        return ShopLabelEntity(
            id = label.id,
            name = label.name,
            bgColor = label.bgColor,
            textColor = label.textColor,
            drawType = label.drawType,
        )
    }

    /**
     * Inverse of toLabel, producing the puzzle label record.
     */
    @JvmStatic
    fun toLabelRecord(label: ShowcaseLabel): LabelEntity {
        return LabelEntity(
            id = label.id,
            name = label.name,
            bgColor = label.bgColor,
            textColor = label.textColor,
            drawType = label.drawType,
        )
    }

    /**
     * Null in, null out. Both gradients follow the both-colors rule. The arguments are positional,
     * so their order must match the Category constructor.
     */
    @JvmStatic
    fun toCategory(dbCategory: Category?): Category? {
        if (dbCategory == null) return null
        val bannerGradient = dbCategory.bannerGradientColor1?.let { color1 ->
            dbCategory.bannerGradientColor2?.let { color2 -> Gradient(color1, color2) }
        }
        val bgGradient = dbCategory.bgGradientColor1?.let { color1 ->
            dbCategory.bgGradientColor2?.let { color2 -> Gradient(color1, color2) }
        }
        return Category(
            dbCategory.id,
            dbCategory.isSharing,
            dbCategory.description,
            dbCategory.previewUrl,
            dbCategory.patternUrl,
            dbCategory.iconUrl,
            dbCategory.type,
            dbCategory.bannerIconUrl,
            dbCategory.imageUrl,
            dbCategory.isPromotional,
            dbCategory.name,
            dbCategory.weight,
            bannerGradient,
            bgGradient,
            dbCategory.label,
        )
    }

    /**
     * Flattens a product for storage. isVisible is inverted back to isHidden, and each gradient is
     * split into its start and end colors, so a null gradient writes two null color columns.
     * Pictures, sale, labels, gifts, category, custom icon and price info are not passed.
     */
    @JvmStatic
    fun toProductDto(product: StoreProduct): ProductDto {
        return ProductDto(
            id = product.id,
            code = product.code,
            bigIconUrl = product.bigIconUrl,
            categoryId = product.categoryId,
            categoryLabel = product.categoryLabel,
            pageUrl = product.pageUrl,
            createdAt = product.createdAt,
            type = product.type,
            level = product.level,
            hasDescriptions = product.hasDescriptionsFlag,
            picturesCount = product.pictureCount,
            isNew = product.isNew,
            isHidden = !product.isVisible,
            isQuest = product.isQuest,
            coins = product.coins,
            price = product.serverPrice,
            availableAt = product.availableDate,
            weight = product.weight,
            purchaseType = product.purchaseType,
            subtitle = product.subtitle,
            description = product.description,
            bannerUrl = product.bannerUrl,
            bannerGradientColor1 = product.bannerGradient?.startColor,
            bannerGradientColor2 = product.bannerGradient?.endColor,
            bgGradientColor1 = product.bgGradient?.startColor,
            bgGradientColor2 = product.bgGradient?.endColor,
            sku = product.sku,
        )
    }

    /**
     * Writes code, the type value and the details value positionally.
     */
    @JvmStatic
    fun toPurchasedStateEntity(state: ItemStates): PurchaseInfo2 {
        return PurchaseInfo2(state.code, state.type.value, state.details.value)
    }

    /**
     * Flattens block metadata. Tags are joined with commas, so ["sale", "new"] is stored as
     * "sale,new", which the readers split back into the same list. A null list stays null.
     */
    @JvmStatic
    fun toBlockEntity(block: BlockInfo): ShowcaseBlockEntity {
        return ShowcaseBlockEntity(
            id = block.id,
            name = block.name,
            size = block.size,
            action = block.action,
            type = block.type,
            categoryId = block.categoryId,
            tags = block.tags?.joinToString(","),
            description = block.description,
            iconUrl = block.iconUrl,
            imageUrl = block.imageUrl,
            bgGradientColor1 = block.bgGradient?.startColor,
            bgGradientColor2 = block.bgGradient?.endColor,
            bannerGradientColor1 = block.bannerGradient?.startColor,
            bannerGradientColor2 = block.bannerGradient?.endColor,
            patternUrl = block.patternUrl,
            bannerUrl = block.bannerUrl,
        )
    }

    /**
     * Named copy of the three ordering fields, the reverse of toBlocksOrder.
     */
    @JvmStatic
    fun toBlockOrderRecord(blockOrder: BlocksOrder): BlocksOrderEntity {
        return BlocksOrderEntity(
            id = blockOrder.id,
            type = blockOrder.type,
            order = blockOrder.order,
        )
    }

    /**
     * Flattens a category for storage, converting id, weight and type with toInt() and splitting
     * both gradients into color columns; this reverses toCategory.
     */
    @JvmStatic
    fun toCategoryEntity(category: Category): Category {
        return Category(
            id = category.id.toInt(),
            name = category.name,
            description = category.description,
            imageUrl = category.imageUrl,
            previewUrl = category.previewUrl,
            label = category.label,
            weight = category.weight.toInt(),
            type = category.type.toInt(),
            isPromotional = category.isPromotional,
            isSharing = category.isSharing,
            iconUrl = category.iconUrl,
            bannerIconUrl = category.bannerIconUrl,
            patternUrl = category.patternUrl,
            bgGradientColor1 = category.bgGradient?.startColor,
            bgGradientColor2 = category.bgGradient?.endColor,
            bannerGradientColor1 = category.bannerGradient?.startColor,
            bannerGradientColor2 = category.bannerGradient?.endColor,
        )
    }

    /**
     * Reverse of toPopupModel. featureId and any non-null categoryId are converted with toInt(),
     * and featuredType is stored as its value.
     */
    @JvmStatic
    fun toFeaturedView(featured: Featured): FeaturedEntity {
        return FeaturedEntity(
            featureId = featured.featureId.toInt(),
            link = featured.link,
            createdAt = featured.createdAt,
            imageUrl = featured.imageUrl,
            type = featured.type,
            weight = featured.weight,
            featuredType = featured.featuredType.value,
            categoryId = featured.categoryId?.toInt(),
            productId = featured.productId,
            productCode = featured.productCode,
        )
    }

    /**
     * Reverse of toPopupItemModel, with the same toInt() conversions. Only the ids and the product
     * code are passed, not the joined product and category objects.
     */
    @JvmStatic
    fun toFeaturedItemView(item: AdNetworkRequest): FeaturedCard {
        return FeaturedCard(
            featureId = item.featureId.toInt(),
            link = item.link,
            createdAt = item.createdAt,
            imageUrl = item.imageUrl,
            type = item.type,
            weight = item.weight,
            text = item.text,
            title = item.title,
            buttonText = item.buttonText,
            game = item.game,
            categoryId = item.categoryId?.toInt(),
            productId = item.productId,
            productCode = item.productCode,
            payload = item.payload,
        )
    }

    /**
     * Copies the three image URLs; toShopImage is the inverse.
     */
    fun ShopImage.toCustomCover(): CustomCover {
        return CustomCover(
            url = this.url,
            previewUrl = this.previewUrl,
            patternUrl = this.patternUrl,
        )
    }

    fun CustomCover.toShopImage(): ShopImage {
        return ShopImage(
            url = this.url,
            previewUrl = this.previewUrl,
            patternUrl = this.patternUrl,
        )
    }

    /**
     * Wraps a showcase item as a picture together with its product code, update time and share
     * type. previewUrl becomes the picture's icon and imageUrl its image, and toBlockOrderEntry
     * maps them back the same way.
     */
    fun ShowcaseItem.toBlockOrderModel(): ProductPicture {
        return ProductPicture(
            picture = Picture(
                id = this.id,
                position = this.position,
                description = this.description,
                icon = this.previewUrl,
                image = this.imageUrl,
                availableDate = this.availableDate,
                productCode = this.productCode,
                isVipOnly = this.isVipOnly,
                name = this.name,
            ),
            productCode = this.productCode,
            updatedAt = this.updatedAt,
            shareType = this.shareType,
        )
    }

    /**
     * Missing labels become an empty list. A PuzzleProduct is always created, even when productId
     * and productCode are both null, while toBlockItemEntity reads them back through a nullable
     * product.
     */
    fun SinglePuzzleWithLabels.toSinglePuzzle(): SinglePuzzle {
        val puzzleLabels = labels?.map { toLabel(it) } ?: emptyList()
        return SinglePuzzle(
            puzzle.id,
            puzzle.code,
            puzzle.name,
            PurchaseType.fromValue(puzzle.purchaseType),
            puzzle.coins,
            puzzleLabels,
            puzzle.previewUrl,
            puzzle.imageUrl,
            PuzzleProduct(puzzle.productId, puzzle.productCode),
        )
    }

    /**
     * Returns null when the entry has no joined product. The inner let never receives null,
     * because toProduct returns null only for null input.
     */
    fun ShopBlockItemWithProduct.toShopBlockData(): ShopBlockData? {
        return product?.let { productEntity ->
            toProduct(productEntity)?.let {
                ShopBlockData.Item(
                    id = entry.id,
                    order = entry.position,
                    type = entry.type,
                    item = it,
                )
            }
        }
    }

    /**
     * Positional arguments whose order must match the BlocksPromoBannersEntity constructor; the
     * puzzle is not passed.
     */
    fun BlocksPromoBannersItem.toBlocksPromoBannersEntity(): BlocksPromoBannersEntity {
        return BlocksPromoBannersEntity(id, blockId, position, title, imageUrl, link)
    }

    /**
     * Reverse of toBlockOrderModel: the picture's icon and image go back to previewUrl and
     * imageUrl.
     */
    fun ProductPicture.toBlockOrderEntry(): ShowcaseItem {
        return ShowcaseItem(
            id = this.picture.id,
            productCode = this.productCode,
            previewUrl = this.picture.icon,
            imageUrl = this.picture.image,
            position = this.picture.position,
            isVipOnly = this.picture.isVipOnly,
            availableDate = this.picture.availableDate,
            name = this.picture.name,
            description = this.picture.description,
            updatedAt = this.updatedAt,
            shareType = this.shareType,
        )
    }

    /**
     * Attaches the given block type, which the simple content item does not carry.
     */
    fun ContentItemSimple.toBlockItemModel(blockType: BlockType): ShopBlockContentItem {
        val contentItem = this
        return ShopBlockContentItem(
            contentId = contentItem.contentId,
            type = contentItem.type,
            productId = contentItem.productId,
            productCode = contentItem.productCode,
            blockId = contentItem.blockId,
            blockType = blockType,
            order = contentItem.order,
        )
    }

    /**
     * Flattens a block without items into its info record, joining tags with commas as
     * toBlockEntity does.
     */
    fun ShopBlock<Unit>.toShopBlockInfo(): ShopBlockInfo {
        return ShopBlockInfo(
            id,
            name,
            size,
            order,
            action,
            type,
            contentSource,
            categoryId,
            tags?.joinToString(","),
        )
    }

    /**
     * Maps each banner item with toBlocksPromoBannersEntity, keeping list order.
     */
    fun List<BlocksPromoBannersItem>.toDbPromoList(): List<BlocksPromoBannersEntity> {
        return this.map { it.toBlocksPromoBannersEntity() }
    }

    /**
     * Rebuilds a block from its info record and items supplied by the caller; tags are split,
     * trimmed and filtered as in the other readers.
     */
    fun ShopBlockInfo.toShopBlock(items: List<ShopBlockData>): ShopBlock<ShopBlockData> {
        // Tags are stored as one comma-separated string.
        val tagList = tags?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }
        return ShopBlock(
            name,
            id,
            size,
            order,
            items,
            action,
            type,
            contentSource,
            categoryId,
            tagList,
        )
    }

    /**
     * Copies a content item model into its record field by field, including category and block
     * type.
     */
    fun toItemRecord(item: ItemModel): ContentItem {
        return ContentItem(
            contentId = item.contentId,
            type = item.type,
            productId = item.productId,
            productCode = item.productCode,
            categoryId = item.categoryId,
            blockId = item.blockId,
            blockType = item.blockType,
            order = item.order,
        )
    }

    /**
     * Positional arguments whose order must match the PromoBannerEntity constructor.
     */
    fun toPromoBannerEntity(banner: BannerData): PromoBannerEntity {
        return PromoBannerEntity(
            banner.id,
            banner.imageUrl,
            banner.link,
            banner.title,
            banner.categoryId,
            banner.productId,
            banner.blockId,
        )
    }

    /**
     * Rebuilds a banner with its joined category and product, each null when its relation is
     * absent.
     */
    fun toPromoBanner(bannerEntity: PromoBannerFullEntity): PromoBanner {
        return PromoBanner(
            bannerEntity.banner.id,
            bannerEntity.banner.imageUrl,
            bannerEntity.banner.link,
            bannerEntity.banner.title,
            toCategory(bannerEntity.category),
            toProduct(bannerEntity.product),
        )
    }

    /**
     * A null product writes null productId and productCode. purchaseType is stored as its value
     * and read back with PurchaseType.fromValue in toSinglePuzzle.
     */
    fun toBlockItemEntity(item: SinglePuzzle): SinglePuzzleEntity {
        return SinglePuzzleEntity(
            id = item.id,
            code = item.code,
            name = item.name,
            purchaseType = item.purchaseType.value,
            coins = item.coins,
            previewUrl = item.previewUrl,
            imageUrl = item.imageUrl,
            productId = item.product?.id,
            productCode = item.product?.code,
        )
    }

    /**
     * Positional copy of item id, block id, block type and order.
     */
    fun toBlockItemRefEntity(item: BlockItemRef): BlockItemRefEntity {
        return BlockItemRefEntity(item.itemId, item.blockId, item.blockType, item.order)
    }

    fun toBlockOrderEntity(item: BlockPuzzle): BlockPuzzleRef {
        return BlockPuzzleRef(item.blockId, item.puzzleId, item.blockType, item.order)
    }

    /**
     * Copies the category-product link into its model.
     */
    fun toRecord(item: ProductCrossRef): ProductCrossRefModel {
        return ProductCrossRefModel(
            categoryId = item.categoryId,
            productId = item.productId,
        )
    }
}
