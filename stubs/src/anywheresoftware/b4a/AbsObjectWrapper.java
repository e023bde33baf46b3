// Stand-in for the B4J runtime's wrapper base: a typed holder of the wrapped object.
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> implements ObjectWrapper<T> {
	private T object;

	public T getObject() {
		if (object == null)
			throw new RuntimeException(getClass().getSimpleName() + " not initialized");
		return object;
	}


	public void setObject(T o) {
		object = o;
	}

	public boolean IsInitialized() {
		return object != null;
	}

	@SuppressWarnings("unchecked")
	public static <W extends ObjectWrapper<?>> W ConvertToWrapper(W wrapper, Object o) {
		((ObjectWrapper<Object>) wrapper).setObject(o instanceof ObjectWrapper ? ((ObjectWrapper<?>) o).getObject() : o);
		return wrapper;
	}

	@Override
	public String toString() {
		return String.valueOf(object);
	}
}
