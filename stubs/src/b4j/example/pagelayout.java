// Stand-in for the B4X printing library's PageLayout: paper, orientation and margins (left, right, top, bottom).
package b4j.example;

import javafx.print.PageOrientation;
import javafx.print.Paper;

public class pagelayout {
	public Paper paper;
	public PageOrientation orientation;
	public double[] margins;
}
