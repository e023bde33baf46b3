/*
 * Builds weight reports from the report table and lists one row per material in the custom list
 * view, either for an inclusive batch-number range or for a span of Persian-calendar dates that
 * can be narrowed to one shift. _show must run first: it loads the layout and fills both date
 * labels with today's Persian date and both batch fields with the main module's current batch
 * number. The list view is the shared state. The query handlers fill it with cls_recreports items,
 * the table builders read those items back into word-document markup, and the print handlers
 * refuse to run while it is empty. The date pickers and the PDF export run as resumable subs that
 * pause on a "complete" event and continue when it arrives.
 */
package bpr.rmac.ir;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.DialogResponse;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.NodeWrapper;
import anywheresoftware.b4j.objects.PaneWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

import b4j.example.cssutils;
import b4j.example.customlistview;
import b4j.example.dateutils;
import b4j.example.pageorientation_static;
import b4j.example.paper_static;
import b4j.example.printer_static;
import b4j.example.printerjob_static;

import com.b4a.manamsoftware.PersianDate.ManamPersianDate;

import javafx.scene.layout.Pane;

/**
 * A static module: every field and handler is static, so the form, its controls and the listed
 * results exist once per process and are shared by all handlers.
 */
public class reports_mdl {
public static reports_mdl mostCurrent = new reports_mdl();
/**
 * The BA is bound to this class name. The static block below registers the class's event subs on
 * it.
 */
public static BA ba = new FxBA("bpr.rmac.ir", "bpr.rmac.ir.reports_mdl", null);

static {
		ba.loadHtSubs(reports_mdl.class);
		// SHELL and CREATE are raised only when the runtime BA class name ends in ShellBA; under a
		// plain FxBA the block just loads subs.
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "bpr.rmac.ir.reports_mdl", ba);
		}
	}

public static Common __c = null;
public static JFX _fx= null;
public static Form _frm1= null;
/**
 * The date labels hold Persian dates as dash-separated year, month and day text.
 * _btngetreport_click accepts only text exactly 10 characters long and splits it on "-".
 */
public static LabelWrapper _lblazdate= null;
public static LabelWrapper _lbltadate= null;
public static ButtonWrapper _btnseldate1= null;
public static ButtonWrapper _btnseldate2= null;
/**
 * Each list item's value is a cls_recreports. The table builders cast _getvalue(i) back to that
 * type, so anything else added here would fail there.
 */
public static customlistview _clv1= null;
public static B4XViewWrapper.XUI _xui= null;
public static wordutils _wd= null;
public static anotherprogressbar _anotherprogressbar1= null;
public static ButtonWrapper.RadioButtonWrapper _rbd= null;
public static ButtonWrapper.RadioButtonWrapper _rbc= null;
public static ButtonWrapper.RadioButtonWrapper _rbb= null;
public static ButtonWrapper.RadioButtonWrapper _rba= null;
public static ButtonWrapper.RadioButtonWrapper _rball= null;
public static PaneWrapper.ConcretePaneWrapper _print_pnl= null;
/**
 * The batch fields are parsed with Double.parseDouble and truncated to int wherever they are used,
 * so non-numeric text throws NumberFormatException.
 */
public static TextInputControlWrapper.TextFieldWrapper _txtbachnumber2= null;
public static TextInputControlWrapper.TextFieldWrapper _txtbachnumber1= null;
public static paper_static _paper_static = null;
public static pageorientation_static _pageorientation_static = null;
public static printer_static _printer_static = null;
public static printerjob_static _printerjob_static = null;
public static dateutils _dateutils = null;
public static cssutils _cssutils = null;
public static main _main = null;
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
public static numkey_mdl _numkey_mdl = null;
public static perpicker _perpicker = null;
public static showmenu _showmenu = null;
public static xuiviewsutils _xuiviewsutils = null;
public static b4xcollections _b4xcollections = null;


public static Class<?> getObject() {
		return reports_mdl.class;
	}
/**
 * Clears the list, then sums netWeight per materialName for rows whose BatchNumber lies in the
 * inclusive range typed into the two fields. Every item gets the typed bounds as its batch range,
 * not the per-material minimum and maximum that _btngetreport_click uses. For example, bounds 12
 * and 15 put 12 and 15 on every material row.
 */
public static String  _btnbatchrep_click() throws Exception{
String _query = "";
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _rs = null;
bpr.rmac.ir.cls_recreports _s = null;
_clv1._clear();
_rs = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
// the batch range is bound as query arguments
_query = ("select sum(netWeight) as col2,max(materialName) as col1 from  report where\n"+"	BatchNumber>=? and BatchNumber<=? group by materialName");
_rs = _main._sql1.ExecQuery2(_query,__c.ArrayToList(new Object[]{_txtbachnumber1.getText(),_txtbachnumber2.getText()}));
while (_rs.NextRow()) {
_s = new bpr.rmac.ir.cls_recreports();
// The bounds go through double before the int cast, so "12.7" becomes 12. The summed weight col2
// is read as a string and parsed.
_s._initialize(ba,_rs.GetString("col1"),(double)(Double.parseDouble(_rs.GetString("col2"))),(int)(Double.parseDouble(_txtbachnumber1.getText())),(int)(Double.parseDouble(_txtbachnumber2.getText())));
_clv1._add(((anywheresoftware.b4a.objects.B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (Object)(_s._getpanel().getObject()))),(Object)(_s));
 }
;
// Called only after the list has been filled from all rows.
_main._setbazer((int) (50));
return "";
}
public static String  _btnexit_click() throws Exception{
_main._setbazer((int) (50));
_frm1.Close();
return "";
}
/**
 * Converts both Persian date labels to Gregorian dash-separated dates, builds a date-span query
 * (with a shift filter unless "all" is chosen) and refills the list. If either label is malformed,
 * no query runs.
 */
public static String  _btngetreport_click() throws Exception{
String _erbazdate = "";
String[] _t1 = null;
String _ertazdate = "";
String[] _t2 = null;
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _rs = null;
String _query = "";
String _shift = "";
bpr.rmac.ir.cls_recreports _s = null;
_main._setbazer((int) (50));
// Sets the shared DateTime date format before any conversion in this handler.
__c.DateTime.setDateFormat("yyyy-MM-dd");
// A label that is not exactly 10 characters shows a message, reopens the matching picker and
// returns. The list keeps its previous contents.
if (_lblazdate.getText().length()==10) { 
_t1 = __c.Regex.Split("-",_lblazdate.getText());
// The year, month and day parts pass through double to int before conversion. Any slashes in the
// Gregorian result become dashes so it matches the dash form used in the DT bounds.
_erbazdate = new ManamPersianDate().PersianToGregorian((int)(Double.parseDouble(_t1[(int) (0)])),(int)(Double.parseDouble(_t1[(int) (1)])),(int)(Double.parseDouble(_t1[(int) (2)]))).replace("/","-");
 }else {
_fx.Msgbox(_frm1,"لطفا یک تاریخ مناسب انتخاب کنید","AcmeWeigh");
_btnseldate1_click();
return "";
 };
if (_lbltadate.getText().length()==10) { 
_t2 = __c.Regex.Split("-",_lbltadate.getText());
_ertazdate = new ManamPersianDate().PersianToGregorian((int)(Double.parseDouble(_t2[(int) (0)])),(int)(Double.parseDouble(_t2[(int) (1)])),(int)(Double.parseDouble(_t2[(int) (2)]))).replace("/","-");
 }else {
_fx.Msgbox(_frm1,"لطفا یک تاریخ مناسب انتخاب کنید","AcmeWeigh");
_btnseldate2_click();
return "";
 };
_clv1._clear();
_rs = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
// With "all" selected there is no shift clause. Otherwise the letter from _getselshift is compared
// with the shift column. The start date is padded with 00:00:00 and the end date with 23:59:59 so
// the whole last day is included.
if (_rball.getSelected()) { 
_query = ("select sum(netWeight) as col2,max(materialName) as col1,\n"+"		 min(BatchNumber) as minb, max(BatchNumber) as maxb\n"+"		 from  report where\n"+"		 DT>='"+__c.SmartStringFormatter("",_erbazdate)+" 00:00:00' and DT<='"+__c.SmartStringFormatter("",_ertazdate)+" 23:59:59' group by materialName");
 }else {
_shift = _getselshift();
_query = ("select sum(netWeight) as col2,max(materialName) as col1,\n"+"		 min(BatchNumber) as minb, max(BatchNumber) as maxb\n"+"		 from  report where\n"+"		 DT>='"+__c.SmartStringFormatter("",_erbazdate)+" 00:00:00' and DT<='"+__c.SmartStringFormatter("",_ertazdate)+" 23:59:59' and shift='"+__c.SmartStringFormatter("",_shift)+"' group by materialName");
 };
_rs = _main._sql1.ExecQuery(_query);
while (_rs.NextRow()) {
_s = new bpr.rmac.ir.cls_recreports();
// The batch range shown per material comes from that material's own min(BatchNumber) and
// max(BatchNumber) within the span.
_s._initialize(ba,_rs.GetString("col1"),(double)(Double.parseDouble(_rs.GetString("col2"))),(int)(Double.parseDouble(_rs.GetString("minb"))),(int)(Double.parseDouble(_rs.GetString("maxb"))));
_clv1._add(((anywheresoftware.b4a.objects.B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (Object)(_s._getpanel().getObject()))),(Object)(_s));
 }
;
return "";
}
/**
 * Copies the first batch number into the second, making a single-batch range.
 */
public static String  _btnmove_click() throws Exception{
_txtbachnumber2.setText(_txtbachnumber1.getText());
return "";
}
/**
 * Refuses to print while the list is empty. Only a No answer (NEGATIVE) stops at the confirmation
 * dialog; any other response goes on to printing.
 */
public static String  _btnprintbach_click() throws Exception{
String _title = "";
int _res = 0;
if (_clv1._getsize()==0) { 
_fx.Msgbox(_frm1,"رکودی جهت چاپ وجود ندارد","AcmeWeigh");
return "";
 };
_res = _fx.Msgbox2(_frm1,"Do you want to Print Report?","AcmeWeigh","Yes","","No",_fx.MSGBOX_CONFIRMATION);
if (_res==DialogResponse.NEGATIVE) { 
return "";};
_title = _txtbachnumber1.getText()+" تا "+_txtbachnumber2.getText();
// Only the two truncated bounds and the title reach _printbatch; what gets printed is decided
// there, not from the list items.
_externalprinter._printbatch((int)(Double.parseDouble(_txtbachnumber1.getText())),(int)(Double.parseDouble(_txtbachnumber2.getText())),_title);
return "";
}
public static String  _btnprintshift_click() throws Exception{
String _er_azdate = "";
String _er_tadate = "";
String _shift = "";
String _titlech = "";
int _res = 0;
if (_clv1._getsize()==0) { 
_fx.Msgbox(_frm1,"رکودی جهت چاپ وجود ندارد","AcmeWeigh");
return "";
 };
_res = _fx.Msgbox2(_frm1,"Do you want to Print Report?","AcmeWeigh","Yes","","No",_fx.MSGBOX_CONFIRMATION);
if (_res==DialogResponse.NEGATIVE) { 
return "";};
// The Persian label texts are passed as they are, without the Gregorian conversion the query uses.
_er_azdate = _lblazdate.getText();
_er_tadate = _lbltadate.getText();
_shift = _getselshift();
// The title is the from date, a separator, the to date, then " - " and the shift name, which may
// be "All".
_titlech = _er_azdate+" تا "+_er_tadate+" - "+_shift;
_externalprinter._printshift(_er_azdate,_er_tadate,_titlech);
return "";
}
/**
 * parent is null here. Every member the sub reaches through parent is static, so Java resolves
 * those accesses without dereferencing it.
 */
public static void  _btnseldate1_click() throws Exception{
ResumableSub_BtnSelDate1_Click rsub = new ResumableSub_BtnSelDate1_Click(null);
rsub.resume(ba, null);
}
public static class ResumableSub_BtnSelDate1_Click extends BA.ResumableSub {
public ResumableSub_BtnSelDate1_Click(bpr.rmac.ir.reports_mdl parent) {
this.parent = parent;
}
bpr.rmac.ir.reports_mdl parent;
String _todayshamsidate = "";
String[] _dt = null;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Today's Gregorian date is converted to a dash-separated Persian date. Its year and month open
// the picker on the current month, placed just right of the button at its top edge.
_todayshamsidate = parent._perpicker._miladitoshamsi(parent.__c.DateTime.GetYear(parent.__c.DateTime.getNow()),parent.__c.DateTime.GetMonth(parent.__c.DateTime.getNow()),parent.__c.DateTime.GetDayOfMonth(parent.__c.DateTime.getNow()));
_dt = parent.__c.Regex.Split("-",_todayshamsidate);
// show the picker next to the button and wait for the picked date
parent.__c.WaitFor("complete", ba, this, (Object)(parent._perpicker._showpicker((PaneWrapper.ConcretePaneWrapper)AbsObjectWrapper.ConvertToWrapper(new PaneWrapper.ConcretePaneWrapper(), (Pane)(parent._frm1.getRootPane().getObject())),(int)(parent._btnseldate1.getLeft()+parent._btnseldate1.getWidth()),(int)(parent._btnseldate1.getTop()),(int)(Double.parseDouble(_dt[(int) (0)])),(int)(Double.parseDouble(_dt[(int) (1)])),parent.__c.True,parent.__c.True)));
// State 7 runs when "complete" fires; result[0] holds the picked date string.
this.state = 7;
return;
case 7:
this.state = 1;
_result = (String) result[0];
;
break;

case 1:
//if
this.state = 6;
// An empty result means nothing was picked. State 3 returns before state 6, so the from-label
// keeps its old text.
if ((_result).equals("")) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
return;

case 6:
this.state = -1;
;
parent.__c.LogImpl("039911429",_result,0);
// The picked string is written as it is. _btngetreport_click later checks its length.
parent._lblazdate.setText(_result);
break;

            }
        }
    
}
}
// target of the "complete" event awaited by the date pickers
public static void  _complete(String _date) throws Exception{
}
/**
 * Same flow as _btnseldate1_click, but it places the picker by the second button and writes the
 * to-label.
 */
public static void  _btnseldate2_click() throws Exception{
ResumableSub_BtnSelDate2_Click rsub = new ResumableSub_BtnSelDate2_Click(null);
rsub.resume(ba, null);
}
public static class ResumableSub_BtnSelDate2_Click extends BA.ResumableSub {
public ResumableSub_BtnSelDate2_Click(bpr.rmac.ir.reports_mdl parent) {
this.parent = parent;
}
bpr.rmac.ir.reports_mdl parent;
String _todayshamsidate = "";
String[] _dt = null;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_todayshamsidate = parent._perpicker._miladitoshamsi(parent.__c.DateTime.GetYear(parent.__c.DateTime.getNow()),parent.__c.DateTime.GetMonth(parent.__c.DateTime.getNow()),parent.__c.DateTime.GetDayOfMonth(parent.__c.DateTime.getNow()));
_dt = parent.__c.Regex.Split("-",_todayshamsidate);
// show the picker next to the button and wait for the picked date
parent.__c.WaitFor("complete", ba, this, (Object)(parent._perpicker._showpicker((PaneWrapper.ConcretePaneWrapper)AbsObjectWrapper.ConvertToWrapper(new PaneWrapper.ConcretePaneWrapper(), (Pane)(parent._frm1.getRootPane().getObject())),(int)(parent._btnseldate2.getLeft()+parent._btnseldate2.getWidth()),(int)(parent._btnseldate2.getTop()),(int)(Double.parseDouble(_dt[(int) (0)])),(int)(Double.parseDouble(_dt[(int) (1)])),parent.__c.True,parent.__c.True)));
this.state = 7;
return;
case 7:
this.state = 1;
_result = (String) result[0];
;
break;

case 1:
//if
this.state = 6;
// An empty result leaves the to-label unchanged.
if ((_result).equals("")) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
return;

case 6:
this.state = -1;
;
parent.__c.LogImpl("039976965",_result,0);
parent._lbltadate.setText(_result);
break;

            }
        }
    
}
}
/**
 * Builds the date-span document from markup: a right-aligned header with today's Persian date
 * using slashes, centred title lines for the report, date range and shift, the table from
 * _createtable, and a footer. It reads the current list items and does not query again.
 */
public static worddocument  _createdocument() throws Exception{
String _todayshamsidate = "";
String _er_azdate = "";
String _er_tadate = "";
String _shift = "";
bpr.rmac.ir.worddocument _cls = null;
_todayshamsidate = _perpicker._miladitoshamsi(__c.DateTime.GetYear(__c.DateTime.getNow()),__c.DateTime.GetMonth(__c.DateTime.getNow()),__c.DateTime.GetDayOfMonth(__c.DateTime.getNow())).replace("-","/");
_er_azdate = _lblazdate.getText().replace("-","/");
_er_tadate = _lbltadate.getText().replace("-","/");
_shift = _getselshift();
// _wd must already be initialized. ResumableSub_CreateReport calls _wd._initialize before it calls
// this.
_cls = _wd._createdocument();
_cls._append((""+"\n"+"[header]"+"\n"+"	[p alignment=right]تاریخ:"+__c.SmartStringFormatter("",_todayshamsidate)+"[/p]"+"\n"+"[/header]"+"\n"+"\n")+("[p alignment=center][TextSize=22][u][highlight=yellow]گزارش عملکرد[/highlight][/u][/TextSize][/p]"+"\n")+("[p alignment=center][TextSize=22][u][highlight=yellow]از تاریخ"+__c.SmartStringFormatter("",_er_azdate)+" تا تاریخ "+__c.SmartStringFormatter("",_er_tadate)+"[/highlight][/u][/TextSize][/p]"+"\n")+("[p alignment=center][TextSize=22][u][highlight=yellow]شیفت کاری "+__c.SmartStringFormatter("",_shift)+"[/highlight][/u][/TextSize][/p]"+"\n")+(""+__c.SmartStringFormatter("",_createtable())+"\n")+("\n")+("[footer]"+"\n")+("	[p]Generated acmeweigh.example[/p]"+"\n")+("[/footer]"+"\n")+(""));
return _cls;
}
/**
 * Batch-range version of _createdocument: the title shows the typed batch range, there is no shift
 * line, and the table comes from _createtable1.
 */
public static worddocument  _createdocument1() throws Exception{
String _todayshamsidate = "";
String _batchrange = "";
bpr.rmac.ir.worddocument _cls = null;
_todayshamsidate = _perpicker._miladitoshamsi(__c.DateTime.GetYear(__c.DateTime.getNow()),__c.DateTime.GetMonth(__c.DateTime.getNow()),__c.DateTime.GetDayOfMonth(__c.DateTime.getNow())).replace("-","/");
_batchrange = _txtbachnumber1.getText()+" تا "+_txtbachnumber2.getText();
_cls = _wd._createdocument();
_cls._append((""+"\n"+"[header]"+"\n"+"	[p alignment=right]تاریخ:"+__c.SmartStringFormatter("",_todayshamsidate)+"[/p]"+"\n"+"[/header]"+"\n"+"\n")+("[p alignment=center][TextSize=22][u][highlight=yellow]گزارش عملکرد[/highlight][/u][/TextSize][/p]"+"\n")+("[p alignment=center][TextSize=22][u][highlight=yellow] شماره از بچ  "+__c.SmartStringFormatter("",_batchrange)+"[/highlight][/u][/TextSize][/p]"+"\n")+(""+__c.SmartStringFormatter("",_createtable1())+"\n")+("\n")+("[footer]"+"\n")+("	[p]Generated acmeweigh.example[/p]"+"\n")+("[/footer]"+"\n")+(""));
return _cls;
}
/**
 * Starts the export with a null parent; all members it uses are static.
 */
public static void  _createreport() throws Exception{
ResumableSub_CreateReport rsub = new ResumableSub_CreateReport(null);
rsub.resume(ba, null);
}
/**
 * Saves Report.docx into the XUI data folder, waits for the PDF conversion, opens Report.pdf when it
 * ended well, and only then hides the progress bar. The same two file names are used on every run.
 */
public static class ResumableSub_CreateReport extends BA.ResumableSub {
public ResumableSub_CreateReport(bpr.rmac.ir.reports_mdl parent) {
this.parent = parent;
}
bpr.rmac.ir.reports_mdl parent;
bpr.rmac.ir.worddocument _doc = null;
String _f = "";
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
parent._wd._initialize(ba);
// The data folder is set before getDefaultFolder is read for both the docx path and the pdf path.
parent._xui.SetDataFolder("AcmeWeigh");
_doc = _createdocument();
// The returned path _f is logged and becomes the source of the PDF conversion.
_f = _doc._saveas(parent._xui.getDefaultFolder(),"Report.docx",parent.__c.True);
parent.__c.LogImpl("040304645",("Document saved: "+parent.__c.SmartStringFormatter("",_f)+""),0);
parent.__c.LogImpl("040304647","Creating PDF...",0);
// wait for the docx to pdf conversion to finish
parent.__c.WaitFor("complete", ba, this, (Object)(parent._wd._powershellconverttopdf(_f,parent.__c.File.Combine(parent._xui.getDefaultFolder(),"Report.pdf"),parent.__c.True)));
this.state = 1;
return;
case 1:
this.state = -1;
// result[0] is the conversion's Boolean outcome. The PDF opens only when it is true.
_success = (Boolean) result[0];
;
if (_success) { 
parent.__c.LogImpl("040304653",("Report created: "+_f),0);
parent._fx.ShowExternalDocument(parent.__c.File.GetUri(parent._xui.getDefaultFolder(),"Report.pdf"));
 }else {
parent.__c.LogImpl("040304655","Creating PDF failed",0);
 };
parent._anotherprogressbar1._setvisible(parent.__c.False);
break;

            }
        }
    
}
}
/**
 * Works in two passes. First each list item becomes a row array of running number (index + 1),
 * name, weight with " Kg" appended, and batch text. Then the rows are emitted as table markup with
 * rows equal to 1 plus the item count and 4 columns, after a header row marked to repeat on each
 * page. For example, 3 items give rows=4, numbered 1 to 3; an empty list gives rows=1 with only
 * the header.
 */
public static String  _createtable() throws Exception{
anywheresoftware.b4a.objects.collections.List _m = null;
bpr.rmac.ir.cls_recreports _c = null;
StringBuilderWrapper _sb = null;
String _cellstyle = "";
String _headerstyle = "";
_m = new anywheresoftware.b4a.objects.collections.List();
_m.Initialize();
{
final int step4 = 1;
// With an empty list the limit is -1, so the loop body never runs.
final int limit4 = (int) (_clv1._getsize()-1);
for (int i = (int) (0) ; (step4 > 0 && i <= limit4) || (step4 < 0 && i >= limit4); i = ((int)(0 + i + step4)) ) {
_c = (bpr.rmac.ir.cls_recreports)(_clv1._getvalue(i));
_m.Add((Object)(new Object[]{(Object)(i+1),(Object)(_c._getname()),(Object)(_c._getweight()+" Kg"),(Object)(_c._getbatchs())}));
 }
};
_sb = new StringBuilderWrapper();
_sb.Initialize();
_cellstyle = "color=black width=100 VerticalAlignment=center";
// Each header cell opens these paragraph, colour and bold tags, and its own text closes them in
// reverse order.
_headerstyle = "[p alignment=center][color=white][b]";
_sb.Append((""+"\n"+"	[table Alignment=Center rows="+__c.SmartStringFormatter("",(int) (1+_m.getSize()))+" cols=4]"+"\n"+"		this is the header row"+"\n"+"		[row RepeatHeader=True]"+"\n"+"			[cell "+__c.SmartStringFormatter("",_cellstyle)+"]"+__c.SmartStringFormatter("",_headerstyle)+"ردیف[/b][/color][/p][/cell]"+"\n"+"			[cell "+__c.SmartStringFormatter("",_cellstyle)+"]"+__c.SmartStringFormatter("",_headerstyle)+"نام کالا[/b][/color][/p][/cell]"+"\n"+"			[cell "+__c.SmartStringFormatter("",_cellstyle)+"]"+__c.SmartStringFormatter("",_headerstyle)+"وزن[/b][/color][/p][/cell]"+"\n"+"			[cell "+__c.SmartStringFormatter("",_cellstyle)+"]"+__c.SmartStringFormatter("",_headerstyle)+"بچ[/b][/color][/p][/cell]"+"\n"+"		[/row]"+"\n"+"	"));
{
final BA.IterableList group25 = _m;
final int groupLen25 = group25.getSize()
;int index25 = 0;
;
for (; index25 < groupLen25;index25++){
Object[] _o = (Object[])(group25.Get(index25));
_sb.Append((""+"\n"+"		[row height=10]"+"\n"+"			[cell][p alignment=center]"+__c.SmartStringFormatter("",_o[(int) (0)])+"[/p][/cell]"+"\n"+"			[cell][p alignment=center]"+__c.SmartStringFormatter("",_o[(int) (1)])+"[/p][/cell]"+"\n"+"			[cell][p alignment=center]"+__c.SmartStringFormatter("",_o[(int) (2)])+"[/p][/cell]"+"\n"+"			[cell][p alignment=center]"+__c.SmartStringFormatter("",_o[(int) (3)])+"[/p][/cell]"+"\n"+"		[/row]"+"\n"+"		"));
 }
};
_sb.Append("[/table]");
return _sb.ToString();
}
/**
 * Produces the same table markup as _createtable from the same list items; _createdocument1 uses
 * this one.
 */
public static String  _createtable1() throws Exception{
anywheresoftware.b4a.objects.collections.List _m = null;
bpr.rmac.ir.cls_recreports _c = null;
StringBuilderWrapper _sb = null;
String _cellstyle = "";
String _headerstyle = "";
_m = new anywheresoftware.b4a.objects.collections.List();
_m.Initialize();
{
final int step4 = 1;
final int limit4 = (int) (_clv1._getsize()-1);
for (int i = (int) (0) ; (step4 > 0 && i <= limit4) || (step4 < 0 && i >= limit4); i = ((int)(0 + i + step4)) ) {
_c = (bpr.rmac.ir.cls_recreports)(_clv1._getvalue(i));
_m.Add((Object)(new Object[]{(Object)(i+1),(Object)(_c._getname()),(Object)(_c._getweight()+" Kg"),(Object)(_c._getbatchs())}));
 }
};
_sb = new StringBuilderWrapper();
_sb.Initialize();
_cellstyle = "color=black width=100 VerticalAlignment=center";
_headerstyle = "[p alignment=center][color=white][b]";
_sb.Append((""+"\n"+"	[table Alignment=Center rows="+__c.SmartStringFormatter("",(int) (1+_m.getSize()))+" cols=4]"+"\n"+"		this is the header row"+"\n"+"		[row RepeatHeader=True]"+"\n"+"			[cell "+__c.SmartStringFormatter("",_cellstyle)+"]"+__c.SmartStringFormatter("",_headerstyle)+"ردیف[/b][/color][/p][/cell]"+"\n"+"			[cell "+__c.SmartStringFormatter("",_cellstyle)+"]"+__c.SmartStringFormatter("",_headerstyle)+"نام کالا[/b][/color][/p][/cell]"+"\n"+"			[cell "+__c.SmartStringFormatter("",_cellstyle)+"]"+__c.SmartStringFormatter("",_headerstyle)+"وزن[/b][/color][/p][/cell]"+"\n"+"			[cell "+__c.SmartStringFormatter("",_cellstyle)+"]"+__c.SmartStringFormatter("",_headerstyle)+"بچ[/b][/color][/p][/cell]"+"\n"+"		[/row]"+"\n"+"	"));
{
final BA.IterableList group25 = _m;
final int groupLen25 = group25.getSize()
;int index25 = 0;
;
for (; index25 < groupLen25;index25++){
Object[] _o = (Object[])(group25.Get(index25));
_sb.Append((""+"\n"+"		[row height=10]"+"\n"+"			[cell][p alignment=center]"+__c.SmartStringFormatter("",_o[(int) (0)])+"[/p][/cell]"+"\n"+"			[cell][p alignment=center]"+__c.SmartStringFormatter("",_o[(int) (1)])+"[/p][/cell]"+"\n"+"			[cell][p alignment=center]"+__c.SmartStringFormatter("",_o[(int) (2)])+"[/p][/cell]"+"\n"+"			[cell][p alignment=center]"+__c.SmartStringFormatter("",_o[(int) (3)])+"[/p][/cell]"+"\n"+"		[/row]"+"\n"+"		"));
 }
};
_sb.Append("[/table]");
return _sb.ToString();
}
/**
 * Every time the form gains focus it is maximized again through formutils.
 */
public static String  _frm1_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
_formutils._setmaximized(_frm1,__c.True);
 };
return "";
}
public static String  _getselshift() throws Exception{
// switchObjectToInt returns the index of the first argument equal to true, so the order is all, A,
// B, C, D. If "all" is selected the result is "All"; if nothing is selected the default case also
// returns "All".
switch (BA.switchObjectToInt(true,_rball.getSelected(),_rba.getSelected(),_rbb.getSelected(),_rbc.getSelected(),_rbd.getSelected())) {
case 0: {
return "All";
 }
case 1: {
return "A";
 }
case 2: {
return "B";
 }
case 3: {
return "C";
 }
case 4: {
return "D";
 }
default: {
return "All";
 }
}
}
/**
 * Creates a fresh wrapper for each control field. Loading the L_Reports layout in _show attaches
 * them to the controls.
 */
public static String  _process_globals() throws Exception{
_fx = new anywheresoftware.b4j.objects.JFX();
_frm1 = new anywheresoftware.b4j.objects.Form();
_lblazdate = new anywheresoftware.b4j.objects.LabelWrapper();
_lbltadate = new anywheresoftware.b4j.objects.LabelWrapper();
_btnseldate1 = new anywheresoftware.b4j.objects.ButtonWrapper();
_btnseldate2 = new anywheresoftware.b4j.objects.ButtonWrapper();
_clv1 = new customlistview();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_wd = new bpr.rmac.ir.wordutils();
_anotherprogressbar1 = new bpr.rmac.ir.anotherprogressbar();
_rbd = new anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper();
_rbc = new anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper();
_rbb = new anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper();
_rba = new anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper();
_rball = new anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper();
_print_pnl = new anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper();
_txtbachnumber2 = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_txtbachnumber1 = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
return "";
}
/**
 * The form starts at 480 by 320 with a transparent style. The progress bar is hidden before the
 * form is shown, and the date labels and batch fields are filled only after it is shown.
 */
public static String  _show() throws Exception{
String _todayshamsidate = "";
_frm1.Initialize(ba,"FRM1",480,320);
_frm1.SetFormStyle("TRANSPARENT");
_frm1.getRootPane().LoadLayout(ba,"L_Reports");
_anotherprogressbar1._setvisible(__c.False);
_frm1.Show();
_todayshamsidate = _perpicker._miladitoshamsi(__c.DateTime.GetYear(__c.DateTime.getNow()),__c.DateTime.GetMonth(__c.DateTime.getNow()),__c.DateTime.GetDayOfMonth(__c.DateTime.getNow()));
_lblazdate.setText(_todayshamsidate);
_lbltadate.setText(_todayshamsidate);
// Both batch fields start at the main module's current batch number, so the first batch report
// covers only that batch.
_txtbachnumber1.setText(_main._batchnumber);
_txtbachnumber2.setText(_main._batchnumber);
return "";
}
/**
 * Opens the numeric keypad seeded with the field's value, then writes back whatever
 * _numkey_mdl._number holds when _show returns. Non-numeric field text throws before the keypad
 * opens.
 */
public static String  _txtbachnumber1_mouseclicked(NodeWrapper.MouseEventWrapper _event) throws Exception{
_main._setbazer((int) (50));
_numkey_mdl._number =(double)(Double.parseDouble(_txtbachnumber1.getText()));
_numkey_mdl._show();
// NumberToString writes whole values without a trailing ".0", so a batch number stays in the same
// form it was typed.
_txtbachnumber1.setText(BA.NumberToString(_numkey_mdl._number));
return "";
}
/**
 * Same as the first field's handler, applied to the second batch field.
 */
public static String  _txtbachnumber2_mouseclicked(NodeWrapper.MouseEventWrapper _event) throws Exception{
_main._setbazer((int) (50));
_numkey_mdl._number =(double)(Double.parseDouble(_txtbachnumber2.getText()));
_numkey_mdl._show();
_txtbachnumber2.setText(BA.NumberToString(_numkey_mdl._number));
return "";
}
}
