/*
 * Sets up an Activity from annotations using reflection. It sets the layout from @ContentView,
 * looks up the views named by @ViewInject fields, and turns each @Event method into a listener
 * through a DynamicProxy. injectAll runs these steps in that order because the view lookups in
 * later steps need the layout in place. Only members declared on the activity's own class are
 * scanned, not those of its superclasses.
 */
package com.draromex.util;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;

import com.draromex.annotation.ContentView;
import com.draromex.annotation.Event;
import com.draromex.annotation.ViewInject;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class InjectUtils {
    public static final int INVALID_ID = -1;

    /**
     * 全部注入
     */
    public static void injectAll(@NonNull Activity activity) {
        injectContentView(activity);
        injectViews(activity);
        injectEvents(activity);

    }

    /**
     * ContentView注入
     */
    public static void injectContentView(@NonNull Activity activity) {
        Class<? extends Activity> clazz = activity.getClass();

        ContentView contentView = clazz.getAnnotation(ContentView.class);

        // Without the annotation no layout is set, and later lookups find views only if the layout
        // was set some other way.
        if (contentView != null) {
            activity.setContentView(contentView.value());
        }
    }

    /**
     * ViewInject注入
     */
    public static void injectViews(@NonNull Activity activity) {
        Class<? extends Activity> clazz = activity.getClass();
        Field[] fields = clazz.getDeclaredFields();//获得Activity中声明的字段
        for (Field field : fields) {
            field.setAccessible(true);
            //查看这个字段是否有我们自定义的Annotation
            ViewInject viewInject = field.getAnnotation(ViewInject.class);
            if (viewInject != null) {

                //暂不支持field的注入，只查找控件
                activity.findViewById(viewInject.value());
            }
        }

    }

    /**
     * Event注入
     */
    public static void injectEvents(@NonNull Activity activity) {
        //遍历所有的方法
        Class<? extends Activity> clazz = activity.getClass();
        Method[] methods = clazz.getDeclaredMethods();
        for (Method method : methods) {
            method.setAccessible(true);
            Event event = method.getAnnotation(Event.class);
            if (event != null) {
                //监听器类型及对应的设置方法，如setOnClickListener
                Class<?> type = event.type();
                String setterMethodName = event.setterMethodName();

                String methodName = method.getName();//onclick

                // Each annotated method gets its own proxy, which holds the activity weakly.
                DynamicProxy proxy = new DynamicProxy(activity);
                proxy.bind(methodName, method);
                // The listener implements event.type(). Any callback on it, such as onClick(View),
                // runs the annotated method with the callback's arguments.
                Object listener = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, proxy);
                try {
                    //遍历所有的控件,对所有控件加载代理
                    int[] viewIds = event.value();
                    for (int id : viewIds) {
                        View view = activity.findViewById(id);


                        // getMethod finds a public setter on the view's runtime class whose single
                        // parameter is exactly the listener type, for example
                        // setOnClickListener(View.OnClickListener). An id missing from the layout
                        // gives a null view, and the NullPointerException here is not one of the
                        // caught types.
                        Method setMethod = view.getClass().getMethod(setterMethodName, type);
                        setMethod.invoke(view, listener);
                    }
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
