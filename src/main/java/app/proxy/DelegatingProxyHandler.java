/*
 * Forwards each call made on a dynamic proxy to a target object. It finds the same method on the
 * declaring type as loaded by the target's class loader and invokes it by reflection.
 */
package app.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class DelegatingProxyHandler implements InvocationHandler{
    public final Object target;

    public DelegatingProxyHandler(Object target) {
        this.target = target;
    }


    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // 获取目标对象的类加载器
        ClassLoader classLoader = target.getClass().getClassLoader();

        try {
            // 使用目标对象的类加载器加载接口类
            Class<?> declaringClass = Class.forName(method.getDeclaringClass().getName(), true, classLoader);

            // 获取方法对象（通过名称和参数类型严格匹配）
            Class<?>[] paramTypes = method.getParameterTypes();
            // The lookup uses the proxy method's parameter classes, so it succeeds only when the
            // target's loader resolves the same classes; otherwise NoSuchMethodException becomes
            // the RuntimeException below.
            Method targetMethod = declaringClass.getDeclaredMethod(method.getName(), paramTypes);

            // 调用原始方法并返回结果
            return targetMethod.invoke(target, args);

        } catch (InvocationTargetException e) {
            // 抛出原始异常（若被反射调用包装）
            throw e.getTargetException();
        } catch (ReflectiveOperationException e) {
            // 处理反射操作失败（如方法不存在）
            throw new RuntimeException("Reflection failed for method " + method, e);
        }
    }
}
