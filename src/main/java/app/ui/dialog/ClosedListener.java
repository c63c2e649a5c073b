/*
 * Callback that receives an int result through onClosed.
 */
package app.ui.dialog;

public interface ClosedListener
{
	void onClosed(int dialogResult);
}
