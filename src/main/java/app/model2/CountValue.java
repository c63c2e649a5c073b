/*
 * Event that carries an integer count tied to the request ticket it answers.
 */
package app.model2;

import com.rentania.mpuzzle.android.api.events.BaseEvent;

import com.rentania.mpuzzle.android.api.RequestTicket;

public class CountValue extends BaseEvent<Integer> {
    public CountValue(RequestTicket requestId, int value) {
        super(requestId, value);
    }
}
