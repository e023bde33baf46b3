// Stand-in for the B4J runtime's wrapper interface.
package anywheresoftware.b4a;

public interface ObjectWrapper<T> {
	T getObject();

	void setObject(T o);
}
