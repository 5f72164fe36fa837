/*
 * Calls a static method by class and method name through reflection, returning its result or null
 * on any failure.
 */
package cn.evtelix.support;

import android.util.Log;

import java.lang.reflect.Method;

public class ReflectUtils {

    private static final String TAG = "ReflectUtils";

    /**
     * 反射调用静态方法，返回其结果；类或方法不存在、调用出错时返回 null
     */
    public static Object callStaticMethod(String className, String methodName, Class<?>[] paramTypes, Object[] args) {
        try {
            Class<?> clazz = Class.forName(className);
            // getDeclaredMethod plus setAccessible also reaches private methods, but only ones
            // declared on that class itself, not inherited ones.
            Method method = clazz.getDeclaredMethod(methodName, paramTypes);
            method.setAccessible(true);
            return method.invoke(null, args);
        } catch (Exception e) {
            Log.e(TAG, "callStaticMethod " + className + "." + methodName + " failed: " + e);
            return null;
        }
    }
}
