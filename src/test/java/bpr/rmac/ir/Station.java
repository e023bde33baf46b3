package bpr.rmac.ir;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Permission;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;
import javafx.application.Application;
import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.DialogPane;
import javafx.scene.control.Labeled;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;
import javafx.stage.Window;

/** Starts the station once for all tests (as main does), plays the scale board and the web client. */
final class Station {
	static final Path DATA = Path.of(System.getProperty("user.home"), "RMAC"), APP = Path.of(File.getDirApp());
	static final AtomicInteger exits = new AtomicInteger();
	static DatagramSocket board;
	/** Operator, shift and batch as the main screen first shows them. */
	static String firstScreen;
	private static boolean started;

	static synchronized void start() throws Exception {
		if (started)
			return;
		started = true;
		Files.createDirectories(DATA);
		Files.writeString(DATA.resolve("bpr.dat"), "printbroadcast=127.0.0.1\n");
		Files.deleteIfExists(DATA.resolve("setting,dat"));
		Files.deleteIfExists(APP.resolve("db.db"));
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission p) {
			}

			public void checkPermission(Permission p, Object context) {
			}

			public void checkExit(int status) {
				if (Platform.isFxApplicationThread()) {
					exits.incrementAndGet();
					throw new SecurityException("exit " + status);
				}
			}
		});
		new Thread(() -> Application.launch(main.class)).start();
		board = new DatagramSocket(new InetSocketAddress("127.0.0.1", 0));
		board.setSoTimeout(5000);
		await(() -> main._lblstatus != null && main._lblstatus.IsInitialized() && main._lblstatus.getText().contains(" - "));
		await(() -> !text("lbl_BatchNumber").isEmpty()); // filled only for an operator on shift in db.db as shipped
		firstScreen = fx(() -> text("lblActiveOp_Shift") + "|" + text("lblShift") + "|" + text("lbl_BatchNumber"));
	}

	static void await(BooleanSupplier ok) throws InterruptedException {
		for (int i = 0; i < 150; i++) {
			try {
				if (fx(ok::getAsBoolean))
					return;
			} catch (RuntimeException e) {
				// not yet started, or the views not yet there
			}
			Thread.sleep(100);
		}
		throw new AssertionError("timed out");
	}

	/** Runs on the JavaFX thread and waits for the result. */
	static <T> T fx(Callable<T> c) {
		FutureTask<T> t = new FutureTask<>(c);
		try {
			if (Platform.isFxApplicationThread())
				return c.call();
			Platform.runLater(t);
			return t.get(20, TimeUnit.SECONDS);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static void fx(Runnable r) {
		fx(() -> {
			r.run();
			return null;
		});
	}

	/** Runs on the JavaFX thread without waiting (for subs that show a form and wait for it). */
	static void later(Callable<?> c) {
		Platform.runLater(() -> {
			try {
				c.call();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}

	/** Presses the button of that text in the next message box. */
	static void answer(String text) {
		Thread t = new Thread(() -> {
			for (int i = 0; i < 100; i++) {
				if (fx(() -> {
					for (Window w : Window.getWindows())
						if (w.getScene() != null && w.getScene().getRoot() instanceof DialogPane)
							for (ButtonType b : ((DialogPane) w.getScene().getRoot()).getButtonTypes())
								if (b.getText().equals(text)) {
									((Button) ((DialogPane) w.getScene().getRoot()).lookupButton(b)).fire();
									return true;
								}
					return false;
				}))
					return;
				sleep(100);
			}
		});
		t.setDaemon(true);
		t.start();
	}

	/** The open form whose scene holds a node with that id. */
	static Stage form(String id) throws InterruptedException {
		await(() -> find(id) != null);
		return fx(() -> (Stage) find(id).getScene().getWindow());
	}

	static Node find(String id) {
		for (Window w : Window.getWindows())
			if (w.isShowing() && w.getScene() != null && w.getScene().lookup("#" + id) != null)
				return w.getScene().lookup("#" + id);
		return null;
	}

	/** Clicks the button of that id (or, in the main menu, that caption). */
	static void click(String id) throws InterruptedException {
		await(() -> find(id) != null);
		later(() -> {
			((Button) find(id)).fire();
			return null;
		});
	}

	static String text(String id) {
		return fx(() -> ((Labeled) find(id)).getText());
	}

	static void send(String text) throws Exception {
		byte[] b = text.getBytes(StandardCharsets.US_ASCII);
		board.send(new DatagramPacket(b, b.length, new InetSocketAddress("127.0.0.1", 51042)));
	}

	/** The items of the next command that reaches the scale board. */
	static List<String> receive() throws Exception {
		DatagramPacket p = new DatagramPacket(new byte[2048], 2048);
		board.receive(p);
		ByteBuffer b = ByteBuffer.wrap(p.getData(), 0, p.getLength());
		List<String> items = new ArrayList<>();
		for (int n = b.get() & 0xff; n > 0; n--) {
			byte[] s = new byte[b.getShort() & 0xffff];
			b.get(s);
			items.add(new String(s, StandardCharsets.UTF_8));
		}
		return items;
	}

	static String post(String path, Object... keyValues) throws Exception {
		HashMap<String, Object> m = new HashMap<>();
		for (int i = 0; i < keyValues.length; i += 2)
			m.put((String) keyValues[i], keyValues[i + 1]);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(m);
		}
		return http(HttpRequest.newBuilder(uri(path)).POST(HttpRequest.BodyPublishers.ofByteArray(bytes.toByteArray())));
	}

	static String get(String path) throws Exception {
		return http(HttpRequest.newBuilder(uri(path)));
	}

	static URI uri(String path) {
		return URI.create("http://127.0.0.1:51044" + path);
	}

	static String http(HttpRequest.Builder r) throws Exception {
		return HttpClient.newHttpClient().send(r.build(), HttpResponse.BodyHandlers.ofString()).body();
	}

	static String sql(String query, Object... args) {
		return fx(() -> {
			anywheresoftware.b4j.objects.SQL.ResultSetWrapper rs = main._sql1.ExecQuery2(query, Common.ArrayToList(args));
			StringBuilder sb = new StringBuilder();
			while (rs.NextRow())
				for (int i = 0; i < rs.getColumnCount(); i++)
					sb.append(rs.GetString2(i)).append(i + 1 < rs.getColumnCount() ? "|" : "\n");
			return sb.toString();
		});
	}

	static void exec(String query, Object... args) {
		fx(() -> {
			main._sql1.ExecNonQuery2(query, Common.ArrayToList(args));
			return null;
		});
	}

	/** A value of bpr.dat, or null. */
	static String setting(String key) {
		return fx(() -> mycode._getsetting("bpr.dat", key, null));
	}

	static MouseEvent mouse(javafx.event.EventType<MouseEvent> type) {
		return new MouseEvent(type, 0, 0, 0, 0, MouseButton.PRIMARY, 1, false, false, false, false, true, false, false, false, false, true, null);
	}

	/** Clicks the view of that id with the mouse (for views that take MouseClicked), not waiting. */
	static void tap(String id) throws InterruptedException {
		await(() -> find(id) != null);
		later(() -> tap(find(id)));
	}

	static Object tap(Node n) {
		n.fireEvent(mouse(MouseEvent.MOUSE_CLICKED));
		return null;
	}

	/** Presses a swift button whose sub asks first, answers with that reply, and waits until the sub returned. */
	static void press(swiftbutton b, String reply) throws InterruptedException {
		AtomicBoolean done = new AtomicBoolean();
		answer(reply);
		later(() -> {
			b._btn.fire();
			done.set(true);
			return null;
		});
		await(done::get);
	}

	static void startBatch() throws InterruptedException {
		if (!fx(() -> main._btnsave1._menabled))
			press(main._btnstartbach, "بله");
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}
