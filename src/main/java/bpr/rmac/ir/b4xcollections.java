/*
 * A static module whose only work is its runtime setup. It creates the BA, loads its subs and
 * raises SHELL and CREATE under the shell runtime. It has no globals to set up.
 */
package bpr.rmac.ir;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;

public class b4xcollections {
	public static b4xcollections mostCurrent = new b4xcollections();
	public static BA ba;
	static {
		ba = new FxBA("bpr.rmac.ir", "bpr.rmac.ir.b4xcollections", null);
		ba.loadHtSubs(b4xcollections.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "bpr.rmac.ir.b4xcollections", ba);
		}
	}
public static Class<?> getObject() {
		return bpr.rmac.ir.b4xcollections.class;
	}
public static Common __c = null;
public static String  _process_globals() throws Exception{
return "";
}
}
