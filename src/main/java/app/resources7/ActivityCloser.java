/*
 * Declares one callback, closeActivity, which takes and returns nothing, for implementers to
 * define.
 */
package app.resources7;

public interface ActivityCloser {
    void closeActivity();
}
