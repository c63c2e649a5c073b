package app.model2;

import com.rentania.mpuzzle.android.api.events.BaseEvent;

import java.util.List;

/**
 * Event carrying a list of product ids, passing null as the base event's request ticket.
 */
public class ProductIdsValue extends BaseEvent<List<String>> {

    public ProductIdsValue(List<String> productIds) {
        super(null, productIds);
    }
}
