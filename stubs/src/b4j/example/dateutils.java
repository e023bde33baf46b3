// Stand-in for the B4X dateutils library module: the program only runs its _process_globals.
package b4j.example;

public class dateutils {
	public static String _process_globals() {
		return "";
	}
}
