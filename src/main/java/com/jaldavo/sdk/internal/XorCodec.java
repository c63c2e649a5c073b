package com.jaldavo.sdk.internal;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public abstract class XorCodec {
  // XORs the input in place with the repeating key and decodes the result as UTF-8
  public static String xorBytes(byte[] input, byte[] key) {
    int size = input.length, l = key.length;
    for (int i = 0, j = 0; i < size; i++, j++) {
      if (j >= l)
        j = 0; 
      input[i] = (byte)(input[i] ^ key[j]);
    } 
    Charset charset = StandardCharsets.UTF_8;
    return new String(input, charset);
  }
}
