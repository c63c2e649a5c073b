package com.jaldavo.sdk.internal;

// Внутренний класс, обеспечивающий связь между фрагментом и его презентером
public final class ReferenceAttacher {
    // Прикрепляет ссылку на RewardCallbacks к фрагменту MissionRewardFragment
    public static void attachReference(MissionRewardFragment fragment, RewardCallbacks callbacks) {
        fragment.presenter = callbacks; // Устанавливает переданный презентер в фрагмент
    }
}
