/*
 * Reports the selected filter index and changes it through modify.
 */
package app.filter;

public interface FilterSelector {
   int getCurrentFilterIndex();
   void modify(int index);
}
