package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

// Класс для привязки элемента выбора рекламной категории в пакете
public final class PackageSelectorAdCategoryBinding implements ViewBinding {
  // Корневой контейнер - ConstraintLayout
  @NonNull
  private final ConstraintLayout rootView;

  // Компоненты интерфейса:

  @NonNull
  public final ClickableImageView adsCategoryImage; // Изображение рекламной категории

  @NonNull
  public final ClickableImageView itemBg; // Фон элемента

  // Конструктор класса
  private PackageSelectorAdCategoryBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull ClickableImageView adsCategoryImage,
                                         @NonNull ClickableImageView itemBg) {
    this.rootView = rootView;
    this.adsCategoryImage = adsCategoryImage;
    this.itemBg = itemBg;
  }

  // Возвращает корневое View
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  // Статический метод для создания экземпляра привязки из LayoutInflater
  @NonNull
  public static PackageSelectorAdCategoryBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Надуваем макет из ресурсов
    View root = inflater.inflate(ViewResourceIds.package_selector_item_ad_category, parent, false);
    if (attachToParent) {
      parent.addView(root); // При необходимости прикрепляем к родителю
    }
    return bind(root); // Возвращаем привязку к надутому View
  }

  // Статический метод для привязки к существующему View
  @NonNull
  public static PackageSelectorAdCategoryBinding bind(@NonNull View rootView) {
    // Находим дочерние View по их ID

    int id = CardIds.ads_category_image; // ID изображения категории
    ClickableImageView adsCategoryImage = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
    if (adsCategoryImage != null) {
      id = CardIds.item_bg; // ID фона элемента
      ClickableImageView itemBg = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemBg != null) {
        // Если все View найдены - создаем и возвращаем объект привязки
        return new PackageSelectorAdCategoryBinding((ConstraintLayout) rootView, adsCategoryImage, itemBg);
      }
    }
    
    // Если какой-то View не найден - выбрасываем исключение
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
