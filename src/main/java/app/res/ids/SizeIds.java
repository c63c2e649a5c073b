/*
 * Collects size and dimension identifiers as named public static int fields. None is final, so
 * each value is read when used rather than inlined. Any code may overwrite a value at run time,
 * and every reader then sees the new value.
 */
package app.res.ids;

public final class SizeIds {
    public static int common_button_size_middle = 2131165967;

    /*
     * Размеры
     */
    public static int common_close_btn_m_r = 2131165968;
    public static int common_close_btn_m_t = 2131165969;
    public static int common_size_big = 2131165977;
    public static int common_size_granularity = 2131165978;
    public static int common_size_middle = 2131165979;
    public static int common_size_min = 2131165980;
    public static int common_size_small = 2131165981;
    public static int common_text_size_big = 2131165982;
    public static int oval_button_text_size = 2131168939;
    public static int small_oval_button_32 = 2131169848;
}
