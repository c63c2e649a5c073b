package com.jaldavo.sdk.internal;

import java.util.Random;

public final class nn2 {
   public static Random a = new Ez3();

   // Rounds a positive value up to the nearest power of two
   public static int a(int value) {
      // 0 gives 1, 5 gives 8 and 8 stays 8. Inputs above 2^30 overflow to a negative result.
      if (value == 0) {
         return 1;
      } else {
         --value;
         value |= value >> 1;
         value |= value >> 2;
         value |= value >> 4;
         value |= value >> 8;
         value |= value >> 16;
         return value + 1;
      }
   }
}
