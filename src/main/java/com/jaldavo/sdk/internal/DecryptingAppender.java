package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.StringFog;

public abstract class DecryptingAppender {
  // Дешифрует строку и добавляет результат к StringBuilder
  public static String appendDecrypted(String data, String key, StringBuilder builder) {
    builder.append(StringFog.decrypt(data, key));
    return builder.toString();
  }
}
