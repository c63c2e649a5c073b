package com.jaldavo.sdk.internal;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

final class Cz1<T> implements Converter2<T, GK3> {
  private static final hs2 MEDIA_TYPE_JSON = hs2.e("application/json; charset=UTF-8"); // Тип медиа для JSON
  private static final Charset UTF_8 = Charset.forName("UTF-8"); // Кодировка UTF-8

  private final Gson gson; // Экземпляр Gson для преобразования объектов в JSON
  private final TypeAdapter<T> adapter; // Адаптер типа для конкретного объекта

  Cz1(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson; // Сохраняем переданный экземпляр Gson
    this.adapter = adapter; // Сохраняем адаптер типа
  }

  @Override
  public GK3 convert(T value) throws IOException {
    Buffer2 buffer = new Buffer2(); // Создаем буфер для записи данных
    OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF_8); // Поток записи с UTF-8 кодировкой
    JsonWriter jsonWriter = gson.newJsonWriter(writer); // Создаем JSON писатель
    
    adapter.write(jsonWriter, value); // Записываем объект в JSON
    jsonWriter.close(); // Закрываем писатель
    
    return GK3.create(MEDIA_TYPE_JSON, buffer.readByteString()); // Возвращаем тело запроса с JSON данными
  }
}
