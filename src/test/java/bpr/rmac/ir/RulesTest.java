/*
 * Checks the station's core rules against the single running instance that Station.start launches.
 * It covers Shamsi date conversion and month lengths, the set-date form and its batch file, and
 * how UDP weight packets reach each scale label. It also covers the end-batch confirmation and
 * reading and writing settings files. All tests act on live JavaFX state and shared files, so
 * values such as the batch number carry over between tests.
 */
package bpr.rmac.ir;

import static bpr.rmac.ir.Station.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The rules the jobs rest on: Persian dates, weight packets, the end-batch question, settings files. */
class RulesTest {
	/**
	 * start() returns at once after its first call, so this class shares the application already
	 * launched by any other test class.
	 */
	@BeforeAll
	static void up() throws Exception {
		start();
	}

	@Test
	void gregorianToShamsiAcrossYearEnds() throws Exception {
		// The pairs cross both year ends. 2024-03-19 is the 29th and last day of Esfand 1402, and
		// 2024-03-20 opens 1403. Because 1403 has a 30th Esfand, 2025-03-20 is 1403-12-30 and 1404
		// starts the next day.
		String[][] pairs = { { "2024-03-20", "1403-01-01" }, { "2024-03-19", "1402-12-29" }, { "2024-12-31", "1403-10-11" },
				{ "2025-01-01", "1403-10-12" }, { "2025-03-20", "1403-12-30" }, { "2025-03-21", "1404-01-01" } };
		for (String[] p : pairs) {
			String[] g = p[0].split("-");
			assertEquals(p[1], perpicker._miladitoshamsi(Integer.parseInt(g[0]), Integer.parseInt(g[1]), Integer.parseInt(g[2])), p[0]);
		}
		assertEquals(30, perpicker._monthdays(12, 1403));
		assertEquals(29, perpicker._monthdays(12, 1404));
		// Persian digits map one by one to ASCII while the slash, space and colon pass through
		// unchanged.
		assertEquals("1403/12/30 23:59", mycode._fa2en("۱۴۰۳/۱۲/۳۰ ۲۳:۵۹"));
	}

	@Test
	void setDateConvertsShamsiAndRefusesBadTimes() throws Exception {
		// later, not fx, because _show waits for its form and a blocking call would hang the
		// JavaFX thread.
		later(() -> act_setdate._show());
		form("lblFullDate");
		// Each Shamsi date is set field by field, then _setdate2lbl formats the label as
		// yyyy/MM/dd HH:mm and stores the Gregorian date in _date1 as MM-dd-yyyy.
		int[][] shamsi = { { 1403, 1, 1 }, { 1403, 10, 12 }, { 1403, 12, 30 }, { 1404, 1, 1 } };
		String[] gregorian = { "03-20-2024", "01-01-2025", "03-20-2025", "03-21-2025" };
		for (int i = 0; i < shamsi.length; i++) {
			int[] s = shamsi[i];
			fx(() -> {
				act_setdate._year = s[0];
				act_setdate._month = s[1];
				act_setdate._day = s[2];
				act_setdate._hour = 7;
				act_setdate._minute = 5;
				return act_setdate._setdate2lbl();
			});
			assertEquals(String.format("%d/%02d/%02d 07:05", s[0], s[1], s[2]), text("lblFullDate"));
			assertEquals(gregorian[i], act_setdate._date1);
		}
		Path bat = APP.resolve("setdate.bat");
		// The marker content lets the test prove afterwards that no refused value rewrote the
		// batch file.
		Files.writeString(bat, "x");
		// An appended shell command, letters in the time, too many time fields and a missing time
		// must each throw.
		for (String bad : new String[] { "1403/01/01 12:30&shutdown", "1403/01/01 ab:cd", "1403/01/01 1:2:3:4", "1403/01/01" })
			assertThrows(RuntimeException.class, () -> fx(() -> act_setdate._setdate(bad)), bad);
		assertEquals("x", Files.readString(bat));
		// The back label reacts to MouseClicked rather than a button fire; the await confirms the
		// form closed.
		tap("lblBack");
		await(() -> find("lblFullDate") == null);
	}

	@Test
	void weightPacketsReachOnlyTheirScale() throws Exception {
		// The packet is longer than 33 characters, so the serial label must show only its first
		// 33.
		String longPacket = "wne1234.5kg" + " ST,GS,NET,OK".repeat(4);
		send(longPacket);
		await(() -> text("lblLCD_Empty").equals("1234.500"));
		assertEquals(longPacket.substring(0, 33), text("lbl_InputSerial1"));
		// An f packet changes only the full scale: the empty weight and the serial label keep the
		// earlier packet's values.
		send("wnf0.02kg");
		await(() -> text("lblLCD_Full").equals("0.020"));
		assertEquals(1234.5, main._emptyweight);
		assertEquals(longPacket.substring(0, 33), text("lbl_InputSerial1"));
		// A leading minus is kept, giving -0.250 on the label and -0.25 in the field.
		send("wne-0.25kg");
		await(() -> text("lblLCD_Empty").equals("-0.250"));
		assertEquals(-0.25, main._emptyweight);
	}

	@Test
	void endBatchAnsweredNoKeepsTheBatchOpen() throws Exception {
		startBatch();
		String before = main._batchnumber;
		// Declining the question must leave the batch number unchanged both in memory and in
		// bpr.dat, with the end and save buttons still enabled.
		press(main._btnendbach, "خیر");
		assertEquals(before, main._batchnumber);
		assertEquals(before, setting("bachnumber"));
		assertTrue(fx(() -> main._btnendbach._menabled && main._btnsave1._menabled));
	}

	@Test
	void settingsKeepTheirFilesAndValues() throws Exception {
		// Reading from a file that does not exist returns the default and does not create the
		// file.
		assertEquals("d", mycode._getsetting("none.dat", "k", "d"));
		assertFalse(Files.exists(DATA.resolve("none.dat")));
		mycode._setsetting("setting,dat", "rulesKey", "set");
		mycode._setsetting("bpr.dat", "rulesKey", "bpr");
		assertEquals("set", mycode._getsetting("setting,dat", "rulesKey", "d"));
		assertEquals("bpr", mycode._getsetting("bpr.dat", "rulesKey", "d"));
		// Keys in the two files are kept apart; after removal, reading falls back to the default.
		mycode._removesetting("setting,dat", "rulesKey");
		mycode._removesetting("bpr.dat", "rulesKey");
		assertEquals("d", mycode._getsetting("setting,dat", "rulesKey", "d"));
	}
}
