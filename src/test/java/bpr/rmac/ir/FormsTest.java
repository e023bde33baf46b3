/*
 * Drives the running station's JavaFX forms through the main menu and checks the results in its
 * database, settings, written files and standard output. Each test opens a form by firing the menu
 * button of that caption, works its controls or on-screen keypads, answers message boxes and waits
 * for the change. Host programs that the menu starts are checked by the lines they print. The
 * helpers at the end wrap lookup, typing and dialog handling. LOG and mark are shared state that
 * let each test read only the output printed since it began.
 */
package bpr.rmac.ir;

import static bpr.rmac.ir.Station.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.TreeMap;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import anywheresoftware.b4j.objects.LabelWrapper;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DialogPane;
import javafx.scene.control.ListView;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextField;
import javafx.stage.Window;

/** The forms of the main menu and the host jobs the menu starts. */
class FormsTest {
	/**
	 * Every byte written to System.out after up is kept for the whole run; tests read only the
	 * part after mark.
	 */
	static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();
	static int mark;

	@BeforeAll
	static void up() throws Exception {
		start();
		// The check keeps a second call from wrapping the stream again, which would copy each byte
		// into LOG twice.
		if (!(System.out instanceof Tee))
			System.setOut(new Tee(System.out));
	}

	@BeforeEach
	void markLog() {
		// Records where this test's output starts, so log and logged ignore lines from earlier
		// tests.
		mark = LOG.size();
	}

	@Test
	void materialsAreAddedEditedAndDeleted() throws Exception {
		menu("Select Material");
		type("txtName", "cement");
		type("txtCode", "c01");
		click("btnAddMaterials");
		// Adding asks for confirmation, and the new row is expected with active 0, so adding does
		// not make the material active.
		assertEquals("Do you want to save changes?", msg("Yes"));
		await(() -> sql("select code, active from materials where name='cement'").equals("c01|0\n"));
		// A two-letter name is refused with the name message; a three-letter name with a
		// one-letter code passes that check and is refused with the code message; neither adds a
		// row.
		fx(() -> set("txtName", "ab"));
		click("btnAddMaterials");
		assertEquals("Please Enter Material Name", msg("OK"));
		fx(() -> set("txtName", "abc") + set("txtCode", "x"));
		click("btnAddMaterials");
		assertEquals("Please Enter Material Code", msg("OK"));
		assertEquals("", sql("select * from materials where name='abc'"));
		pick("ListView1", "cement");
		// The first Edit click loads the picked row (lblID leaves 0) and disables Delete; the
		// second saves and resets lblID to 0.
		click("btnEditMaterials");
		await(() -> !text("lblID").equals("0") && find("btnDelete").isDisabled());
		fx(() -> set("txtCode", "c02"));
		click("btnEditMaterials");
		await(() -> sql("select code from materials where name='cement'").equals("c02\n") && text("lblID").equals("0"));
		pick("ListView1", "cement");
		click("btnDelete");
		msg("Yes");
		await(() -> sql("select * from materials where name='cement'").isEmpty());
		close("btnClose");
	}

	@Test
	void selectedMaterialBecomesActive() throws Exception {
		exec("insert into materials (name, code, active) values (?, ?, 0)", "sand", "sand-1");
		menu("Select Material");
		pick("ListView1", "sand");
		click("btnSelect");
		// Selecting closes the form, shows the name and code on the main screen and leaves
		// active=1 only on this material.
		await(() -> find("txtName") == null && text("lblMaterialName").equals("sand"));
		assertEquals("sand-1", text("lblSKU"));
		await(() -> sql("select name from materials where active=1").equals("sand\n"));
	}

	@Test
	void selectedOperatorIsShownOnTheMainScreen() throws Exception {
		// One operator starts inactive and one active; after selecting the inactive one, the query
		// returns only it, so selecting clears Active on the other.
		exec("insert into oprators (opratorname, Active) values (?, 0), (?, 1)", "Omid", "Sara");
		menu("Select Operator");
		pick("ListView1", "Omid");
		click("btnSelect");
		await(() -> find("ListView1") == null && text("lblActiveOp_Shift").equals("Omid"));
		assertEquals("Omid\n", sql("select opratorname from oprators where Active=1"));
	}

	@Test
	void shiftFollowsStartAndDuration() throws Exception {
		menu("Select shift");
		form("btnRefresh");
		int now = LocalTime.now().getHour() * 60 + LocalTime.now().getMinute();
		// duration, minutes since the shift start, shift
		for (String c : "6 30 A,6 390 B,6 750 C,6 1110 D,8 30 A,8 510 B,8 990 C,8 -60 C,12 750 B,12 -60 B".split(",")) {
			String[] v = c.split(" ");
			// floorMod keeps the start in 0..1439 across midnight. At 10:00 (now=600), case 6 1110
			// gives floorMod(-510,1440)=930, a start of 15:30; case 8 -60 gives 660, a start of
			// 11:00.
			int start = Math.floorMod(now - Integer.parseInt(v[1]), 1440);
			assertEquals(v[2], fx(() -> {
				set("txtStartHour", "" + start / 60);
				set("txtStartMinut", "" + start % 60);
				set("RadioButton" + (v[0].equals("6") ? 1 : v[0].equals("8") ? 2 : 3), true);
				((Button) find("btnRefresh")).fire();
				return selected("ListView1");
			}), c);
		}
		String shift = setting("shift");
		// A non-numeric start hour keeps the form open and leaves the saved shift unchanged.
		fx(() -> set("txtStartHour", "x"));
		click("btnSelect");
		fx(() -> null);
		assertNotNull(find("btnRefresh"));
		assertEquals(shift, setting("shift"));
		String s = fx(() -> {
			set("txtStartHour", "8");
			set("txtStartMinut", "0");
			set("RadioButton2", true);
			((Button) find("btnRefresh")).fire();
			return (String) selected("ListView1");
		});
		click("btnSelect");
		// A valid start saves both the shown shift and the duration of 8, and shows the shift on
		// the main screen.
		await(() -> find("btnRefresh") == null && text("lblShift").equals(s));
		assertEquals(s, setting("shift"));
		assertEquals("8", setting("shiftDuration"));
	}

	@Test
	void scaleLevelStepsBetween500And5000AndIsSaved() throws Exception {
		menu("Calibration 1");
		click("btnScaleLevel");
		form("txtSelScalLevel");
		// The step from 5000 down to 4500 shows steps of 500, so 500..5000 spans nine steps and
		// ten presses reach either end from any saved level.
		for (int i = 0; i < 10; i++)
			click("deg1");
		await(() -> text("txtSelScalLevel").equals("500 gr"));
		for (int i = 0; i < 10; i++)
			click("add1");
		await(() -> text("txtSelScalLevel").equals("5000 gr"));
		click("deg1");
		tap("lblSave");
		// Saving closes the form, shows the level on the main screen and stores it as a plain
		// number.
		await(() -> find("txtSelScalLevel") == null && text("lblScaleLevel").equals("4500 gr"));
		assertEquals("4500", fx(() -> mycode._getsetting("setting,dat", "SelScalLevel", null)));
		close("btnBack");
	}

	@Test
	void startReadsTheSavedScaleLevelWithinItsRangeAndTheHotSpotKey() throws Exception {
		fx(() -> mycode._setsetting("bpr.dat", "HotSpotKey", "k3y-of-this-box"));
		// Each case gives the stored level and the level startup must yield: 500..5000 is kept,
		// while 5500 and 499 both fall back to 500.
		for (String c : "4500 4500,5000 5000,500 500,5500 500,499 500".split(",")) {
			String[] v = c.split(" ");
			// lblStatus is cleared first, so the wait on " - " sees the status written by this
			// start, not the previous one.
			fx(() -> mycode._setsetting("setting,dat", "SelScalLevel", v[0]) + set(main._lblstatus, ""));
			later(() -> {
				main._appintializa();
				return null;
			});
			await(() -> main._selscallevel == Integer.parseInt(v[1]));
			await(() -> text("lblStatus").contains(" - "));
		}
		// Startup also writes the HotSpotKey setting into AP_start.bat.
		assertTrue(Files.readString(APP.resolve("AP_start.bat")).contains(" key=k3y-of-this-box keyUsage=persistent\n"));
		fx(() -> mycode._removesetting("bpr.dat", "HotSpotKey"));
	}

	@Test
	void setDateWritesTheBatchFileAndCloses() throws Exception {
		menu("Set Date");
		form("lblFullDate");
		// Splitting on space and colon gives the date, hour and minute as d[0], d[1] and d[2].
		String[] d = text("lblFullDate").split("[ :]");
		tap("lblHourPlus");
		tap("lblMinDec");
		// Hour up and minute down each wrap on their own: 23:00 becomes 00:59, with no carry into
		// the hour or the date.
		String time = String.format("%02d:%02d", (Integer.parseInt(d[1]) + 1) % 24, (Integer.parseInt(d[2]) + 59) % 60);
		await(() -> text("lblFullDate").equals(d[0] + " " + time));
		Files.deleteIfExists(APP.resolve("setdate.bat"));
		click("btnSelect");
		await(() -> find("lblFullDate") == null);
		String date = LocalDate.now().format(DateTimeFormatter.ofPattern("MM-dd-yyyy"));
		// The batch file holds the date as MM-dd-yyyy and the new time, with a newline and a tab
		// after each line; it is then run through cmd.
		assertEquals("date " + date + "\n\ttime " + time + "\n\t", Files.readString(APP.resolve("setdate.bat")));
		await(() -> logged("cmd stand-in: /c " + APP.resolve("setdateRun.bat")));
	}

	@Test
	void developerSettingNeedsItsPassword() throws Exception {
		menu("Developer Setting");
		// Keys 1, 2, 3, 9 and < leave 123, so < removes the last character.
		for (String k : "1239<".split(""))
			key("txtPassword", k);
		await(() -> fx(() -> ((TextField) find("txtPassword")).getText()).equals("123"));
		// A wrong password clears the field and keeps MainPane hidden.
		tap("lblSelect");
		await(() -> fx(() -> ((TextField) find("txtPassword")).getText()).isEmpty());
		assertFalse(fx(() -> find("MainPane").isVisible()));
		// Once SettingPassword is stored, the default that openSetting enters is refused and only
		// the stored password opens the settings; finally removes it, so later tests can open them
		// with the default.
		fx(() -> mycode._setsetting("bpr.dat", "SettingPassword", "40#2"));
		try {
			enter("123123*$#");
			await(() -> fx(() -> ((TextField) find("txtPassword")).getText()).isEmpty());
			assertFalse(fx(() -> find("MainPane").isVisible()));
			password("40#2");
		} finally {
			fx(() -> mycode._removesetting("bpr.dat", "SettingPassword"));
		}
		assertFalse(fx(() -> find("PanePasword").isVisible()));
		close("lblBack");
	}

	@Test
	void deviceNameAndPrefixesAreSaved() throws Exception {
		openSetting();
		tap("txtDeviceName");
		// Three Del presses drop the last three characters, so a name abcdef becomes abcx9.
		for (String k : new String[] { "Del", "Del", "Del", "x", "9" })
			key("TabPane1", k);
		key("TabPane1", "OK");
		await(() -> find("TabPane1") == null);
		String name = main._devicename.substring(0, main._devicename.length() - 3) + "x9";
		assertEquals(name, fx(() -> ((TextField) find("txtDeviceName")).getText()));
		click("btnSaveDeviceName");
		await(() -> text("btnSaveDeviceName").equals("Saved..."));
		assertEquals(name, setting("DeviceName"));
		prefix("wnq");
		// A board message starting with the saved prefix is read as a weight: wnq2kg shows 2.000.
		send("wnq2kg");
		await(() -> text("lblLCD_Empty").equals("2.000"));
		assertEquals("wnq", setting("perfix1"));
		// Restores the prefix wne so later board messages, such as wne3.5kg in the calibration
		// test, match again.
		prefix("wne");
		close("lblBack");
	}

	@Test
	void printerPortIsSavedAndShownInTheStatus() throws Exception {
		openSetting();
		for (String p : new String[] { "COM7", "COM1" }) {
			// Each port is added to the list before it is selected; saving stores it, and the
			// status shows it as not connected.
			fx(() -> {
				ComboBox<Object> c = (ComboBox<Object>) find("cmbSerial");
				c.getItems().add(p);
				c.getSelectionModel().select(p);
				return null;
			});
			click("btnSavePosSerialName");
			await(() -> text("lblStatus").equals(p + " - Not connected"));
			assertEquals(p, setting("PrintSerial"));
		}
		// With nothing selected, the save handler is called directly, and the stored port stays
		// COM1.
		fx(() -> {
			((ComboBox<?>) find("cmbSerial")).getSelectionModel().clearSelection();
			return act_setting._btnsaveposserialname_click();
		});
		assertEquals("COM1", setting("PrintSerial"));
		close("lblBack");
	}

	@Test
	void wifiProfileIsWrittenAndConnected() throws Exception {
		openSetting();
		// A three-letter SSID with a six-character password and a longer SSID with a
		// five-character password are both refused, so ssid keeps its default, none.
		fx(() -> act_setting._txtssid._settext("Bad") + act_setting._txtpw._settext("123456"));
		click("btnWifiConnect");
		fx(() -> act_setting._txtssid._settext("Shop&Net") + act_setting._txtpw._settext("12345"));
		click("btnWifiConnect");
		fx(() -> null);
		assertEquals("none", fx(() -> mycode._getsetting("bpr.dat", "ssid", "none")));
		fx(() -> act_setting._txtpw._settext("pa<ss99"));
		click("btnWifiConnect");
		await(() -> logged("netsh stand-in: wlan connect name=mywifi"));
		String xml = Files.readString(APP.resolve("wifi.xml"));
		// The profile escapes & and < in the SSID and key, while the password setting keeps the
		// raw text.
		assertTrue(xml.contains("<name>Shop&amp;Net</name>") && xml.contains("<keyMaterial>pa&lt;ss99</keyMaterial>"), xml);
		assertEquals("pa<ss99", setting("password"));
		close("lblBack");
	}

	@Test
	void clearReportsEmptiesTheReportAndRestartsTheBatch() throws Exception {
		exec("insert into report (DT, materialName, netWeight, shift, BatchNumber) values (?, ?, ?, ?, ?)", "2024-01-01 10:00:00", "x", "5", "A", 5);
		fx(() -> mycode._setsetting("bpr.dat", "bachnumber", "9"));
		openSetting();
		// The first confirmation answer leaves the report rows; the second empties the table and
		// resets the batch number to 1, both on screen and in settings.
		click("btnClearReports");
		msg("خیر");
		fx(() -> null);
		assertNotEquals("0\n", sql("select count(*) from report"));
		click("btnClearReports");
		msg("بله");
		await(() -> sql("select count(*) from report").equals("0\n"));
		await(() -> text("lbl_BatchNumber").equals("1") && text("btnSaveDeviceName").equals("Save"));
		assertEquals("1", setting("bachnumber"));
		close("lblBack");
	}

	@Test
	void settingHostButtonsRunTheirPrograms() throws Exception {
		openSetting();
		// btnRegedit starts b4j-bridge.jar; each of the three buttons is checked by the line its
		// program prints.
		click("btnExplorer");
		click("btnKeypad");
		click("btnRegedit");
		await(() -> logged("explorer stand-in: c:\\RMAC") && logged("cmd stand-in: /c osk") && logged("b4j-bridge.jar stand-in"));
		close("lblBack");
	}

	@Test
	void reportsByDatesAndShift() throws Exception {
		// reportRows gives two rows today (batch 901 in shift A, batch 902 in shift B) and one row
		// in batch 900, 40 days ago.
		reportRows();
		menu("Reports");
		String[] today = fx(() -> perpicker._miladitoshamsi(LocalDate.now().getYear(), LocalDate.now().getMonthValue(),
				LocalDate.now().getDayOfMonth())).split("-");
		// The range starts on day 1 of the current month as _miladitoshamsi gives it; in any month
		// of up to 31 days, the row 40 days back lies before that day and is left out.
		pickDay("btnSelDate1", 1);
		await(() -> text("lblAzDate").equals(today[0] + "-" + today[1] + "-01"));
		await(() -> !"open".equals(perpicker._toppane.getTag()));
		// Reopening the picker and pressing X closes it; lblAzDate is checked later to have stayed
		// on day 01.
		click("btnSelDate1");
		await(() -> dayLabel(1) != null);
		key("lblAzDate", "X");
		pickDay("btnSelDate2", Integer.parseInt(today[2]));
		await(() -> text("lblTaDate").equals(String.join("-", today)));
		fx(() -> set("rbAll", true));
		click("btnGetReport");
		// With all shifts, both of today's materials appear, each weight to three decimals with
		// its batch range first-last; shift A alone drops Salt.
		await(() -> rows().contains("Sugar=10.500|901-901") && rows().contains("Salt=4.000|902-902"));
		assertEquals(today[0] + "-" + today[1] + "-01", text("lblAzDate"));
		fx(() -> set("rbA", true));
		click("btnGetReport");
		await(() -> rows().contains("Sugar=10.500|901-901") && !rows().contains("Salt"));
		int pages = pages();
		// Printing after confirmation adds one file under printed.
		click("btnPrintShift");
		msg("Yes");
		await(() -> pages() == pages + 1);
		close("btnExit");
	}

	@Test
	void reportsByBatchRangeArePrinted() throws Exception {
		reportRows();
		menu("Reports");
		numpad("txtBachNumber1", "900");
		// btnMove copies the first batch number into the second field.
		click("btnMove");
		await(() -> fx(() -> ((TextField) find("txtBachNumber2")).getText()).equals("900"));
		numpad("txtBachNumber2", "902");
		click("btnBatchRep");
		// The batch range ignores dates, so Sugar sums today's 10.5 and the old 100 to 110.500.
		await(() -> rows().contains("Sugar=110.500|900-902") && rows().contains("Salt=4.000|900-902"));
		int pages = pages();
		click("btnPrintBach");
		msg("Yes");
		await(() -> pages() == pages + 1);
		fx(() -> set("txtBachNumber1", "7000") + set("txtBachNumber2", "7000"));
		click("btnBatchRep");
		// A range with no rows empties the list; printing then shows a message and writes no file.
		await(() -> rows().equals("{}"));
		click("btnPrintBach");
		assertEquals("رکودی جهت چاپ وجود ندارد", msg("OK"));
		assertEquals(pages + 1, pages());
		close("btnExit");
	}

	@Test
	void batchNumberIsSavedOnlyBySave() throws Exception {
		menu("Bach Number");
		form("lblBachNumber");
		assertEquals(main._batchnumber, text("lblBachNumber"));
		click("btnNewNumber");
		numkeys("77");
		await(() -> text("lblBachNumber").equals("77"));
		click("btnSave");
		await(() -> find("lblBachNumber") == null && text("lbl_BatchNumber").equals("77"));
		assertEquals("77", setting("bachnumber"));
		menu("Bach Number");
		click("btnNewNumber");
		// Close on the keypad discards the typed 98, and leaving with Back drops the unsaved 5, so
		// main._batchnumber keeps the saved 77.
		numkeys("5");
		await(() -> text("lblBachNumber").equals("5"));
		click("btnNewNumber");
		for (String k : "98".split(""))
			key("lblNumber", k);
		key("lblNumber", "Close");
		await(() -> find("lblNumber") == null);
		assertEquals("5", text("lblBachNumber"));
		close("btnBack");
		assertEquals("77", main._batchnumber);
	}

	@Test
	void calibrationSendsTareAndLevelToTheBoard() throws Exception {
		for (String s : new String[] { "E", "F" }) {
			// drain empties what the board socket already holds, so receive returns only this
			// pass's commands.
			drain();
			send("wn" + s.toLowerCase() + "3.5kg");
			// The weight message makes the station record the board's port in main._hostport
			// before the form opens.
			await(() -> main._hostport == board.getLocalPort());
			menu(s.equals("E") ? "Calibration 1" : "Calibration 2");
			await(() -> find("lblWeight") != null && text("lblWeight").equals("3.500"));
			click("btnTare");
			// Tare and Calibrate send six fields with the scale letter, where empty fields are two
			// spaces; calibrate carries the selected scale level.
			assertEquals("[@tare" + s + ",  ,  ,  ,  , hx001]", receive().toString());
			click("btnCalibrate");
			assertEquals("[@cal" + s + ", " + main._selscallevel + ",  ,  ,  , hx001]", receive().toString());
			close("btnBack");
		}
	}

	@Test
	void selectedPrinterIsSaved() throws Exception {
		String old = main._printername;
		menu("SelectPrinter");
		// The form opens with the saved printer selected; Select with nothing selected keeps the
		// form open.
		await(() -> find("lstPrinters") != null && old.equals(selected("lstPrinters")));
		fx(() -> {
			((ListView<?>) find("lstPrinters")).getSelectionModel().clearSelection();
			return null;
		});
		click("btnSelect");
		fx(() -> null);
		assertNotNull(find("lstPrinters"));
		pick("lstPrinters", "BIXOLON_SLP-TX403");
		click("btnSelect");
		await(() -> find("lstPrinters") == null);
		assertEquals("BIXOLON_SLP-TX403", main._printername);
		assertEquals("BIXOLON_SLP-TX403", setting("selectedPrinter"));
		menu("SelectPrinter");
		// The old printer is picked again, so later tests start from it.
		pick("lstPrinters", old);
		close("btnSelect");
	}

	@Test
	void menuHostJobsRunTheirStandIns() throws Exception {
		// The refused System OFF runs nothing, which is why shutdown -s is counted exactly once
		// after the accepted one.
		menu("System OFF");
		msg("No");
		menu("System Reset");
		msg("Yes");
		menu("System OFF");
		msg("Yes");
		menu("Active HotSpot");
		msg("Yes");
		menu("Stop HotSpot");
		menu("AnyDesk");
		await(() -> logged("shutdown stand-in: -r") && logged("shutdown stand-in: -s") && logged("AnyDeskPortable.exe stand-in: c:\\RMAC"));
		await(() -> logged("cmd stand-in: /c " + APP.resolve("runLnkStart.bat")) && logged("cmd stand-in: /c " + APP.resolve("runLnkStop.bat")));
		// With limit -1, split keeps trailing empty parts, so the part count minus one is the
		// number of occurrences.
		assertEquals(1, log().split("shutdown stand-in: -s", -1).length - 1);
		int exits = Station.exits.get();
		// Reset App starts RunAppAgain.jar and raises the exit count by one.
		menu("Reset App");
		msg("Yes");
		await(() -> logged("RunAppAgain.jar stand-in") && Station.exits.get() == exits + 1);
	}

	// ---- helpers

	static void reportRows() {
		String today = LocalDate.now() + " ", old = LocalDate.now().minusDays(40) + " ";
		// Deleting first keeps a rerun from doubling the sums; LocalDate prints as yyyy-MM-dd, so
		// DT compares as text.
		exec("delete from report where materialName in ('Sugar', 'Salt')");
		exec("insert into report (DT, materialName, netWeight, shift, BatchNumber) values (?, 'Sugar', 10.5, 'A', 901), (?, 'Salt', 4, 'B', 902), (?, 'Sugar', 100, 'A', 900)",
				today + "10:00:00", today + "11:00:00", old + "10:00:00");
	}

	/** The rows of the reports list: name=weight|batches. */
	static String rows() {
		return fx(() -> {
			// TreeMap orders by name, so the string does not depend on list order; a repeated name
			// keeps only its last row.
			TreeMap<String, String> m = new TreeMap<>();
			for (int i = 0; i < reports_mdl._clv1._getsize(); i++) {
				cls_recreports r = (cls_recreports) reports_mdl._clv1._getvalue(i);
				m.put(r._getname(), r._getweight() + "|" + r._getbatchs());
			}
			return m.toString();
		});
	}

	static int pages() {
		String[] f = APP.resolve("printed").toFile().list();
		// list gives null while the folder does not exist, which counts as 0.
		return f == null ? 0 : f.length;
	}

	static void pickDay(String button, int day) throws Exception {
		// Waits until no picker is open, so the day labels found next belong to the picker this
		// click opens.
		await(() -> !perpicker._toppane.IsInitialized() || !"open".equals(perpicker._toppane.getTag()));
		click(button);
		await(() -> dayLabel(day) != null);
		later(() -> tap(dayLabel(day)));
	}

	static Node dayLabel(int day) {
		// Null while the picker is closed; otherwise the first visible label whose tag is the day
		// number, skipping hidden ones.
		if (!perpicker._toppane.IsInitialized() || !"open".equals(perpicker._toppane.getTag()) || perpicker._daydate == null)
			return null;
		for (LabelWrapper l : perpicker._daydate)
			if (l.getObject().isVisible() && Integer.valueOf(day).equals(l.getTag()))
				return l.getObject();
		return null;
	}

	static void openSetting() throws Exception {
		menu("Developer Setting");
		password("123123*$#");
	}

	static void password(String p) throws Exception {
		enter(p);
		await(() -> find("MainPane").isVisible());
	}

	static void enter(String p) throws Exception {
		for (String k : p.split(""))
			key("txtPassword", k);
		tap("lblSelect");
	}

	static void prefix(String p) throws Exception {
		fx(() -> set("txtPerfix1", p));
		click("btnSavePerFix");
		await(() -> p.equals(main._perfix1) && text("btnSavePerFix").equals("Save"));
	}

	static void numpad(String field, String digits) throws Exception {
		tap(field);
		numkeys(digits);
		await(() -> fx(() -> ((TextField) find(field)).getText()).equals(digits));
	}

	static void numkeys(String digits) throws Exception {
		// Six Del presses clear up to six digits already shown before typing.
		for (int i = 0; i < 6; i++)
			key("lblNumber", "Del");
		for (String k : digits.split(""))
			key("lblNumber", k);
		key("lblNumber", "OK");
		await(() -> find("lblNumber") == null);
	}

	/** Types with the on-screen keyboard that a click on the field opens. */
	static void type(String field, String text) throws Exception {
		tap(field);
		for (String k : text.split(""))
			key("TabPane1", k);
		key("TabPane1", "OK");
		await(() -> find("TabPane1") == null);
	}

	/** Presses the key of that caption in the open window holding node #in. */
	static void key(String in, String caption) throws Exception {
		javafx.stage.Stage st = form(in);
		Node root = fx(() -> st.getScene().getRoot());
		later(() -> {
			// Only the first button with that caption in the window is fired; with none, nothing
			// happens.
			for (Node n : root.lookupAll(".button"))
				if (n instanceof Button && caption.equals(((Button) n).getText())) {
					((Button) n).fire();
					break;
				}
			return null;
		});
	}

	static void menu(String caption) {
		later(() -> {
			// Unlike key, this fires every menu button with the caption.
			for (Node n : main._pnlmenu.getObject().getChildren())
				if (n instanceof Button && ((Button) n).getText().equals(caption))
					((Button) n).fire();
			return null;
		});
	}

	/** Clicks the view (button or label) that closes the form, and waits until it is gone. */
	static void close(String id) throws Exception {
		if (fx(() -> find(id) instanceof Button))
			click(id);
		else
			tap(id);
		await(() -> find(id) == null);
	}

	/** Waits for a message box, presses that button and gives the message. */
	static String msg(String button) throws Exception {
		// An array holds the text because the lambda cannot assign a local variable.
		String[] t = new String[1];
		await(() -> (t[0] = dialog()) != null);
		answer(button);
		await(() -> dialog() == null);
		return t[0];
	}

	static String dialog() {
		// Gives the text of the first showing window whose root is a DialogPane, or null when none
		// is open.
		for (Window w : Window.getWindows())
			if (w.isShowing() && w.getScene().getRoot() instanceof DialogPane)
				return ((DialogPane) w.getScene().getRoot()).getContentText();
		return null;
	}

	static void pick(String list, String item) throws Exception {
		await(() -> find(list) != null);
		fx(() -> {
			((ListView<Object>) find(list)).getSelectionModel().select(item);
			return null;
		});
	}

	static Object selected(String list) {
		return fx(() -> ((ListView<?>) find(list)).getSelectionModel().getSelectedItem());
	}

	static String set(LabelWrapper l, String v) {
		l.setText(v);
		return "";
	}

	static String set(String id, Object v) {
		// Any Boolean selects the radio button, whatever its value; the empty return lets several
		// sets be joined with + in one lambda.
		if (v instanceof Boolean)
			((RadioButton) find(id)).setSelected(true);
		else
			((TextField) find(id)).setText((String) v);
		return "";
	}

	static void drain() throws Exception {
		// Reads until 200 ms pass with no data, then puts back the 5-second timeout that receive
		// uses.
		board.setSoTimeout(200);
		try {
			while (true)
				receive();
		} catch (java.net.SocketTimeoutException e) {
			board.setSoTimeout(5000);
		}
	}

	static boolean logged(String s) {
		return log().contains(s);
	}

	static String log() {
		byte[] b = LOG.toByteArray();
		// Decodes only the bytes after mark, with the platform charset.
		return new String(b, mark, b.length - mark);
	}

	/** Copies what the station logs (stdout) into LOG. */
	static final class Tee extends PrintStream {
		Tee(PrintStream out) {
			// Each byte goes both to the real stdout and into LOG; autoflush is on.
			super(new OutputStream() {
				public void write(int b) {
					out.write(b);
					LOG.write(b);
				}
			}, true);
		}
	}
}
