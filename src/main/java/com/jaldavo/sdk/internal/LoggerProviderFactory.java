package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

// Фабрика для создания логгера по умолчанию
public final class LoggerProviderFactory implements Factory<Logger26> {
  private final ServiceModule6 module; // Модуль с конфигурацией провайдеров

  // Приватный конструктор для инициализации
  private LoggerProviderFactory(ServiceModule6 module) {
    this.module = module;
  }

  // Создает экземпляр фабрики с заданным модулем
  public static LoggerProviderFactory create(ServiceModule6 module) {
    return new LoggerProviderFactory(module);
  }

  // Предоставляет экземпляр логгера через модуль
  public static Logger26 provide(ServiceModule6 module) {
    return Preconditions.checkNotNull(module.provideLogger());
  }

  @Override
  public Logger26 get() {
    return provide(module); // Возвращает созданный логгер
  }
}
