// Stand-in for the B4X cssutils library module: the program only runs its _process_globals.
package b4j.example;

public class cssutils {
	public static String _process_globals() {
		return "";
	}
}
