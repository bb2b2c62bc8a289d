/*
 * Null-safe blank check; trim() strips only characters at or below U+0020, so other whitespace
 * counts as content.
 */
package com.draromex.util;

public class StringUtil {

    /**
     * null、空串或只有空白字符时为 true
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }
}
