/*
 * Six basket variants, each mapped to its own skin images.
 */
package app.basket

enum class BasketType {
    BASKET_1,
    BASKET_2,
    BASKET_3,
    BASKET_4,
    BASKET_5,
    BASKET_6,
}
