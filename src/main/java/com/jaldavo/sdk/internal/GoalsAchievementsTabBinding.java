package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

// Класс для связывания компонентов интерфейса вкладки достижений целей
public final class GoalsAchievementsTabBinding implements ViewBinding {
  
  // Корневое представление - главный ConstraintLayout
  @NonNull
  private final ConstraintLayout rootView;
  
  // RecyclerView для отображения списка достижений
  @NonNull
  public final RecyclerView list;
  
  // Представление загрузки
  @NonNull
  public final LoadingViewBinding loading;

  // Приватный конструктор, инициализирующий все компоненты
  private GoalsAchievementsTabBinding(@NonNull ConstraintLayout rootView, 
                                    @NonNull RecyclerView list, 
                                    @NonNull LoadingViewBinding loading) {
    this.rootView = rootView;
    this.list = list;
    this.loading = loading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() { // Возвращает корневое представление
    return rootView;
  }

  // Создает новый экземпляр привязки, используя LayoutInflater
  @NonNull
  public static GoalsAchievementsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false); // Вызов другого метода с parent=null и attachToParent=false
  }

  // Создает новый экземпляр привязки (с указанием родителя и флага присоединения)
  @NonNull
  public static GoalsAchievementsTabBinding inflate(@NonNull LayoutInflater inflater, 
                                                  @Nullable ViewGroup parent, 
                                                  boolean attachToParent) {
    // Надувает layout файл из ресурсов (goals_achievements_tab_fragment)
    View root = inflater.inflate(GoalsLayoutIds.goals_achievements_tab_fragment, parent, false);
    
    if (attachToParent) {
      parent.addView(root); // Присоединяет к родителю если attachToParent=true
    }
    
    return bind(root);
  }

  @NonNull
  public static GoalsAchievementsTabBinding bind(@NonNull View rootView) {
    // Находит RecyclerView по ID
    int id = MissionCardIds.list;
    RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
    if (list != null) {
      // Находит layout загрузки по ID
      id = MissionCardIds.loading;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView != null) {
        // Создает привязку для layout загрузки
        LoadingViewBinding loading = LoadingViewBinding.bind(loadingView);

        // Возвращает экземпляр привязки
        return new GoalsAchievementsTabBinding((ConstraintLayout) rootView, list, loading);
      }
    }
    
    // Если какой-то компонент не найден, выбрасывает исключение
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
