// Stand-in for the B4X printing library's Paper statics: the paper sizes the program asks for.
package b4j.example;

import javafx.print.Paper;

public class paper_static {
	public static Paper _a4 = Paper.A4;

	public static String _process_globals() {
		return "";
	}
}
