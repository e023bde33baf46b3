/*
 * _show builds a 480x320 transparent form from layout L_SetPrinter and fills the list from
 * main._lstprinter. It preselects the entry equal to main._printername, then blocks until the form
 * closes. The select button copies the selected entry into main._printername and writes it to
 * bpr.dat under "selectedPrinter", then logs it and closes the form. Back closes without saving.
 * The chosen name lives both in main and in the settings file, so later code in main sees it at
 * once.
 */
package bpr.rmac.ir;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

/**
 * Form that lists the known printers with the saved one selected, and saves the chosen one.
 */
public class act_setprinter {
public static act_setprinter mostCurrent = new act_setprinter();
public static BA ba = new FxBA("bpr.rmac.ir", "bpr.rmac.ir.act_setprinter", null);
static {
		ba.loadHtSubs(act_setprinter.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "bpr.rmac.ir.act_setprinter", ba);
		}
}
public static anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4j.objects.Form _frm1 = null;
public static anywheresoftware.b4j.objects.ListViewWrapper _lstprinters = null;
public static bpr.rmac.ir.main _main = null;
public static bpr.rmac.ir.formutils _formutils = null;
public static bpr.rmac.ir.mycode _mycode = null;
public static Class<?> getObject() {
return act_setprinter.class;
}
public static String  _btnback_click() throws Exception{
_main._setbazer((int) (50));
_frm1.Close();
return "";
}
public static String  _btnselect_click() throws Exception{
_main._setbazer((int) (50));
// Nothing is saved while no printer is selected.
if (_lstprinters.getSelectedIndex()<0) { 
if (true) return "";};
// The saved name is the list item's text at the selected index, always one of the entries loaded
// from main._lstprinter.
_main._printername = BA.ObjectToString(_lstprinters.getItems().Get(_lstprinters.getSelectedIndex()));
// The setting and main._printername are written together here, so the file and memory hold the
// same name.
_mycode._setsetting("bpr.dat","selectedPrinter",_main._printername);
_mycode._newlog("Update printer :"+_main._printername);
_frm1.Close();
return "";
}
public static String  _frm1_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
_formutils._setmaximized(_frm1,anywheresoftware.b4a.keywords.Common.True);};
return "";
}
public static String  _process_globals() throws Exception{
_frm1 = new anywheresoftware.b4j.objects.Form();
_lstprinters = new anywheresoftware.b4j.objects.ListViewWrapper();
return "";
}
public static String  _show() throws Exception{
_frm1.Initialize(ba,"FRM1",480.0,320.0);
_frm1.SetFormStyle("TRANSPARENT");
_frm1.getRootPane().LoadLayout(ba,"L_SetPrinter");
// The list shows main's printer names in the order main holds them.
_lstprinters.getItems().AddAll(_main._lstprinter);
// A saved name that is not in the list leaves nothing selected (index -1).
_lstprinters.setSelectedIndex(_lstprinters.getItems().IndexOf((Object)(_main._printername)));
// Blocks until the form is closed.
_frm1.ShowAndWait();
return "";
}
}
