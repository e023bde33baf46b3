/*
 * A shift picker: _show builds the form from the "L_Shift" layout, fills the start-time fields and
 * the duration radio buttons from settings in "bpr.dat", and lists shifts A to D.
 * _btnrefresh_click saves the entered start time and duration, then works out which shift the
 * clock is in. _btnselect_click runs that refresh, stores the shift, logs it, updates the main UI
 * and closes the form. _getactiveshift does the same calculation from the stored settings alone,
 * without the form. _process_globals must run before _show, because it creates the controls and
 * the shift list they share.
 */
package bpr.rmac.ir;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.ListViewWrapper;
import anywheresoftware.b4j.objects.NodeWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

import b4j.example.cssutils;
import b4j.example.dateutils;
import b4j.example.pageorientation_static;
import b4j.example.paper_static;
import b4j.example.printer_static;
import b4j.example.printerjob_static;

public class act_selectshift {
public static act_selectshift mostCurrent = new act_selectshift();
public static BA ba = new FxBA("bpr.rmac.ir", "bpr.rmac.ir.act_selectshift", null);
public static Common __c;
public static JFX _fx;
public static Form _frm1;
public static ListViewWrapper _listview1;
public static List _lst;
public static TextInputControlWrapper.TextFieldWrapper _txtstartminut;
public static TextInputControlWrapper.TextFieldWrapper _txtstarthour;
/**
 * Holds the last computed shift letter, written by _btnrefresh_click and _getactiveshift and read
 * by _btnselect_click.
 */
public static String _currentshift = "";
public static ButtonWrapper.RadioButtonWrapper _radiobutton1;
public static ButtonWrapper.RadioButtonWrapper _radiobutton2;
public static ButtonWrapper.RadioButtonWrapper _radiobutton3;
public static paper_static _paper_static;
public static pageorientation_static _pageorientation_static;
public static printer_static _printer_static;
public static printerjob_static _printerjob_static;
public static dateutils _dateutils;
public static cssutils _cssutils;
public static main _main;
public static reports_mdl _reports_mdl;
public static externalprinter _externalprinter;
public static act_bachnumber _act_bachnumber;
public static act_calibrationmodee _act_calibrationmodee;
public static act_calibrationmodef _act_calibrationmodef;
public static act_rebooting _act_rebooting;
public static act_selmaterial _act_selmaterial;
public static act_seloperator _act_seloperator;
public static act_selscallevel _act_selscallevel;
public static act_setdate _act_setdate;
public static act_setprinter _act_setprinter;
public static act_setting _act_setting;
public static dbutils _dbutils;
public static formutils _formutils;
public static keyboard_mdl _keyboard_mdl;
public static keypassword_mdl _keypassword_mdl;
public static mycode _mycode;
public static numkey_mdl _numkey_mdl;
public static perpicker _perpicker;
public static showmenu _showmenu;
public static xuiviewsutils _xuiviewsutils;
public static b4xcollections _b4xcollections;

static {
ba.loadHtSubs(act_selectshift.class);
if (ba.getClass().getName().endsWith("ShellBA")) {
ba.raiseEvent2(null, true, "SHELL", false);
ba.raiseEvent2(null, true, "CREATE", true, "bpr.rmac.ir.act_selectshift", ba);
}
}

public static Class<?> getObject() {
return act_selectshift.class;
}
/**
 * Returns to the app start and closes the form without saving anything.
 */
public static String _btnback_click() throws Exception{
mostCurrent._main._setbazer(50);
mostCurrent._mycode._startapp();
mostCurrent._frm1.Close();
return "";
}
public static String  _btnrefresh_click() throws Exception{
int _hr_a = 0;
int _mn_a = 0;
int _totalstartminut = 0;
int _hr_b = 0;
int _hr_c = 0;
int _mn_b = 0;
int _mn_c = 0;
int _num = 0;
List _lst = null;
int _shift = 0;
int _nowtime = 0;
int _stime = 0;
int _ns = 0;
// Double.parseDouble throws on empty or non-numeric text, so nothing after this line runs or is
// saved in that case.
_hr_a = (int)(Double.parseDouble(_txtstarthour.getText()));
_mn_a = (int)(Double.parseDouble(_txtstartminut.getText()));
_hr_b = DateTime.GetHour(DateTime.getNow());
_mn_b = DateTime.GetMinute(DateTime.getNow());
// BA.switchObjectToInt returns the index of the first radio button whose selected state equals
// True. If none is selected it returns -1, so _num stays 0.
switch (BA.switchObjectToInt(__c.True,_radiobutton1.getSelected(),_radiobutton2.getSelected(),_radiobutton3.getSelected())) {
case 0: {
_num = 6;
 break; }
case 1: {
_num = 8;
 break; }
case 2: {
_num = 12;
 break; }
}
;
// Both times are converted to minutes since midnight, so 8:30 becomes 510.
_totalstartminut = (int)(_hr_a*60+_mn_a);
_nowtime = (int)(_hr_b*60+_mn_b);
_mycode._setsetting("bpr.dat","startHour",BA.NumberToString(_hr_a));
_mycode._setsetting("bpr.dat","startMinute",BA.NumberToString(_mn_a));
_mycode._setsetting("bpr.dat","shiftDuration",BA.NumberToString(_num));
// minutes since the shift start, divided into shift-length blocks, cycling through four shifts
_ns = (int)((((_nowtime-_totalstartminut)+1440)%1440)/(double)(_num*60)%4);
_currentshift = (new String[]{"A","B","C","D"})[_ns];
__c.LogImpl("044826650",_currentshift,0);
// Selects the computed letter in the list. IndexOf gives -1 if the letter is not among the items.
_listview1.setSelectedIndex(_listview1.getItems().IndexOf((Object)(_currentshift)));
return "";
}
public static String  _btnselect_click() throws Exception{
mostCurrent._main._setbazer(50);
try {
// The refresh runs first, so the stored shift matches the fields currently on screen. Any parse
// failure jumps to the catch block, which only logs, and the form stays open.
_btnrefresh_click();
_mycode._setsetting("bpr.dat","shift",_currentshift);
_mycode._newlog("Update shift :"+_currentshift);
mostCurrent._main._updateui();
mostCurrent._frm1.Close();
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("044695561","Error...",0);
 };
return "";
}
public static String  _frm1_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
// The form is forced back to maximized each time it regains focus.
mostCurrent._formutils._setmaximized /*String*/ (mostCurrent._frm1,__c.True);};
return "";
}
public static String  _getactiveshift() throws Exception{
int _hr_a = 0;
int _mn_a = 0;
int _totalstartminut = 0;
int _hr_b = 0;
int _hr_c = 0;
int _mn_b = 0;
int _mn_c = 0;
int _num = 0;
List _lst = null;
int _shift = 0;
int _nowtime = 0;
int _stime = 0;
int _ns = 0;
// Falls back to an 8:00 start and 8-hour shifts when the settings are absent.
_hr_a = (int)(Double.parseDouble(_mycode._getsetting("bpr.dat","startHour",BA.NumberToString(8))));
_mn_a = (int)(Double.parseDouble(_mycode._getsetting("bpr.dat","startMinute",BA.NumberToString(0))));
_hr_b = DateTime.GetHour(DateTime.getNow());
_mn_b = DateTime.GetMinute(DateTime.getNow());
_num = (int)(Double.parseDouble(_mycode._getsetting("bpr.dat","shiftDuration",BA.NumberToString(8))));
_totalstartminut = (int)(_hr_a*60+_mn_a);
_nowtime = (int)(_hr_b*60+_mn_b);
// Writing the values back stores those defaults, so later reads find real settings.
_mycode._setsetting("bpr.dat","startHour",BA.NumberToString(_hr_a));
_mycode._setsetting("bpr.dat","startMinute",BA.NumberToString(_mn_a));
_mycode._setsetting("bpr.dat","shiftDuration",BA.NumberToString(_num));
// minutes since the shift start, divided into shift-length blocks, cycling through four shifts
_ns = (int)((((_nowtime-_totalstartminut)+1440)%1440)/(double)(_num*60)%4);
_currentshift = (new String[]{"A","B","C","D"})[_ns];
__c.LogImpl("045023251",_currentshift,0);
return "";
}
public static String  _process_globals() throws Exception{
_fx = new anywheresoftware.b4j.objects.JFX();
_frm1 = new anywheresoftware.b4j.objects.Form();
_listview1 = new anywheresoftware.b4j.objects.ListViewWrapper();
_lst = new List();
// The list is replaced by the four shift letters, and these become the items _show adds to the
// list view.
_lst = __c.ArrayToList(new String[]{"A","B","C","D"});
_txtstartminut = new TextInputControlWrapper.TextFieldWrapper();
_txtstarthour = new TextInputControlWrapper.TextFieldWrapper();
_currentshift = "";
_radiobutton1 = new anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper();
_radiobutton2 = new anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper();
_radiobutton3 = new anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper();
return "";
}
public static String  _show() throws Exception{
int _durationshift = 0;
_frm1.Initialize(ba,"FRM1",480,320);
_frm1.SetFormStyle("TRANSPARENT");
_frm1.getRootPane().LoadLayout(ba,"L_Shift");
_txtstarthour.setText(_mycode._getsetting("bpr.dat","startHour",BA.NumberToString(8)));
_txtstartminut.setText(_mycode._getsetting("bpr.dat","startMinute",BA.NumberToString(0)));
_durationshift = (int)(Double.parseDouble(_mycode._getsetting("bpr.dat","shiftDuration",BA.NumberToString(8))));
// A stored duration other than 6, 8 or 12 leaves every radio button unselected. A refresh would
// then compute with _num 0.
switch (BA.switchObjectToInt(_durationshift,(int)(6),(int)(8),(int)(12))) {
case 0: {
_radiobutton1.setSelected(__c.True);
 break; }
case 1: {
_radiobutton2.setSelected(__c.True);
 break; }
case 2: {
_radiobutton3.setSelected(__c.True);
 break; }
}
;
__c.LogImpl("044564497","List Oprator...",0);
_listview1.getItems().AddAll(_lst);
// The list starts on "A" until a refresh selects the computed shift.
_listview1.setSelectedIndex((int)(0));
_frm1.Show();
return "";
}
public static String  _txtstarthour_mouseclicked(NodeWrapper.MouseEventWrapper _emap) throws Exception{
mostCurrent._main._setbazer(50);
// The field's value is handed to numkey_mdl through its shared _number field. Whatever _number
// holds after _show returns is written back into the field.
mostCurrent._numkey_mdl._number /*double*/  = (double)(Double.parseDouble(_txtstarthour.getText()));
mostCurrent._numkey_mdl._show /*String*/ ();
_txtstarthour.setText(BA.NumberToString(mostCurrent._numkey_mdl._number /*double*/ ));
return "";
}
public static String  _txtstartminut_mouseclicked(NodeWrapper.MouseEventWrapper _emap) throws Exception{
mostCurrent._main._setbazer(50);
// This works the same way as the hour field, and non-numeric text here also throws before the
// keypad opens.
mostCurrent._numkey_mdl._number /*double*/  = (double)(Double.parseDouble(_txtstartminut.getText()));
mostCurrent._numkey_mdl._show /*String*/ ();
_txtstartminut.setText(BA.NumberToString(mostCurrent._numkey_mdl._number /*double*/ ));
return "";
}
}
