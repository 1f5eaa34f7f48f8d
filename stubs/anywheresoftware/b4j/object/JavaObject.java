// Stand-in for the runtime's JavaObject: reaches methods, fields and constructors by reflection and turns interface calls into events.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.Arrays;

public class JavaObject extends AbsObjectWrapper<Object> {

    /** Wraps the current activity (else the BA's own activity or context). */
    public void InitializeContext(BA ba) {
        BA act = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
        if (act != null && act.activity != null)
            setObject(act.activity);
        else
            setObject(ba.activity != null ? ba.activity : ba.context);
    }

    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(findClass(className));
        return this;
    }

    public JavaObject InitializeNewInstance(String className, Object[] args) throws Exception {
        Object[] a = args == null ? new Object[0] : args;
        Class<?> cls = findClass(className);
        for (int pass = 0; pass < 2; pass++) {
            for (Constructor<?> c : cls.getConstructors()) {
                Object[] converted = convert(c.getParameterTypes(), a, pass == 1);
                if (converted == null)
                    continue;
                JavaObject jo = new JavaObject();
                try {
                    jo.setObject(c.newInstance(converted));
                } catch (InvocationTargetException e) {
                    throw unwrap(e);
                }
                return jo;
            }
        }
        throw new NoSuchMethodException("No matching constructor of " + className);
    }

    /** Calls the named public method (a static one when a class is wrapped). */
    public Object RunMethod(String methodName, Object[] args) throws Exception {
        Object o = getObject();
        Object[] a = args == null ? new Object[0] : args;
        boolean isClass = o instanceof Class;
        Class<?> cls = isClass ? (Class<?>) o : o.getClass();
        for (int pass = 0; pass < 2; pass++) {
            for (Method m : cls.getMethods()) {
                if (!m.getName().equals(methodName) || (isClass && !Modifier.isStatic(m.getModifiers())))
                    continue;
                Object[] converted = convert(m.getParameterTypes(), a, pass == 1);
                if (converted == null)
                    continue;
                m = accessible(m);
                try {
                    return m.invoke(isClass ? null : o, converted);
                } catch (InvocationTargetException e) {
                    throw unwrap(e);
                }
            }
        }
        throw new NoSuchMethodException("Method " + methodName + " with " + a.length + " argument(s) not found in " + cls.getName());
    }

    public JavaObject RunMethodJO(String methodName, Object[] args) throws Exception {
        JavaObject jo = new JavaObject();
        jo.setObject(RunMethod(methodName, args));
        return jo;
    }

    /** A static field when a class is wrapped, else the object's field (static ones included). */
    public Object GetField(String fieldName) throws Exception {
        Object o = getObject();
        boolean isClass = o instanceof Class;
        Class<?> cls = isClass ? (Class<?>) o : o.getClass();
        Field f;
        try {
            f = cls.getField(fieldName);
        } catch (NoSuchFieldException e) {
            f = null;
            for (Class<?> c = cls; c != null && f == null; c = c.getSuperclass()) {
                try {
                    f = c.getDeclaredField(fieldName);
                    f.setAccessible(true);
                } catch (NoSuchFieldException e2) {
                    f = null;
                }
            }
            if (f == null)
                throw e;
        }
        return f.get(Modifier.isStatic(f.getModifiers()) ? null : o);
    }

    public JavaObject GetFieldJO(String fieldName) throws Exception {
        JavaObject jo = new JavaObject();
        jo.setObject(GetField(fieldName));
        return jo;
    }

    /**
     * A proxy of the interface whose calls raise eventName_event (methodName, args) and return
     * the sub's result, or defaultReturnValue when the sub gives null.
     */
    public Object CreateEvent(final BA ba, final String interfaceName, String eventName, final Object defaultReturnValue)
            throws ClassNotFoundException {
        final String event = eventName.toLowerCase(BA.cul) + "_event";
        Class<?> iface = findClass(interfaceName);
        return Proxy.newProxyInstance(JavaObject.class.getClassLoader(), new Class<?>[] { iface },
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        if (method.getDeclaringClass() == Object.class) {
                            if (method.getName().equals("equals"))
                                return proxy == args[0];
                            if (method.getName().equals("hashCode"))
                                return System.identityHashCode(proxy);
                            return "Proxy of " + interfaceName;
                        }
                        Object r = ba.raiseEvent2(proxy, true, event, false, method.getName(),
                                args == null ? new Object[0] : args);
                        return r != null ? r : defaultReturnValue;
                    }
                });
    }

    /** Loads a class, accepting dotted nested names (a.b.Outer.Inner). */
    static Class<?> findClass(String className) throws ClassNotFoundException {
        String name = className;
        while (true) {
            try {
                return Class.forName(name, true, JavaObject.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                int dot = name.lastIndexOf('.');
                if (dot < 0)
                    throw new ClassNotFoundException(className);
                name = name.substring(0, dot) + "$" + name.substring(dot + 1);
            }
        }
    }

    /** The arguments fitted to the parameter types, or null when they do not fit. */
    static Object[] convert(Class<?>[] types, Object[] args, boolean numberConversion) {
        if (types.length != args.length)
            return null;
        Object[] out = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            Class<?> t = types[i];
            Object a = args[i];
            if (a == null) {
                if (t.isPrimitive())
                    return null;
            } else if (t.isPrimitive()) {
                Class<?> boxed = box(t);
                if (!boxed.isInstance(a)) {
                    if (!numberConversion || !(a instanceof Number) || !Number.class.isAssignableFrom(boxed))
                        return null;
                    a = toNumber((Number) a, t);
                }
            } else if (!t.isInstance(a)) {
                return null;
            }
            out[i] = a;
        }
        return out;
    }

    static Class<?> box(Class<?> t) {
        if (t == int.class) return Integer.class;
        if (t == long.class) return Long.class;
        if (t == double.class) return Double.class;
        if (t == float.class) return Float.class;
        if (t == boolean.class) return Boolean.class;
        if (t == short.class) return Short.class;
        if (t == byte.class) return Byte.class;
        if (t == char.class) return Character.class;
        return Void.class;
    }

    static Object toNumber(Number n, Class<?> t) {
        if (t == int.class) return n.intValue();
        if (t == long.class) return n.longValue();
        if (t == double.class) return n.doubleValue();
        if (t == float.class) return n.floatValue();
        if (t == short.class) return n.shortValue();
        return n.byteValue();
    }

    /** The method as declared by a public class or interface, else the method opened by setAccessible. */
    static Method accessible(Method m) {
        if (Modifier.isPublic(m.getDeclaringClass().getModifiers()))
            return m;
        Method pub = publicDeclaration(m.getDeclaringClass(), m);
        if (pub != null)
            return pub;
        try {
            m.setAccessible(true);
        } catch (RuntimeException e) {
            BA.Log("JavaObject: cannot open " + m + ": " + e);
        }
        return m;
    }

    static Method publicDeclaration(Class<?> cls, Method m) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            if (Modifier.isPublic(c.getModifiers())) {
                for (Method d : c.getDeclaredMethods()) {
                    if (d.getName().equals(m.getName()) && Modifier.isPublic(d.getModifiers())
                            && Arrays.equals(d.getParameterTypes(), m.getParameterTypes()))
                        return d;
                }
            }
            for (Class<?> i : c.getInterfaces()) {
                Method d = publicDeclaration(i, m);
                if (d != null)
                    return d;
            }
        }
        return null;
    }

    static Exception unwrap(InvocationTargetException e) {
        Throwable cause = e.getCause();
        if (cause instanceof Exception)
            return (Exception) cause;
        if (cause instanceof Error)
            throw (Error) cause;
        return e;
    }
}
