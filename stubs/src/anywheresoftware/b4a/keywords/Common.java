// Stand-in for the B4J runtime's keywords (Common): logging, text of numbers, subs that wait, files, dates.
package anywheresoftware.b4a.keywords;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import javafx.application.Platform;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	public static final anywheresoftware.b4a.objects.streams.File File = null;
	public static final DateTime DateTime = null;
	public static final Regex Regex = null;
	private static final Timer timer = new Timer("Sleep", true);

	public static void LogImpl(String id, String message, int color) {
		System.out.println(message);
	}

	public static void LogDebug(String message) {
		System.out.println(message);
	}

	public static void setDensity(double dpi) {
	}

	public static String SmartStringFormatter(String format, Object o) {
		if (o instanceof Number && !(o instanceof java.math.BigInteger))
			return BA.NumberToString(((Number) o).doubleValue());
		return String.valueOf(o);
	}

	public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
		return NumberFormat2(number, minimumIntegers, maximumFractions, 0, true);
	}

	public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions, boolean groupingUsed) {
		DecimalFormat f = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.ROOT));
		f.setMinimumIntegerDigits(minimumIntegers);
		f.setMaximumFractionDigits(maximumFractions);
		f.setMinimumFractionDigits(minimumFractions);
		f.setGroupingUsed(groupingUsed);
		f.setGroupingSize(3);
		return f.format(number);
	}

	public static boolean IsNumber(String text) {
		try {
			Double.parseDouble(text.trim());
			return !text.trim().isEmpty() && !text.matches(".*[a-zA-Z].*");
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static boolean Not(boolean b) {
		return !b;
	}

	public static String BytesToString(byte[] data, int start, int length, String charset) throws java.io.UnsupportedEncodingException {
		return new String(data, start, length, charset);
	}

	public static List ArrayToList(Object[] array) {
		List l = new List();
		l.setObject(new ArrayList<>(Arrays.asList(array)));
		return l;
	}

	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	public static Exception LastException(BA ba) {
		return ba.getLastException();
	}

	public static void ExitApplication() {
		System.exit(0);
	}

	/**
	 * The body is empty, so nothing stops here; in B4J this ends the message loop of a non-UI app.
	 */
	public static void StopMessageLoop(BA ba) {
	}

	/** Resumes rs after ms milliseconds, on the JavaFX thread (from a timer thread, not an animation). */
	public static void Sleep(BA ba, BA.ResumableSub rs, int ms) {
		timer.schedule(new TimerTask() {
			public void run() {
				Platform.runLater(() -> resumeNow(ba, rs, null));
			}
		}, Math.max(0, ms));
	}

	public static void resumeNow(BA ba, BA.ResumableSub rs, Object[] result) {
		try {
			rs.resume(ba, result);
		} catch (Exception e) {
			throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
		}
	}

	/** With a ResumableSubWrapper sender, resumes rs with the sub's return value; else at the next raise of event on ba. */
	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
		if (sender instanceof ResumableSubWrapper) {
			BA.ResumableSub awaited = ((ResumableSubWrapper) sender).getObject();
			synchronized (awaited) {
				if (!awaited.completed) {
					awaited.onComplete = v -> Platform.runLater(() -> resumeNow(ba, rs, new Object[] { v }));
					return;
				}
			}
			Platform.runLater(() -> resumeNow(ba, rs, new Object[] { awaited.returnValue }));
		} else
			ba.waiting.computeIfAbsent(event.toLowerCase(Locale.ROOT), k -> new ArrayList<>()).add(rs);
	}

	public static void ReturnFromResumableSub(BA.ResumableSub rs, Object value) {
		java.util.function.Consumer<Object> c;
		synchronized (rs) {
			rs.completed = true;
			rs.returnValue = value;
			c = rs.onComplete;
		}
		if (c != null)
			c.accept(value);
	}

	/** Raises sub later on the target's BA: a Class stands for a code module, an object for a class instance. */
	public static void CallSubDelayed(BA ba, Object target, String sub) {
		Platform.runLater(() -> targetBA(target).raiseEvent(ba.getTarget(), sub));
	}

	public static Object CallSubNew(BA ba, Object target, String sub) {
		return targetBA(target).raiseEvent(ba.getTarget(), sub);
	}


	private static BA targetBA(Object target) {
		if (target instanceof B4AClass)
			return ((B4AClass) target).getBA();
		try {
			return (BA) ((Class<?>) target).getField("ba").get(null);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}
}
