/*
 * Turns decimal coordinates into hemisphere letters and a string of degree, minute and second
 * rationals. The convert method reuses one shared builder under the class lock.
 */
package com.rentania.utils;

public class GPSUtil {

  private static StringBuilder sb = new StringBuilder(20);

  public static String latitudeRef(double latitude) {
    // Zero counts as north here, and as east in longitudeRef.
    return latitude < 0.0d ? "S" : "N";
  }

  public static String longitudeRef(double longitude) {
    return longitude < 0.0d ? "W" : "E";
  }

  // Formats a coordinate as degrees/minutes/seconds rationals
  public synchronized static String convert(double number) {
    synchronized(GPSUtil.class) {
	  // The sign is dropped here and carried by the ref methods. For example, -12.515625 gives
	  // 12°, 30.9375', then 56.25", and returns "12/1,30/1,56250/1000,".
	  number = Math.abs(number);
	  int degree = (int) number;
	  number *= 60;
	  number -= (degree * 60.0d);
	  int minutes = (int) number;
	  number *= 60;
	  number -= (minutes * 60.0d);
	  int seconds = (int) (number * 1000.0d);

	  sb.setLength(0);
	  sb.append(degree);
	  sb.append("/1,");
	  sb.append(minutes);
	  sb.append("/1,");
	  sb.append(seconds);
	  sb.append("/1000,");
	  return sb.toString();
	}
  }
}
