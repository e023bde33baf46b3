/*
 * Lets the user raise or lower the shared value _main._selscallevel in steps of 500 and store it
 * with _mycode._setsetting. _process_globals must run first to create the wrapper objects. _show
 * then builds a 480x320 form, loads layout "L_SelScalLevel", writes the current value into
 * _txtselscallevel as "N gr" and blocks in ShowAndWait until _lblsave_mouseclicked closes the
 * form. Each step writes straight into _main, so other code sees the changed value even if the
 * form is closed without saving.
 */
package bpr.rmac.ir;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

public class act_selscallevel {
	/**
	 * ba is the FxBA passed to _frm1.Initialize and LoadLayout below; mostCurrent is the single
	 * instance of this class, whose members are all static.
	 */
	public static act_selscallevel mostCurrent = new act_selscallevel();public static BA ba = new FxBA("bpr.rmac.ir", "bpr.rmac.ir.act_selscallevel", null);

static {
// The SHELL event and then CREATE, with this class's full name and ba, are raised only when ba's
// class name ends with ShellBA.
ba.loadHtSubs(act_selscallevel.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "bpr.rmac.ir.act_selscallevel", ba);
		}

    }
	public static anywheresoftware.b4a.keywords.Common __c = null;
	public static anywheresoftware.b4j.objects.JFX _fx = null;
	public static anywheresoftware.b4j.objects.Form _frm1 = null;
	public static anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper _seldarsadpan = null;
	public static anywheresoftware.b4j.objects.LabelWrapper _txtselscallevel = null;
	public static b4j.example.paper_static _paper_static = null;
	public static b4j.example.pageorientation_static _pageorientation_static = null;
	public static b4j.example.printer_static _printer_static = null;
	public static b4j.example.printerjob_static _printerjob_static = null;
	public static b4j.example.dateutils _dateutils = null;
	public static b4j.example.cssutils _cssutils = null;
	public static bpr.rmac.ir.main _main = null;
	public static bpr.rmac.ir.reports_mdl _reports_mdl = null;
	public static bpr.rmac.ir.externalprinter _externalprinter = null;
	public static bpr.rmac.ir.act_bachnumber _act_bachnumber = null;
	public static bpr.rmac.ir.act_calibrationmodee _act_calibrationmodee = null;
	public static bpr.rmac.ir.act_calibrationmodef _act_calibrationmodef = null;
	public static bpr.rmac.ir.act_rebooting _act_rebooting = null;
	public static bpr.rmac.ir.act_selectshift _act_selectshift = null;
	public static bpr.rmac.ir.act_selmaterial _act_selmaterial = null;
	public static bpr.rmac.ir.act_seloperator _act_seloperator = null;
	public static bpr.rmac.ir.act_setdate _act_setdate = null;
	public static bpr.rmac.ir.act_setprinter _act_setprinter = null;
	public static bpr.rmac.ir.act_setting _act_setting = null;
	public static bpr.rmac.ir.dbutils _dbutils = null;
	public static bpr.rmac.ir.formutils _formutils = null;
	public static bpr.rmac.ir.keyboard_mdl _keyboard_mdl = null;
	public static bpr.rmac.ir.keypassword_mdl _keypassword_mdl = null;
	public static bpr.rmac.ir.mycode _mycode = null;
	public static bpr.rmac.ir.numkey_mdl _numkey_mdl = null;
	public static bpr.rmac.ir.perpicker _perpicker = null;
	public static bpr.rmac.ir.showmenu _showmenu = null;
	public static bpr.rmac.ir.xuiviewsutils _xuiviewsutils = null;
	public static bpr.rmac.ir.b4xcollections _b4xcollections = null;
public static Class<?> getObject() {
return act_selscallevel.class;
}
public static String  _add1_click() throws Exception{
// The bound is checked before adding, so the value goes past 5000 only from a start that is not a
// multiple of 500: 4500 goes to 5000 and stops there, but 4800 goes to 5300.
if (_main._selscallevel<5000) { 
_main._setbazer((int) (50));
_main._selscallevel = (int) (_main._selscallevel+500);
_txtselscallevel.setText(BA.NumberToString(_main._selscallevel)+" gr");
 };
return "";
}
public static String  _deg1_click() throws Exception{
// This mirrors the increase: 1000 goes to 500 and stops, while 700 goes to 200. The label is
// rewritten only when the value changes.
if (_main._selscallevel>500) { 
_main._setbazer((int) (50));
_main._selscallevel = (int) (_main._selscallevel-500);
_txtselscallevel.setText(BA.NumberToString(_main._selscallevel)+" gr");
 };
return "";
}
public static String  _frm1_focuschanged(boolean _hasfocus) throws Exception{
// This runs on every focus gain, so full screen with an empty exit hint is applied again each time
// the form regains focus.
if (_hasfocus) { 
_formutils._setfullscreenexithint(_frm1,"");
_formutils._setfullscreen(_frm1,anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _lblsave_mouseclicked(anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _event) throws Exception{
_main._setbazer((int) (50));
// The value is stored as text under key SelScalLevel. Closing afterwards lets ShowAndWait in _show
// return.
_mycode._setsetting("setting,dat","SelScalLevel",BA.NumberToString(_main._selscallevel));
_frm1.Close();
return "";
}
public static String  _process_globals() throws Exception{
// Creates the wrapper objects _show and the handlers use; calling _show before this would
// initialize a null _frm1.
_fx = new anywheresoftware.b4j.objects.JFX();
_frm1 = new anywheresoftware.b4j.objects.Form();
_seldarsadpan = new anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper();
_txtselscallevel = new anywheresoftware.b4j.objects.LabelWrapper();
return "";
}
public static String  _show() throws Exception{
_frm1.Initialize(ba,"FRM1",(double) (480),(double) (320));
_frm1.getRootPane().LoadLayout(ba,"L_SelScalLevel");
anywheresoftware.b4a.keywords.Common.LogImpl("046596100","SelScalLevel..."+BA.NumberToString(_main._selscallevel)+" gr",0);
_txtselscallevel.setText(BA.NumberToString(_main._selscallevel)+" gr");
_frm1.ShowAndWait();
return "";
}
}
