/*
 * Tests for exactly eleven digits starting with 1; null returns false.
 */
package com.galtavik.util;

public class PasswordUtils {

    //11位手机号, 以1开头
    public static boolean isPhone(String phone) {
        return phone != null && phone.matches("^1\\d{10}$");
    }
}
