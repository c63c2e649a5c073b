package app.model2;

import java.util.List;

public class ProductIdsValue extends TicketedValue<List<String>> {

    public ProductIdsValue(List<String> productIds) {
        // This value carries no ticket, so getTicket() returns null.
        super(null, productIds);
    }
}
