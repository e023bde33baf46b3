/*
 * Runs a settings form. _show builds the form from the L_Setting layout with the main pane hidden
 * behind a password pane, fills the serial-port list and the text fields, then blocks in
 * ShowAndWait until the form closes. The key buttons build _typedpassword, and lblSelect compares
 * the field with the stored SettingPassword to reveal the main pane. Save buttons write values to
 * bpr.dat through mycode, and some also set fields in main. Several buttons start external
 * programs through Shell, and their completion is logged by _js_processcompleted. Pauses use Sleep
 * inside resumable subs, whose state field records where execution continues.
 */
package bpr.rmac.ir;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.DialogResponse;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.NodeWrapper;
import anywheresoftware.b4j.objects.PaneWrapper;
import anywheresoftware.b4j.objects.Shell;
import anywheresoftware.b4j.objects.TextInputControlWrapper;
import anywheresoftware.b4j.serial.Serial;

import b4j.example.cssutils;
import b4j.example.dateutils;
import b4j.example.pageorientation_static;
import b4j.example.paper_static;
import b4j.example.printer_static;
import b4j.example.printerjob_static;

import javafx.scene.control.Button;

/**
 * All state is held in static fields, so one form and one set of controls are shared across the
 * process.
 */
public class act_setting {

	public static act_setting mostCurrent = new act_setting();
	/**
	 * This FxBA is the context passed to Shell.Run, Sleep and Sender, and event subs are looked up
	 * by name through it.
	 */
	public static BA ba = new FxBA("bpr.rmac.ir", "bpr.rmac.ir.act_setting", null);

	public static Class<?> getObject() {
		return act_setting.class;
	}

	static {
		// The subs are mapped by name first. The SHELL and CREATE events are raised here only when
		// the BA is a ShellBA.
		ba.loadHtSubs(act_setting.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, 
				"CREATE", true, "bpr.rmac.ir.act_setting", ba);
		}
	}

	public static Common __c = null;
	public static JFX _fx = null;
	public static Form _frm1 = null;
	/**
	 * Holds the characters entered with the on-form keys. It is reset to empty when the form is
	 * shown and after a wrong password.
	 */
	public static String _typedpassword = "";
	public static b4xfloattextfield _txtssid = null;
	public static b4xfloattextfield _txtpw = null;
	public static ComboBoxWrapper _cmbserial = null;
	/**
	 * Used only in _show to list the available ports.
	 */
	public static Serial _ser = null;
	/**
	 * The password pane and _mainpane are toggled so that only one of them is visible, once the
	 * password matches.
	 */
	public static PaneWrapper.ConcretePaneWrapper _panepasword = null;
	public static TextInputControlWrapper.TextFieldWrapper _txtpassword = null;
	public static PaneWrapper.ConcretePaneWrapper _mainpane = null;
	public static TextInputControlWrapper.TextFieldWrapper _txtdevicename = null;
	public static ButtonWrapper _btnsavedevicename = null;
	public static TextInputControlWrapper.TextFieldWrapper _txtperfix1 = null;
	public static TextInputControlWrapper.TextFieldWrapper _txtperfix2 = null;
	public static ButtonWrapper _btnsaveperfix = null;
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
	public static dbutils _dbutils = null;
	public static formutils _formutils = null;
	public static keyboard_mdl _keyboard_mdl = null;
	public static keypassword_mdl _keypassword_mdl = null;
	public static mycode _mycode = null;
	public static numkey_mdl _numkey_mdl = null;
	public static perpicker _perpicker = null;
	public static showmenu _showmenu = null;
	public static xuiviewsutils _xuiviewsutils = null;
	public static b4xcollections _b4xcollections = null;

/**
 * Runs runLnkStart.bat from the app directory through cmd /c with no timeout. Run returns at once,
 * so main._setbazer(1000) and main._startprogress run while the batch file is still running.
 */
public static String  _ap_start() throws Exception{
Shell _js = null;
_js = new Shell();
_js.InitializeDoNotHandleQuotes("js","cmd",Common.ArrayToList(new Object[]{"/c",File.Combine(File.getDirApp(),"runLnkStart.bat")}));
_js.Run(ba,-1L);
main._setbazer((int) (1000));
main._startprogress();
return "";
}
/**
 * Same sequence as _ap_start, but it runs runLnkStop.bat.
 */
public static String  _ap_stop() throws Exception{
Shell _js = null;
_js = new Shell();
_js.InitializeDoNotHandleQuotes("js","cmd",Common.ArrayToList(new Object[]{"/c",File.Combine(File.getDirApp(),"runLnkStop.bat")}));
_js.Run(ba,-1L);
main._setbazer((int) (1000));
main._startprogress();
return "";
}
/**
 * Creates the resumable sub and runs it until its first wait. The rest runs later on the same BA.
 */
public static void  _btnclearreports_click() throws Exception{
ResumableSub_BtnClearReports_Click rsub = new ResumableSub_BtnClearReports_Click(null);
rsub.resume(ba, null);
}
/**
 * State 1 shows the confirmation dialog. Only a POSITIVE response leads to state 3; any other
 * answer goes to 4 and then -1, and nothing is deleted.
 */
public static class ResumableSub_BtnClearReports_Click extends BA.ResumableSub {
public ResumableSub_BtnClearReports_Click(act_setting parent) {
this.parent = parent;
}
act_setting parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 4;
if (_fx.Msgbox2(_frm1,"آیا برای ریست بچ و اطلاعات مطمئن هستید؟","Contoso","بله","","خیر",JFX.MSGBOX_CONFIRMATION)==DialogResponse.POSITIVE) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// Removes every row of report, because the statement has no WHERE clause.
main._sql1.ExecNonQuery("delete from report");
// Sleep schedules a later resume, so the state set after it (5) is where the switch re-enters one
// second later.
Common.Sleep(ba,this,(int) (1000));
this.state = 5;
return;

case 4:
this.state = -1;
break;

case 5:
this.state = 4;
// The batch number restarts at "1" in both main and the bachnumber key of bpr.dat, so the two stay
// equal.
main._batchnumber = BA.NumberToString(1);
mycode._setsetting("bpr.dat","bachnumber",main._batchnumber);
_btnsavedevicename.setText("Saved...");
Common.Sleep(ba,this,(int) (1000));
this.state = 6;
return;

case 6:
this.state = 4;
_btnsavedevicename.setText("Save");
// After the reset, main's UI and its material list are refreshed.
main._updateui();
main._materiallist();
break;
}
}
}
}
/**
 * Opens Explorer on a fixed folder without waiting for it to exit.
 */
public static String  _btnexplorer_click() throws Exception{
Shell _js = null;
_js = new Shell();
_js.InitializeDoNotHandleQuotes("js","explorer",Common.ArrayToList(new Object[]{(Object)("c:\\RMAC")}));
_js.Run(ba,-1L);
main._setbazer((int) (1000));
return "";
}
public static String  _btnkeypad_click() throws Exception{
Shell _js = null;
_js = new Shell();
// opens the Windows on-screen keyboard
_js.InitializeDoNotHandleQuotes("js","cmd",Common.ArrayToList(new Object[]{(Object)("/c"),(Object)("osk")}));
_js.Run(ba,-1L);
main._setbazer((int) (1000));
return "";
}
/**
 * Starts b4j-bridge.jar from the app directory with java -jar, then calls main._setbazer and
 * main._startprogress.
 */
public static String  _btnregedit_click() throws Exception{
Shell _js = null;
_js = new Shell();
_js.InitializeDoNotHandleQuotes("js","java",Common.ArrayToList(new Object[]{"-jar",File.Combine(File.getDirApp(),"b4j-bridge.jar")}));
_js.Run(ba,-1L);
main._setbazer((int) (1000));
main._startprogress();
return "";
}
public static void  _btnsavedevicename_click() throws Exception{
ResumableSub_BtnSaveDeviceName_Click rsub = new ResumableSub_BtnSaveDeviceName_Click(null);
rsub.resume(ba, null);
}
/**
 * State 0 saves the field as DeviceName and shows "Saved..." for one second, then state 1 restores
 * "Save". Only bpr.dat is written; no field of main is set here.
 */
public static class ResumableSub_BtnSaveDeviceName_Click extends BA.ResumableSub {
public ResumableSub_BtnSaveDeviceName_Click(act_setting parent) {
this.parent = parent;
}
act_setting parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = -1;
mycode._setsetting("bpr.dat","DeviceName",_txtdevicename.getText());
_btnsavedevicename.setText("Saved...");
Common.Sleep(ba,this,(int) (1000));
this.state = 1;
return;

case 1:
this.state = -1;
_btnsavedevicename.setText("Save");
break;
}
}
}
}
public static void  _btnsaveperfix_click() throws Exception{
ResumableSub_BtnSavePErFix_Click rsub = new ResumableSub_BtnSavePErFix_Click(null);
rsub.resume(ba, null);
}
/**
 * Both prefixes are written to bpr.dat and also copied into main._perfix1 and main._perfix2, so
 * main holds the new values without reading the file again.
 */
public static class ResumableSub_BtnSavePErFix_Click extends BA.ResumableSub {
public ResumableSub_BtnSavePErFix_Click(act_setting parent) {
this.parent = parent;
}
act_setting parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = -1;
mycode._setsetting("bpr.dat","perfix1",_txtperfix1.getText());
mycode._setsetting("bpr.dat","perfix2",_txtperfix2.getText());
main._perfix1 = _txtperfix1.getText();
main._perfix2 = _txtperfix2.getText();
_btnsaveperfix.setText("Saved...");
Common.Sleep(ba,this,(int) (1000));
this.state = 1;
return;

case 1:
this.state = -1;
_btnsaveperfix.setText("Save");
break;
}
}
}
}
public static String  _btnsaveposserialname_click() throws Exception{
// Reads the entry at the selected index; with no port selected nothing is saved. After the name is
// saved, main._appintializa re-runs initialisation.
if (_cmbserial.getSelectedIndex()<0) { 
return "";
 };
// Saves the item text at the selected index. For example, after _show this is index 0, the first
// port listed.
mycode._setsetting("bpr.dat","PrintSerial",BA.ObjectToString(_cmbserial.getItems().Get(_cmbserial.getSelectedIndex())));
main._appintializa();
return "";
}
/**
 * Proceeds only when the password is longer than 5 characters and the SSID longer than 3. A
 * 6-character password with a 4-character SSID passes, while 5 and 4 return silently. Both values
 * are saved to bpr.dat before connecting.
 */
public static String  _btnwificonnect_click() throws Exception{
if (_txtpw._gettext().length()>5 && _txtssid._gettext().length()>3) { 
main._setbazer((int) (1000));
mycode._setsetting("bpr.dat","ssid",_txtssid._gettext());
mycode._setsetting("bpr.dat","password",_txtpw._gettext());
_connect2wifi(_txtssid._gettext(),_txtpw._gettext());
}
return "";
}
/**
 * Shared click handler for the key buttons. The Sender's Tag is the character that button types.
 */
public static String  _buttons_click() throws Exception{
ButtonWrapper _btn = null;
_btn = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button)(Common.Sender(ba)));
Common.LogImpl("048889858",BA.ObjectToString(_btn.getTag()),0);
// switchObjectToInt gives 0 for ">", 1 for "<", and -1 for anything else, which falls to default.
switch (BA.switchObjectToInt(_btn.getTag(),">","<")) {
case 0: case 1:
// both arrow keys remove the last entered character
if (_typedpassword.length()>0) { 
main._setbazer((int) (50));
_typedpassword = _typedpassword.substring((int) (0),_typedpassword.length()-1);
_txtpassword.setText(_typedpassword);
}
break;
default:
// Any other tag is appended. For example, pressing 1, 2 and then "<" leaves "1" in both the field
// and _typedpassword.
_typedpassword = _typedpassword+BA.ObjectToString(_btn.getTag());
_txtpassword.setText(_typedpassword);
break;
}
// Every press ends with main._setbazer(50), so a backspace with text present calls it twice.
main._setbazer((int) (50));
return "";
}
/**
 * Starts the Wi-Fi connect sequence and returns when the sub first waits, right after the profile
 * file is written.
 */
public static void  _connect2wifi(String _ssid,String _pw) throws Exception{
ResumableSub_Connect2Wifi rsub = new ResumableSub_Connect2Wifi(null,_ssid,_pw);
rsub.resume(ba, null);
}
// escapes text for use inside the XML profile
private static String _xmlescape(String _text) {
if (_text == null) {
return "";
}
// "&" must be replaced first. Otherwise the "&" in the later entities would be escaped again, and
// "<" would end up as "&amp;lt;". Null input gives "".
return _text.replace("&","&amp;").replace("<","&lt;").replace(">","&gt;").replace("\"","&quot;").replace("'","&apos;");
}
/**
 * State 0 writes wifi.xml in the app directory. After 1 s, state 1 runs netsh wlan add profile,
 * and after 2 s more, state 2 runs netsh wlan connect. Run does not wait for netsh, so the
 * 2-second sleep is the only gap between adding the profile and connecting.
 */
public static class ResumableSub_Connect2Wifi extends BA.ResumableSub {
public ResumableSub_Connect2Wifi(act_setting parent,String _ssid,String _pw) {
this.parent = parent;
this._ssid = _ssid;
this._pw = _pw;
}
act_setting parent;
String _ssid;
String _pw;
/**
 * Kept as a field so the Shell survives between resumes. It is replaced in state 2.
 */
Shell _js2 = null;
String _path = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = -1;
// WLAN profile for netsh
File.WriteString(File.getDirApp(),"wifi.xml",("<?xml version=\"1.0\"?>\n"+
"<WLANProfile xmlns=\"http://www.microsoft.com/networking/WLAN/profile/v1\">\n"+
"    <name>mywifi</name>\n"+
"    <SSIDConfig>\n"+
"        <SSID>\n"+
"            <name>"+_xmlescape(Common.SmartStringFormatter("",(Object)(_ssid)))+"</name>\n"+
"        </SSID>\n"+
"    </SSIDConfig>\n"+
"    <connectionType>ESS</connectionType>\n"+
"    <connectionMode>auto</connectionMode>\n"+
"    <MSM>\n"+
"        <security>\n"+
"            <authEncryption>\n"+
"                <authentication>WPA2PSK</authentication>\n"+
"                <encryption>AES</encryption>\n"+
"                <useOneX>False</useOneX>\n"+
"            </authEncryption>\n"+
"            <sharedKey>\n"+
"                <keyType>passPhrase</keyType>\n"+
"                <protected>False</protected>\n"+
"                <keyMaterial>"+_xmlescape(Common.SmartStringFormatter("",(Object)(_pw)))+"</keyMaterial>\n"+
"            </sharedKey>\n"+
"        </security>\n"+
"    </MSM>\n"+
"    <MacRandomization xmlns=\"http://www.microsoft.com/networking/WLAN/profile/v3\">\n"+
"        <enableRandomization>false</enableRandomization>\n"+
"    </MacRandomization>\n"+
"</WLANProfile>"));
Common.Sleep(ba,this,(int) (1000));
this.state = 1;
return;

case 1:
this.state = -1;
_js2 = new Shell();
_path = "filename=\"c:\\rmac\\wifi.xml\"";
_js2.InitializeDoNotHandleQuotes("js","netsh",Common.ArrayToList(new Object[]{(Object)("wlan"),(Object)("add"),(Object)("profile"),(Object)(_path)}));
_js2.Run(ba,-1L);
main._setbazer((int) (1000));
Common.Sleep(ba,this,(int) (2000));
this.state = 2;
return;

case 2:
this.state = -1;
_js2 = new Shell();
// name=mywifi refers to the profile <name> written above, not to the SSID.
_js2.InitializeDoNotHandleQuotes("js","netsh",Common.ArrayToList(new Object[]{(Object)("wlan"),(Object)("connect"),(Object)("name=mywifi")}));
_js2.Run(ba,-1L);
main._setbazer((int) (1000));
break;
}
}
}
}
/**
 * Each time the form gains focus it is maximized again through formutils.
 */
public static String  _frm1_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
formutils._setmaximized(_frm1,true);
}
return "";
}
/**
 * Completion event for the shells created here, since all of them use the event name js. It logs
 * success, output and error; the exit code is not logged.
 */
public static String  _js_processcompleted(boolean _success,int _exitcode,String _output,String _error) throws Exception{
Common.LogImpl("049152001",("Success: "+Common.SmartStringFormatter("",(Object)(_success))+","+"\n"+"Out: "+Common.SmartStringFormatter("",(Object)(_output))+"\n"+"Error: "+Common.SmartStringFormatter("",(Object)(_error))+""),0);
return "";
}
/**
 * Closing the form ends the ShowAndWait in _show.
 */
public static String  _lblback_mouseclicked(NodeWrapper.MouseEventWrapper _eventdata) throws Exception{
_frm1.Close();
return "";
}
public static String  _lblclose_mouseclicked(NodeWrapper.MouseEventWrapper _eventdata) throws Exception{
_frm1.Close();
return "";
}
public static void  _lblselect_mouseclicked(NodeWrapper.MouseEventWrapper _eventdata) throws Exception{
ResumableSub_lblSelect_MouseClicked rsub = new ResumableSub_lblSelect_MouseClicked(null,_eventdata);
rsub.resume(ba, null);
}
/**
 * State 1 goes to 3 on a match, otherwise to 5 and 6. The loop then runs 11 (check _i <= 5), 8
 * (beep and sleep 100 ms), 13, 12 (increment) and back to 11. That gives five beeps, about 0.5 s
 * in total, before state 9 clears the input.
 */
public static class ResumableSub_lblSelect_MouseClicked extends BA.ResumableSub {
public ResumableSub_lblSelect_MouseClicked(act_setting parent,NodeWrapper.MouseEventWrapper _eventdata) {
this.parent = parent;
this._eventdata = _eventdata;
}
act_setting parent;
NodeWrapper.MouseEventWrapper _eventdata;
int _i = 0;
int step6;
int limit6;

@Override
public void resume(BA ba, Object[] result) throws Exception{

while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 10;
// The comparison is exact and case-sensitive against the whole text of the field. The password is
// the SettingPassword of bpr.dat.
if (_txtpassword.getText().equals(mycode._getsetting("bpr.dat","SettingPassword","123123*$#"))) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 10;
main._setbazer((int) (50));
// On success the typed password is left in place. Only the panes swap.
_panepasword.setVisible(false);
_mainpane.setVisible(true);
break;

case 5:
this.state = 6;
break;

case 6:
// wrong password: beep five times, then clear the input
this.state = 9;
step6 = 1;
limit6 = (int) (5);
_i = (int) (1) ;
this.state = 11;
break;

case 8:
this.state = 12;
main._setbazer((int) (50));
Common.Sleep(ba,this,(int) (100));
this.state = 13;
return;

case 9:
this.state = 10;
_txtpassword.setText("");
_typedpassword = "";
break;

case 10:
this.state = -1;
break;

case 11:
this.state = 9;
// General loop test for either step sign. With step6 = 1, only the first clause applies, so _i
// runs from 1 to 5.
if ((step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6)) this.state = 8;
break;

case 12:
this.state = 11;
_i = ((int)(0 + _i + step6)) ;
break;

case 13:
this.state = 12;
break;
}
}
}
}
/**
 * Creates fresh wrappers for the form and its controls. It must run before _show, which uses every
 * one of them.
 */
public static String  _process_globals() throws Exception{
_fx = new JFX();
_frm1 = new Form();
_typedpassword = "";
_txtssid = new b4xfloattextfield();
_txtpw = new b4xfloattextfield();
_cmbserial = new ComboBoxWrapper();
_ser = new Serial();
_panepasword = new PaneWrapper.ConcretePaneWrapper();
_txtpassword = new TextInputControlWrapper.TextFieldWrapper();
_mainpane = new PaneWrapper.ConcretePaneWrapper();
_txtdevicename = new TextInputControlWrapper.TextFieldWrapper();
_btnsavedevicename = new ButtonWrapper();
_txtperfix1 = new TextInputControlWrapper.TextFieldWrapper();
_txtperfix2 = new TextInputControlWrapper.TextFieldWrapper();
_btnsaveperfix = new ButtonWrapper();
return "";
}
public static String  _show() throws Exception{
List _l1 = null;
// Every show starts locked: a 480 by 320 transparent form with the main pane hidden and the
// password cleared.
_frm1.Initialize(ba,"FRM1",480.0,320.0);
_frm1.SetFormStyle("TRANSPARENT");
_frm1.getRootPane().LoadLayout(ba,"L_Setting");
_mainpane.setVisible(false);
_txtpassword.setText("");
_typedpassword = "";
// Serial is initialized with an empty event name, only to list ports. With no ports the combo
// stays empty with nothing selected, so the save-port button returns early.
_ser.Initialize("");
_l1 = _ser.ListPorts();
if (_l1.getSize()>0) { 
_cmbserial.getItems().AddAll(_l1);
_cmbserial.setSelectedIndex((int) (0));
}
// The device name comes from main, while the other fields come from bpr.dat with built-in
// defaults.
_txtdevicename.setText(main._devicename);
_txtssid._settext(mycode._getsetting("bpr.dat","ssid","contoso"));
_txtpw._settext(mycode._getsetting("bpr.dat","password","123123**"));
_txtperfix1.setText(mycode._getsetting("bpr.dat","perfix1","wne"));
_txtperfix2.setText(mycode._getsetting("bpr.dat","perfix2","wnf"));
// Blocks until the form is closed by lblBack or lblClose.
_frm1.ShowAndWait();
return "";
}
/**
 * Seeds keyboard_mdl._text with the current text and copies it back into the field after
 * keyboard_mdl._show returns.
 */
public static String  _txtdevicename_mouseclicked(NodeWrapper.MouseEventWrapper _eventdata) throws Exception{
keyboard_mdl._text = _txtdevicename.getText();
keyboard_mdl._show();
_txtdevicename.setText(keyboard_mdl._text);
return "";
}
public static String  _txtpassword_mouseclicked(NodeWrapper.MouseEventWrapper _eventdata) throws Exception{
keypassword_mdl._show();
// Only the field is updated here. _typedpassword is not, and the on-form keys edit _typedpassword
// and then overwrite this field.
_txtpassword.setText(keypassword_mdl._password);
return "";
}
}
