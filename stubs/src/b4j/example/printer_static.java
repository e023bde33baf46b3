// Stand-in for the B4X printing library's Printer statics. There is no printer here: the default
// printer is the stand-in that writes each printed page as a PNG (see printerjob).
package b4j.example;

public class printer_static {
	public static String _process_globals() {
		return "";
	}

	public static printer _getdefaultprinter() {
		return new printer();
	}
}
