/*
 * Game modes, each carrying a string that toString returns. For most constants the string equals
 * the constant name, but Level, DailyBonus and AnniversaryPuzzleBestOF15 carry different strings.
 * Code that uses toString therefore sees those strings rather than name().
 */
package app.puzzle.mode;

public enum GameMode {
	Usual("Usual"),
    EveryDay("EveryDay"),
    Level("LevelPuzzle"),
    Community("Community"),
    Description("Description"),
    Quest("Quest"),
    Own("Own"),
    Quick("Quick"),
    Mission("Mission"),
    EveryDayExtra("EveryDayExtra"),
	LevelsMap("LevelsMap"),
    Tutorial("Tutorial"),
	SpecialEvent("SpecialEvent"),
	PuzzleFromFriend("PuzzleFromFriend"),
	DailyBonus("SingleImageDailyBonus"),
	AnniversaryPuzzleBestOF15("BestOF15"),
	PackRewarded("PackRewarded"),
	RouletteReward("RouletteReward");
	
	private String mDescription;
	
	GameMode(String description)
	{
		mDescription = description;
	}
	
	@Override
	public String toString()
	{
		return mDescription;
	}
}
