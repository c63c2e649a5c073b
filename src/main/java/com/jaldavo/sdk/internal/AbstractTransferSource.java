/*
 * Base for data sources that keep a list of transfer listeners and pass each phase of a transfer
 * on to all of them, along with this source and its isNetwork flag. Subclasses call
 * notifyTransferInitiated, then notifyTransferStart, then notifyBytesTransferred as often as
 * needed, and finally notifyTransferEnd. The first call stores the DataSpec that the bytes and end
 * callbacks read, and the end call clears it.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import androidx.media3.common.util.Util;

public abstract class AbstractTransferSource implements DataSource3 {
   private final ArrayList<TransferListener> listeners;
   private final boolean isNetwork;
   /**
    * Counts listeners as they are added. It grows only when a new listener joins, and every notify
    * loop runs up to this count rather than to the list size.
    */
   private int listenerCount;
   /**
    * Set by notifyTransferInitiated and cleared by notifyTransferEnd, so it is non-null only while
    * a transfer is in progress.
    */
   @Nullable
   private DataSpec currentSource;
   
   protected AbstractTransferSource(boolean isNetwork) {
      this.isNetwork = isNetwork;
      this.listeners = new ArrayList<>(1);
   }
   
   @Override
   public final void addTransferListener(TransferListener listener) {
      Assertions2.checkNotNull(listener);
      // A listener that is already present (by equals) is not added again, so it is never called
      // twice for one event.
      if (!this.listeners.contains(listener)) {
         this.listeners.add(listener);
         ++this.listenerCount;
      }
      
   }
   
   protected final void notifyBytesTransferred(int bytesTransferred) {
      // Reads the spec stored by notifyTransferInitiated. castNonNull only suppresses the nullness
      // check, so without that earlier call listeners would receive null here.
      DataSpec dataSpec = Util.castNonNull(this.currentSource);
      
      for(int i = 0; i < this.listenerCount; ++i) {
         this.listeners.get(i).onBytesTransferred(this, dataSpec, this.isNetwork, bytesTransferred);
      }
      
   }
   
   protected final void notifyTransferEnd() {
      DataSpec dataSpec = Util.castNonNull(this.currentSource);
      
      for(int i = 0; i < this.listenerCount; ++i) {
         this.listeners.get(i).onTransferEnd(this, dataSpec, this.isNetwork);
      }
      
      // Cleared so that the next transfer has to begin with notifyTransferInitiated again.
      this.currentSource = null;
   }
   
   /**
    * The spec passed here is not stored. The bytes and end callbacks keep using the one saved by
    * notifyTransferInitiated.
    */
   protected final void notifyTransferStart(DataSpec dataSpec) {
      for(int i = 0; i < this.listenerCount; ++i) {
         this.listeners.get(i).onTransferStart(this, dataSpec, this.isNetwork);
      }
      
   }
   
   protected final void notifyTransferInitiated(DataSpec dataSpec) {
      this.currentSource = dataSpec;
      
      for(int i = 0; i < this.listenerCount; ++i) {
         this.listeners.get(i).onTransferInitializing(this, dataSpec, this.isNetwork);
      }
      
   }
}
