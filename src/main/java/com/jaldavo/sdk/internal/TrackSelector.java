/*
 * Base class for track selection. init stores an invalidation listener and a renderer, and reset
 * drops both. Subclasses must implement selectTracks and onInfoUpdated, and they report changes
 * through invalidateTrackSelections and notifyTrackSelection, which do nothing while no listener
 * is set. The remaining methods supply defaults that subclasses may override.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;

import io.bidmachine.media3.exoplayer.ExoPlaybackException;
import androidx.media3.common.util.Assertions;

public abstract class TrackSelector
{
  
  @Nullable
  private InvalidationListener trackListener;
  
  @Nullable
  private Renderer renderer;
  
  /**
   * Throws if called before init or after reset, because the renderer is null then.
   */
  protected final Renderer getRenderer() {
    return Assertions.checkNotNull(this.renderer);
  }
  
  public TrackCapabilities getCapabilities() {
    return TrackCapabilities.NONE;
  }
  
  /**
   * Calls {@link InvalidationListener#onTrackSelectionsInvalidated()}.
   */
  protected final void invalidateTrackSelections() {
    if(this.trackListener != null) {
      this.trackListener.onTrackSelectionsInvalidated();
    }
  }
  
  public void init(TrackSelector.InvalidationListener listener, Renderer renderer) {
    this.trackListener = listener;
    this.renderer = renderer;
  }
  
  public void reset() {
    this.trackListener = null;
    this.renderer = null;
  }
  
  protected final void notifyTrackSelection(io.bidmachine.media3.exoplayer.I0 trackSelection) {
    if(this.trackListener != null) {
      this.trackListener.onTrackSelectionChanged(trackSelection);
    }
  }
  
  public abstract void onInfoUpdated(@Nullable Object info);
  
  /**
   * By default there is no media clock.
   */
  @Nullable
  public io.bidmachine.media3.exoplayer.J0.a getMediaClock() {
    return null;
  }
  
  public abstract TrackSelectorResult selectTracks(io.bidmachine.media3.exoplayer.J0[] renderer, TrackGroupArray trackGroup,
      io.bidmachine.media3.exoplayer.source.r.b bandwidthMonitor, Timeline timeline) throws ExoPlaybackException;
  
  /**
   * Reports not prepared unless a subclass overrides it.
   */
  public boolean isPrepared() {
    return false;
  }
  
  public void setAnalyticsCollector(AnalyticsCollector analyticsCollector) {
  
  }
  
  public interface InvalidationListener {
    
    /**
     * Called when the instance's state has been invalidated.
     */
    void onTrackSelectionsInvalidated();
    
    /**
     * Empty by default, so listeners need to handle only invalidation.
     */
    default void onTrackSelectionChanged(io.bidmachine.media3.exoplayer.I0 trackSelection){
    }
  }
  public void setParameters(TrackCapabilities trackCapabilities) {
  }
  
}
