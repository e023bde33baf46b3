/*
 * A static module that opens the main menu by making main's menu panel visible. It holds no state
 * of its own, and nothing in it hides the panel again.
 */
package bpr.rmac.ir;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;

public class showmenu {
	public static showmenu mostCurrent = new showmenu();
	public static BA ba;
	static {
		ba = new FxBA("bpr.rmac.ir", "bpr.rmac.ir.showmenu", null);
		ba.loadHtSubs(showmenu.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "bpr.rmac.ir.showmenu", ba);
		}
	}
public static Class<?> getObject() {
		return bpr.rmac.ir.showmenu.class;
	}
public static Common __c = null;
public static main _main = null;
public static String  _process_globals() throws Exception{
return "";
}
public static String  _show() throws Exception{
_main._pnlmenu.setVisible(__c.True);
return "";
}
}
