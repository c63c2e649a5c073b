package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Извлекатель атрибута "type" из XML.
 */
public class TypeAttributeParser extends AttributeParser {
  private static final String[] TYPE_KEYS = {"type"}; // Массив ключей: только "type"

  // Конструктор - вызывает конструктор родительского класса
  TypeAttributeParser(XmlPullParser parser) throws IOException, XmlPullParserException {
    super(parser); // Передаем parser в родительский класс для парсинга
  }

  // Возвращает массив ключей (только "type")
  @Override
  @NonNull // Гарантируем, что массив не null
  public String[] getKeys() {
    return TYPE_KEYS;
  }
}
