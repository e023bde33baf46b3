// Stand-in for the B4X printing library's PageOrientation statics.
package b4j.example;

import javafx.print.PageOrientation;

public class pageorientation_static {
	public static PageOrientation _portrait = PageOrientation.PORTRAIT;

	public static String _process_globals() {
		return "";
	}
}
