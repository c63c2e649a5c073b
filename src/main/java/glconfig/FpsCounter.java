/*
 * Writes FrameStatsCounter statistics into an AndEngine Text on each report.
 */
package glconfig;

import org.andengine.entity.text.Text;

import fps.FrameStatsCounter;

public class FpsCounter extends FrameStatsCounter
{
	Text textView;

	public FpsCounter(Text textView)
	{
		this.textView = textView;
	}

	@Override
	protected void report() {
		// Rate is frames over elapsed seconds, and the shortest and longest frame times are scaled
		// by 1000 to fit the ms labels.
		String text = String.format("FPS: %.2f (MIN: %.0f ms | MAX: %.0f ms)",
				frames / secondsElapsed, shortestFrame * 1000.0f, longestFrame * 1000.0f);

		textView.setText(text);
	}

	public FpsCounter(Text textView, float interval)
	{
		super(interval);
		this.textView = textView;
	}
}
