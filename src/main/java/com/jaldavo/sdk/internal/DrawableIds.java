package com.jaldavo.sdk.internal;

// Класс, содержащий статические ID ресурсов для drawable-элементов (изображения, фоны, иконки)
public final class DrawableIds {
  // ID красного фона со скругленными нижними углами
  public static int red_bottom_rounded_bg = R.drawable.red_bottom_rounded_bg;
  
  // ID фона описания элемента подписки (обычный)
  public static int subscription_description_item_bg = R.drawable.subscription_description_item_bg;
  
  // ID фона описания элемента подписки (VIP-версия)
  public static int subscription_description_item_vip_bg = R.drawable.subscription_description_item_vip_bg;
  
  // ID кнопки закрытия всплывающего окна подписки
  public static int subscription_new_close_btn = R.drawable.subscription_new_close_btn;
  
  // ID фона кнопки подключения подписки
  public static int subscription_new_connect_btn_bg = R.drawable.subscription_new_connect_btn_bg;
  
  // ID значка скидки для подписки
  public static int subscription_new_discount_badge = R.drawable.subscription_new_discount_badge;
  
  // ID фона всплывающего окна подписки
  public static int subscription_new_popup_bg = R.drawable.subscription_new_popup_bg;
  
  // ID значка VIP-статуса в подписке
  public static int subscription_new_vip_badge = R.drawable.subscription_new_vip_badge;
  
  // ID элемента описания подписки с иконкой 40K
  public static int subscription_description_item_40k = R.drawable.subscription_description_item_40k;
  
  // ID элемента описания подписки с иконкой D1200
  public static int subscription_description_item_d1200 = R.drawable.subscription_description_item_d1200;
  
  // ID элемента описания подписки с иконкой Daily
  public static int subscription_description_item_daily = R.drawable.subscription_description_item_daily;
  
  // ID элемента описания подписки с иконкой NoAds
  public static int subscription_description_item_noads = R.drawable.subscription_description_item_noads;
  
  // ID элемента описания подписки с иконкой Photos
  public static int subscription_description_item_photos = R.drawable.subscription_description_item_photos;
  
  // ID элемента описания подписки с иконкой Shapes
  public static int subscription_description_item_shapes = R.drawable.subscription_description_item_shapes;
  
  // ID элемента описания подписки с иконкой Tray
  public static int subscription_description_item_tray = R.drawable.subscription_description_item_tray;
}
