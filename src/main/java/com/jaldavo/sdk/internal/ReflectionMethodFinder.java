package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.reflect.Method;
import java.util.ArrayList;

// Класс для поиска методов с помощью рефлексии с фильтрацией
public final class ReflectionMethodFinder extends ArgumentHelper {
    // Расшифровка строк StringFog при загрузке класса
    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }

    // Находит все методы в классе по заданным критериям
    public static ArrayList findMethods(ArrayList args) {
        ReflectionFilter filter = (ReflectionFilter) getArgument(args, 1, ReflectionFilter.class);

        // Если первый аргумент - это Class, используем его напрямую
        if (args.get(0) instanceof Class) {
            return MethodFinder.findMethods((Class) getArgument(args, 0, Class.class), filter);
        }

        // Иначе получаем класс объекта
        return MethodFinder.findMethods(getArgument(args, 0, Object.class).getClass(), filter);
    }

    // Создает новый экземпляр FieldSetterDispatcher
    public static FieldSetterDispatcher newBuilder() {
        return new FieldSetterDispatcher();
    }

    // Находит первый метод, соответствующий критериям
    public static Method findFirstMethod(ArrayList args) {
        ReflectionFilter filter = (ReflectionFilter) getArgument(args, 1, ReflectionFilter.class);

        // Если первый аргумент - это Class, используем его напрямую
        if (args.get(0) instanceof Class) {
            ArrayList<Method> method = MethodFinder.findMethods((Class) getArgument(args, 0, Class.class), filter);
            return method.isEmpty() ? null : method.get(0);
        }

        // Иначе получаем класс объекта и возвращаем первый найденный метод
        ArrayList<Method> method = MethodFinder.findMethods(getArgument(args, 0, Object.class).getClass(), filter);
        return method.isEmpty() ? null : method.get(0);
    }
}
