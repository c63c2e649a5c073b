/*
 * Styleable attribute arrays for achievement views, plus index constants, where each index is that
 * attribute's position in its array, so AchievementLevel_maxLevel is 1, the second entry.
 */
package app.goals.res;

public final class AchievementAttributeIds {
  public static int AchievementDifficulty_difficulty = 0;
  
  public static int[] AchievementDifficulty = new int[] { 2130969081 };
  
  public static int AchievementLevel_currentLevel;
  
  public static int AchievementLevel_maxLevel;
  
  public static int[] AchievementLevel;
  
  static {
    AchievementLevel_currentLevel = 0;
    AchievementLevel_maxLevel = 1;
    AchievementLevel = new int[] { 2130969028, 2130969567 };
  }
}
