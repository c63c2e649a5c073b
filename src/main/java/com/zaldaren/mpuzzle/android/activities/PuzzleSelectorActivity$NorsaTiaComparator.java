/*
 * Sorts carousel puzzle icons by the views they hold, comparing getNorsaTia values when both views
 * are IconView and IIconView names otherwise, returning the key's own compareTo result.
 */
package com.zaldaren.mpuzzle.android.activities;

import com.zaldaren.mpuzzle.android.opengl.carousel.GLPuzzleIcon;
import com.zaldaren.mpuzzle.android.opengl.carousel.interfaces.IIconView;
import com.zaldaren.mpuzzle.android.opengl.carousel.views.IconView;

import java.util.Comparator;

public class PuzzleSelectorActivity$NorsaTiaComparator implements Comparator<GLPuzzleIcon> {
   // Orders by puzzle info when both icons are IconViews, otherwise by name.
   @Override
   public int compare(GLPuzzleIcon icon, GLPuzzleIcon otherIcon) {
      Object iconView = icon.getIconView();
      Object otherIconView = otherIcon.getIconView();
      Comparable key;
      // A mixed pair, one IconView and one other view, takes the name branch, so both views must
      // then implement IIconView or the cast throws ClassCastException.
      if(!(iconView instanceof IconView) || !(otherIconView instanceof IconView)) {
         key = ((IIconView)iconView).getName();
         Comparable otherName = ((IIconView)otherIconView).getName();
         return key.compareTo(otherName);
      } else {
         // A null key from the first icon throws NullPointerException on compareTo.
         key = ((IconView)iconView).getNorsaTia();
         Comparable otherInfo = ((IconView)otherIconView).getNorsaTia();
         return key.compareTo(otherInfo);
      }
   }
}
