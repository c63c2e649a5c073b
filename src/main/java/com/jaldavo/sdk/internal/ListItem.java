package com.jaldavo.sdk.internal;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Set;
import retrofit2.http.DELETE;

// Абстрактный класс, представляющий элемент списка с уникальным идентификатором типа представления
public abstract class ListItem implements Comparable<ListItem> {
    // Статические константы для типов представлений
    protected static final int VIEW_TYPE_BASE = 0;
    protected static final int VIEW_TYPE_SECOND = 1;

    // Серия констант для различных типов представлений
    protected static final int VIEW_TYPE_THIRD = VIEW_TYPE_SECOND + 1;
    protected static final int VIEW_TYPE_FOURTH = VIEW_TYPE_THIRD + 1;
    protected static final int VIEW_TYPE_FIFTH = VIEW_TYPE_THIRD + 2;
    protected static final int VIEW_TYPE_SIXTH = VIEW_TYPE_THIRD + 3;
    protected static final int VIEW_TYPE_SEVENTH = VIEW_TYPE_THIRD + 4;
    protected static final int VIEW_TYPE_EIGHTH = VIEW_TYPE_THIRD + 5;
    protected static final int VIEW_TYPE_NINTH = VIEW_TYPE_THIRD + 6;
    protected static final int VIEW_TYPE_TENTH = VIEW_TYPE_THIRD + 7;
    protected static final int VIEW_TYPE_ELEVENTH = VIEW_TYPE_THIRD + 8;
    protected static final int VIEW_TYPE_TWELFTH = VIEW_TYPE_THIRD + 9;
    protected static final int VIEW_TYPE_THIRTEENTH = VIEW_TYPE_THIRD + 10;
    protected static final int VIEW_TYPE_FOURTEENTH = VIEW_TYPE_THIRD + 11;
    protected static final int VIEW_TYPE_FIFTEENTH = VIEW_TYPE_THIRD + 12;
    
    private static int nextViewType = VIEW_TYPE_FIFTEENTH + 1;

    // Множество действий, связанных с элементом
    private Set<Action> actions = new HashSet<>();

    // Методы для работы с действиями элемента
    void addAction(Action action) { // Добавляет действие
        actions.add(action);
    }

    @Nullable
    public Uri getUri() { // Возвращает URI элемента (может быть null)
        return null;
    }

    public abstract String getTitle(); // Возвращает заголовок элемента

    public abstract int getViewType(); // Возвращает уникальный тип представления

    public abstract boolean isSameContent(ListItem item); // Проверяет идентичность содержимого

    public boolean isSameItem(ListItem item) { // Проверяет, является ли элемент таким же
        return isSameContent(item);
    }

    public boolean isMarkedForDeletion() { // Проверяет, помечен ли элемент для удаления
        return hasAction(Action.DELETE);
    }

    public void setMarkedForDeletion(boolean delete) { // Устанавливает/снимает пометку на удаление
        if (delete) {
            addAction(Action.DELETE);
        } else {
            removeAction(Action.DELETE);
        }
    }

    // Проверяет наличие действия в множестве
    private boolean hasAction(Action action) {
        return actions.contains(action);
    }

    // Сравнивает элементы по типу представления
    @Override
    public int compareTo(ListItem other) {
        return getViewType() - other.getViewType();
    }

    // Удаляет действие из множества
    private void removeAction(Action action) {
        actions.remove(action);
    }

    // Перечисление возможных действий для элемента
    enum Action {
        ALBUM,   // Действие работы с альбомом
        RENAME,  // Действие переименования
        DELETE   // Действие удаления
    }
}
