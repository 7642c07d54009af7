package com.objectview.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Stand-in for the object-relational mapper's reflective call helper.
 */
public class Evaluator {

	/**
	 * Calls methodName with args: a static method of className when target is null, else an
	 * instance method of target. The method is chosen by name and by the arguments' types.
	 */
	public static Object eval(Object target, String methodName, Object[] args, String className)
		throws ClassNotFoundException, IllegalAccessException, InvocationTargetException, NoSuchMethodException {
		Class type = target == null ? Class.forName(className) : target.getClass();
		for (Method method : type.getMethods()) {
			if (method.getName().equals(methodName) && (target != null || Modifier.isStatic(method.getModifiers()))
				&& accepts(method.getParameterTypes(), args)) {
				return method.invoke(target, args);
			}
		}
		throw new NoSuchMethodException(type.getName() + "." + methodName);
	}

	private static boolean accepts(Class[] types, Object[] args) {
		if (types.length != args.length)
			return false;
		for (int i = 0; i < types.length; i++) {
			if (args[i] == null ? types[i].isPrimitive() : !wrap(types[i]).isInstance(args[i]))
				return false;
		}
		return true;
	}

	private static Class wrap(Class type) {
		return type.isPrimitive() ? java.lang.invoke.MethodType.methodType(type).wrap().returnType() : type;
	}
}
