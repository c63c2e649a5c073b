package com.jaldavo.sdk.internal;

// Элемент списка для отображения информации о подписке пользователя
public class SubscribeItem extends ListItem { // Наследуется от базового класса элементов списка
    private boolean subscribed; // Флаг подписки пользователя (true - подписан, false - не подписан)

    // Переопределяет метод получения заголовка элемента
    @Override
    public String getTitle() {
        return AppContextHolder.getInstance().getContext().getString(StringRes.subscribe_item); // Возвращает локализованную строку subscribe_item
    }

    // Возвращает тип представления для этого элемента списка
    @Override
    public int getViewType() {
        return VIEW_TYPE_NINTH; // Тип представления для элемента подписки
    }

    // Проверяет, является ли другой элемент аналогичным текущему
    @Override
    public boolean isSameContent(ListItem item) {
        if (!(item instanceof SubscribeItem)) { // Если другой элемент не является SubscribeItem
            return false; // Элементы не эквивалентны
        }
        SubscribeItem subscribeItem = (SubscribeItem) item; // Приведение к типу SubscribeItem
        return this.subscribed == subscribeItem.subscribed; // Сравнение статусов подписки
    }

    // Возвращает текущий статус подписки
    public boolean isSubscribed() {
        return subscribed; // Возвращает флаг подписки
    }
}
