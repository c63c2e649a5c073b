package app.model2;

/**
 * Posted once the purchased products were refreshed; has no fields, only the type carries meaning.
 */
public class PurchasedProductsUpdatedEvent {
}
