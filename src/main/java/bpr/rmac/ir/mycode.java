/*
 * Provides the shared helpers for the app: key/value settings files under File.DirData("RMAC"),
 * lookups and updates of materials, operators and report rows through main._sql1, a timestamped
 * log file, and on-screen keyboard launchers. _process_globals creates the shared _activemterial
 * and _report1, so it must run before any method that fills or reads them. _set_materialsactiv
 * rewrites the active flags and then calls _startapp. _startapp makes sure db.db exists, reloads
 * the active material and operator into memory and bpr.dat, then waits on main._setbazer.
 * _savereport builds a report row from that state, and _savereportf later completes a row by its
 * id.
 */
package bpr.rmac.ir;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.Shell;

import b4j.example.cssutils;
import b4j.example.dateutils;
import b4j.example.pageorientation_static;
import b4j.example.paper_static;
import b4j.example.printer_static;
import b4j.example.printerjob_static;

public class mycode {
public static mycode mostCurrent = new mycode();
public static BA ba = new FxBA("bpr.rmac.ir", "bpr.rmac.ir.mycode", null);
public static Common __c = null;
/**
 * Filled by _get_activematerial and read by _savereport. It stays null until _process_globals
 * runs.
 */
public static _material_ _activemterial = null;
/**
 * A single report record that _savereport overwrites field by field on each call.
 */
public static _report_ _report1 = null;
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
public static numkey_mdl _numkey_mdl = null;
public static perpicker _perpicker = null;
public static showmenu _showmenu = null;
public static xuiviewsutils _xuiviewsutils = null;
public static b4xcollections _b4xcollections = null;

static {
    // Registers this class's subs with the BA. When the BA is a ShellBA, it also raises SHELL and
    // then CREATE for this module.
    ba.loadHtSubs(mycode.class);
    if (ba.getClass().getName().endsWith("ShellBA")) {
        ba.raiseEvent2(null, true, "SHELL", false);
        ba.raiseEvent2(null, true, "CREATE", true, "bpr.rmac.ir.mycode", ba);
    }
}

public static Class<?> getObject() {
return mycode.class;
}

/**
 * A settings record whose Initialize sets IsInitialized and blanks every string field to "".
 */
public static class _setting_ {
public boolean IsInitialized;
public String PortrName;
public String Coname;
public String Comment;
public String PaperWith;
public String PaperHeight;
public String PrinterName;
public String weight;
public String BoudRate;
public void Initialize() {
IsInitialized = true;
PortrName = "";
Coname = "";
Comment = "";
PaperWith = "";
PaperHeight = "";
PrinterName = "";
weight = "";
BoudRate = "";
}
@Override
public String toString() {
return BA.TypeToString(this, false);
}
}

public static class _material_ {
public boolean IsInitialized;
public String name;
public String code;
public int active;
public int id;
public void Initialize() {
IsInitialized = true;
name = "";
code = "";
active = 0;
id = 0;
}
@Override
public String toString() {
return BA.TypeToString(this, false);
}
}

public static class _report_ {
public boolean IsInitialized;
public String materialName;
public String materialcode;
public String operaor;
public String shift;
public String DT;
public String BatchNumber;
public int active;
public int id;
public int idm;
public double EmptyWeight;
public double FullWeight;
public double NetWeight;
public void Initialize() {
IsInitialized = true;
materialName = "";
materialcode = "";
operaor = "";
shift = "";
DT = "";
BatchNumber = "";
active = 0;
id = 0;
idm = 0;
EmptyWeight = 0.0;
FullWeight = 0.0;
NetWeight = 0.0;
}
@Override
public String toString() {
return BA.TypeToString(this, false);
}
}

/**
 * Returns 0 for the literal text "null", for unparsable text and for a null argument. A null
 * argument makes equals throw, which the catch absorbs. For example, "12.5" gives 12.5 and "abc"
 * gives 0 with the exception stored as the last exception.
 */
public static double _isint(String _val) throws Exception{
try {
		if (_val.equals("null")) {
			return 0;
		}
		return Double.parseDouble(_val);
	} catch (Exception e) {
		ba.setLastException(e);
	}
	return 0;
}
// Replaces the Persian digits with ASCII digits
public static String  _fa2en(String _text) throws Exception{
String _persiandigits = "\u06f0\u06f1\u06f2\u06f3\u06f4\u06f5\u06f6\u06f7\u06f8\u06f9";
for (int _i = 0 ; _i <= 9 ; _i++) {
_text = _text.replace(_persiandigits.substring(_i, _i + 1), BA.NumberToString(_i));
}
return _text;
}
public static String  _get_activematerial() throws Exception{
SQL.ResultSetWrapper _rs = null;
_rs = new SQL.ResultSetWrapper();
_rs = main._sql1.ExecQuery("SELECT * FROM materials WHERE active=1");
// Every matching row overwrites the same fields, so with several active rows the last one read
// wins. With none, the fields keep their previous values.
while (_rs.NextRow()) {
_activemterial.id = _rs.GetInt("id");
_activemterial.code = _rs.GetString("code");
_activemterial.name = _rs.GetString("name");
 }
;
_rs.Close();
anywheresoftware.b4a.keywords.Common.LogImpl("062062601","ActiveMterial="+BA.NumberToString(_activemterial.id)+" > "+_activemterial.name,0);
return "";
}
public static String  _getactiveoprator() throws Exception{
SQL.ResultSetWrapper _rs = null;
anywheresoftware.b4a.keywords.Common.LogImpl("062128129","GetActiveOprator...",0);
try {
_rs = new SQL.ResultSetWrapper();
_rs = main._sql1.ExecQuery("SELECT * FROM oprators WHERE Active=1");
// Each active operator row rewrites opratorname in bpr.dat and refreshes the UI, so the last row's
// name is what _savereport later reads.
while (_rs.NextRow()) {
anywheresoftware.b4a.keywords.Common.LogImpl("062128134",_rs.GetString2(1)+"-"+_rs.GetString2(2),0);
_setsetting("bpr.dat","opratorname",_rs.GetString("opratorname"));
main._updateui();
 }
;
_rs.Close();
 } 
       catch (Exception e1) {
			ba.setLastException(e1);
anywheresoftware.b4a.keywords.Common.LogImpl("062128139","GetActiveOprator error"+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
// The result set may never have been created if ExecQuery threw, so it is closed only when
// initialized.
if (_rs != null && _rs.IsInitialized()) { 
_rs.Close();
 };
 };
return "";
}
/**
 * Rereads the whole file on each call. The default comes back when either the file or the key is
 * missing.
 */
public static String  _getsetting(String _fname,String _key,String _defaultvalue) throws Exception{
Map _prefsdata = null;
_prefsdata = new Map();
_prefsdata.Initialize();
if (File.Exists(File.DirData("RMAC"),_fname)) { 
_prefsdata = File.ReadMap(File.DirData("RMAC"),_fname);
if (_prefsdata.ContainsKey((Object)(_key))) { 
return BA.ObjectToString(_prefsdata.Get((Object)(_key)));
 }else {
return _defaultvalue;
 }
 }else {
return _defaultvalue;
 }
}
/**
 * Maps the literal text "null" to "" and passes anything else through. A null argument throws,
 * because equals is called on it.
 */
public static String  _isnull(String _val) throws Exception{
if ((_val).equals("null")) { 
return "";
 }else {
return _val;
 }
}
/**
 * Shells started with event name "js" report here. Only failures are logged, and only their stderr
 * text.
 */
public static String  _js_processcompleted(boolean _success,int _exitcode,String _stdout,String _stderr) throws Exception{
if (_success==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("062586882",_stderr,0);};
return "";
}
/**
 * Builds one line as "<date>-<time> -> text" and appends it to logs.txt in UTF-8. The date and
 * time layout follows whatever DateTime formats are currently set.
 */
public static String  _newlog(String _text) throws Exception{
File.OutputStreamWrapper _out = null;
String _data = "";
_out = new File.OutputStreamWrapper();
_data = DateTime.Date(DateTime.getNow())+"-"+DateTime.Time(DateTime.getNow())+" -> "+_text+"\n";
anywheresoftware.b4a.keywords.Common.LogImpl("061800450",_data,0);
// The append flag true keeps earlier log lines; false would truncate the file on every call.
_out = File.OpenOutput(File.DirData("RMAC"),"logs.txt",anywheresoftware.b4a.keywords.Common.True);
byte[] _bytes = _data.getBytes("UTF8");
_out.WriteBytes(_bytes,(int) (0),_bytes.length);
_out.Close();
return "";
}
/**
 * Starts the Windows osk keyboard through cmd /c and then calls main._setbazer(1000).
 */
public static String  _openkeypad() throws Exception{
Shell _s = null;
_s = new Shell();
_s.InitializeDoNotHandleQuotes("js","cmd",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("/c"),(Object)("osk")}));
// A timeout of -1 lets the process run without a time limit. Its completion arrives in
// _js_processcompleted.
_s.Run(ba,(long) (-1));
main._setbazer(1000);
return "";
}
/**
 * Launches tabtip.exe by its full path through cmd /c. The path is passed without quote handling.
 */
public static String  _opentouchkeyboard() throws Exception{
Shell _s = null;
anywheresoftware.b4a.keywords.Common.LogImpl("062455809","OpenTouchKeyboard",0);
_s = new Shell();
_s.InitializeDoNotHandleQuotes("js","cmd",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("/c"),(Object)("c:\\program files\\common files\\microsoft shared\\ink\\tabtip.exe")}));
_s.Run(ba,(long) (-1));
return "";
}
/**
 * Creates the two shared records without calling their Initialize methods.
 */
public static String  _process_globals() throws Exception{
_activemterial = new _material_();
_report1 = new _report_();
return "";
}
public static String  _removesetting(String _fname,String _key) throws Exception{
Map _prefsdata = null;
_prefsdata = new Map();
_prefsdata.Initialize();
if (File.Exists(File.DirData("RMAC"),_fname)) { 
_prefsdata = File.ReadMap(File.DirData("RMAC"),_fname);
if (_prefsdata.ContainsKey((Object)(_key))) { 
_prefsdata.Remove((Object)(_key));
// The file is rewritten only when the key existed, so removing an absent key or reading a missing
// file writes nothing.
File.WriteMap(File.DirData("RMAC"),_fname,_prefsdata);
 }
 }
return "";
}
/**
 * Runs the whole body synchronously, since it never suspends. The returned wrapper lets callers
 * Wait For the True result.
 */
public static Common.ResumableSubWrapper  _savereport(String _weight) throws Exception {
ResumableSub_SaveReport rsub = new ResumableSub_SaveReport(null,_weight);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_SaveReport extends BA.ResumableSub {
public ResumableSub_SaveReport(mycode parent,String _weight) {
this.parent = parent;
this._weight = _weight;
}
mycode parent;
String _weight;
String _q = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("062193665","SetReport........................",0);
// These formats shape DT as "yyyy-MM-dd HH:mm:ss". They also change the global formats used by
// _newlog.
DateTime.setDateFormat("yyyy-MM-dd");
DateTime.setTimeFormat("HH:mm:ss");
_report1.DT = DateTime.Date(DateTime.getNow())+" "+DateTime.Time(DateTime.getNow());
_report1.shift = act_selectshift._currentshift;
_report1.operaor = _getsetting("bpr.dat","opratorname","notfound");
_report1.materialcode = _activemterial.code;
_report1.materialName = _activemterial.name;
_report1.idm = _activemterial.id;
// The weight saved is the row's net weight, which the reports sum; the full weight starts at zero.
_report1.FullWeight = 0;
_report1.NetWeight = 0;
_q = "INSERT INTO report (DT,materialName,materialcode,idm,netWeight,FullWeight,shift,operaor,BatchNumber) VALUES (?,?,?,?,?,?,?,?,?)";
anywheresoftware.b4a.keywords.Common.LogImpl("062193682",_q,0);
// The values follow the column list in order. The weight argument goes into netWeight unchanged as
// text, FullWeight gets "0", and the batch number comes from main._batchnumber.
main._sql1.ExecNonQuery2(_q,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_report1.DT,_report1.materialName,_report1.materialcode,BA.NumberToString(_report1.idm),_weight,BA.NumberToString(_report1.FullWeight),_report1.shift,_report1.operaor,main._batchnumber}));
Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

default:
continue;
            }
        }
    }
}
/**
 * Completes an existing report row. Like _savereport, it finishes before returning and yields
 * True.
 */
public static Common.ResumableSubWrapper  _savereportf(double _emptyweight,double _fullweight,String _id) throws Exception {
ResumableSub_SaveReportF rsub = new ResumableSub_SaveReportF(null,_emptyweight,_fullweight,_id);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_SaveReportF extends BA.ResumableSub {
public ResumableSub_SaveReportF(mycode parent,double _emptyweight,double _fullweight,String _id) {
this.parent = parent;
this._emptyweight = _emptyweight;
this._fullweight = _fullweight;
this._id = _id;
}
mycode parent;
double _emptyweight;
double _fullweight;
String _id;
double _netweight = 0;
String _q = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
// For example, full 12.5 minus empty 2.25 gives 10.25. An empty weight larger than the full weight
// gives a negative net.
_netweight = _fullweight-_emptyweight;
anywheresoftware.b4a.keywords.Common.LogImpl("062259202","SetReportfull........................",0);
_q = "update report set FullWeight=?,netWeight=?,BatchNumber=? where id=? ";
anywheresoftware.b4a.keywords.Common.LogImpl("062259204",_q,0);
// NumberFormat2 with 1, 3, 3, false yields at least one integer digit, exactly three decimals and
// no grouping, so 10.25 is stored as "10.250". The row is matched on the id text.
main._sql1.ExecNonQuery2(_q,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_fullweight)),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(_netweight,(int) (1),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(main._batchnumber)),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_id))}));
Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

default:
continue;
            }
        }
    }
}
/**
 * Returns as soon as the first Sleep suspends. The remaining steps run later from the message
 * loop.
 */
public static void  _set_materialsactiv(String _idm) throws Exception {
new ResumableSub_Set_MaterialsActiv(null,_idm).resume(ba, null);
}
public static class ResumableSub_Set_MaterialsActiv extends BA.ResumableSub {
public ResumableSub_Set_MaterialsActiv(mycode parent,String _idm) {
this.parent = parent;
this._idm = _idm;
}
mycode parent;
String _idm;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
// Clears every active flag first, so afterwards at most the chosen id is active.
main._sql1.ExecNonQuery("UPDATE `materials` SET `active`=0");
// Suspends for 100 ms and resumes in state 1. Without setting the state, resumption would repeat
// the clear.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 1;
return;
case 1:
this.state = -1;
main._sql1.ExecNonQuery2("UPDATE `materials` SET `active`=1 WHERE id=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_idm}));
anywheresoftware.b4a.keywords.Common.LogImpl("061997060","Set_MaterialsActiv="+_idm,0);
// Reloads the active material and operator so the shared state matches the new flag.
_startapp();
continue;

default:
continue;
            }
        }
    }
}
/**
 * Reads the existing file if there is one, then puts or overwrites the key and rewrites the whole
 * file. A missing file is created with just this key.
 */
public static String  _setsetting(String _fname,String _key,String _value) throws Exception{
Map _prefsdata = null;
_prefsdata = new Map();
_prefsdata.Initialize();
if (File.Exists(File.DirData("RMAC"),_fname)) { 
_prefsdata = File.ReadMap(File.DirData("RMAC"),_fname);
 };
_prefsdata.Put((Object)(_key),(Object)(_value));
File.WriteMap(File.DirData("RMAC"),_fname,_prefsdata);
return "";
}
/**
 * Fire-and-forget: callers cannot wait for completion and get no result.
 */
public static void  _startapp() throws Exception {
new ResumableSub_StartApp(null).resume(ba, null);
}
public static class ResumableSub_StartApp extends BA.ResumableSub {
public ResumableSub_StartApp(mycode parent) {
this.parent = parent;
}
mycode parent;
int _res = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
// Routes any exception from states 3 to 9 to state 11. There it is logged, and the routine then
// ends through state 12.
this.state = 12;
this.catchState = 11;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 11;
DateTime.setDateFormat("yyyy-MM-dd");
DateTime.setTimeFormat("HH:mm:ss");
break;

case 4:
this.state = 9;
// On the first run, db.db is copied from the assets into the data folder. Otherwise the folder
// path is only logged.
if (File.Exists(File.DirData("RMAC"),"db.db")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 6;
}else {
this.state = 8;
}
break;

case 6:
this.state = 9;
anywheresoftware.b4a.keywords.Common.LogImpl("062324742","Copy db to appdir",0);
File.Copy(File.getDirAssets(),"db.db",File.DirData("RMAC"),"db.db");
break;

case 8:
this.state = 9;
anywheresoftware.b4a.keywords.Common.LogImpl("062324745",File.DirData("RMAC"),0);
break;

case 9:
this.state = 12;
_get_activematerial();
_getactiveoprator();
// Suspends until a "complete" event comes from the object returned by main._setbazer(500). Its
// first parameter arrives in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, main._setbazer(500));
this.state = 13;
return;

// Turns off exception routing before the final state, so later exceptions are rethrown instead of
// looping back here.
case 11:
this.state = 12;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("062324753",anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
break;

case 12:
this.state = -1;
this.catchState = 0;
break;

case 13:
this.state = 12;
// Casts the waited event's first value to an Integer. A non-Integer value would throw and be
// routed to state 11.
_res = (Integer) result[0];
main._setbazer(100);
break;

default:
break;
            }
        }
        catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
/**
 * Has an empty body and an int parameter.
 */
public static void  _complete(int _res) throws Exception{
}
}
