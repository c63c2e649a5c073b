/*
 * Two scaling choices, FIT and FILL, with no behavior of their own.
 */
package app.layout;

public enum ScaleMode {
    FIT,
    FILL
}
