/*
 * Adapts android.widget.Filter to a cursor-backed client. performFiltering asks the client for a
 * Cursor for the constraint and reports its row count, and publishResults passes a new non-null
 * cursor back to the client. A null cursor gives zero results and leaves the client's current
 * cursor unchanged, as does a result identical to that cursor.
 */
package com.jaldavo.sdk.internal;

import android.database.Cursor;
import android.widget.Filter;

class nm0 extends Filter {

  a a;

  interface a {
    Cursor getCursor();

    CharSequence b(Cursor cursor);

    Cursor c(CharSequence constraint);

    void a(Cursor cursor);
  }

  nm0(a client) {
    a = client;
  }

  @Override
  public CharSequence convertResultToString(Object resultValue) {
    return a.b((Cursor) resultValue);
  }

  @Override
  protected FilterResults performFiltering(CharSequence constraint) {
    Cursor cursor = a.c(constraint);

    FilterResults results = new FilterResults();
    if (cursor != null) {
      results.count = cursor.getCount();
      results.values = cursor;
    } else {
      results.count = 0;
      results.values = null;
    }
    return results;
  }

  @Override
  protected void publishResults(CharSequence constraint,
      FilterResults results) {
    Cursor oldCursor = a.getCursor();

    if (results.values != null && results.values != oldCursor) {
      a.a((Cursor) results.values);
    }
  }
}
