/*
 * Contract for an editable text field: text, selection range, cursor position and close check.
 */
package app.textinput;

public interface TextEditor {

    boolean shouldClose();
    void setText(String text);
    int getSelectionStart();
    int getSelectionEnd();
    void setPosition(int pos);
    String getText();
}
