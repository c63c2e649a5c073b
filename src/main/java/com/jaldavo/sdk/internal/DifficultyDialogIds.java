package com.jaldavo.sdk.internal;

// Класс, содержащий ID ресурсов для анимации и настроек диалога выбора сложности пазла
public final class DifficultyDialogIds {
  /*
    Блок анимации превью
  */
  // ID длительности анимации прозрачности превью
  public static int dialog_difficulty_selection_animated_preview_alpha_animation_duration = 2131492895;
  
  // ID конечного значения прозрачности превью
  public static int dialog_difficulty_selection_animated_preview_alpha_animation_end = 2131492896;
  
  // ID начального значения прозрачности превью
  public static int dialog_difficulty_selection_animated_preview_alpha_animation_start = 2131492897;
  
  // ID длительности анимации угла превью
  public static int dialog_difficulty_selection_animated_preview_angle_animation_duration = 2131492898;
  
  // ID конечного угла превью
  public static int dialog_difficulty_selection_animated_preview_angle_animation_end = 2131492899;
  
  // ID начального угла превью
  public static int dialog_difficulty_selection_animated_preview_angle_animation_start = 2131492900;
  
  /*
    Блок параметров анимации шиммера (блеска)
  */
  // ID значения прозрачности шиммера
  public static int dialog_difficulty_selection_animated_preview_shimmer_alpha = 2131492901;
  
  // ID длительности анимации шиммера
  public static int dialog_difficulty_selection_animated_preview_shimmer_animation_duration = 2131492902;
  
  // ID коэффициента масштабирования шиммера по оси X
  public static int dialog_difficulty_selection_animated_preview_shimmer_scale_x = 2131492903;
  
  // ID коэффициента масштабирования шиммера по оси Y
  public static int dialog_difficulty_selection_animated_preview_shimmer_scale_y = 2131492904;
  
  /*
    Блок параметров смещения анимации
  */
  // ID длительности первого этапа смещения по оси X
  public static int dialog_difficulty_selection_animated_preview_translation_x1_animation_duration = 2131492905;
  
  // ID длительности второго этапа смещения по оси X
  public static int dialog_difficulty_selection_animated_preview_translation_x2_animation_duration = 2131492906;
  
  // ID длительности анимации смещения по оси Y
  public static int dialog_difficulty_selection_animated_preview_translation_y_animation_duration = 2131492907;
  
  /*
    Блок настроек отображения сложности
  */
  // ID угла уровня в селекторе сложности
  public static int dialog_difficulty_selection_chooser_level_angle = 2131492908;
  
  // ID угла узора в селекторе сложности
  public static int dialog_difficulty_selection_chooser_patter_angle = 2131492909;
  
  // ID параметра r превью пазла в сообщении выбора сложности
  public static int difficulty_selection_puzzle_in_message_preview_r = 2131492910;
}
