/*
 * A modal on-screen keypad for entering a password. _process_globals creates the shared form, text
 * field and empty _password; _show then builds a transparent 1024 by 800 form from the layout
 * "L_PassWordKey" and blocks in ShowAndWait until a handler closes it. Key buttons append to the
 * text field and the remove button deletes from its end. Only the select button copies the field
 * into _password, so a caller reads _password after _show returns. All state is static and shared
 * by every call.
 */
package bpr.rmac.ir;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

import b4j.example.cssutils;
import b4j.example.dateutils;
import b4j.example.pageorientation_static;
import b4j.example.paper_static;
import b4j.example.printer_static;
import b4j.example.printerjob_static;

public class keypassword_mdl {

	public static keypassword_mdl mostCurrent = new keypassword_mdl();
	public static BA ba;
	static {
		// The module's BA is built once when the class loads, and its handler table is loaded from
		// this class. Under a shell BA the SHELL and CREATE events are raised so the shell can set
		// the module up.
		ba = new FxBA("bpr.rmac.ir", "bpr.rmac.ir.keypassword_mdl", null);
		ba.loadHtSubs(keypassword_mdl.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "bpr.rmac.ir.keypassword_mdl", ba);
		}
	}
	public static Common __c = null;
	public static JFX _fx = null;
	public static Form _form = null;
	public static B4XViewWrapper.XUI _xui = null;
	/**
	 * Stays as set until the next select: closing with the close button leaves the value from an
	 * earlier entry in place, because _show never clears it.
	 */
	public static String _password = "";
	public static TextInputControlWrapper.TextFieldWrapper _txtpassword = null;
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
	public static mycode _mycode = null;
	public static numkey_mdl _numkey_mdl = null;
	public static perpicker _perpicker = null;
	public static showmenu _showmenu = null;
	public static xuiviewsutils _xuiviewsutils = null;
	public static b4xcollections _b4xcollections = null;
	public static Class<?> getObject() {
		return keypassword_mdl.class;
	}
	/**
	 * Closes the form without touching _password, which makes ShowAndWait in _show return.
	 */
	public static String  _btnclose_click() throws Exception{
_main._setbazer((int) (100));
_form.Close();
return "";
}
public static String  _btnrmove_click() throws Exception{
int _length = 0;
_main._setbazer((int) (100));
_length = 0;
_length = _txtpassword.getText().length();
// Drops the last character. For example, "123" has length 3 and becomes "12". A length of 1 or 0
// falls to the else branch, so the field ends up empty and substring is never called with a
// negative end.
if (_length>1) { 
_txtpassword.setText(_txtpassword.getText().substring((int) (0),(int) (_length-1)));
 }else {
_txtpassword.setText("");
 };
return "";
}
public static String  _btnselect_click() throws Exception{
_main._setbazer((int) (100));
// Copying the field before Close means _password is already set when ShowAndWait returns to the
// caller.
_password = _txtpassword.getText();
_form.Close();
return "";
}
public static String  _buttons_click() throws Exception{
anywheresoftware.b4j.objects.ButtonWrapper _b = null;
_b = new anywheresoftware.b4j.objects.ButtonWrapper();
// the clicked key's caption is appended to the password field
_b = (anywheresoftware.b4j.objects.ButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.ButtonWrapper(), (javafx.scene.control.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
_txtpassword.setText(_txtpassword.getText()+_b.getText());
_main._setbazer((int) (100));
return "";
}
/**
 * Each time the form gains focus it is maximized again through formutils.
 */
public static String  _form_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
_formutils._setmaximized(_form,anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _process_globals() throws Exception{
_fx = new anywheresoftware.b4j.objects.JFX();
_form = new anywheresoftware.b4j.objects.Form();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_password = "";
_txtpassword = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
return "";
}
public static String  _show() throws Exception{
// Initialize is called on the same static form on every _show, so each showing starts a new
// window.
_form.Initialize(ba,"Form",1024d,800d);
_form.SetFormStyle("TRANSPARENT");
_form.getRootPane().LoadLayout(ba,"L_PassWordKey");
_form.setAlwaysOnTop(anywheresoftware.b4a.keywords.Common.True);
_form.setBackColor(_fx.Colors.Transparent);
// Blocks here until one of the close or select handlers calls Close.
_form.ShowAndWait();
return "";
}
}
