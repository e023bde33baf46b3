/*
 * Lets the user choose the active operator from the oprators table. _show fills the list with
 * every opratorname, preselects the first row and blocks in ShowAndWait until the form closes.
 * Select clears Active on all operators, sets it on the chosen name, reloads the active operator
 * into mycode, logs the change and closes. Back calls mycode's active-material load and _startapp,
 * then closes without touching the oprators table.
 */
package bpr.rmac.ir;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

public class act_seloperator {
public static act_seloperator mostCurrent = new act_seloperator();
public static BA ba = new FxBA("bpr.rmac.ir", "bpr.rmac.ir.act_seloperator", null);
static {
		ba.loadHtSubs(act_seloperator.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "bpr.rmac.ir.act_seloperator", ba);
		}
}
public static anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4j.objects.Form _frm1 = null;
public static anywheresoftware.b4j.objects.ListViewWrapper _listview1 = null;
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
public static bpr.rmac.ir.act_selscallevel _act_selscallevel = null;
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
public static anywheresoftware.b4j.objects.JFX _fx = null;
public static bpr.rmac.ir.b4xcollections _b4xcollections = null;
public static Class<?> getObject() {
return act_seloperator.class;
}
/**
 * Back changes no operator rows; it calls _setbazer and reruns mycode's material load and
 * _startapp before closing.
 */
public static String  _btnback_click() throws Exception{
_main._setbazer((int) (50));
_mycode._get_activematerial();
_mycode._startapp();
_frm1.Close();
return "";
}
public static String  _btnselect_click() throws Exception{
String _name = "";
try { _main._setbazer((int) (50));
// The selected name is read first, so with no row selected no operator is cleared. Both updates,
// the reload and the log share one try.
_name = BA.ObjectToString(_listview1.getItems().Get(_listview1.getSelectedIndex()));
_main._sql1.ExecNonQuery("Update oprators set Active=0 ");
// Matching is by opratorname, so every row with that name becomes active; if none matches, all
// operators stay inactive.
_main._sql1.ExecNonQuery2("Update oprators set Active=1 where opratorname = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {_name}));
_mycode._getactiveoprator();
_mycode._newlog("Update oprators :"+_name);
_frm1.Close();
 } 
       catch (Exception e6) {
			// Any failure, including an SQL error after the clear, ends here: the form stays open
			// and only a log line is written.
			ba.setLastException(e6);
anywheresoftware.b4a.keywords.Common.LogImpl("046399497","Error..."+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
 };
return "";
}
/**
 * Maximizes the form every time it gains focus.
 */
public static String  _frm1_focuschanged(boolean hasfocus) throws Exception{
if (hasfocus) { 
bpr.rmac.ir.formutils._setmaximized(_frm1,anywheresoftware.b4a.keywords.Common.True);};
return "";
}
/**
 * Creates the wrappers that _show initializes and fills with the layout.
 */
public static String  _process_globals() throws Exception{
_fx = new anywheresoftware.b4j.objects.JFX();
_frm1 = new anywheresoftware.b4j.objects.Form();
_listview1 = new anywheresoftware.b4j.objects.ListViewWrapper();
return "";
}
public static String  _show() throws Exception{
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _rs = null;
_frm1.Initialize(ba,"FRM1",480.0,320.0);
_frm1.SetFormStyle("TRANSPARENT");
// Loads the layout named "1", which supplies the controls bound to _listview1.
_frm1.getRootPane().LoadLayout(ba,"1");
anywheresoftware.b4a.keywords.Common.LogImpl("046268421","List Oprator...",0);
try { _rs = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
_rs = _main._sql1.ExecQuery("SELECT * FROM oprators");
while (_rs.NextRow()) {
// Logs columns 1 and 2 by position, while the list shows the opratorname column by name.
anywheresoftware.b4a.keywords.Common.LogImpl("046268426",_rs.GetString2((int) (1))+"-"+_rs.GetString2((int) (2)),0);
_listview1.getItems().Add((Object)(_rs.GetString("opratorname")));
 }
;
_rs.Close();
// Preselects the first row, so select works without a click when operators exist.
_listview1.setSelectedIndex((int) (0));
 } 
       catch (Exception e11) {
			ba.setLastException(e11);
anywheresoftware.b4a.keywords.Common.LogImpl("046268431","GetActiveOprator error"+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
 };
// Blocks the caller until select or back closes the form.
_frm1.ShowAndWait();
return "";
}
}
