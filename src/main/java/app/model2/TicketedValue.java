package app.model2;

import com.rentania.mpuzzle.android.api.RequestId;

/**
 * Pairs a payload with the RequestId it answers. The ticket is fixed once constructed, but setData
 * can replace the data.
 */
public abstract class TicketedValue<T> {
    private RequestId ticket;
    protected T data;

    public TicketedValue(RequestId ticket) {
        this.ticket = ticket;
    }

    public T getData() {
        return data;
    }

    public RequestId getTicket() {
        return ticket;
    }

    public void setData(T data) {
        this.data = data;
    }

    public TicketedValue(RequestId ticket, T data) {
        this(ticket);
        this.data = data;
    }
}
