/*
 * Keeps the login name, the rotated password, the default bank card index and a flattened copy of
 * a user object in one private preference file. putFields writes user fields by reflection as
 * separate "user."-prefixed entries, and loadFromPreferences reads them back. clearUserPreferences
 * removes every prefixed entry plus the password and bank index but leaves the login name.
 * isLoggedIn relies on the saved object having an int field named uid.
 */
package com.draromex.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.draromex.app.App;
import com.draromex.domain.UserInfo;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;

/**
 * 用户相关的本地保存: 登录名、登录密码、当前用户信息(每个字段一项)、提现默认银行卡
 */
public class PreferenceUtils {
    public static final String PREFS_NAME = "user_preferences";
    //用户信息各字段的 key 前缀
    private static final String USER_PREFIX = "user.";
    private static final String KEY_LOGIN_NAME = "login_name";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_BANK_NO = "bank_no";

    /**
     * Android caches preferences per name, so repeated calls share one object and one
     * pending-write queue.
     */
    private static SharedPreferences getPreferences() {
        return App.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void saveLoginName(String loginName) {
        getPreferences().edit().putString(KEY_LOGIN_NAME, loginName).apply();
    }

    /**
     * 上次登录使用的账号, 退出登录后仍然保留
     */
    public static String getLoginName() {
        return getPreferences().getString(KEY_LOGIN_NAME, "");
    }

    /**
     * 当前用户的手机号 (登录账号即手机号)
     */
    public static String getPhone() {
        return getLoginName();
    }

    /**
     * 隐藏中间四位的手机号, 如 138****1234
     */
    public static String getMaskedPhone() {
        String phone = getPhone();
        // Values shorter than 11 characters are returned unmasked. For example, "12345678901"
        // becomes "123****8901".
        if (phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static String getPassword() {
        // The stored value goes through the same rotation used when saving, which undoes it.
        return EncryptUtils.crypt(getPreferences().getString(KEY_PASSWORD, ""));
    }

    /**
     * 登录成功后保存用户信息和登录密码
     */
    public static void saveUserInfo(UserInfo userInfo, String password) throws IllegalAccessException {
        SharedPreferences.Editor editor = getPreferences().edit();
        putFields(editor, userInfo);
        // A null password is replaced before rotation, because crypt reads text.length() and
        // cannot take null.
        editor.putString(KEY_PASSWORD, EncryptUtils.crypt(password == null ? "" : password));
        // User fields and password are staged on one editor, so they are applied together.
        editor.apply();
    }

    /**
     * 保存内存中当前用户信息的改动
     */
    public static void saveCurrentUserInfo() {
        SharedPreferences.Editor editor = getPreferences().edit();
        try {
            // If reflection fails, the error is only printed and the editor is dropped without
            // being applied, so nothing from this call is written.
            putFields(editor, App.getInstance().getUserInfo());
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return;
        }
        editor.apply();
    }

    /**
     * 按字段读出保存的对象: 用无参构造方法创建, 再用各字段的 setter 赋值
     */
    public static <T> T loadFromPreferences(Class<T> clazz) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException, InstantiationException {
        SharedPreferences preferences = getPreferences();
        // Needs a public no-argument constructor. Fields without a stored key keep the value that
        // constructor gave them.
        T object = clazz.getConstructor().newInstance();
        for (Field field : clazz.getDeclaredFields()) {
            String key = USER_PREFIX + field.getName();
            if (Modifier.isStatic(field.getModifiers()) || !preferences.contains(key)) {
                continue;
            }
            Class<?> type = field.getType();
            Object value;
            // int, long and boolean are read natively and every other type as a String, so any
            // other stored field needs a setter that takes a String.
            if (type == int.class) {
                value = preferences.getInt(key, 0);
            } else if (type == long.class) {
                value = preferences.getLong(key, 0);
            } else if (type == boolean.class) {
                value = preferences.getBoolean(key, false);
            } else {
                value = preferences.getString(key, null);
            }
            String name = field.getName();
            // The setter name is built from the field name, so "uid" becomes "setUid". getMethod
            // finds only public setters and throws NoSuchMethodException when one is missing.
            clazz.getMethod("set" + Character.toUpperCase(name.charAt(0)) + name.substring(1), type).invoke(object, value);
        }
        return object;
    }

    private static void putFields(SharedPreferences.Editor editor, Object object) throws IllegalAccessException {
        for (Field field : object.getClass().getDeclaredFields()) {
            // Static fields are skipped on both the write and the read side, so the two key sets
            // match.
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            // Makes private fields readable through get.
            field.setAccessible(true);
            String key = USER_PREFIX + field.getName();
            Object value = field.get(object);
            // get returns boxed values, so int fields arrive as Integer. Other non-null values
            // such as float or double are saved as toString text.
            if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value != null) {
                editor.putString(key, value.toString());
            } else {
                // A null value removes the key, so a later load leaves that field at its
                // constructor default.
                editor.remove(key);
            }
        }
    }

    /**
     * 是否有已登录的用户
     */
    public static boolean isLoggedIn() {
        // A missing entry reads as 0, which counts as logged out.
        return getPreferences().getInt(USER_PREFIX + "uid", 0) != 0;
    }

    /**
     * 退出登录: 清除用户信息和登录密码, 保留登录名
     */
    public static void clearUserPreferences() {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        // Removals are staged on the editor and take effect only at apply, so the map being
        // iterated does not change during the loop.
        for (String key : preferences.getAll().keySet()) {
            if (key.startsWith(USER_PREFIX)) {
                editor.remove(key);
            }
        }
        editor.remove(KEY_PASSWORD);
        editor.remove(KEY_BANK_NO);
        editor.apply();
    }

    /**
     * 提现时默认选中的银行卡序号
     */
    public static void saveBankNo(int index) {
        getPreferences().edit().putInt(KEY_BANK_NO, index).apply();
    }

    public static int getBankNo() {
        return getPreferences().getInt(KEY_BANK_NO, 0);
    }

    /**
     * 应用退出前把 apply() 还未写完的改动同步写入磁盘
     */
    public static void onAppExit() {
        // commit is synchronous and returns only after its write finishes, unlike apply.
        getPreferences().edit().commit();
    }
}
