/*
 * Shows a modal numeric keypad form and hands the entered value back through the shared static
 * _number. _process_globals must create _form, _lblnumber and the other objects before _show runs.
 * _show then loads the keypad layout, copies _number into the label and blocks in ShowAndWait. The
 * button handlers edit only the label text. _number changes only when _btnselect_click parses that
 * text before closing, so a caller reads _number after _show returns and sees the old value if the
 * form was closed another way.
 */
package bpr.rmac.ir;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.NodeWrapper;

import b4j.example.cssutils;
import b4j.example.dateutils;
import b4j.example.pageorientation_static;
import b4j.example.paper_static;
import b4j.example.printer_static;
import b4j.example.printerjob_static;

public class numkey_mdl {
	public static numkey_mdl mostCurrent = new numkey_mdl();
	public static BA ba;
	static {
		// Builds the module's single FxBA context and registers its subs by reflection once, when
		// the class loads; the SHELL and CREATE events are raised only when the context class name
		// ends in ShellBA.
		ba = new FxBA("bpr.rmac.ir", "bpr.rmac.ir.numkey_mdl", null);
		ba.loadHtSubs(numkey_mdl.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "bpr.rmac.ir.numkey_mdl", ba);
		}
}
public static Class<?> getObject() {
		return bpr.rmac.ir.numkey_mdl.class;
	}
public static Common __c = null;
public static JFX _fx = null;
public static anywheresoftware.b4j.objects.Form _form = null;
public static anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblnumber = null;
public static double _number = 0;
public static paper_static _paper_static = null;
public static pageorientation_static _pageorientation_static = null;
public static printer_static _printer_static = null;
public static printerjob_static _printerjob_static = null;
public static dateutils _dateutils = null;
public static cssutils _cssutils = null;
public static main _main = null;
public static reports_mdl _reports_mdl = null;
public static externalprinter _externalprinter = null;
public static act_bachnumber _act_bachnumber = null;
public static act_calibrationmodee _act_calibrationmodee = null;
public static act_calibrationmodef _act_calibrationmodef = null;
public static act_rebooting _act_rebooting = null;
public static act_selectshift _act_selectshift = null;
public static act_selmaterial _act_selmaterial = null;
public static act_seloperator _act_seloperator = null;
public static act_selscallevel _act_selscallevel = null;
public static act_setdate _act_setdate = null;
public static act_setprinter _act_setprinter = null;
public static act_setting _act_setting = null;
public static dbutils _dbutils = null;
public static formutils _formutils = null;
public static keyboard_mdl _keyboard_mdl = null;
public static keypassword_mdl _keypassword_mdl = null;
public static mycode _mycode = null;
public static perpicker _perpicker = null;
public static showmenu _showmenu = null;
public static xuiviewsutils _xuiviewsutils = null;
public static b4xcollections _b4xcollections = null;
public static String  _btnclose_click() throws Exception{
_main._setbazer((int) (100));
// Closes without touching _number, so the caller reads back the same value that _show started
// with.
_form.Close();
return "";
}
public static String  _btnrmove_click() throws Exception{
int _lenth = 0;
_main._setbazer((int) (100));
// Deletes the last character, so "12.5" becomes "12." and then "12". A single remaining character
// is replaced by the text of 0 rather than leaving an empty label, which keeps the text parseable
// for select.
_lenth = _lblnumber.getText().length();
if (_lenth>1) { 
_lblnumber.setText(_lblnumber.getText().substring((int) (0),_lenth-1));
 }else {
_lblnumber.setText(BA.NumberToString(0));
 };
return "";
}
public static String  _btnselect_click() throws Exception{
_main._setbazer((int) (100));
// The label can only hold digits and at most one point, so parsing works even with a trailing
// point: "5." gives 5.0.
_number = (double)(Double.parseDouble(_lblnumber.getText()));
_form.Close();
return "";
}
public static String  _form_focuschanged(boolean _hasfocus) throws Exception{
// Maximizes again each time the form gains focus, so the keypad fills the screen after another
// window has had focus.
if (_hasfocus) { 
_formutils._setmaximized(_form,__c.True);
 };
return "";
}
public static String  _form_mousedragged(NodeWrapper.MouseEventWrapper _mouseevent) throws Exception{
return "";
}
public static String  _numbuttons_click() throws Exception{
anywheresoftware.b4j.objects.ButtonWrapper _b = null;
_b = new anywheresoftware.b4j.objects.ButtonWrapper();
// One handler serves every keypad button, and the sender is wrapped to read which button's text
// was pressed.
_b.setObject((javafx.scene.control.Button)(__c.Sender(ba)));
// switchObjectToInt returns the index of the matching text: 0 to 9 for the digits and 10 for the
// point. Any other text matches no case and leaves the label unchanged.
switch (BA.switchObjectToInt(_b.getText(),BA.NumberToString(0),BA.NumberToString(1),BA.NumberToString(2),BA.NumberToString(3),BA.NumberToString(4),BA.NumberToString(5),BA.NumberToString(6),BA.NumberToString(7),BA.NumberToString(8),BA.NumberToString(9),".")) {
case 0:
case 1:
case 2:
case 3:
case 4:
case 5:
case 6:
case 7:
case 8:
case 9:
// a digit replaces a plain zero, but is appended after a decimal point; _number changes only on select
if (Double.parseDouble(_lblnumber.getText())==0 && _lblnumber.getText().indexOf(".")<0) { 
_lblnumber.setText(_b.getText());
 }else {
_lblnumber.setText(_lblnumber.getText()+_b.getText());
 };
 break;
case 10:
// A second point is ignored, so "0.5" stays "0.5" when the point is pressed again.
if (_lblnumber.getText().indexOf(".")<0) { 
_lblnumber.setText(_lblnumber.getText()+_b.getText());
 };
 break;
}
;
// Runs after every button press, whether or not its text matched a case.
_main._setbazer((int) (100));
return "";
}
public static String  _process_globals() throws Exception{
_fx = new JFX();
_form = new anywheresoftware.b4j.objects.Form();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_lblnumber = new anywheresoftware.b4j.objects.LabelWrapper();
// Resets the shared result to 0, which _show then displays as the starting text.
_number = (double)(0);
return "";
}
public static String  _show() throws Exception{
_main._keypress = __c.True;
_form.Initialize(ba,"Form",(double)(1024),(double)(800));
_form.SetFormStyle("TRANSPARENT");
_form.getRootPane().LoadLayout(ba,"L_NumKey");
_form.setAlwaysOnTop(__c.True);
_form.setBackColor(_fx.Colors.Transparent);
_lblnumber.setText(BA.NumberToString(_number));
// Blocks until one of the close handlers closes the form, so the lines after the _show call see
// the final _number.
_form.ShowAndWait();
return "";
}
}
