package com.rentania.mpuzzle.android.api.events;

import com.rentania.mpuzzle.android.api.RequestTicket;

/**
 * Pairs a payload with the RequestTicket it answers. The ticket is fixed once constructed, but setData
 * can replace the data.
 */
public abstract class BaseEvent<T> {
    private RequestTicket ticket;
    protected T data;

    public BaseEvent(RequestTicket ticket) {
        this.ticket = ticket;
    }

    public T getData() {
        return data;
    }

    public RequestTicket getTicket() {
        return ticket;
    }

    public void setData(T data) {
        this.data = data;
    }

    public BaseEvent(RequestTicket ticket, T data) {
        this(ticket);
        this.data = data;
    }
}
