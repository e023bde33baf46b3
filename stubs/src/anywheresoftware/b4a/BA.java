// Stand-in for the B4J runtime's BA: each module's or class's link to its subs and events.
package anywheresoftware.b4a;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Locale;

import javafx.application.Platform;

public abstract class BA {
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();
	public HashMap<String, Method> htSubs;
	public final String className;
	private final Object target;
	private Exception lastException;
	/** Resumable subs waiting for an event of this BA (Wait For with no sender). */
	public final HashMap<String, java.util.List<ResumableSub>> waiting = new HashMap<>();

	protected BA(String packageName, String className, Object target) {
		this.className = className;
		this.target = target;
	}

	public Object getTarget() {
		return target;
	}

	public Class<?> getTargetClass() {
		try {
			return target != null ? target.getClass() : Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	public void loadHtSubs(Class<?> c) {
		htSubs = new HashMap<>();
		for (Method m : c.getDeclaredMethods()) {
			if (m.getName().startsWith("_") && Modifier.isPublic(m.getModifiers()))
				htSubs.put(m.getName().substring(1).toLowerCase(Locale.ROOT), m);
		}
	}

	public boolean subExists(String sub) {
		return htSubs != null && htSubs.containsKey(sub.toLowerCase(Locale.ROOT));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/** Calls the sub named event (any case) now, on this thread; a missing sub is skipped. */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		java.util.List<ResumableSub> w = waiting.remove(event.toLowerCase(Locale.ROOT));
		if (w != null) {
			for (ResumableSub rs : w)
				anywheresoftware.b4a.keywords.Common.resumeNow(this, rs, params);
			return null;
		}
		Method m = htSubs == null ? null : htSubs.get(event.toLowerCase(Locale.ROOT));
		// Here a missing sub always gives null, even when throwErrorIfMissingSub is true; in the
		// B4J runtime, true makes a missing sub throw.
		if (m == null)
			return null;
		Object old = senderHolder.get();
		senderHolder.set(sender);
		try {
			return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : target, params == null ? new Object[0] : params);
		} catch (java.lang.reflect.InvocationTargetException e) {
			Throwable t = e.getCause();
			throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} finally {
			senderHolder.set(old);
		}
	}

	/** Raises the event later on the JavaFX thread (for sockets, processes and timer threads). */
	public void raiseEventFromUI(Object sender, String event, Object... params) {
		Platform.runLater(() -> raiseEvent(sender, event, params));
	}

	public static void runOnFx(Runnable r) {
		if (Platform.isFxApplicationThread())
			r.run();
		else
			Platform.runLater(r);
	}

	public void setLastException(Exception e) {
		lastException = e;
	}

	public Exception getLastException() {
		return lastException;
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static boolean fastSubCompare(String s1, String s2) {
		return s1.equalsIgnoreCase(s2);
	}

	public static void printException(Throwable e, boolean fullTrace) {
		e.printStackTrace();
	}

	public static String ObjectToString(Object o) {
		if (o instanceof Number || o instanceof Boolean)
			return anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", o);
		return String.valueOf(o);
	}

	public static String NumberToString(double d) {
		if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15)
			return Long.toString((long) d);
		return new java.math.BigDecimal(d).round(new java.math.MathContext(15)).stripTrailingZeros().toPlainString();
	}

	public static double ObjectToNumber(Object o) {
		return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o).trim());
	}

	public static boolean ObjectToBoolean(Object o) {
		return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o));
	}

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			if (test == null ? values[i] == null : test.equals(values[i]) || (test instanceof Number && values[i] instanceof Number
					&& ((Number) test).doubleValue() == ((Number) values[i]).doubleValue()))
				return i;
		}
		return -1;
	}

	public static String TypeToString(Object o, boolean type) {
		return o.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(o));
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();

		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	/** State machine of a sub that waits (Sleep, Wait For). */
	public abstract static class ResumableSub {
		public int state;
		public int catchState;
		public volatile boolean completed;
		public Object returnValue;
		public java.util.function.Consumer<Object> onComplete;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	/** The keys or values of a Map as a List-like view. */
	public interface IterableList {
		int getSize();

		Object Get(int index);
	}
}
