/*
 * String helpers for joining items, price parsing that copes with different locales and scripts,
 * backslash unescaping, null-safe checks and number formatting. parsePrice chains the others:
 * decimal commas become dots, digits of any script become ASCII, only numeric runs are kept and
 * thousand-separating dots are dropped before Double.parseDouble.
 */
package com.rentania.utils;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Each item is wrapped in prefix and postfix, with separator only between items: ", ", "[",
     * "]", 1, 2 gives "[1], [2]". No items give "", and a null item throws NullPointerException.
     */
    public static <T> String joinToString(String separator, String prefix, String postfix, T... items) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            T item = items[i];
            result.append(prefix);
            result.append(item.toString());
            result.append(postfix);
            if (i != items.length - 1) {
                result.append(separator);
            }
        }
        return result.toString();
    }

    public static String replaceDecimalSeparatorToDot(String input) {
        // Matches both the ASCII comma and the Arabic decimal separator.
        return input.replaceAll("[,٫]", ".");
    }

    /**
     * Remove special symbols
     */
    public static String removeSpecialSymbols(String str) {
        // A match is an optional minus, digits, an optional dot and comma, then at least one
        // digit; all matches are concatenated, so "1 234.50 €" becomes "1234.50".
        Pattern p = Pattern.compile("[-]?[0-9]*\\.?,?[0-9]+");
        Matcher m = p.matcher(str);

        StringBuilder result = new StringBuilder();
        while (m.find()) {
            result.append(m.group());
        }
        return result.toString();
    }

    public static String clearDots(String input) {
        StringBuilder sb = new StringBuilder();
        String[] parts = input.split("\\.");
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i];
            // Only the last dot survives, and only when at most two characters follow it:
            // "1234.50" stays, while "1.234.567" becomes "1234567" because its dots are read as
            // thousand separators.
            if (parts.length > 1 && i == parts.length - 1 && part.length() <= 2) {
                sb.append(".");
            }
            sb.append(part);
        }
        return sb.toString();
    }

    // Replaces every digit character (of any script) with its numeric value
    private static String normalizeDigits(String input) {
        StringBuilder sb = new StringBuilder();
        for (char c : input.toCharArray()) {
            if (Character.isDigit(c))
                sb.append(Character.getNumericValue(c));
            else
                sb.append(c);
        }
        return sb.toString();
    }

    public static double parsePrice(String str) {
        // The order matters: digits must be ASCII before the regex, whose [0-9] ignores other
        // scripts, and commas must be dots before clearDots. Input without digits reaches
        // parseDouble as an empty string and throws NumberFormatException.
        return Double.parseDouble(clearDots(removeSpecialSymbols(normalizeDigits(replaceDecimalSeparatorToDot(str)))));
    }

    /**
     * Unescapes backslash escape sequences: octal, unicode and single-character escapes.
     */
    public static String unescape(String str) {
        StringBuilder out = new StringBuilder(str.length());
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c == '\\') {
                // A backslash at the very end is treated as an escaped backslash, so one backslash
                // is kept.
                char next = i == (str.length() - 1) ? '\\' : str.charAt(i + 1);
                // Octal escape?
                if (next >= '0' && next <= '7') {
                    String code = "" + next;
                    i++;
                    // Up to three octal digits are taken, e.g. \101 gives 'A'; values are not
                    // capped, so \777 becomes char 511.
                    if (i < str.length() - 1 && str.charAt(i + 1) >= '0' && str.charAt(i + 1) <= '7') {
                        code += str.charAt(i + 1);
                        i++;
                        if (i < str.length() - 1 && str.charAt(i + 1) >= '0' && str.charAt(i + 1) <= '7') {
                            code += str.charAt(i + 1);
                            i++;
                        }
                    }
                    out.append((char) Integer.parseInt(code, 8));
                    continue;
                }
                switch (next) {
                    case '\'':
                        c = '\'';
                        i++;
                        break;
                    case '"':
                        c = '"';
                        i++;
                        break;
                    case 'n':
                        c = '\n';
                        i++;
                        break;
                    case 'r':
                        c = '\r';
                        i++;
                        break;
                    case 't':
                        c = '\t';
                        i++;
                        break;
                    case 'b':
                        c = '\b';
                        i++;
                        break;
                    case 'f':
                        c = '\f';
                        i++;
                        break;
                    case '\\':
                        c = '\\';
                        i++;
                        break;
                    case 'u':
                        if (i < str.length() - 5) { // Unicode symbol
                            String code = "" + str.charAt(i + 2) + str.charAt(i + 3)
                                    + str.charAt(i + 4) + str.charAt(i + 5);
                            out.append(Character.toChars(Integer.parseInt(code, 16)));
                            i += 5;
                            continue;
                        }
                        c = 'u';
                        i++;
                        break;
                    default:
                        // Unknown escapes drop the backslash and keep the character, so \q becomes
                        // q.
                        c = next;
                        i++;
                        break;
                }
            }
            out.append(c);
        }
        return out.toString();
    }

    /**
     * True for null or "".
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean equals(String a, String b) {
        return (a == null && b == null) || (a != null && a.equals(b));
    }

    public static String addChar(String str, char ch, int position) {
        // position must lie in 0..length or substring throws; "abc", '-', 1 gives "a-bc".
        return str.substring(0, position) + ch + str.substring(position);
    }

    public static String formatWithComma(Double price, int afterDot) {
        String comma = "%." + afterDot + "f";
        // The French locale prints a comma as the decimal separator, and %f without a grouping
        // flag adds no thousand separator: 3.14159 with 2 gives "3,14".
        return String.format(Locale.FRANCE, comma, price);
    }

    public static boolean isIntegerNumber(String s) {
        try {
            // Accepts only values within the int range, so "2147483648" returns false, as does
            // null.
            Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }
}
