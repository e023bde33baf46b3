// Stand-in for the B4X printing library's JobSettings: the stand-in printer keeps no page layout.
package b4j.example;

public class jobsettings {
	public void _setpagelayout(pagelayout layout) {
	}
}
