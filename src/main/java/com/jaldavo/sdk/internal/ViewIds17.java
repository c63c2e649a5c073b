/*
 * Copies of four view ids from R.id; the fields are public, static and reassignable.
 */
package com.jaldavo.sdk.internal;

public final class ViewIds17 {
   public static int button = R.id.button;
   public static int description = R.id.description;
   public static int logo = R.id.logo;
   public static int title = R.id.title;
   
   public ViewIds17() {
   }
}
