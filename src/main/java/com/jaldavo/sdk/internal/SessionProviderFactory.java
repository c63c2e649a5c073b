package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

// Фабрика для создания взаимодействия с достижениями (FlowSource2)
public final class SessionProviderFactory implements Factory<FlowSource2> {
  // Модуль, содержащий зависимости для достижений
  private final AchievementsModule module;
  
  // Провайдер для менеджера достижений (используется для внедрения зависимостей)
  private final Provider<AchievementsManager> provider;

  // Приватный конструктор, инициализирующий все зависимости
  private SessionProviderFactory(
      AchievementsModule module,
      Provider<AchievementsManager> provider) {
    this.module = module;
    this.provider = provider;
  }

  // Фабричный метод для создания экземпляра фабрики
  public static SessionProviderFactory create(
      AchievementsModule module,
      Provider<AchievementsManager> provider) {
    return new SessionProviderFactory(module, provider);
  }

  // Стандартный метод создания экземпляра взаимодействия с достижениями
  public static FlowSource2 provideInstance(
      AchievementsModule module,
      AchievementsManager manager) {
    // Получаем экземпляр интерактора с проверкой на null
    return Preconditions.checkNotNull(module.createAchievementsInteractor(manager));
  }

  // Реализация метода из интерфейса Factory
  @Override
  public FlowSource2 get() {
    // Возвращаем экземпляр интерактора, создавая его с помощью зависимостей
    return provideInstance(module, provider.get());
  }
}
