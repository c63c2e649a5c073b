/*
 * Snapshot of a placement: a type code, flags, size, item and option lists, and Flip,
 * SectorManager and Transform objects. All are fixed at construction except the timestamp.
 */
package com.jaldavo.sdk.internal;

import app.game.board.SectorManager;
import java.util.List;

public class PlacementState{

  private long timestamp;
  private int type;
  private int size;
  private int flags;
  private List<GroupRect> itemList;
  private List<PieceSpec> optionList;
  private Flip config;
  private SectorManager settings;
  private Transform rules;

  /**
   * The state argument is stored as type, and flags comes before size in the parameter list.
   * timestamp starts at 0 until setTimestamp is called.
   */
  public PlacementState(int state, int flags, int size, List<GroupRect> items, List<PieceSpec> options, Flip config, SectorManager settings, Transform rules){
    this.timestamp = 0;
    this.type = state;
    this.size = size;
    this.flags = flags;
    // The lists are kept by reference, so later changes by the caller show through getItems and
    // getOptions.
    this.itemList = items;
    this.optionList = options;
    this.config = config;
    this.settings = settings;
    this.rules = rules;
  }

  public long getTimestamp(){
    return timestamp;
  }

  public int getSize(){
    return size;
  }

  public int getFlags(){
    return flags;
  }

  public Flip getConfig(){
    return config;
  }

  public List<GroupRect> getItems(){
    return itemList;
  }

  public List<PieceSpec> getOptions(){
    return optionList;
  }

  public Transform getRules(){
    return rules;
  }

  public SectorManager getSettings(){
    return settings;
  }

  public int getType(){
    return type;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }
}
