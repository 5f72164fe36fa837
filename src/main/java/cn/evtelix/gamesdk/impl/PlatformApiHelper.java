/*
 * Looks up a public method by name and exact parameter types on the runtime class of the given
 * IFuse object and invokes it with args. Failures are logged with the method name and reported as
 * null, which is also what a void method or a null return gives.
 */
package cn.evtelix.gamesdk.impl;

import cn.evtelix.gamesdk.base.inter.IFuse;
import cn.evtelix.gamesdk.base.utils.Logger;

import java.lang.reflect.Method;

/**
 * 通过反射调用渠道/平台实现类中 IFuse 接口之外的方法（静态方法同样可以调用）
 *
 * @hide
 */
public class PlatformApiHelper {

    /**
     * @return 方法的返回值；iFuse 为空、方法不存在或调用出错时返回 null
     */
    public static Object callPlatformApi(IFuse iFuse, String name, Class<?>[] types, Object[] args) {
        if (iFuse == null) {
            Logger.e("callPlatformApi " + name + " : iFuse is null");
            return null;
        }
        try {
            Method method = iFuse.getClass().getMethod(name, types);
            return method.invoke(iFuse, args);
        } catch (Exception e) {
            Logger.e("callPlatformApi " + name + " error : " + e);
            e.printStackTrace();
        }
        return null;
    }
}
