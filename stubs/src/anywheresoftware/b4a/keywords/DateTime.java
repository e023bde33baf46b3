// Stand-in for the B4J runtime's DateTime keyword: ticks in ms and their date and time text.
package anywheresoftware.b4a.keywords;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateTime {
	private static String dateFormat = "MM/dd/yyyy", timeFormat = "HH:mm:ss";

	public static void setDateFormat(String f) {
		dateFormat = f;
	}

	public static void setTimeFormat(String f) {
		timeFormat = f;
	}

	public static long getNow() {
		return System.currentTimeMillis();
	}

	public static String Date(long ticks) {
		return new SimpleDateFormat(dateFormat, Locale.ROOT).format(ticks);
	}

	public static String Time(long ticks) {
		return new SimpleDateFormat(timeFormat, Locale.ROOT).format(ticks);
	}

	private static int get(long ticks, int field) {
		Calendar c = Calendar.getInstance(Locale.ROOT);
		c.setTimeInMillis(ticks);
		return c.get(field);
	}

	public static int GetYear(long ticks) {
		return get(ticks, Calendar.YEAR);
	}

	public static int GetMonth(long ticks) {
		return get(ticks, Calendar.MONTH) + 1;
	}

	public static int GetDayOfMonth(long ticks) {
		return get(ticks, Calendar.DAY_OF_MONTH);
	}

	public static int GetHour(long ticks) {
		return get(ticks, Calendar.HOUR_OF_DAY);
	}

	public static int GetMinute(long ticks) {
		return get(ticks, Calendar.MINUTE);
	}
}
