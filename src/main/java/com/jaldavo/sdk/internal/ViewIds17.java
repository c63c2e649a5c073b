package com.jaldavo.sdk.internal;

public final class ViewIds17 {
   public static int button = 2131427778;
   public static int description = 2131428256;
   public static int logo = 2131428995;
   public static int title = 2131430076;
   
   public ViewIds17() {
   }
}
