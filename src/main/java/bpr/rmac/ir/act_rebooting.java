/*
 * A static module whose only work is its runtime setup. The static block creates the BA, loads the
 * module's subs and, under the shell runtime, raises SHELL and CREATE. _process_globals has
 * nothing to set up.
 */
package bpr.rmac.ir;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;

public class act_rebooting {
	public static act_rebooting mostCurrent = new act_rebooting();
	public static BA ba;
	static {
		ba = new FxBA("bpr.rmac.ir", "bpr.rmac.ir.act_rebooting", null);
		ba.loadHtSubs(act_rebooting.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "bpr.rmac.ir.act_rebooting", ba);
		}
	}
public static Class<?> getObject() {
		return bpr.rmac.ir.act_rebooting.class;
	}
public static Common __c = null;
public static String  _process_globals() throws Exception{
return "";
}
}
