package com.jaldavo.sdk.internal;

import android.os.Build;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
  Вспомогательные методы для VelocityTracker с поддержкой дополнительных осей
 */
public final class D65 {
  // Карта для хранения дополнительных трекеров скорости по координатным осям
  private static Map<VelocityTracker, TouchVelocityTracker> axisVelocityTrackers =
      Collections.synchronizedMap(new WeakHashMap<>());

  // Добавляет событие движения в трекер и обновляет данные для расширенных осей (если Android версия ниже 34)
  public static void addMovement(
      @NonNull VelocityTracker tracker, 
      @NonNull MotionEvent event) {
    // Добавляем движение в стандартный трекер
    tracker.addMovement(event); 

    // Обрабатываем события от поворотного энкодера для Android версий ниже 34
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE
        && event.getSource() == 4194304) { // Проверяем, исходит ли событие от поворотного энкодера
      // Создаем новый трекинг для расширенных осей, если он отсутствует
      if (!axisVelocityTrackers.containsKey(tracker)) {
        axisVelocityTrackers.put(tracker, new TouchVelocityTracker()); // Создаем новый трекер
      }
      // Добавляем движение в дополнительный трекер
      axisVelocityTrackers.get(tracker).addMovement(event); 
    }
  }

  // Вычисляет текущую скорость движения относительно заданного временного интервала (дефолтная версия)
  public static void computeCurrentVelocity(
      @NonNull VelocityTracker tracker, 
      int units) {
    computeCurrentVelocity(tracker, units, Float.MAX_VALUE); // Вызываем основной метод с максимальной скоростью
  }

  // Вычисляет текущую скорость движения относительно заданного временного интервала с учетом максимальной скорости
  public static void computeCurrentVelocity(
      @NonNull VelocityTracker tracker, 
      int units, 
      float maxVelocity) {
    tracker.computeCurrentVelocity(units, maxVelocity);
    TouchVelocityTracker axisHelper = getVelocityHelper(tracker);
    if (axisHelper != null) {
      axisHelper.clampVelocity(units, maxVelocity);
    }
  }

  // Получает текущую скорость вдоль заданной оси
  public static float getVelocity(@NonNull VelocityTracker tracker, int axis) {
    if (Build.VERSION.SDK_INT >= 34) {
      return AxisVelocityHelper.getAxisVelocity(tracker, axis);
    } else if (axis == 0) {
      return tracker.getXVelocity(); // Для оси 0 возвращаем X-скорость
    } else if (axis == 1) {
      return tracker.getYVelocity(); // Для оси 1 возвращаем Y-скорость
    } else {
      TouchVelocityTracker axisHelper = getVelocityHelper(tracker);
      return axisHelper != null ? axisHelper.getAxisVelocity(axis) : 0.0F;
    }
  }

  // Получает дополнительный трекер для расширенных осей скорости
  @Nullable
  private static TouchVelocityTracker getVelocityHelper(VelocityTracker tracker) {
    return axisVelocityTrackers.get(tracker); // Возвращаем соответствующий трекер или null
  }

  // Получает скорость по оси X для указателя с заданным идентификатором
  @Deprecated
  public static float getXVelocityCompat(VelocityTracker tracker, int pointerId) {
    return tracker.getXVelocity(pointerId);
  }

  // Обращение к VelocityTracker.getAxisVelocity (Android 14+)
  private static class AxisVelocityHelper {
    static float getAxisVelocity(VelocityTracker tracker, int axis) {
      return tracker.getAxisVelocity(axis);
    }
  }
}
