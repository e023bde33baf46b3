package bpr.rmac.ir;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

/**
 * Form that shows the current batch number, takes a new one from the numeric keypad and saves it.
 */
public class act_bachnumber {
public static act_bachnumber mostCurrent = new act_bachnumber();
public static BA ba = new FxBA("bpr.rmac.ir", "bpr.rmac.ir.act_bachnumber", null);
static {
		ba.loadHtSubs(act_bachnumber.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "bpr.rmac.ir.act_bachnumber", ba);
		}
}
public static anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4j.objects.Form _frm1 = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblbachnumber = null;
public static bpr.rmac.ir.main _main = null;
public static bpr.rmac.ir.formutils _formutils = null;
public static bpr.rmac.ir.mycode _mycode = null;
public static bpr.rmac.ir.numkey_mdl _numkey_mdl = null;
public static Class<?> getObject() {
return act_bachnumber.class;
}
public static String  _btnback_click() throws Exception{
_main._setbazer((int) (50));
_frm1.Close();
return "";
}
public static String  _btnnewnumber_click() throws Exception{
_main._setbazer((int) (50));
// The keypad starts from the number shown and its result is written back into the label.
_numkey_mdl._number = (double)(Double.parseDouble(_lblbachnumber.getText()));
_numkey_mdl._show();
_lblbachnumber.setText(BA.NumberToString(_numkey_mdl._number));
return "";
}
public static String  _btnsave_click() throws Exception{
_main._setbazer((int) (50));
_savebachnumber(_lblbachnumber.getText());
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
_lblbachnumber = new anywheresoftware.b4j.objects.LabelWrapper();
return "";
}
/**
 * Stores the batch number in bpr.dat and in main, and refreshes the main screen. /savebach uses it too.
 */
public static String  _savebachnumber(String _number) throws Exception{
_mycode._setsetting("bpr.dat","bachnumber",_number);
_main._batchnumber = _number;
_mycode._newlog("Update bachnumber :"+_number);
_main._updateui();
return "";
}
public static String  _show() throws Exception{
_frm1.Initialize(ba,"FRM1",480.0,320.0);
_frm1.SetFormStyle("TRANSPARENT");
_frm1.getRootPane().LoadLayout(ba,"L_BachNumber");
_lblbachnumber.setText(_main._batchnumber);
// Blocks until the form is closed.
_frm1.ShowAndWait();
return "";
}
}
