package events;

/**
 * Tells that the shop's data changed, so the shop list reloads from the server next time; has no
 * fields.
 */
public class ShopDataChangedEvent {
}
