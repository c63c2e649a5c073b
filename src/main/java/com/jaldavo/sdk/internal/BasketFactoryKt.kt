package com.jaldavo.sdk.internal

import app.basket.BasketType

/**
 * Picks the background and foreground resources for each basket type from the event's skin. The
 * when has no else branch, so adding a new BasketType will not compile until it gets a branch
 * here.
 */
internal fun createBasket(basketType: BasketType, event: RecipeEvent): BasketPresentation {
    return when (basketType) {
        BasketType.BASKET_1 -> BasketPresentation(
            backgroundResId = event.skin.basket1BackgroundResId,
            foregroundResId = event.skin.basket1ForegroundResId
        )
        BasketType.BASKET_2 -> BasketPresentation(
            backgroundResId = event.skin.basket2BackgroundResId,
            foregroundResId = event.skin.basket2ForegroundResId
        )
        BasketType.BASKET_3 -> BasketPresentation(
            backgroundResId = event.skin.basket3BackgroundResId,
            foregroundResId = event.skin.basket3ForegroundResId
        )
        BasketType.BASKET_4 -> BasketPresentation(
            backgroundResId = event.skin.basket4BackgroundResId,
            foregroundResId = event.skin.basket4ForegroundResId
        )
        BasketType.BASKET_5 -> BasketPresentation(
            backgroundResId = event.skin.basket5BackgroundResId,
            foregroundResId = event.skin.basket5ForegroundResId
        )
        BasketType.BASKET_6 -> BasketPresentation(
            backgroundResId = event.skin.basket6BackgroundResId,
            foregroundResId = event.skin.basket6ForegroundResId
        )
    }
}
