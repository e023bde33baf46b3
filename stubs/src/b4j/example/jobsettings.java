// Stand-in for the B4X printing library's JobSettings: the page layout of a print job.
package b4j.example;

public class jobsettings {
	public pagelayout layout;

	public void _setpagelayout(pagelayout layout) {
		this.layout = layout;
	}
}
