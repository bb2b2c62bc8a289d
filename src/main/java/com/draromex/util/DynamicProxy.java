/*
 * Serves as a java.lang.reflect.Proxy handler that sends every call on the proxy to one bound
 * Method of a target it holds only weakly. InjectUtils binds one annotated activity method per
 * proxy.
 */
package com.draromex.util;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class DynamicProxy implements InvocationHandler {

    /**
     * With a weak reference, the listener proxy does not keep the activity alive. Once the
     * activity is collected, invoke does nothing and returns null.
     */
    private WeakReference<Object> targetRef;
    private Method method;
    private String methodName;

    public DynamicProxy(Object target) {
        this.targetRef = new WeakReference<>(target);
    }

    public void bind(String methodName, Method method) {
        this.methodName = methodName;
        this.method = method;
    }

    public Object getTarget() {
        return targetRef.get();
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object obj = targetRef.get();

        Object result = null;
        if (obj != null && this.method != null) {
            try {
                // The called interface method is ignored. Every call, whatever its name, runs the
                // bound method with the same args, so its parameters must fit them.
                result = this.method.invoke(obj, args);
            } catch (Throwable ex) {
                throw new RuntimeException("invoke TAG error:" + obj.getClass().getName() + "#" + this.method.getName(), ex);
            }
        }
        return result;
    }
}
