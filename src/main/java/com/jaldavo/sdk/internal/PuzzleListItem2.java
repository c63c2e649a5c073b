/*
 * List row wrapping a StoreProduct with a selected index that starts at 0. Two rows are the same
 * item when their selected indexes match, and have the same content when their products' codes are
 * equal.
 */
package com.jaldavo.sdk.internal;

public class PuzzleListItem2 extends ResourceUrlSource {
  private StoreProduct item;
  private int selectedIndex;

  public PuzzleListItem2(StoreProduct item) {
    this.item = item;
    this.selectedIndex = 0;
  }

  @Override
  public int getViewType() {
    return ListItem.VIEW_TYPE_SEVENTH;
  }

  @Override
  public boolean isSameItem(ListItem cz) {
    // Unlike isSameContent, casts without a type check, so any other ListItem throws
    // ClassCastException.
    PuzzleListItem2 item = (PuzzleListItem2) cz;
    return selectedIndex == item.selectedIndex;
  }

  @Override
  public boolean isSameContent(ListItem cz) {
    if (!(cz instanceof PuzzleListItem2)) return false;

    PuzzleListItem2 item2 = (PuzzleListItem2) cz;
    // Compares product codes with equals, so a null code on this row's product throws.
    return item.getCode().equals(item2.item.getCode());
  }

  @Override
  protected int getTitleResId() {
    return StringRes.name_empty;
  }

  @Override
  protected int getPathResId() {
    // 0 stands for no path resource.
    return 0;
  }

  public StoreProduct getItem() {
    return item;
  }

  public int getSelectedIndex() {
    return selectedIndex;
  }

  public void setSelectedIndex(int selectedIndex) {
    this.selectedIndex = selectedIndex;
  }
}
