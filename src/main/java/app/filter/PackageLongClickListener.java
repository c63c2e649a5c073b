/*
 * Callback receiving the view, position and ListItem of a long-pressed package.
 */
package app.filter;

import app.packages.elements.ListItem;

import android.view.View;

public interface PackageLongClickListener {
   void onLongClickPackage(View l, int pos, ListItem item);
}
