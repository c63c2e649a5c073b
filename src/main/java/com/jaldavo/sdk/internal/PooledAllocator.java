/*
 * Pool of fixed-size byte allocations, with every method that touches shared state synchronized on
 * the instance. allocate pops a free allocation from the availableAllocations stack or makes a new
 * one, and release and releaseList push allocations back and call notifyAll. trim drops free
 * allocations beyond what targetBufferSize still needs. Slices of the initialData block made by
 * the three-argument constructor are kept ahead of others when trimming.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;

import java.util.Arrays;
import androidx.media3.common.util.Util;

public final class PooledAllocator implements BufferAllocator {
   /**
    * Target size in bytes, starting at 0. Lowering it through setTargetBufferSize triggers trim.
    */
   private int targetBufferSize;
   /**
    * Allocations handed out and not yet released.
    */
   private int allocatedCount;
   private final boolean trimOnReset;
   private final int individualAllocationLength;
   /**
    * Number of free entries, which sit in availableAllocations at indexes 0 to availableCount - 1
    * with the top of the stack last.
    */
   private int availableCount;
   private ByteData[] availableAllocations;
   @Nullable
   private final byte[] initialData;
   
   /**
    * Delegates with zero initial allocations, so initialData stays null.
    */
   public PooledAllocator(boolean trimOnReset, int individualAllocationLength) {
      this(trimOnReset, individualAllocationLength, 0);
   }
   
   @Override
   public synchronized void releaseList(@Nullable BufferAllocator.AllocationNode allocationList) {
      while(allocationList != null) {
         // There is always a free slot here for allocations that came from allocate.
         // allocatedCount + availableCount never exceeds the array length, because allocate grows
         // the array whenever it creates a new allocation beyond that length.
         this.availableAllocations[this.availableCount++] = allocationList.getAllocation();
         --this.allocatedCount;
         allocationList = allocationList.next();
      }
      
      // Wakes any threads waiting on this allocator's monitor once allocations are back in the
      // pool.
      this.notifyAll();
   }
   
   @Override
   public synchronized ByteData allocate() {
      ByteData allocation;
      ++this.allocatedCount;
      if (this.availableCount > 0) {
         ByteData[] availableAllocations = this.availableAllocations;
         // Pops the top entry and nulls its slot, so the free stack holds no reference to an
         // allocation that is in use.
         allocation = Assertions2.checkNotNull(availableAllocations[--this.availableCount]);
         this.availableAllocations[this.availableCount] = null;
      } else {
         // A new allocation gets its own array at offset 0, never a slice of initialData.
         allocation = new ByteData(new byte[this.individualAllocationLength], 0);
         ByteData[] availableAllocations = this.availableAllocations;
         // Doubles the array once handed-out allocations exceed its length; for example, the 101st
         // allocation over a 100-slot array grows it to 200.
         if (this.allocatedCount > availableAllocations.length) {
            this.availableAllocations = Arrays.copyOf(availableAllocations, availableAllocations.length * 2);
         }
      }
      
      return allocation;
   }
   
   @Override
   public synchronized void release(ByteData allocation) {
      this.availableAllocations[this.availableCount++] = allocation;
      --this.allocatedCount;
      this.notifyAll();
   }
   
   public synchronized int getAllocatedBytes() {
      // For example, 3 allocations of 65536 bytes report 196608.
      return this.allocatedCount * this.individualAllocationLength;
   }
   
   public synchronized void reset() {
      // With trimOnReset false, reset changes nothing.
      if (this.trimOnReset) {
         this.setTargetBufferSize(0);
      }
      
   }
   
   public synchronized void setTargetBufferSize(int targetBufferSize) {
      // Only a smaller target trims the pool; raising it keeps existing free allocations.
      boolean targetBufferSizeReduced = targetBufferSize < this.targetBufferSize;
      this.targetBufferSize = targetBufferSize;
      if (targetBufferSizeReduced) {
         this.trim();
      }
      
   }
   
   @Override
   public int getIndividualAllocationLength() {
      return this.individualAllocationLength;
   }
   
   @Override
   public synchronized void trim() {
      // Keeps only as many free allocations as the target still needs beyond those in use. For
      // example, a 200000-byte target with 65536-byte allocations needs 4, so with 1 in use it
      // keeps 3. With 4 or more in use it keeps 0.
      int targetAllocationCount = Math.max(0, Util.ceilDivide(this.targetBufferSize, this.individualAllocationLength) - this.allocatedCount);
      if (targetAllocationCount >= this.availableCount) {
         return;
      } else {
         // Two-pointer pass that moves initialData slices to the front. lowIndex ends as their
         // count, so they are never dropped. For example, [N, I, N, I] becomes [I, I, N, N] with
         // lowIndex 2.
         if (this.initialData != null) {
            // Move allocations backed by initialData to the front so that they are the ones kept.
            int lowIndex = 0;
            int highIndex = this.availableCount - 1;
            while (lowIndex <= highIndex) {
               ByteData lowAllocation = Assertions2.checkNotNull(this.availableAllocations[lowIndex]);
               if (lowAllocation.bytes == this.initialData) {
                  ++lowIndex;
               } else {
                  ByteData highAllocation = Assertions2.checkNotNull(this.availableAllocations[highIndex]);
                  if (highAllocation.bytes != this.initialData) {
                     --highIndex;
                  } else {
                     this.availableAllocations[lowIndex++] = highAllocation;
                     this.availableAllocations[highIndex--] = lowAllocation;
                  }
               }
            }
            
            targetAllocationCount = Math.max(targetAllocationCount, lowIndex);
            if (targetAllocationCount >= this.availableCount) {
               return;
            }
         }
         
         // Nulls the dropped slots, so the pool stops referencing the trimmed allocations.
         Arrays.fill(this.availableAllocations, targetAllocationCount, this.availableCount, null);
         this.availableCount = targetAllocationCount;
      }
   }
   
   public PooledAllocator(boolean trimOnReset, int individualAllocationLength, int initialAllocationCount) {
      Assertions2.checkArgument(individualAllocationLength > 0);
      Assertions2.checkArgument(initialAllocationCount >= 0);
      this.trimOnReset = trimOnReset;
      this.individualAllocationLength = individualAllocationLength;
      this.availableCount = initialAllocationCount;
      // Leaves 100 spare slots beyond the initial allocations before the array first needs to
      // grow.
      this.availableAllocations = new ByteData[initialAllocationCount + 100];
      if (initialAllocationCount > 0) {
         // One contiguous block holds every initial allocation; initialAllocationCount *
         // individualAllocationLength must fit in an int. For example, 4 x 65536 gives 262144
         // bytes with slice offsets 0, 65536, 131072 and 196608.
         this.initialData = new byte[initialAllocationCount * individualAllocationLength];
         
         for(int i = 0; i < initialAllocationCount; ++i) {
            this.availableAllocations[i] = new ByteData(this.initialData, i * individualAllocationLength);
         }
      } else {
         this.initialData = null;
      }
   }
}
