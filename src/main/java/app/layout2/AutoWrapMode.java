/*
 * Lists the wrapping choices a TextStyle can hold; TextStyle uses NONE when no mode is given.
 */
package app.layout2;

public enum AutoWrapMode {
    NONE, WORDS, LETTERS, CJK
}
