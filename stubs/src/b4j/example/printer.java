// Stand-in for the B4X printing library's Printer: the stand-in PNG printer (see printerjob).
package b4j.example;

import javafx.print.PageOrientation;
import javafx.print.Paper;

public class printer {
	public boolean IsInitialized() {
		return true;
	}

	public pagelayout _createpagelayout(Paper paper, PageOrientation orientation, double leftMargin, double rightMargin,
			double topMargin, double bottomMargin) {
		return new pagelayout();
	}
}
