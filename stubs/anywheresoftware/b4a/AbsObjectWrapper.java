// Stand-in for the runtime's AbsObjectWrapper: a wrapper that holds one object of the wrapped type.
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> {
    private T object;

    @SuppressWarnings("unchecked")
    public static <W extends AbsObjectWrapper<?>> W ConvertToWrapper(W wrapper, Object o) {
        ((AbsObjectWrapper<Object>) wrapper).setObject(o);
        return wrapper;
    }

    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public boolean IsInitialized() {
        return object != null;
    }

    /** Two wrappers are equal when they hold the same object. */
    @Override
    public boolean equals(Object o) {
        return o instanceof AbsObjectWrapper && ((AbsObjectWrapper<?>) o).object == object;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(object);
    }

    @Override
    public String toString() {
        return String.valueOf(object);
    }
}
