/*
 * Declares setting visibility plus locking and unlocking it.
 */
package app.util2;

public interface VisibilityController {

    void setVisibility(boolean visible);

    void lockVisibility(boolean lockUserVisibility);

    void unlockVisibility();
}
