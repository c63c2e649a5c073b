package com.jaldavo.sdk.internal;

// Класс, поддерживающий автоматическое масштабирование размера текста с настраиваемыми параметрами
public interface AutoSizeTextConfigurable {

    // Настроить автоматическое изменение размера текста с заданными минимальным,
    // максимальным размером и размером шага, используя заданную единицу измерения
    void setAutoSizeTextTypeUniformWithConfiguration(
            int autoSizeMinTextSizeInPx,
            int autoSizeMaxTextSizeInPx,
            int autoSizeStepGranularityInPx,
            int unit)
            throws IllegalArgumentException;
}
