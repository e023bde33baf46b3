// Stand-in for the B4X printing library's PrinterJob statics.
package b4j.example;

public class printerjob_static {
	public static String _process_globals() {
		return "";
	}

	public static printerjob _createprinterjob2(printer p) {
		return new printerjob();
	}
}
