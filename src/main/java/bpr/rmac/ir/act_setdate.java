/*
 * Edits the system date and time on the Persian (Shamsi) calendar and applies them through a batch
 * file run by cmd. _show seeds _year, _month and _day from today's date converted by
 * _perpicker._miladitoshamsi, and _hour and _minute from the clock. It then blocks in ShowAndWait.
 * Each plus or minus label changes one of those static fields with wraparound and calls
 * _setdate2lbl, which clamps the day, rewrites _lblfulldate and recomputes _date1 and _time1.
 * _btnselect_click hands the label text to _setdate, which converts it back to Gregorian, writes
 * setdate.bat and starts cmd asynchronously under event prefix "js". _js_processcompleted closes
 * the form only on a zero exit code.
 */
package bpr.rmac.ir;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

public class act_setdate {
	/**
	 * ba is the FxBA passed to form setup, layout loading and the Shell run, so the "js"
	 * completion event comes back to this class.
	 */
	public static act_setdate mostCurrent = new act_setdate();public static BA ba = new FxBA("bpr.rmac.ir", "bpr.rmac.ir.act_setdate", null);

static {
// The SHELL event and then CREATE, with this class's full name and ba, are raised only when ba's
// class name ends with ShellBA.
ba.loadHtSubs(act_setdate.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "bpr.rmac.ir.act_setdate", ba);
		}

    }
	public static anywheresoftware.b4a.keywords.Common __c = null;
	public static anywheresoftware.b4j.objects.JFX _fx = null;
	public static anywheresoftware.b4j.objects.Form _frm1 = null;
	public static anywheresoftware.b4j.objects.LabelWrapper _lblminplus = null;
	public static anywheresoftware.b4j.objects.LabelWrapper _lblhourplus = null;
	public static anywheresoftware.b4j.objects.LabelWrapper _lbldayplus = null;
	public static anywheresoftware.b4j.objects.LabelWrapper _lblmountplus = null;
	public static anywheresoftware.b4j.objects.LabelWrapper _lblyearplus = null;
	public static anywheresoftware.b4j.objects.LabelWrapper _lblyeardec = null;
	public static anywheresoftware.b4j.objects.LabelWrapper _lblmountdec = null;
	public static anywheresoftware.b4j.objects.LabelWrapper _lbldaydec = null;
	public static anywheresoftware.b4j.objects.LabelWrapper _lblhourdec = null;
	public static anywheresoftware.b4j.objects.LabelWrapper _lblmindec = null;
	public static anywheresoftware.b4j.objects.LabelWrapper _lblfulldate = null;
	/**
	 * These fields hold the Shamsi date and time being edited; the label handlers change them and
	 * _setdate2lbl reads them.
	 */
	public static int _year = 0;
	public static int _month = 0;
	public static int _day = 0;
	public static int _hour = 0;
	public static int _minute = 0;
	/**
	 * _date1 and _time1 are set by _setdate2lbl as MM-dd-yyyy and HH:mm. _setdate then overwrites
	 * both with its own unpadded values.
	 */
	public static String _date1 = "";
	public static String _time1 = "";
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
return act_setdate.class;
}
public static String  _btnselect_click() throws Exception{
_main._setbazer((int) (50));
// The date is read back from the label text rather than from the fields, so _setdate must reparse
// the "yyyy/MM/dd HH:mm" text written by _setdate2lbl.
_setdate(_lblfulldate.getText());
return "";
}
public static String  _frm1_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
// This runs on every focus gain, so the form is maximized again whenever it regains focus.
_formutils._setmaximized(_frm1,anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Output is only logged. On success with exit code 0 the app beeps for longer (1500) and the form
 * closes; on failure the form stays open for another try.
 */
public static String  _js_processcompleted(boolean _success,int _exitcode,String _stdout,String _stderr) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("048103425",BA.ObjectToString(_success),0);
anywheresoftware.b4a.keywords.Common.LogImpl("048103426",_stdout,0);
anywheresoftware.b4a.keywords.Common.LogImpl("048103427",_stderr,0);
// Both checks must hold. A run reported as successful but with a nonzero exit code also leaves the
// form open.
if (_success && _exitcode==0) { 
_main._setbazer((int) (1500));
_frm1.Close();
 };
return "";
}
public static String  _lblback_mouseclicked(anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _event) throws Exception{
// Closes without running anything; the system clock stays as it was.
_main._setbazer((int) (50));
_frm1.Close();
return "";
}
public static String  _lbldaydec_mouseclicked(anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _event) throws Exception{
// The day wraps between 1 and the last day of the Shamsi month.
if (_day>1) { 
_day = (int) (_day-1);
 }else {
// The month and year stay as they are, so going below day 1 gives the last day of the same month,
// not of the month before.
_day = (int) (_perpicker._monthdays(_month,_year));
 };
_setdate2lbl();
return "";
}
public static String  _lbldayplus_mouseclicked(anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _event) throws Exception{
// The upper limit is read from _perpicker._monthdays for the current month and year, so the last
// day wraps to 1 within the same month.
if (_day<_perpicker._monthdays(_month,_year)) { 
_day = (int) (_day+1);
 }else {
_day = (int) (1);
 };
_setdate2lbl();
return "";
}
public static String  _lblhourdec_mouseclicked(anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _event) throws Exception{
// The hour wraps within 0..23 and never carries into the day: 0 becomes 23 on the same date.
if (_hour>0) { 
_hour = (int) (_hour-1);
 }else {
_hour = (int) (23);
 };
_setdate2lbl();
return "";
}
public static String  _lblhourplus_mouseclicked(anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _event) throws Exception{
if (_hour<23) { 
_hour = (int) (_hour+1);
 }else {
_hour = (int) (0);
 };
_setdate2lbl();
return "";
}
public static String  _lblmindec_mouseclicked(anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _event) throws Exception{
// The minute wraps within 0..59 without touching the hour, so 0 becomes 59 in the same hour.
if (_minute>0) { 
_minute = (int) (_minute-1);
 }else {
_minute = (int) (59);
 };
_setdate2lbl();
return "";
}
public static String  _lblminplus_mouseclicked(anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _event) throws Exception{
if (_minute<59) { 
_minute = (int) (_minute+1);
 }else {
_minute = (int) (0);
 };
_setdate2lbl();
return "";
}
public static String  _lblmountdec_mouseclicked(anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _event) throws Exception{
// The month wraps within 1..12 without changing the year. If the day exceeds the new month's
// length, _setdate2lbl lowers it.
if (_month>1) { 
_month = (int) (_month-1);
 }else {
_month = (int) (12);
 };
_setdate2lbl();
return "";
}
public static String  _lblmountplus_mouseclicked(anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _event) throws Exception{
// 12 becomes 1 in the same year; the year is changed only by its own labels.
if (_month<12) { 
_month = (int) (_month+1);
 }else {
_month = (int) (1);
 };
_setdate2lbl();
return "";
}
public static String  _lblyeardec_mouseclicked(anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _event) throws Exception{
// The year has no bounds in either direction; _setdate2lbl then re-clamps the day against the new
// year's month length.
_year = (int) (_year-1);
_setdate2lbl();
return "";
}
public static String  _lblyearplus_mouseclicked(anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _event) throws Exception{
_year = (int) (_year+1);
_setdate2lbl();
return "";
}
public static String  _mainform_mouseclicked(anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _event) throws Exception{
// Only logs the click; nothing else happens.
anywheresoftware.b4a.keywords.Common.LogImpl("047185921","MainForm_MouseClicked",0);
return "";
}
public static String  _process_globals() throws Exception{
// Resets all editing state to 0 and empty strings; _show refills it from the clock before the form
// appears.
_fx = new anywheresoftware.b4j.objects.JFX();
_frm1 = new anywheresoftware.b4j.objects.Form();
_lblminplus = new anywheresoftware.b4j.objects.LabelWrapper();
_lblhourplus = new anywheresoftware.b4j.objects.LabelWrapper();
_lbldayplus = new anywheresoftware.b4j.objects.LabelWrapper();
_lblmountplus = new anywheresoftware.b4j.objects.LabelWrapper();
_lblyearplus = new anywheresoftware.b4j.objects.LabelWrapper();
_lblyeardec = new anywheresoftware.b4j.objects.LabelWrapper();
_lblmountdec = new anywheresoftware.b4j.objects.LabelWrapper();
_lbldaydec = new anywheresoftware.b4j.objects.LabelWrapper();
_lblhourdec = new anywheresoftware.b4j.objects.LabelWrapper();
_lblmindec = new anywheresoftware.b4j.objects.LabelWrapper();
_lblfulldate = new anywheresoftware.b4j.objects.LabelWrapper();
_year = 0;
_month = 0;
_day = 0;
_hour = 0;
_minute = 0;
_date1 = "";
_time1 = "";
return "";
}
public static String  _setdate(String _newdate) throws Exception{
String[] _ddd = null;
String _converted_int_date = "";
String[] _newdate1 = null;
String[] _shamsidate = null;
String _justdate = "";
String _justtime = "";
String _cmdstr = "";
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
anywheresoftware.b4j.objects.Shell _s = null;
com.b4a.manamsoftware.PersianDate.ManamPersianDate _sd = null;
// Both date separators become "-" so the date part can be split on "-" below; _mycode._fa2en runs
// before splitting, and its result must give parts that Double.parseDouble accepts.
_newdate = _newdate.replace("/","-");
anywheresoftware.b4a.keywords.Common.LogImpl("048037891",_newdate,0);
_newdate = _mycode._fa2en(_newdate);
// the input is a Persian (Shamsi) date followed by a space and the time
_newdate1 = anywheresoftware.b4a.keywords.Common.Regex.Split(" ",_newdate);
_sd = new com.b4a.manamsoftware.PersianDate.ManamPersianDate();
// Year, month and day are parsed as doubles and cast to int, then converted by ManamPersianDate.
// Its "/" separators become "-" so the result can be split the same way.
_shamsidate = anywheresoftware.b4a.keywords.Common.Regex.Split("-",_newdate1[(int) (0)]);
_converted_int_date = _sd.PersianToGregorian((int) (Double.parseDouble(_shamsidate[(int) (0)])),(int) (Double.parseDouble(_shamsidate[(int) (1)])),(int) (Double.parseDouble(_shamsidate[(int) (2)]))).replace("/","-");
_ddd = anywheresoftware.b4a.keywords.Common.Regex.Split("-",_converted_int_date);
// Records the normalized Shamsi input through _mycode._newlog, separate from the console log.
_mycode._newlog("Remote Set Date to "+_newdate);
anywheresoftware.b4a.keywords.Common.LogImpl("048037902",_newdate,0);
// month-day-year, as expected by the Windows "date" command
_date1 = _ddd[(int) (1)]+"-"+_ddd[(int) (2)]+"-"+_ddd[(int) (0)];
_time1 = _newdate1[(int) (1)];
// The check runs before any file is written, so a bad time aborts with nothing changed. It accepts
// one or two digit hours, one or two ":nn" groups and an optional ".nn" part, so "14:30" and
// "9:05:00.5" pass while "14" fails.
if (!_time1.matches("[0-9]{1,2}(:[0-9]{1,2}){1,2}(\\.[0-9]{1,2})?")) {
throw new IllegalArgumentException("Invalid time: "+_time1);
}
// Builds a two-line script, a date command then a time command, with each value inserted as text
// and a tab after each newline.
_cmdstr = ("date "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_date1))+"\n"+"\ttime "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_time1))+"\n"+"\t");
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// Opening with append False replaces any earlier setdate.bat in the app directory on each call.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirApp(),"setdate.bat",anywheresoftware.b4a.keywords.Common.False);
_out.WriteBytes(_cmdstr.getBytes("UTF8"),(int) (0),_cmdstr.length());
_out.Close();
// Logs whether setdateRun.bat, the file cmd is given below, exists in the app directory.
anywheresoftware.b4a.keywords.Common.LogImpl("048037912",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirApp(),"setdateRun.bat")),0);
_s = new anywheresoftware.b4j.objects.Shell();
// cmd /c runs the batch file at its full path and then exits. The "js" prefix routes completion to
// _js_processcompleted.
_s.InitializeDoNotHandleQuotes("js","cmd",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("/c"),(Object)(anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirApp(),"setdateRun.bat"))}));
// The working directory is the app directory, so relative paths inside the batch file resolve
// there.
_s.setWorkingDirectory(anywheresoftware.b4a.keywords.Common.File.getDirApp());
anywheresoftware.b4a.keywords.Common.LogImpl("048037917",_date1,0);
anywheresoftware.b4a.keywords.Common.LogImpl("048037918",_time1,0);
// A timeout of -1 means no timeout. Run returns at once and the result arrives later as an event,
// so the form stays open until that event closes it.
_s.Run(ba,-1L);
return "";
}
public static String  _setdate2lbl() throws Exception{
String _mydate = "";
String[] _mydate2 = null;
String _sdate = "";
String[] _mydate4 = null;
String _gregorian = "";
// Every handler calls this, so each click produces the same short _setbazer call.
_main._setbazer((int) (50));
// a day past the end of a shorter month becomes its last day
if (_day>_perpicker._monthdays(_month,_year)) { 
_day = (int) (_perpicker._monthdays(_month,_year));
 };
// NumberFormat with a minimum of 2 integer digits and 0 fractions pads each part: month 3, day 7,
// hour 9 and minute 5 display as "03/07 09:05".
_lblfulldate.setText(BA.ObjectToString(_year)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_month,(int) (2),(int) (0))+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_day,(int) (2),(int) (0))+" "+anywheresoftware.b4a.keywords.Common.NumberFormat(_hour,(int) (2),(int) (0))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(_minute,(int) (2),(int) (0)));
// The same date without the time is built again so it can be split on "/" for conversion.
_sdate = BA.ObjectToString(_year)+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_month,(int) (2),(int) (0))+"/"+anywheresoftware.b4a.keywords.Common.NumberFormat(_day,(int) (2),(int) (0))+"";
_mydate4 = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_sdate);
// Converts the Shamsi parts to a Gregorian string split on "/". Element 0 is used as the year, 1
// as the month and 2 as the day.
_gregorian = new com.b4a.manamsoftware.PersianDate.ManamPersianDate().PersianToGregorian((int) (Double.parseDouble(_mydate4[(int) (0)])),(int) (Double.parseDouble(_mydate4[(int) (1)])),(int) (Double.parseDouble(_mydate4[(int) (2)])));
_mydate2 = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_gregorian);
// Month and day are zero-padded and the year is left as returned, giving MM-dd-yyyy.
_date1 = anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(_mydate2[(int) (1)]),(int) (2),(int) (0))+"-"+anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(_mydate2[(int) (2)]),(int) (2),(int) (0))+"-"+_mydate2[(int) (0)]+"";
_time1 = anywheresoftware.b4a.keywords.Common.NumberFormat(_hour,(int) (2),(int) (0))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(_minute,(int) (2),(int) (0))+"";
anywheresoftware.b4a.keywords.Common.LogImpl("047317003",_date1,0);
return "";
}
public static String  _show() throws Exception{
String _myclass = "";
String _shamsi = "";
String[] _j = null;
_frm1.Initialize(ba,"FRM1",(double) (480),(double) (320));
// The TRANSPARENT style is set before the layout is loaded into the root pane.
_frm1.SetFormStyle("TRANSPARENT");
_frm1.getRootPane().LoadLayout(ba,"L_SetDate");
anywheresoftware.b4a.keywords.Common.LogImpl("046989317","Set Date...",0);
// Today's Gregorian year, month and day go through _perpicker._miladitoshamsi, and the result is
// split on "-" into year, month and day.
_shamsi = _perpicker._miladitoshamsi(anywheresoftware.b4a.keywords.DateTime.GetYear(anywheresoftware.b4a.keywords.DateTime.getNow()),anywheresoftware.b4a.keywords.DateTime.GetMonth(anywheresoftware.b4a.keywords.DateTime.getNow()),anywheresoftware.b4a.keywords.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.DateTime.getNow()));
_j = anywheresoftware.b4a.keywords.Common.Regex.Split("-",_shamsi);
_year = (int)(Double.parseDouble(_j[(int) (0)]));
_month = (int)(Double.parseDouble(_j[(int) (1)]));
_day = (int)(Double.parseDouble(_j[(int) (2)]));
// Hour and minute come straight from the clock, and seconds are dropped, so the label starts at
// the current minute.
_hour = anywheresoftware.b4a.keywords.DateTime.GetHour(anywheresoftware.b4a.keywords.DateTime.getNow());
_minute = anywheresoftware.b4a.keywords.DateTime.GetMinute(anywheresoftware.b4a.keywords.DateTime.getNow());
// Fills the label and _date1/_time1 before the form appears; ShowAndWait then blocks until Back or
// a successful run closes it.
_setdate2lbl();
_frm1.ShowAndWait();
return "";
}
}
