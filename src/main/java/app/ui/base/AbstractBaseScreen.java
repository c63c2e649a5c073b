/*
 * Declares an abstract BaseScreen subclass that adds no members or behavior.
 */
package app.ui.base;

import screens.BaseScreen;

public abstract class AbstractBaseScreen extends BaseScreen {
}
