package com.jaldavo.sdk.internal;

// Класс, содержащий статические ID ресурсов для drawable-элементов (изображения, фоны, иконки)
public final class DrawableIds {
  // ID красного фона со скругленными нижними углами
  public static int red_bottom_rounded_bg = 2131232325;
  
  // ID фона описания элемента подписки (обычный)
  public static int subscription_description_item_bg = 2131232467;
  
  // ID фона описания элемента подписки (VIP-версия)
  public static int subscription_description_item_vip_bg = 2131232474;
  
  // ID кнопки закрытия всплывающего окна подписки
  public static int subscription_new_close_btn = 2131232475;
  
  // ID фона кнопки подключения подписки
  public static int subscription_new_connect_btn_bg = 2131232476;
  
  // ID значка скидки для подписки
  public static int subscription_new_discount_badge = 2131232477;
  
  // ID фона всплывающего окна подписки
  public static int subscription_new_popup_bg = 2131232478;
  
  // ID значка VIP-статуса в подписке
  public static int subscription_new_vip_badge = 2131232479;
  
  // ID элемента описания подписки с иконкой 40K
  public static int subscription_description_item_40k = 2131232466;
  
  // ID элемента описания подписки с иконкой D1200
  public static int subscription_description_item_d1200 = 2131232468;
  
  // ID элемента описания подписки с иконкой Daily
  public static int subscription_description_item_daily = 2131232469;
  
  // ID элемента описания подписки с иконкой NoAds
  public static int subscription_description_item_noads = 2131232470;
  
  // ID элемента описания подписки с иконкой Photos
  public static int subscription_description_item_photos = 2131232471;
  
  // ID элемента описания подписки с иконкой Shapes
  public static int subscription_description_item_shapes = 2131232472;
  
  // ID элемента описания подписки с иконкой Tray
  public static int subscription_description_item_tray = 2131232473;
}
