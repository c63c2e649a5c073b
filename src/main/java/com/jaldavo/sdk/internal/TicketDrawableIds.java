package com.jaldavo.sdk.internal;

/**
 * Drawable resource ids. The fields are not final: each is read at run time from R.
 */
public final class TicketDrawableIds {
    public static int shine = com.jaldavo.sdk.internal.R.drawable.shine;

    public static int ticket_check = com.jaldavo.sdk.internal.R.drawable.ticket_check;
}
