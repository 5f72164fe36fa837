// Stand-in for the OnlySDK host framework's array helper (no registry serves it).
package com.zallazo.sdk.utils;

public class Arrays {

    /**
     * 数组中是否有与 value 相等的元素
     */
    public static <T> boolean contain(T[] array, T value) {
        if (array == null) {
            return false;
        }
        for (T item : array) {
            if (item == null ? value == null : item.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
