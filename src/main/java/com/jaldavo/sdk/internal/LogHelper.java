package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

import org.json.JSONObject;

// Вспомогательный класс для логирования
public final class LogHelper extends ArgumentHelper {
    // Расшифровка строки StringFog при загрузке класса
    static {
        StringFog.decrypt("", "");
    }

    // Логирует исключение с различными вариантами аргументов
    public static void logThrowable(LogContext ctx, ArrayList args) {
        String keyFrom = (String) getArgument(args, 0, String.class);
        String key = ctx.getTag() + StringFog.decrypt("", "") + Integer.toHexString(keyFrom.hashCode());

        Throwable throwable = (Throwable) getArgument(args, 1, Throwable.class);

        // Варианты вызова ErrorLogger.log():
        if (args.size() <= 2) {
            // 1. Простое логирование без дополнительных параметров
            try {
                ErrorLogger.log(ctx.getTag(), keyFrom, key, throwable, null, null, true, false, false);
            } catch (Throwable ignored) {
                // Ошибки логирования игнорируются
            }
            return;
        }

        // 2. Логирование с JSON параметрами
        boolean flag = false;
        JSONObject j = null;
        if (hasArgument(args, 2, JSONObject.class)) {
            j = (JSONObject) getArgument(args, 2, JSONObject.class);
            if (args.size() > 3 && hasArgument(args, 3, Boolean.class)) {
                Boolean b = (Boolean) getArgument(args, 3, Boolean.class);
                flag = b;
            }
        } else {
            // 3. Логирование с булевым флагом
            if (hasArgument(args, 2, Boolean.class)) {
                Boolean b = (Boolean) getArgument(args, 2, Boolean.class);
                flag = b;
            }
        }

        try {
            ErrorLogger.log(ctx.getTag(), keyFrom, key, throwable, null, j, true, false, flag);
        } catch (Throwable ignored) {
            // Ошибки логирования игнорируются
        }
    }
}
