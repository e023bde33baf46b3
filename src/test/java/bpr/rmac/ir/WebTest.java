/*
 * Exercises the station's HTTP API on port 51044 the way a remote client would. Station.post sends
 * a serialized HashMap, and the helpers here send url-encoded forms and multipart uploads. cmd
 * routes each call through /Commands with the commands key prepended, while the login, SQL and
 * backup routes use the login key; one test checks that every keyed route refuses a wrong or
 * missing key. All tests share the running station, its database and bpr.dat, so each one inserts
 * rows with a Web prefix and restores the shift, operator, batch number and active material in a
 * finally block.
 */
package bpr.rmac.ir;

import static bpr.rmac.ir.Station.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.net.http.HttpRequest;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The web API on port 51044, used as a client would. */
class WebTest {
	/** /Commands and /AddMaterial take COMMANDS_KEY; /login, /SqlQuery, /SqlNonQuery and /GetBackup take LOGIN_KEY. */
	static final String COMMANDS_KEY = "API_KEY_PLACEHOLDER", LOGIN_KEY = "YOUR_API_KEY", NO_KEY = "Error : Api key is invalid.";
	/**
	 * /FileUpload stores an accepted .bak file under this name, and /UpdateDevice consumes it from
	 * here.
	 */
	static final Path NEWDB = APP.resolve("newdb.db");

	@BeforeAll
	static void up() throws Exception {
		start();
	}

	@Test
	void pingNamesTheDeviceAndTheCaller() throws Exception {
		String r = get("/ping");
		assertTrue(r.contains("serial=" + main._devicename + "<br/>") && r.contains("Your ip address: 127.0.0.1"), r);
	}

	@Test
	void lcdAndWeightQueryGiveBothScales() throws Exception {
		send("wne7.25kg");
		send("wnf4.5kg");
		// Packets are handled asynchronously, so both weights must be parsed before either route
		// is read.
		await(() -> main._emptyweight == 7.25 && main._fullweight == 4.5);
		// Both routes give the empty scale first and the full scale second, each with three
		// decimals: 7.25 becomes 7.250.
		assertEquals("7.250 , 4.500", get("/lcd"));
		assertEquals("7.250 , 4.500", cmd("query", "weight"));
	}

	@Test
	void commandsSetAndGetTheActiveMaterial() throws Exception {
		// Remembers the active material so the finally block can make it active again.
		String before = sql("SELECT id FROM materials WHERE active=1");
		exec("INSERT INTO materials (name, code, active) VALUES ('WebAct', 'WA', 0)");
		String id = sql("SELECT id FROM materials WHERE name='WebAct'").trim();
		try {
			// setmaterial answers with an empty body and activates the material later, so the
			// table is awaited.
			assertEquals("", cmd("query", "setmaterial", "mid", id));
			await(() -> sql("SELECT name FROM materials WHERE active=1").equals("WebAct\n"));
			assertEquals("WebAct", fx(() -> mycode._activemterial.name));
			assertEquals(id, cmd("query", "getmaterial"));
		} finally {
			exec("DELETE FROM materials WHERE id=?", id);
			// Restores only when a material was active before, using the first id found.
			if (!before.isEmpty())
				cmd("query", "setmaterial", "mid", before.split("\n")[0]);
		}
	}

	@Test
	void commandsSetAndGetTheShift() throws Exception {
		// setting returns null when shift is unset; the finally block then writes A.
		String before = setting("shift");
		try {
			assertEquals("", cmd("query", "setshift", "shift", "C"));
			assertEquals("C", setting("shift"));
			assertEquals("C", cmd("query", "getshift"));
		} finally {
			fx(() -> mycode._setsetting("bpr.dat", "shift", before == null ? "A" : before));
		}
	}

	@Test
	void commandsSetDateWritesTheBatchFileOfPlainValuesOnly() throws Exception {
		String fa = "\u06f1\u06f4\u06f0\u06f2/\u06f0\u06f5/\u06f1\u06f0 12:30:00";
		// The Persian digits are converted, and the reply gives the date with dashes and the time.
		assertEquals("1402-05-10 12:30:00", cmd("query", "setdate", "date", fa));
		// The batch file holds a date line with month, day and year joined by dashes, then the
		// time line, each followed by a tab.
		String bat = "date 05-10-1402\n\ttime 12:30:00\n\t";
		assertEquals(bat, Files.readString(APP.resolve("setdate.bat")));
		// a value that is no plain date or time is not written
		assertEquals("1402-05-11 12:30&calc", cmd("query", "setdate", "date", "1402/05/11 12:30&calc"));
		assertEquals(bat, Files.readString(APP.resolve("setdate.bat")));
	}

	@Test
	void commandsRestartReloadsTheActiveOperator() throws Exception {
		String before = setting("opratorname");
		// restart loads the operator marked Active=1 and stores that name in bpr.dat.
		exec("INSERT INTO oprators (opratorname, Active) VALUES ('WebOp', 1)");
		try {
			assertEquals("", cmd("query", "restart"));
			assertEquals("WebOp", setting("opratorname"));
		} finally {
			exec("DELETE FROM oprators WHERE opratorname='WebOp'");
			fx(() -> mycode._setsetting("bpr.dat", "opratorname", before == null ? "non" : before));
		}
	}

	@Test
	void loginAcceptsAKnownOperatorOnly() throws Exception {
		// The operator is inserted inactive yet still logs in, so login checks only that the name
		// exists.
		exec("INSERT INTO oprators (opratorname, Active) VALUES ('WebLogin', 0)");
		try {
			assertEquals("Login successfully.", post("/login", "apikey", LOGIN_KEY, "username", "WebLogin"));
			assertEquals("Error : User name or Password is invalid.", post("/login", "apikey", LOGIN_KEY, "username", "Nobody"));
		} finally {
			exec("DELETE FROM oprators WHERE opratorname='WebLogin'");
		}
	}

	@Test
	void getBackupOffersTheDatabaseAndTheLogForTheApiKeyOnly() throws Exception {
		// Both a GET with no key and a form post with a wrong key are refused with the same
		// message.
		assertEquals(NO_KEY, get("/GetBackup"));
		assertEquals(NO_KEY, postForm("/GetBackup", "apikey=wrong"));
		String page = postForm("/GetBackup", "apikey=" + LOGIN_KEY);
		// The page links a BK...bak copy in www that must match db.db in size, plus logs.txt,
		// whose entry records the caller's address.
		Matcher m = Pattern.compile("href=\"(BK[^\"]+\\.bak)\"").matcher(page);
		assertTrue(m.find() && page.contains("href=\"logs.txt\""), page);
		assertEquals(Files.size(APP.resolve("db.db")), Files.size(APP.resolve("www").resolve(m.group(1))));
		assertTrue(get("/logs.txt").contains("Create Download Link from database & Logs with ip:127.0.0.1"));
	}

	@Test
	void fileUploadKeepsABakFileAsNewDb() throws Exception {
		// The payload is a few bytes, yet the .bak name alone gets it accepted and stored
		// unchanged as newdb.db.
		byte[] data = "backup bytes".getBytes();
		try {
			assertTrue(upload("mine.bak", data).contains("Upload Complete"));
			assertArrayEquals(data, Files.readAllBytes(NEWDB));
		} finally {
			Files.deleteIfExists(NEWDB);
		}
	}

	@Test
	void fileUploadRefusesOtherFormatsAndNoFile() throws Exception {
		Files.deleteIfExists(NEWDB);
		assertEquals("<h1>Error BackUp file Format...</h1>", upload("mine.txt", "x".getBytes()));
		// With a null name the part is a plain field with no file, which the route refuses;
		// neither case leaves newdb.db behind.
		assertEquals("<h1>Error Upload file. min size > 100 KB</h1>", upload(null, "x".getBytes()));
		assertFalse(Files.exists(NEWDB));
	}

	@Test
	void updateDeviceReplacesTheDatabaseWithTheUpload() throws Exception {
		Files.deleteIfExists(NEWDB);
		// With no newdb.db present, the update reports that there is nothing to update.
		assertTrue(postForm("/UpdateDevice", "").contains("Nothing to update"));
		Path copy = Files.createTempFile("web", ".bak");
		fx(() -> Files.copy(APP.resolve("db.db"), copy, StandardCopyOption.REPLACE_EXISTING));
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + copy)) {
			// A marker row is written into the copy through plain JDBC, so finding it after the
			// update proves the station now reads the uploaded file.
			c.createStatement().execute("INSERT INTO materials (name, code, active) VALUES ('WebMarker', 'WM', 0)");
		}
		try {
			assertTrue(upload("db.bak", Files.readAllBytes(copy)).contains("Upload Complete"));
			assertTrue(postForm("/UpdateDevice", "").contains("Update Complete"));
			assertEquals("WebMarker\n", sql("SELECT name FROM materials WHERE code='WM'"));
			assertTrue(fx(() -> main._listview2.getObject().getItems().contains("WebMarker")));
			// A successful update both reloads the material list and removes newdb.db.
			assertFalse(Files.exists(NEWDB));
		} finally {
			exec("DELETE FROM materials WHERE code='WM'");
			// relist runs after the marker row is deleted, so the list and the active material
			// match the table again.
			relist();
			Files.deleteIfExists(NEWDB);
			Files.delete(copy);
		}
	}

	@Test
	void saveBachSetsTheBatchNumber() throws Exception {
		String before = fx(() -> main._batchnumber);
		try {
			// The value 7.0 is accepted and stored as 7, both in memory and in bpr.dat, and the
			// label follows later.
			assertTrue(postForm("/savebach", "bachnumber=7.0").contains("<h1>Batch Number : 7</h1>"));
			assertEquals("7", fx(() -> main._batchnumber));
			assertEquals("7", setting("bachnumber"));
			await(() -> main._lbl_batchnumber.getText().equals("7"));
			// no number: refused, the batch stays
			assertTrue(postForm("/savebach", "bachnumber=x").contains("For input string"));
			assertEquals("7", setting("bachnumber"));
		} finally {
			fx(() -> act_bachnumber._savebachnumber(before));
		}
	}

	@Test
	void reportListsTheRowsOfABatchRangeOrOfTheCurrentBatch() throws Exception {
		String before = fx(() -> main._batchnumber);
		for (int i = 1; i <= 3; i++)
			exec("INSERT INTO report (DT, materialName, netWeight, BatchNumber) VALUES ('2024-01-01', ?, 1.5, ?)", "WebRep" + i, 9000 + i);
		try {
			// from and to are inclusive: 9001 and 9002 are listed, 9003 is not.
			String r = get("/Report?from=9001&to=9002");
			assertTrue(r.contains("Report of batch 9001 to 9002") && r.contains(">WebRep1<") && r.contains(">WebRep2<") && !r.contains("WebRep3"), r);
			fx(() -> act_bachnumber._savebachnumber("9003"));
			// Without parameters, the report lists only the current batch, here set to 9003.
			r = get("/Report");
			assertTrue(r.contains(">WebRep3<") && !r.contains("WebRep2"), r);
		} finally {
			exec("DELETE FROM report WHERE materialName LIKE 'WebRep%'");
			fx(() -> act_bachnumber._savebachnumber(before));
		}
	}

	@Test
	void sqlQueryWritesRowsOrTheError() throws Exception {
		// Columns are joined with " , " and rows end with a newline.
		assertEquals("a , 2\nb , 3\n", post("/SqlQuery", "apikey", LOGIN_KEY, "query", "SELECT 'a', 2 UNION ALL SELECT 'b', 3"));
		String e = post("/SqlQuery", "apikey", LOGIN_KEY, "query", "SELECT * FROM nosuch");
		// A failing query returns Error : followed by the SQLite message instead of rows.
		assertTrue(e.startsWith("Error : ") && e.contains("no such table: nosuch"), e);
	}

	@Test
	void sqlNonQueryRunsTheStatementOrWritesTheError() throws Exception {
		try {
			assertEquals("Done", post("/SqlNonQuery", "apikey", LOGIN_KEY, "query", "INSERT INTO oprators (opratorname, Active) VALUES ('WebNQ', 0)"));
			assertEquals("WebNQ|0\n", sql("SELECT opratorname, Active FROM oprators WHERE opratorname='WebNQ'"));
			String e = post("/SqlNonQuery", "apikey", LOGIN_KEY, "query", "DELETE FROM nosuch");
			assertTrue(e.startsWith("Error : ") && e.contains("no such table: nosuch"), e);
		} finally {
			exec("DELETE FROM oprators WHERE opratorname='WebNQ'");
		}
	}

	@Test
	void addMaterialAndFormulaItemInsertItInactive() throws Exception {
		try {
			// Both routes insert the material with active=0; the station also relists, so the new
			// name appears in the list.
			assertEquals("Material WebMat added (inactive).", post("/AddMaterial", "apikey", COMMANDS_KEY, "name", "WebMat", "code", "M1"));
			assertEquals("Material WebFormula added (inactive).", post("/AddFormulaItem", "apikey", COMMANDS_KEY, "name", "WebFormula", "code", "F1"));
			assertEquals("M1|0\nF1|0\n", sql("SELECT code, active FROM materials WHERE name IN ('WebMat', 'WebFormula') ORDER BY id"));
			assertTrue(fx(() -> main._listview2.getObject().getItems().contains("WebFormula")));
		} finally {
			exec("DELETE FROM materials WHERE name IN ('WebMat', 'WebFormula')");
			relist();
		}
	}

	@Test
	void exitAppShowsTheMainMenuAndKeepsRunning() throws Exception {
		// The menu is hidden first, so seeing it afterwards proves /exitapp showed it.
		boolean before = fx(() -> main._pnlmenu.getObject().isVisible());
		int n = exits.get();
		fx(() -> show(false));
		try {
			assertTrue(get("/exitapp").contains("Please Continue On Device"));
			assertTrue(fx(() -> main._pnlmenu.getObject().isVisible()));
			// An unchanged exit count means the route did not try to exit the application.
			assertEquals(n, exits.get());
		} finally {
			fx(() -> show(before));
		}
	}

	@Test
	void commandsClearThePrintJobsAndUpdateOrExitTheApp() throws Exception {
		// The log length is taken first, so only text appended by clearjobs is searched.
		String log = Files.readString(DATA.resolve("logs.txt"));
		assertEquals("", cmd("query", "clearjobs"));
		assertTrue(Files.readString(DATA.resolve("logs.txt")).substring(log.length()).contains("Remote Clear Printer Jobs"));
		int n = exits.get();
		cmd("query", "update");
		cmd("query", "exitapp");
		// update and exitapp each try to exit on the JavaFX thread; the security manager in
		// Station counts and blocks each attempt, so the count rises by two and the station keeps
		// running.
		assertEquals(n + 2, exits.get());
	}

	@Test
	void keyedRoutesRefuseAWrongOrMissingApiKey() throws Exception {
		// Each refused call must also leave no effect: no WebKey material is inserted and the
		// shift never becomes Z.
		assertEquals(NO_KEY, post("/Commands", "apikey", "wrong", "query", "setshift", "shift", "Z"));
		assertEquals(NO_KEY, post("/Commands", "query", "getshift"));
		assertEquals(NO_KEY, post("/AddMaterial", "apikey", "wrong", "name", "WebKey", "code", "K"));
		assertEquals(NO_KEY, post("/login", "apikey", "wrong", "query", "SELECT 1"));
		assertEquals(NO_KEY, post("/SqlQuery", "query", "SELECT 1"));
		assertEquals(NO_KEY, post("/SqlNonQuery", "apikey", "wrong", "query", "INSERT INTO materials (name) VALUES ('WebKey')"));
		assertEquals("", sql("SELECT id FROM materials WHERE name='WebKey'"));
		assertNotEquals("Z", setting("shift"));
	}

	private static String cmd(Object... kv) throws Exception {
		// Puts the key pair first, then the caller's pairs: cmd("query", "getshift") posts apikey,
		// key, query, getshift.
		Object[] a = new Object[kv.length + 2];
		a[0] = "apikey";
		a[1] = COMMANDS_KEY;
		System.arraycopy(kv, 0, a, 2, kv.length);
		return post("/Commands", a);
	}

	/** Lists the materials again, and waits until the list has set its material active again (200 ms later). */
	private static void relist() throws Exception {
		fx(main::_materiallist);
		await(() -> {
			Object m = main._listview2.getObject().getSelectionModel().getSelectedItem();
			// The active material in the table must equal the list's selected item, or be empty
			// when nothing is selected.
			return sql("SELECT name FROM materials WHERE active=1").equals(m == null ? "" : m + "\n");
		});
	}

	/**
	 * Returns Object so that it fits fx as a Callable.
	 */
	private static Object show(boolean visible) {
		main._pnlmenu.setVisible(visible);
		return null;
	}

	private static String postForm(String path, String body) throws Exception {
		// Sends the body as a url-encoded form, the format the form-reading routes such as
		// /GetBackup and /savebach parse.
		return http(HttpRequest.newBuilder(uri(path)).header("Content-Type", "application/x-www-form-urlencoded")
				.POST(HttpRequest.BodyPublishers.ofString(body)));
	}

	/** A multipart form with one part "file": a file of that name, or a plain field when name is null. */
	private static String upload(String name, byte[] data) throws Exception {
		// The nanoTime suffix varies the boundary, making it unlikely to occur inside the payload.
		String b = "webtest" + System.nanoTime();
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		o.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"file\"" + (name == null ? "" : "; filename=\"" + name + "\"")
				+ "\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes());
		o.write(data);
		// The closing boundary ends the single part with the two trailing dashes that multipart
		// requires.
		o.write(("\r\n--" + b + "--\r\n").getBytes());
		return http(HttpRequest.newBuilder(uri("/FileUpload")).header("Content-Type", "multipart/form-data; boundary=" + b)
				.POST(HttpRequest.BodyPublishers.ofByteArray(o.toByteArray())));
	}
}
