/*
 * Loads the fuse implementation class by name through reflection, builds one instance from a
 * Context, and keeps both the class and the instance in static fields for the process. call and
 * callback look up a public method by name and exact parameter types on every request and invoke
 * it on that instance, printing and swallowing any failure. callback also returns the result, or
 * null on failure.
 */
package cn.evtelix.gamesdk;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import cn.evtelix.gamesdk.base.utils.Logger;

/**
 * SDK 融合层调用类
 */
public class FuseManager {

    static Class<?> clzFuseManager;

    static Object fuseManager;

    public static Object initFuseManager(Context context) {
        // A failed load leaves fuseManager null, so the next call tries again.
        if (fuseManager != null) return fuseManager;
        Logger.d("load FuseManager start ...");
        try {
            String className = "cn.evtelix.gamesdk.fuse.FuseSdkImpl";
            clzFuseManager = Class.forName(className);
            Constructor<?> constructor = clzFuseManager.getDeclaredConstructor(Context.class);
            fuseManager = constructor.newInstance(context);
        } catch (Exception e) {
            Logger.d("e = " + e.getMessage());
            e.printStackTrace();
        }
        return fuseManager;
    }

    public static void call(String functionName, Class<?>[] parameterTypes, Object[] args) {
        try {
            Method method = clzFuseManager.getMethod(functionName, parameterTypes);
            method.invoke(fuseManager, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Object callback(String functionName, Class<?>[] parameterTypes, Object[] args) {
        Object object = null;
        try {
            Method method = clzFuseManager.getMethod(functionName, parameterTypes);
            object = method.invoke(fuseManager, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }


}
