/*
 * Hands out tickets numbered from one static counter and compares them by id alone, so two tickets
 * with the same id are equal and hash alike.
 */
package com.rentania.mpuzzle.android.api;

public class RequestTicket
{
    private static long nextId = 0;

    public static RequestTicket newInstance()
    {
        // Pre-increment means the first ticket gets id 1, the next 2, and so on.
        return new RequestTicket(++nextId);
    }

    private long id;

    private RequestTicket(final long id)
    {
        this.id = id;
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (this == obj)
        {
            return true;
        }

        if (obj == null)
        {
            return false;
        }

        // Requires the exact class, so a subclass instance never equals a RequestTicket with the same
        // id.
        if (getClass() != obj.getClass())
        {
            return false;
        }

        final RequestTicket other = (RequestTicket) obj;
        return id == other.id;
    }

    public long getId()
    {
        return id;
    }

    @Override
    public int hashCode()
    {
        // Boxes the id to reuse Long's hash, which folds the high and low 32 bits together.
        return ((Long) id).hashCode();
    }

    /**
     * Changing the id of a ticket already held in a hash set or map changes its hash and equality,
     * so it can no longer be found there.
     */
    public void setId(final long id)
    {
        this.id = id;
    }
}
