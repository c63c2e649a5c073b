/*
 * Mutable duration made of an amount, a delta and a PuzzleTiming unit, each set through setters.
 * getAbsoluteValue adds one to the magnitude when the delta is a large enough percentage of the
 * unit's start time. equals, hashCode and toString all use the same three fields.
 */
package com.jaldavo.sdk.internal;

public class TimeDuration implements Duration {
   private long value;
   private long delta;
   private PuzzleTiming unit;

   @Override
   public boolean isNonNegative() {
      return !this.isNegative();
   }

   @Override
   public long getAbsoluteValue(int threshold) {
      long absValue = Math.abs(this.getValue());
      // With a zero delta the unit is never read, so a null unit is allowed on this path.
      if (this.getDelta() == 0L) {
         return absValue;
      } else {
         // Example: value -5, delta 30, unit start time 100 and threshold 25 give 30 percent,
         // which is above 25, so the result is 6. A threshold of 30 gives 5, because the
         // comparison is strict.
         double percentage = (double)this.getDelta() / (double)this.getUnit().getStartTime() * 100.0;
         return Math.abs(percentage) > threshold ? absValue + 1L : absValue;
      }
   }

   @Override
   public boolean isNegative() {
      return this.getValue() < 0L;
   }

   @Override
   public long getValue() {
      return this.value;
   }

   public long getDelta() {
      return this.delta;
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (obj == null) {
         return false;
      } else if (this.getClass() != obj.getClass()) {
         return false;
      } else {
         TimeDuration other = (TimeDuration)obj;
         if (this.delta != other.delta) {
            return false;
         } else if (this.value != other.value) {
            return false;
         } else {
            if (this.unit == null) {
               if (other.unit != null) {
                  return false;
               }
            } else if (!this.unit.equals(other.unit)) {
               return false;
            }

            return true;
         }
      }
   }

   public void setDelta(long delta) {
      this.delta = delta;
   }

   public void setValue(long value) {
      this.value = value;
   }

   @Override
   public PuzzleTiming getUnit() {
      return this.unit;
   }

   public void setUnit(PuzzleTiming unit) {
      this.unit = unit;
   }

   @Override
   public int hashCode() {
      int result = 1;
      // Each long is folded to an int by XOR of its high and low halves, the same scheme
      // Long.hashCode uses.
      result = 31 * result + (int)(this.delta ^ this.delta >>> 32);
      result = 31 * result + (int)(this.value ^ this.value >>> 32);
      return 31 * result + (this.unit == null ? 0 : this.unit.hashCode());
   }

   @Override
   public String toString() {
      return "DurationImpl [" + this.value + " " + this.unit + ", delta=" + this.delta + "]";
   }
}
