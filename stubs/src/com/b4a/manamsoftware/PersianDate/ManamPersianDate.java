// Stand-in for the B4X Persian date library: converts Persian (Solar Hijri) dates with ICU4J.
package com.b4a.manamsoftware.PersianDate;

import java.util.Locale;

import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.GregorianCalendar;
import com.ibm.icu.util.PersianCalendar;
import com.ibm.icu.util.TimeZone;
import com.ibm.icu.util.ULocale;

public class ManamPersianDate {
	/** The Gregorian date of the Persian date year/month/day (month 1-12) as yyyy/MM/dd. */
	public String PersianToGregorian(int year, int month, int day) {
		PersianCalendar p = new PersianCalendar(TimeZone.GMT_ZONE, ULocale.ROOT);
		p.clear();
		p.set(year, month - 1, day);
		GregorianCalendar g = new GregorianCalendar(TimeZone.GMT_ZONE, ULocale.ROOT);
		g.setTimeInMillis(p.getTimeInMillis());
		return String.format(Locale.ROOT, "%04d/%02d/%02d", g.get(Calendar.YEAR), g.get(Calendar.MONTH) + 1, g.get(Calendar.DAY_OF_MONTH));
	}
}
