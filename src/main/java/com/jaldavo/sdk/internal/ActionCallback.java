package com.jaldavo.sdk.internal;

// Интерфейс для обратных вызовов, обрабатывающих действия с ViewController
public interface ActionCallback {
    // Вызывается при простом действии без дополнительных данных
    void onAction(ViewController controller);

    // Вызывается при действии с дополнительными данными
    void onActionWithPayload(ViewController controller, ErrorInfo error);
}
