package app.model2;

import com.rentania.mpuzzle.android.api.RequestId;

public class CountValue extends TicketedValue<Integer> {
    public CountValue(RequestId requestId, int value) {
        // The int is boxed to Integer, so getData() is non-null until setData replaces it.
        super(requestId, value);
    }
}
