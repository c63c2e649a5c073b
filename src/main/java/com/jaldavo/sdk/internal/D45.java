package com.jaldavo.sdk.internal;

import java.io.IOException;

// Класс для чтения переменной длины чисел (Varint) из потока данных
final class D45 {

  private static final long[] VARINT_MASKS = {0x80L, 0x40L, 0x20L, 0x10L, 0x08L, 0x04L, 0x02L, 0x01L}; // Маски для различных длин Varint

  private final byte[] buffer = new byte[8]; // Буфер для чтения из входного потока
  private int state; // Текущее состояние (0 - начало, 1 - чтение данных)
  private int length; // Длина текущего Varint (в байтах)

  public D45() {}

  // Определяет длину Varint из первого байта (по битовой маске)
  public static int findVarintLength(int firstByte) {
    for (int i = 0; i < VARINT_MASKS.length; i++) {
      if ((firstByte & VARINT_MASKS[i]) != 0) { // Проверяем битовую маску
        return i + 1; // Длина равна номеру первой совпавшей маски
      }
    }
    return -1; // Ни одна маска не подошла
  }

  // Декодирует Varint из массива байтов
  public static long decodeVarint(byte[] bytes, int length, boolean removeMask) {
    long value = bytes[0] & 0xFFL; // Беззнаковое значение первого байта
    
    if (removeMask) { // Нужно ли убрать маску длины из первого байта
      long mask = VARINT_MASKS[length - 1]; // Получаем маску для текущей длины
      value &= ~mask; // Убираем биты маски
    }
    
    for (int i = 1; i < length; i++) {
      value <<= 8; // Сдвигаем на 8 бит (размер байта)
      value |= bytes[i] & 0xFFL; // Добавляем беззнаковый байт
    }
    
    return value;
  }

  // Возвращает длину текущего читаемого Varint (в байтах)
  public int getLength() {
    return length;
  }

  // Сбрасывает состояние ридера
  public void reset() {
    state = 0;
    length = 0;
  }

  // Читает Varint из потока с возможностью обрыва и удаления маски
  public long readVarint(
      a51 input, 
      boolean allowEndOfInput, 
      boolean removeFirstMask,
      int maxLength) 
      throws IOException {
      
    if (state == 0) { // Начинаем новый цикл чтения Varint
      if (!input.readFully(buffer, 0, 1, allowEndOfInput)) { // Пытаемся прочитать первый байт
        return -1; // Конец потока
      }
      length = findVarintLength(buffer[0] & 0xFF); // Определяем длину Varint на основе первого байта
      
      if (length == -1) { // Длину определить не удалось
        throw new IllegalStateException("No valid varint length mask found");
      }
      state = 1; // Переходим в состояние чтения данных
    }

    if (length > maxLength) { // Varint длиннее допустимого
      state = 0; // Переход в начальное состояние (для нового цикла чтения Varint)
      return -2; // Специальное значение для указания на ошибку длины
    }

    if (length != 1) { // Было более одного байта - нужно прочитать оставшиеся байты
      input.readFully(buffer, 1, length - 1); // Читаем length - 1 дополнительных байтов
    }
    
    state = 0; // Переход в начальное состояние (для нового цикла чтения Varint)
    return decodeVarint(buffer, length, removeFirstMask); // Декодируем фактическое значение
  }
}
