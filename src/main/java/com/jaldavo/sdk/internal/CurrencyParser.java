/*
 * String helpers, most of them feeding parseLocaleDouble, which turns text such as a localized
 * price into a double. It turns commas and Arabic decimal separators into dots, rewrites any
 * Unicode digit as its ASCII value, and keeps only number-like runs. It then keeps a dot only
 * before a final group of at most two digits. The other helpers stand alone.
 */
package com.jaldavo.sdk.internal;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CurrencyParser {

    /**
     * pos must be between 0 and str.length(); otherwise substring throws
     * StringIndexOutOfBoundsException.
     */
    public static String insertChar(String str, char c, int pos) {
        return str.substring(0, pos) + c + str.substring(pos);
    }

    public static String formatDecimalDots(String str) {
        StringBuilder stringBuilder = new StringBuilder();

        // Drops every dot except the last, and keeps that one only if at most two characters
        // follow it; "1.234.56" gives "1234.56", while "1.234" gives "1234" because a three-digit
        // tail counts as a thousands group.
        String[] numberParts = str.split("\\.");
        for (int i = 0; i < numberParts.length; i++) {
            String numberPart = numberParts[i];
            boolean wasLastNumber = i == numberParts.length -1;

            if (numberParts.length > 1 && wasLastNumber && numberPart.length() <= 2) {
                stringBuilder.append(".");
            }

            stringBuilder.append(numberPart);
        }

        return stringBuilder.toString();
    }

    public static String formatDecimal(Double value, int decimalPlaces){
        String formatString = "%." + decimalPlaces + "f";
        // Locale.FRANCE makes the decimal separator a comma, so formatDecimal(3.14159, 2) gives
        // "3,14".
        return String.format(Locale.FRANCE, formatString,value);

    }

    public static boolean isInteger(String str) {
        // Accepts only what Integer.parseInt does: an optional sign and decimal digits within int
        // range; "2147483648", " 1" and null all return false.
        try {
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static <T> String joinWrapped(String delimiter, String prefix, String postfix,  T... args) {
        StringBuilder stringBuilder = new StringBuilder();

        // The delimiter goes only between items, so joinWrapped(", ", "'", "'", 1, 2) gives "'1',
        // '2'"; no arguments give "", and a null argument throws NullPointerException.
        for (int i = 0; i < args.length; i++) {
            T object = args[i];
            stringBuilder
                    .append(prefix)
                    .append(object.toString())
                    .append(postfix);

            if (i != args.length - 1) {
                stringBuilder.append(delimiter);
            }
        }

        return stringBuilder.toString();
    }

    public static double parseLocaleDouble(String str) {
        // Order matters: separators become dots and digits become ASCII before extraction, because
        // the pattern's [0-9] matches only ASCII digits; "1,234.56 €" becomes "1.234.56", then
        // "1234.56", then 1234.56, and text with no digits throws NumberFormatException.
        str = insertDotBetweenChars(str);
        str = normalizeDigits(str);
        str = extractNumbers(str);
        str = formatDecimalDots(str);

        return Double.parseDouble(str);
    }

    public static String extractNumbers(String str) {

        // keep only number-like runs: optional minus, digits, a dot or a comma
        String pattern = "[-]?[0-9]*\\.?,?[0-9]+";

        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(str);

        StringBuilder stringBuilder = new StringBuilder();
        // Matches are joined with nothing between them, so separate numbers merge; "a1b2" gives
        // "12".
        while (m.find()) {
            stringBuilder.append(m.group());
        }

        return stringBuilder.toString();
    }


    public static String insertDotBetweenChars(String str) {
       // Replaces each comma and Arabic decimal separator with a dot.
       return str.replaceAll("[,٫]", ".");
    }

    private static String normalizeDigits(String str) {

        StringBuilder stringBuilder = new StringBuilder();
        for (char c : str.toCharArray()) {
            // isDigit accepts decimal digits of any script, and getNumericValue maps each one to 0
            // through 9, so Arabic-Indic digits become ASCII; every other character passes through
            // unchanged.
            if (Character.isDigit(c)) {
                int numericValue = Character.getNumericValue(c);
                stringBuilder.append(numericValue);
            } else {
                stringBuilder.append(c);
            }
        }

        return stringBuilder.toString();
    }

    public static String unescapeJavaString(String st) {

        StringBuilder sb = new StringBuilder(st.length());

        for (int i = 0; i < st.length(); i++) {
            char ch = st.charAt(i);
            if (ch == '\\') {
                char nextChar = (i == st.length() - 1) ? '\\' : st
                        .charAt(i + 1);
                // Octal escape?
                if (nextChar >= '0' && nextChar <= '7') {
                    String code = "" + nextChar;
                    i++;
                    // Takes at most three octal digits; "\101" decodes to 'A'.
                    if ((i < st.length() - 1) && st.charAt(i + 1) >= '0'
                            && st.charAt(i + 1) <= '7') {
                        code += st.charAt(i + 1);
                        i++;
                        if ((i < st.length() - 1) && st.charAt(i + 1) >= '0'
                                && st.charAt(i + 1) <= '7') {
                            code += st.charAt(i + 1);
                            i++;
                        }
                    }
                    sb.append((char) Integer.parseInt(code, 8));
                    continue;
                }
                switch (nextChar) {
                    case '\\':
                        ch = '\\';
                        break;
                    case 'b':
                        ch = '\b';
                        break;
                    case 'f':
                        ch = '\f';
                        break;
                    case 'n':
                        ch = '\n';
                        break;
                    case 'r':
                        ch = '\r';
                        break;
                    case 't':
                        ch = '\t';
                        break;
                    case '\"':
                        ch = '\"';
                        break;
                    case '\'':
                        ch = '\'';
                        break;
                    // Hex Unicode: u????
                    case 'u':
                        // Needs four characters after the 'u'; with fewer, the escape decodes to a
                        // plain 'u' and the rest is copied as is.
                        if (i >= st.length() - 5) {
                            ch = 'u';
                            break;
                        }
                        int code = Integer.parseInt(
                                "" + st.charAt(i + 2) + st.charAt(i + 3)
                                        + st.charAt(i + 4) + st.charAt(i + 5), 16);
                        sb.append(Character.toChars(code));
                        // Together with the loop's increment, this skips the backslash, the 'u'
                        // and the four hex digits; non-hex characters throw NumberFormatException.
                        i += 5;
                        continue;
                    default:
                        ch = nextChar;
                        break;
                }
                // Skips the escape letter that ch now replaces.
                i++;
            }
            sb.append(ch);
        }
        return sb.toString();
    }

}
