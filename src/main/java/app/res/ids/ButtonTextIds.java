package app.res.ids;

/**
 * Цвета для текста кнопки
 */
public final class ButtonTextIds {
    /**
     * Normal and pressed text colors are kept as separate color ids.
     */
    public static int oval_button_green_text = 2131100987;
    public static int oval_button_green_text_pressed = 2131100988;
}
