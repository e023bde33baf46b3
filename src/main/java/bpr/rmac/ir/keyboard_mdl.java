/*
 * Full-screen on-screen keyboard dialog that edits one text field and hands the result back
 * through the shared _text field. _show builds a transparent, always-on-top form, loads four key
 * layouts as tabs, seeds the field from _text and blocks in ShowAndWait until the form closes.
 * Every key button shares _buttons_click, which appends that button's caption. The backspace,
 * close and select handlers trim the text, discard it or commit it. Only _btnselect_click writes
 * the field back to _text, so a caller reads _text after _show returns, and a close leaves it
 * unchanged.
 */
package bpr.rmac.ir;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.TabPaneWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

import javafx.scene.control.Button;

/**
 * Code module: all state is static, so only one keyboard dialog exists at a time.
 */
public class keyboard_mdl{
	public static keyboard_mdl mostCurrent = new keyboard_mdl();
	
	public static BA ba;
	static {
		ba = new FxBA("bpr.rmac.ir", "bpr.rmac.ir.keyboard_mdl", null);
		ba.loadHtSubs(keyboard_mdl.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {ba.raiseEvent2(null, true, "SHELL", false);
					ba.raiseEvent2(null, true, "CREATE", true, "bpr.rmac.ir.keyboard_mdl", ba);
				}
	}

    public static Class<?> getObject() {
		return keyboard_mdl.class;
	}
	public static Common __c = null;
	public static anywheresoftware.b4j.objects.JFX _fx = null;
	/**
	 * The same Form object is initialised again each time _show runs.
	 */
	public static anywheresoftware.b4j.objects.Form _form = null;
	public static B4XViewWrapper.XUI _xui = null;
	/**
	 * Holds both the text passed in and the text passed back: callers set it before _show and read
	 * it after.
	 */
	public static String _text = "";
	/**
	 * Bound by name from the loaded layout, so it must exist in L_KeyboardMAin.
	 */
	public static anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lblnumber = null;
	public static anywheresoftware.b4j.objects.TabPaneWrapper _tabpane1 = null;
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
	public static bpr.rmac.ir.act_selscallevel _act_selscallevel = null;
	public static bpr.rmac.ir.act_setdate _act_setdate = null;
	public static bpr.rmac.ir.act_setprinter _act_setprinter = null;
	public static bpr.rmac.ir.act_setting _act_setting = null;
	public static bpr.rmac.ir.dbutils _dbutils = null;
	public static bpr.rmac.ir.formutils _formutils = null;
	public static bpr.rmac.ir.keypassword_mdl _keypassword_mdl = null;
	public static bpr.rmac.ir.mycode _mycode = null;
	public static bpr.rmac.ir.numkey_mdl _numkey_mdl = null;
	public static bpr.rmac.ir.perpicker _perpicker = null;
	public static bpr.rmac.ir.showmenu _showmenu = null;
	public static bpr.rmac.ir.xuiviewsutils _xuiviewsutils = null;
	public static bpr.rmac.ir.b4xcollections _b4xcollections = null;
public static String  _btnclose_click() throws Exception{
_main._setbazer((int) (100));
// Closing ends ShowAndWait in _show without copying the field into _text.
_form.Close();
return "";
}
public static String  _btnopenkey_click() throws Exception{
_mycode._openkeypad();
// The focus request comes after _openkeypad so that typing lands in this field.
_lblnumber.RequestFocus();
return "";
}
public static String  _btnrmove_click() throws Exception{
int _x = 0;
_x = 0;
_main._setbazer((int) (100));
_x = _lblnumber.getText().length();
// For example, "123" (length 3) becomes "12". A length of 1 or 0 goes to the else branch and
// leaves "", which also keeps substring from getting a negative end.
if (_x>1) { 
_lblnumber.setText(_lblnumber.getText().substring((int) (0),(int) (_x-1)));
 }else {
_lblnumber.setText("");
 };
return "";
}
public static String  _btnselect_click() throws Exception{
_main._setbazer((int) (100));
// The field is copied before Close, so _text already holds the result when _show returns.
_text = _lblnumber.getText();
_form.Close();
return "";
}
public static String  _buttons_click() throws Exception{
anywheresoftware.b4j.objects.ButtonWrapper _btn = null;
_btn = new anywheresoftware.b4j.objects.ButtonWrapper();
// The sender is whichever key button was pressed, so one handler serves every key; for example,
// field "12" plus caption "3" gives "123".
_btn = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button) Common.Sender(ba));
_lblnumber.setText(_lblnumber.getText()+_btn.getText());
_main._setbazer((int) (100));
return "";
}
public static String  _form_focuschanged(boolean _focused) throws Exception{
// Each time the form gains focus it is maximised again through formutils, so it refills the screen
// after losing focus.
if (_focused) { 
_formutils._setmaximized(_form,anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _process_globals() throws Exception{
_fx = new JFX();
_form = new Form();
_xui = new B4XViewWrapper.XUI();
// _text starts empty until a caller sets it.
_text = "";
_lblnumber = new TextInputControlWrapper.TextFieldWrapper();
_tabpane1 = new TabPaneWrapper();
return "";
}
public static String  _show() throws Exception{
// The form opens at 1400 by 800, and the TRANSPARENT style together with the transparent
// background leaves only the layout's own views visible.
_form.Initialize(ba,"Form",(double) (1400),(double) (800));
_form.SetFormStyle("TRANSPARENT");
_form.getRootPane().LoadLayout(ba,"L_KeyboardMAin");
_form.setAlwaysOnTop(anywheresoftware.b4a.keywords.Common.True);
_form.setBackColor(_fx.Colors.Transparent);
// The field is seeded before the tabs load, so any earlier input shows when the dialog opens.
_lblnumber.setText(_text);
// The third argument of each call is the tab title, and each layout becomes a separate tab.
_tabpane1.LoadLayout(ba,"L_KeyboardEn","Latin 1");
_tabpane1.LoadLayout(ba,"L_KeyboardEn2","Latin 2");
_tabpane1.LoadLayout(ba,"L_KeyboardFa"," Farsi ");
_tabpane1.LoadLayout(ba,"L_KeyboardNu","Numberic");
// ShowAndWait blocks until select or close shuts the form, and only then does _show return to its
// caller.
_form.ShowAndWait();
return "";
}
}
