/*
 * Provides one reversible character rotation, used when the password is written to and read from
 * preferences.
 */
package com.draromex.util;

/**
 * 本地保存的密码的简单加密
 */
public class EncryptUtils {

    /**
     * ROT47: 可见 ASCII 字符(33~126)循环移动 47 位, 其它字符不变.
     * 加密和解密是同一个操作, 对密文再调用一次即得到原文.
     */
    public static String crypt(String text) {
        StringBuilder result = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= 33 && c <= 126) {
                // For example, '!' (33) becomes 33 + 47 % 94 = 80, which is 'P'. 'P' maps back to
                // 33 + 94 % 94 = 33, which is why one function both encrypts and decrypts.
                c = (char) (33 + (c - 33 + 47) % 94);
            }
            result.append(c);
        }
        return result.toString();
    }
}
