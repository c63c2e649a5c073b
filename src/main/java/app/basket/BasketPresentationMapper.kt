/*
 * Picks a basket's bottom and top images from a recipe event's skin, based on the basket type.
 */
package app.basket

import app.recipe.RecipeEvent

/**
 * The when covers all six BasketType values, so adding a constant forces a new branch here; for
 * example, BASKET_3 yields basket03Bottom and basket03Top.
 */
fun createBasketPresentation(basketType: BasketType, event: RecipeEvent): BasketPresentation {
    return when (basketType) {
        BasketType.BASKET_1 -> BasketPresentation(bottom = event.skin.basket01Bottom,
            top = event.skin.basket01Top)
        BasketType.BASKET_2 -> BasketPresentation(bottom = event.skin.basket02Bottom,
            top = event.skin.basket02Top)
        BasketType.BASKET_3 -> BasketPresentation(bottom = event.skin.basket03Bottom,
            top = event.skin.basket03Top)
        BasketType.BASKET_4 -> BasketPresentation(bottom = event.skin.basket04Bottom,
            top = event.skin.basket04Top)
        BasketType.BASKET_5 -> BasketPresentation(bottom = event.skin.basket05Bottom,
            top = event.skin.basket05Top)
        BasketType.BASKET_6 -> BasketPresentation(bottom = event.skin.basket06Bottom,
            top = event.skin.basket06Top)
    }
}
