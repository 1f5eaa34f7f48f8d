// Stand-in for the runtime's JavaObject: reaches methods, fields and constructors by reflection and turns interface calls into events.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;

public class JavaObject extends AbsObjectWrapper<Object> {
    /** Wraps the current activity (else the BA's own context). */
    public void InitializeContext(BA ba) {
        setObject(ba.currentActivity() != null ? ba.currentActivity() : ba.context);
    }

    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(findClass(className));
        return this;
    }

    public JavaObject InitializeNewInstance(String className, Object[] args) throws Exception {
        Object[] a = args == null ? new Object[0] : args;
        for (Constructor<?> c : findClass(className).getConstructors()) {
            if (fits(c, a)) {
                JavaObject jo = new JavaObject();
                jo.setObject(invoke(c, null, a));
                return jo;
            }
        }
        throw new NoSuchMethodException("No matching constructor of " + className);
    }

    /** Calls the named public method (a static one when a class is wrapped). */
    public Object RunMethod(String methodName, Object[] args) throws Exception {
        Object o = java.util.Objects.requireNonNull(getObject(), "JavaObject is not initialized");
        Object[] a = args == null ? new Object[0] : args;
        boolean isClass = o instanceof Class;
        for (Method m : (isClass ? (Class<?>) o : o.getClass()).getMethods()) {
            if (m.getName().equals(methodName) && (!isClass || Modifier.isStatic(m.getModifiers())) && fits(m, a))
                return invoke(m, isClass ? null : o, a);
        }
        throw new NoSuchMethodException(methodName + " with " + a.length + " argument(s) in " + o);
    }

    public JavaObject RunMethodJO(String methodName, Object[] args) throws Exception {
        JavaObject jo = new JavaObject();
        jo.setObject(RunMethod(methodName, args));
        return jo;
    }

    /** A public field: a static one when a class is wrapped (static fields are reached through objects too). */
    public Object GetField(String fieldName) throws Exception {
        Object o = getObject();
        return (o instanceof Class ? (Class<?>) o : o.getClass()).getField(fieldName).get(o instanceof Class ? null : o);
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
        return Proxy.newProxyInstance(JavaObject.class.getClassLoader(), new Class<?>[] {findClass(interfaceName)},
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        if (method.getDeclaringClass() == Object.class) {
                            if (method.getName().equals("equals"))
                                return proxy == args[0];
                            return method.getName().equals("hashCode") ? System.identityHashCode(proxy) : interfaceName;
                        }
                        Object r = ba.raiseEvent2(proxy, true, event, false, method.getName(), args == null ? new Object[0] : args);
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

    /** Whether the arguments fit the parameters: null fits any object, a primitive takes its boxed value. */
    static boolean fits(Executable e, Object[] args) {
        Class<?>[] types = e.getParameterTypes();
        if (types.length != args.length)
            return false;
        for (int i = 0; i < args.length; i++) {
            Class<?> t = types[i];
            if (args[i] == null ? t.isPrimitive()
                    : !(t.isPrimitive() ? java.lang.invoke.MethodType.methodType(t).wrap().returnType() : t).isInstance(args[i]))
                return false;
        }
        return true;
    }

    static Object invoke(Executable e, Object target, Object[] args) throws Exception {
        try {
            if (!Modifier.isPublic(e.getDeclaringClass().getModifiers()))
                e.setAccessible(true);
            return e instanceof Method ? ((Method) e).invoke(target, args) : ((Constructor<?>) e).newInstance(args);
        } catch (InvocationTargetException ex) {
            throw ex.getCause() instanceof Exception ? (Exception) ex.getCause() : ex;
        }
    }
}
