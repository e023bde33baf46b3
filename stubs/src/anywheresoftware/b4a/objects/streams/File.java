// Stand-in for the B4J runtime's File: folders of the app, class-path assets, streams and key=value maps.
package anywheresoftware.b4a.objects.streams;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class File {
	/** Marks the class-path assets (Files/ resources). */
	public static final String ASSETS = "(class path Files/)";
	private static String dirApp;

	/** The folder of the running code: the jar's folder, or target/ when run from target/classes. */
	public static String getDirApp() {
		if (dirApp == null) {
			try {
				java.io.File f = new java.io.File(File.class.getProtectionDomain().getCodeSource().getLocation().toURI());
				dirApp = f.getParentFile().getAbsolutePath();
			} catch (Exception e) {
				dirApp = System.getProperty("user.dir");
			}
		}
		return dirApp;
	}

	public static String getDirAssets() {
		return ASSETS;
	}

	/**
	 * On every system this gives a folder named name under the user's home; B4J gives the user's
	 * app-data folder on Windows and DirApp elsewhere.
	 */
	public static String DirData(String name) {
		java.io.File f = new java.io.File(System.getProperty("user.home"), name);
		f.mkdirs();
		return f.getAbsolutePath();
	}

	private static java.io.File file(String dir, String name) {
		return dir.isEmpty() ? new java.io.File(name) : new java.io.File(dir, name);
	}

	public static String Combine(String dir, String name) {
		return file(dir, name).getPath();
	}

	public static boolean Exists(String dir, String name) {
		if (ASSETS.equals(dir))
			return File.class.getResource("/Files/" + name) != null;
		return file(dir, name).exists();
	}

	public static boolean Delete(String dir, String name) {
		return file(dir, name).delete();
	}

	public static void MakeDir(String parent, String dir) {
		file(parent, dir).mkdirs();
	}

	public static long Size(String dir, String name) {
		return file(dir, name).length();
	}

	public static String GetUri(String dir, String name) {
		if (ASSETS.equals(dir))
			return File.class.getResource("/Files/" + name).toExternalForm();
		return file(dir, name).toURI().toString();
	}

	private static InputStream open(String dir, String name) throws IOException {
		if (ASSETS.equals(dir)) {
			InputStream in = File.class.getResourceAsStream("/Files/" + name);
			if (in == null)
				throw new java.io.FileNotFoundException(name);
			return in;
		}
		return new FileInputStream(file(dir, name));
	}

	public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
		try (InputStream in = open(dirSource, fileSource); OutputStream out = new FileOutputStream(file(dirTarget, fileTarget))) {
			in.transferTo(out);
		}
	}

	public static void Copy2(InputStream in, OutputStream out) throws IOException {
		in.transferTo(out);
		in.close();
		out.close();
	}

	public static void WriteString(String dir, String name, String text) throws IOException {
		Files.writeString(file(dir, name).toPath(), text, StandardCharsets.UTF_8);
	}

	public static OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws IOException {
		OutputStreamWrapper o = new OutputStreamWrapper();
		o.setObject(new FileOutputStream(file(dir, name), append));
		return o;
	}

	public static Map ReadMap(String dir, String name) throws IOException {
		Properties p = new Properties();
		try (InputStream in = open(dir, name)) {
			p.load(new java.io.InputStreamReader(in, StandardCharsets.UTF_8));
		}
		Map m = new Map();
		m.Initialize();
		for (String k : p.stringPropertyNames())
			m.Put(k, p.getProperty(k));
		return m;
	}

	public static void WriteMap(String dir, String name, Map map) throws IOException {
		Properties p = new Properties();
		for (java.util.Map.Entry<Object, Object> e : map.getObject().entrySet())
			p.setProperty(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
		try (java.io.Writer w = new java.io.OutputStreamWriter(new FileOutputStream(file(dir, name)), StandardCharsets.UTF_8)) {
			p.store(w, null);
		}
	}

	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
	}

	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
		public void InitializeToBytesArray(int startSize) {
			setObject(new ByteArrayOutputStream(Math.max(32, startSize)));
		}

		public byte[] ToBytesArray() {
			return ((ByteArrayOutputStream) getObject()).toByteArray();
		}

		public void WriteBytes(byte[] buffer, int start, int length) throws IOException {
			getObject().write(buffer, start, length);
		}

		public void Close() throws IOException {
			getObject().close();
		}
	}
}
