/*
 * Builds a per-material net-weight summary from the report table and prints it on the default
 * printer. _printbatch selects rows by a batch-number range and _printshift by a Persian date
 * range and optional shift. Each of them loads the L_EPrint layout into the static form _frm1,
 * fills _clv1 with one cls_recreports1 row per material, and then calls _send2printer, which
 * prints the _pnlbk node on an A4 portrait page. _process_globals must run before them, since it
 * creates the form, pane, label and list objects they use. _getboxnumber stands apart: it counts
 * one batch's rows and leaves their weight total in main._sumnetweight.
 */
package bpr.rmac.ir;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.NodeWrapper;
import anywheresoftware.b4j.objects.PaneWrapper;
import anywheresoftware.b4j.objects.SQL;

import b4j.example.cssutils;
import b4j.example.customlistview;
import b4j.example.dateutils;
import b4j.example.pageorientation_static;
import b4j.example.paper_static;
import b4j.example.printer_static;
import b4j.example.printerjob;
import b4j.example.printerjob_static;

import com.b4a.manamsoftware.PersianDate.ManamPersianDate;

import javafx.scene.Node;

public class externalprinter {
	public static externalprinter mostCurrent = new externalprinter();
	public static BA ba = new FxBA("bpr.rmac.ir", "bpr.rmac.ir.externalprinter", null);
	static {
		// Registers this module's sub methods with ba; only when ba is a shell-mode BA are the
		// SHELL and CREATE events raised through it.
		ba.loadHtSubs(externalprinter.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, 
					"bpr.rmac.ir.externalprinter", ba);
		}
	}
	public static Common __c;
	public static JFX _fx;
	public static Form _frm1;
	public static PaneWrapper.ConcretePaneWrapper _pnlbk;
	public static LabelWrapper _lbl_title;
	public static customlistview _clv1;
	public static paper_static _paper_static;
	public static pageorientation_static _pageorientation_static;
	public static printer_static _printer_static;
	public static printerjob_static _printerjob_static;
	public static dateutils _dateutils;
	public static cssutils _cssutils;
	public static main _main;
	public static reports_mdl _reports_mdl;
	public static act_bachnumber _act_bachnumber;
	public static act_calibrationmodee _act_calibrationmodee;
	public static act_calibrationmodef _act_calibrationmodef;
	public static act_rebooting _act_rebooting;
	public static act_selectshift _act_selectshift;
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
	public static Class<?> getObject() {
		return externalprinter.class;
	}
	/**
	 * Returns how many report rows carry this batch number and, as a side effect, stores their
	 * net-weight sum in main._sumnetweight. For example, two rows weighing 2.5 and 3.0 give a
	 * return value of 2 and a stored sum of 5.5.
	 */
	public static int  _getboxnumber(String _bnumber) throws Exception{
int _reco = 0;
SQL.ResultSetWrapper _rs = null;
// The sum is reset before the query because an unknown batch yields no group, so the loop body
// never runs and 0 and 0.0 remain.
_main._sumnetweight = 0.0;
_rs = new SQL.ResultSetWrapper();
// the batch number is passed as a bound parameter
_rs = _main._sql1.ExecQuery2("select count(*) as cnt,sum(netweight) as netsum  from report where batchnumber = ?  group by batchnumber",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{Common.SmartStringFormatter("",_bnumber)}));
// The filter names a single batch, so grouping by batchnumber yields at most one row and this loop
// runs zero or one time.
while (_rs.NextRow()) {
_reco = _rs.GetInt("cnt");
_main._sumnetweight = (double)(Double.parseDouble(_rs.GetString("netsum")));
 }
;
_rs.Close();
anywheresoftware.b4a.keywords.Common.LogImpl("041156617","GetBoxNumber="+BA.NumberToString(_reco),0);
return _reco;
}
/**
 * Prints one summary line per material for batch numbers from _fr to _to inclusive, and always
 * returns an empty string. Every line receives the whole requested range rather than the batches
 * that material actually appears in.
 */
public static String  _printbatch(int _fr,int _to,String _title) throws Exception{
String _query = "";
SQL.ResultSetWrapper _rs = null;
cls_recreports1 _p = null;
try {
// The form is re-initialised and the layout reloaded on every call, so each printout starts from a
// fresh view tree.
_frm1.Initialize(ba,"FRM1",480.0,990.0);
_frm1.getRootPane().LoadLayout(ba,"L_EPrint");
anywheresoftware.b4a.keywords.Common.LogImpl("068812804","Print External...",0);
_lbl_title.setText(_title);
_clv1._clear();
// The bounds are placed in the SQL text as quoted values, not bound parameters, and rows are
// grouped so that each material gives one sum.
_query = "select sum(netWeight) as col2,max(materialName) as col1 from  report where\n"+"\t\tBatchNumber>='"+Common.SmartStringFormatter("",Integer.valueOf(_fr))+"' and BatchNumber<='"+Common.SmartStringFormatter("",Integer.valueOf(_to))+"' group by materialName";
_rs = new SQL.ResultSetWrapper();
_rs = _main._sql1.ExecQuery(_query);
while (_rs.NextRow()) {
_p = new cls_recreports1();
_p._initialize(ba,_rs.GetString("col1"),(double)(Double.parseDouble(_rs.GetString("col2"))),_fr,_to);
_clv1._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p._getpanel().getObject())),(_p));
 }
;
_rs.Close();
_main._setbazer((int) (50));
_send2printer();
_main._updateui();
 } 
       catch (Exception e32) {
			ba.setLastException(e32);
anywheresoftware.b4a.keywords.Common.LogImpl("068812822",Common.LastException(ba).getMessage(),0);
// _rs is still null if the failure happened before the query ran, so it is closed only when it
// exists and is open.
if (_rs != null && _rs.IsInitialized()) { 
_rs.Close();
 };
_frm1.Close();
 };
return "";
}
/**
 * Prints one summary line per material for a Persian date range, with each line carrying the
 * lowest and highest batch numbers found for that material.
 */
public static String  _printshift(String _fr,String _to,String _title) throws Exception{
String[] _parts = null;
String _frdate = "";
String _todate = "";
String _query = "";
String _sh = "";
SQL.ResultSetWrapper _rs = null;
cls_recreports1 _p = null;
try {
// convert the Persian "y-m-d" dates to Gregorian "y-m-d"
_parts = Regex.Split("-",_fr);
_frdate = new ManamPersianDate().PersianToGregorian((int) (Double.parseDouble(_parts[(int) (0)])),(int) (Double.parseDouble(_parts[(int) (1)])),(int) (Double.parseDouble(_parts[(int) (2)]))).replace("/","-");
_parts = Regex.Split("-",_to);
_todate = new ManamPersianDate().PersianToGregorian((int) (Double.parseDouble(_parts[(int) (0)])),(int) (Double.parseDouble(_parts[(int) (1)])),(int) (Double.parseDouble(_parts[(int) (2)]))).replace("/","-");
_frm1.Initialize(ba,"FRM1",480.0,990.0);
_frm1.getRootPane().LoadLayout(ba,"L_EPrint");
anywheresoftware.b4a.keywords.Common.LogImpl("069140493","Print External...",0);
_lbl_title.setText(_title);
_clv1._clear();
// When the rball option is selected, all shifts are included; otherwise the shift returned by
// _getselshift is added to the filter.
if (_reports_mdl._rball.getSelected()) { 
// The day bounds are widened to 00:00:00 on the first date and 23:59:59 on the last, so both end
// days are included in full.
_query = ("select sum(netWeight) as col2,max(materialName) as col1,\n"+"\t\t min(BatchNumber) as minb, max(BatchNumber) as maxb\n"+"\t\t from  report where\n"+"\t\t DT>='"+Common.SmartStringFormatter("",_frdate)+" 00:00:00' and DT<='"+Common.SmartStringFormatter("",_todate)+" 23:59:59' group by materialName");
 }else {
_sh = _reports_mdl._getselshift();
_query = ("select sum(netWeight) as col2,max(materialName) as col1,\n"+"\t\t min(BatchNumber) as minb, max(BatchNumber) as maxb\n"+"\t\t from  report where\n"+"\t\t DT>='"+Common.SmartStringFormatter("",_frdate)+" 00:00:00' and DT<='"+Common.SmartStringFormatter("",_todate)+" 23:59:59' and shift='"+Common.SmartStringFormatter("",_sh)+"' group by materialName");
 };
_rs = new SQL.ResultSetWrapper();
_rs = _main._sql1.ExecQuery(_query);
while (_rs.NextRow()) {
_p = new cls_recreports1();
_p._initialize(ba,_rs.GetString("col1"),(double)(Double.parseDouble(_rs.GetString("col2"))),(int)(Double.parseDouble(_rs.GetString("minb"))),(int)(Double.parseDouble(_rs.GetString("maxb"))));
_clv1._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p._getpanel().getObject())),(_p));
 }
;
_rs.Close();
_main._setbazer((int) (50));
_send2printer();
_main._updateui();
 } 
       catch (Exception e35) {
			ba.setLastException(e35);
anywheresoftware.b4a.keywords.Common.LogImpl("069140521",Common.LastException(ba).getMessage(),0);
if (_rs != null && _rs.IsInitialized()) { 
_rs.Close();
 };
_frm1.Close();
 };
return "";
}
public static String  _process_globals() throws Exception{
_fx = new JFX();
_frm1 = new Form();
_pnlbk = new PaneWrapper.ConcretePaneWrapper();
_lbl_title = new LabelWrapper();
_clv1 = new customlistview();
return "";
}
/**
 * Prints the _pnlbk node on the default printer with an A4 portrait layout and all four margins
 * set to 0.
 */
public static String  _send2printer() throws Exception{
b4j.example.printer _prn = null;
printerjob _pj = null;
b4j.example.pagelayout _pl = null;
_prn = _printer_static._getdefaultprinter();
// When there is no default printer, only "Printer not found" is logged, and the callers go on
// without any error.
if (_prn != null && _prn.IsInitialized()) { 
_pj = _printerjob_static._createprinterjob2(_prn);
_pl = _prn._createpagelayout(_paper_static._a4,_pageorientation_static._portrait,(double) (0),(double) (0),(double) (0),(double) (0));
_pj._getjobsettings()._setpagelayout(_pl);
_pj._printpage((NodeWrapper.ConcreteNodeWrapper)(AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node)(_pnlbk.getObject()))));
// Ends the job after the single page, so each call produces a separate print job.
_pj._endjob();
anywheresoftware.b4a.keywords.Common.LogImpl("041091082","Print Done",0);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("041091084","Printer not found",0);
 };
return "";
}
}
