/*
 * Payment types with fixed numeric ids, where no constant has id 2.
 */
package app.puzzle.model

enum class PaymentType(val id: Int) {
    PAID(0),
    FREE(1),
    COINS(3),
    PAID_FOR_ALL(4),
    PAID_FOR_ALL_EXCEPT_CHARITY(5),
    ONLY_FOR_CHARITY(6);
}
