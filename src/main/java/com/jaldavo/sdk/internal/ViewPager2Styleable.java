package com.jaldavo.sdk.internal;

// Класс, содержащий идентификаторы атрибутов для ViewPager2
public final class ViewPager2Styleable {
    // Идентификаторы атрибутов для ViewPager2
    public static int[] ViewPager2 = {android.R.attr.orientation}; // Массив идентификаторов стилируемых атрибутов
    public static int ViewPager2_android_orientation; // Индекс атрибута ориентации в массиве ViewPager2
}
