/*
 * Static module holder: loading the class creates its single BA. Under a ShellBA it raises SHELL
 * and then CREATE. _process_globals does nothing.
 */
package bpr.rmac.ir;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;

public class xuiviewsutils {
	public static xuiviewsutils mostCurrent = new xuiviewsutils();
	public static BA ba;
	static {
		ba = new FxBA("bpr.rmac.ir", "bpr.rmac.ir.xuiviewsutils", null);
		ba.loadHtSubs(xuiviewsutils.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "bpr.rmac.ir.xuiviewsutils", ba);
		}
	}
public static Class<?> getObject() {
		return bpr.rmac.ir.xuiviewsutils.class;
	}
public static Common __c = null;
public static String  _process_globals() throws Exception{
return "";
}
}
