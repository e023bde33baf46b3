// Stand-in for the B4J runtime's DialogResponse: the answers of JFX.Msgbox2.
package anywheresoftware.b4j.objects;

public class DialogResponse {
	public static final int POSITIVE = -1, NEGATIVE = -2, CANCEL = -3;
}
