/*
 * Unboxes an Integer array into a new int array of the same length, mapping null elements to 0 and
 * a null array to null.
 */
package cn.evtelix.support;

public class IntegerUtils {

    /**
     * Integer[] 转 int[]，null 元素记为 0；数组为 null 时返回 null
     */
    public static int[] integerArray2Int(Integer[] array) {
        if (array == null) {
            return null;
        }
        int[] result = new int[array.length];
        for (int i = 0; i < array.length; i++) {
            result[i] = array[i] == null ? 0 : array[i];
        }
        return result;
    }
}
