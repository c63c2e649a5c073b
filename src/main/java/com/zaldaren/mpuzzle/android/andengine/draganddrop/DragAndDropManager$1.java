/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.zaldaren.mpuzzle.android.andengine.draganddrop;

 class DragAndDropManager$1
 {
 }
