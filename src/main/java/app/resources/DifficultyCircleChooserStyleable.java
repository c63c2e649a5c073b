/*
 * Three index fields, 0, 1 and 2 (the first by default), point into the three-entry
 * DifficultyCircleChooser array.
 */
package app.resources;

public final class DifficultyCircleChooserStyleable {
  public static int DifficultyCircleChooser_angle;

  public static int DifficultyCircleChooser_circle_diameter=1;

  public static int DifficultyCircleChooser_start_motion_direction=2;

  public static int[] DifficultyCircleChooser=new int[] {
    2130968640, 2130968831, 2130969961
  };
}
