package com.jaldavo.sdk.internal;

import android.view.ViewGroup;

import com.ironsource.adqualitysdk.sdk.i.u1e5d;

// Класс, добавляющий View в контейнер и подписывающий слушатель изменений layout
public final class AddViewOnLayoutAction extends SafeRunnable3 {
  // Контейнер, в который добавляется View
  public final ViewGroup container;
  
  // Добавляемое View
  public final u1e5d view;
  
  // Слушатель изменений layout
  public final ViewLayoutListener listener;

  // Конструктор, инициализирующий все необходимые компоненты
  public AddViewOnLayoutAction(ViewGroup container, u1e5d view, ViewLayoutListener listener) {
    this.container = container;
    this.view = view;
    this.listener = listener;
  }

  // Выполняемое действие:
  // 1. Добавляет View в контейнер с размерами MATCH_PARENT
  // 2. Настраивает обработчик изменений layout
  @Override
  public final void execute() {
    // Добавляем View в контейнер на всю ширину и высоту
    container.addView(view, new ViewGroup.LayoutParams(-1, -1));
    
    // Удаляем предыдущий listener (во избежание дублирования)
    container.removeOnLayoutChangeListener(listener);
    
    // Добавляем новый listener для отслеживания изменений layout
    container.addOnLayoutChangeListener(listener);
  }
}
