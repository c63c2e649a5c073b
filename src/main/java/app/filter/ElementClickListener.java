package app.filter;

import android.view.View;

import app.packages.elements.ListItem;

/**
 * Receives a click on an entry of the package list: first as a click on the element, then as its
 * selection.
 */
public interface ElementClickListener {
    void onClickElement(View view, ListItem item);

    void onSelectElement(View view, ListItem item);
}
