/*
 * A runtime annotation for methods. It carries view ids, a listener type and the setter name used
 * to attach that listener, so reflection can read it.
 */
package com.draromex.annotation;

import android.view.View;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Event {
	/**
	 * view id
	 */
	int[] value();

	/**
	 * event type
	 */
	Class<?> type() default View.OnClickListener.class;

	/**
	 * The default setter matches the default type, View.OnClickListener.
	 */
	String setterMethodName() default "setOnClickListener";

	String methodName() default "";
}
