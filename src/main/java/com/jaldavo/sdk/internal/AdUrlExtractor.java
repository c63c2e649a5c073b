package com.jaldavo.sdk.internal;

import java.util.ArrayList;

import net.pubnative.lite.sdk.models.AdData;

// Вспомогательный класс для извлечения URL из объекта AdData
public final class AdUrlExtractor implements ArgumentFunction {
    // Ссылка на текущий объект рекламы
    public final AdHolder owner;

    // Конструктор, сохраняющий ссылку на владельца рекламы
    public AdUrlExtractor(AdHolder holder) {
        this.owner = holder;
    }

    // Извлекает URL из объекта AdData и возвращает его
    @Override
    public final Object extractUrl(ArrayList args, Callback6 callback) {
        AdData data = (AdData) args.get(0); // Получаем первый аргумент как AdData
        return data.getURL(); // Возвращаем URL из данных рекламы
    }
}
