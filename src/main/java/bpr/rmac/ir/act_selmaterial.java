/*
 * Runs a materials screen on top of the database connection held in main. _show builds the form
 * from a layout and fills the list through _getmatlist, which also clears the edit fields and
 * selects the active material's row. The name and code fields are edited through the on-screen
 * keyboard module. Add inserts a new row; edit works in two presses, loading the selected row into
 * the fields and lblid, then writing the changes back. The lblid text is the shared mode flag: "0"
 * means nothing is loaded, and a positive id means edit mode, during which add and delete are
 * disabled. Select makes one material active, refreshes main and closes the form.
 */
package bpr.rmac.ir;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

public class act_selmaterial {
public static act_selmaterial mostCurrent = new act_selmaterial();
/**
 * The static block below loads this class's subs into this ba, and the same instance is passed to
 * the form, layout, Sleep and error-logging calls.
 */
public static BA ba = new FxBA("bpr.rmac.ir", "bpr.rmac.ir.act_selmaterial", null);
static {
		ba.loadHtSubs(act_selmaterial.class);
		// The SHELL and CREATE events are raised only when the host is a shell; otherwise the
		// block does nothing more.
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "bpr.rmac.ir.act_selmaterial", ba);
		}
}
public static anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4j.objects.Form _frm1 = null;
public static anywheresoftware.b4j.objects.ListViewWrapper _listview1 = null;
/**
 * Counts rows while _getmatlist walks the result set, so it ends equal to the number of materials
 * listed; _show and _getmatlist reset it to 0.
 */
public static int _ind = 0;
/**
 * Index of the highlighted row. _getmatlist sets it to the active material's row, and the up and
 * down arrows move it, wrapping at both ends.
 */
public static int _act = 0;
public static anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _txtname = null;
public static anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _txtcode = null;
/**
 * Holds the id of the material loaded for editing, as text, or "0" when none is loaded;
 * Double.parseDouble of this text chooses the branch in add and edit.
 */
public static anywheresoftware.b4j.objects.LabelWrapper _lblid = null;
public static anywheresoftware.b4j.objects.ButtonWrapper _btnaddmaterials = null;
public static anywheresoftware.b4j.objects.ButtonWrapper _btndelete = null;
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
public static bpr.rmac.ir.act_seloperator _act_seloperator = null;
public static bpr.rmac.ir.act_selscallevel _act_selscallevel = null;
public static bpr.rmac.ir.act_setdate _act_setdate = null;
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
public static anywheresoftware.b4j.objects.JFX _fx = null;
public static bpr.rmac.ir.b4xcollections _b4xcollections = null;
public static Class<?> getObject() {
return act_selmaterial.class;
}
/**
 * Inserts a new material only when name and code are each at least 3 characters long and the user
 * confirms. New rows get active=0, and the reload that follows also clears the fields. For
 * example, the name "Ab" shows the name prompt and nothing is inserted.
 */
public static String  _btnaddmaterials_click() throws Exception{
// an existing material is being edited
if ((double) (Double.parseDouble(_lblid.getText()))>0) { 
if (true) return "";
 };
if (_txtname.getText().length()<3) { 
_fx.Msgbox(_frm1,"Please Enter Material Name","Scaleworks");
if (true) return "";
 };
if (_txtcode.getText().length()<3) { 
_fx.Msgbox(_frm1,"Please Enter Material Code","Scaleworks");
if (true) return "";
 };
// Only a POSITIVE answer saves; "No" or closing the dialog leaves the database unchanged.
int _res = _fx.Msgbox2(_frm1,"Do you want to save changes?","ScaleWorks","Yes","","No",_fx.MSGBOX_CONFIRMATION);
if (_res==anywheresoftware.b4j.objects.DialogResponse.POSITIVE) { 
String _sqll = "INSERT INTO materials (name,code,active) VALUES (?,?,0)";
anywheresoftware.b4a.keywords.Common.LogImpl("045875216",_sqll,0);
_main._sql1.ExecNonQuery2(_sqll,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {_txtname.getText(),_txtcode.getText()}));
_getmatlist();
 };
return "";
}
/**
 * main's material list is refreshed before the form closes, so it reflects any adds, edits or
 * deletes made here.
 */
public static String  _btnclose_click() throws Exception{
_main._materiallist();
_frm1.Close();
return "";
}
/**
 * Deletes by name, so every row that shares the selected name is removed. The delete and the
 * reload share one try, so a failure such as having no row selected is only logged.
 */
public static String  _btndelete_click() throws Exception{
int _res = _fx.Msgbox2(_frm1,"Are you sure delete?","Example","Yes","","No",_fx.MSGBOX_CONFIRMATION);
// Only NEGATIVE cancels; any other response goes on to the delete.
if (_res==anywheresoftware.b4j.objects.DialogResponse.NEGATIVE) { 
if (true) return "";};
try { _main._sql1.ExecNonQuery2("delete FROM materials where name = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {BA.ObjectToString(_listview1.getItems().Get(_listview1.getSelectedIndex()))}));
_getmatlist();
 } 
       catch (Exception e13) {
			ba.setLastException(e13);
anywheresoftware.b4a.keywords.Common.LogImpl("046137353","GetMatList error"+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
 };
return "";
}
/**
 * Two presses make one edit. The first press loads the selected row and disables add and delete.
 * The second writes name and code back by id, resets lblid to 0 and re-enables both buttons.
 */
public static String  _btneditmaterials_click() throws Exception{
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _rs = null;
// with a loaded material, save it; otherwise load the selected one for editing
if ((double) (Double.parseDouble(_lblid.getText()))>0) { 
try { _main._sql1.ExecNonQuery2("update materials set name = ?,code=? where id=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {_txtname.getText(),_txtcode.getText(),_lblid.getText()}));
_lblid.setText(BA.NumberToString(0));
_getmatlist();
_btnaddmaterials.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_btndelete.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 } 
       catch (Exception e9) {
			ba.setLastException(e9);
anywheresoftware.b4a.keywords.Common.LogImpl("046071817",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 }else {
try { _rs = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
// The lookup is by name; if several rows share it, the loop leaves the fields holding the last row
// returned.
_rs = _main._sql1.ExecQuery2("SELECT * FROM materials where name = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {BA.ObjectToString(_listview1.getItems().Get(_listview1.getSelectedIndex()))}));
while (_rs.NextRow()) {
_lblid.setText(_rs.GetString("id"));
_txtname.setText(_rs.GetString("name"));
_txtcode.setText(_rs.GetString("code"));
 }
;
_rs.Close();
// If no row matched, lblid stays "0" while the buttons are still disabled, and the next press
// tries to load again.
_btnaddmaterials.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_btndelete.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 } 
       catch (Exception e22) {
			ba.setLastException(e22);
anywheresoftware.b4a.keywords.Common.LogImpl("046071832","GetMatList error"+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
 };
 };
return "";
}
/**
 * The sub is created with a null parent. Its parent.x accesses reach static fields, so they still
 * work.
 */
public static void  _btnselect_click() throws Exception{
ResumableSub_BtnSelect_Click rsub = new ResumableSub_BtnSelect_Click(null);
rsub.resume(ba, null);
}
// state machine so the sub can Sleep between clearing and setting the active material
public static class ResumableSub_BtnSelect_Click extends BA.ResumableSub {
public ResumableSub_BtnSelect_Click(bpr.rmac.ir.act_selmaterial parent) {
this.parent = parent;
}
bpr.rmac.ir.act_selmaterial parent;

/**
 * Each call runs states until a return. State 3 clears all rows, starts Sleep and returns, and the
 * later resume enters state 7. With catchState 5, an exception in state 3 or 7 goes to the logging
 * state; state 6 ends the machine at -1.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
this.catchState = 5;
this.state = 3;
if (true) break;

case 3:
this.state = 6;
this.catchState = 5;
// With no row selected nothing is changed.
if (parent._listview1.getSelectedIndex()<0) { 
break;
 };
// Every material is cleared first, so only the row matched below ends up active.
parent._main._sql1.ExecNonQuery("Update materials set Active=0 ");
// Pauses 500 ms before setting the new active row; the selected index is read again after the
// pause.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,500);
this.state = 7;
return;
case 7:
this.state = 6;
parent._mycode._newlog("Change Active materials :"+BA.ObjectToString(parent._listview1.getItems().Get(parent._listview1.getSelectedIndex())));
parent._main._sql1.ExecNonQuery2("Update materials set Active=1 where name = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {BA.ObjectToString(parent._listview1.getItems().Get(parent._listview1.getSelectedIndex()))}));
anywheresoftware.b4a.keywords.Common.LogImpl("045416454",BA.ObjectToString(parent._listview1.getItems().Get(parent._listview1.getSelectedIndex())),0);
// After the update, the order is: reload the active material into mycode, update main's UI, call
// _setbazer, refresh main's list, then close.
parent._mycode._get_activematerial();
parent._main._updateui();
parent._main._setbazer((int) (50));
parent._main._materiallist();
parent._frm1.Close();
 if (true) break;

case 5:
this.state = 6;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("045416461","Error...",0);
 if (true) break;

case 6:
this.state = -1;
this.catchState = 0;
;
 if (true) break;

            }
        }
        catch (Exception e0) {
            // A catchState of 0 means no handler is in effect, so the exception goes to the
            // caller.
            if (this.catchState == 0)
                throw e0;
            this.state = this.catchState;
            ba.setLastException(e0);
        }
    }
}
}
/**
 * Maximizes the form every time it gains focus.
 */
public static String  _frm1_focuschanged(boolean hasfocus) throws Exception{
if (hasfocus) { 
bpr.rmac.ir.formutils._setmaximized(_frm1,anywheresoftware.b4a.keywords.Common.True);};
return "";
}
/**
 * Rebuilds the list from every materials row in query order and marks the active material's row.
 * If no id matches, _act keeps its earlier value. A failure is logged, and the list may be left
 * partly filled.
 */
public static String  _getmatlist() throws Exception{
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _rs = null;
anywheresoftware.b4a.keywords.Common.LogImpl("045940737","List Matrials...",0);
_listview1.getItems().Clear();
_ind = (int) (0);
try { _rs = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
_rs = _main._sql1.ExecQuery("SELECT * FROM materials");
while (_rs.NextRow()) {
anywheresoftware.b4a.keywords.Common.LogImpl("045940743",_rs.GetString("name"),0);
_listview1.getItems().Add((Object)(_rs.GetString("name")));
// remember the row index of the active material
if (_mycode._activemterial.id==Double.parseDouble(_rs.GetString("id"))) { 
_act = _ind;
 };
_ind = (int) (_ind+1);
 }
;
_rs.Close();
// The selection is applied once, after all rows are added.
_listview1.setSelectedIndex(_act);
_listview1.ScrollTo(_act);
// Clearing the fields and setting lblid to 0 puts the screen back in add mode after any insert,
// update or delete that reloads.
_txtcode.setText("");
_txtname.setText("");
_lblid.setText(BA.NumberToString(0));
 } 
       catch (Exception e14) {
			ba.setLastException(e14);
anywheresoftware.b4a.keywords.Common.LogImpl("045940757","GetMatList error"+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
 };
return "";
}
public static String  _lblback_mouseclicked(anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper eventdata) throws Exception{
_main._setbazer((int) (50));
_frm1.Close();
return "";
}
public static String  _lbldwnf_mouseclicked(anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper eventdata) throws Exception{
// move selection down, wrapping to the first item
if (_act<_listview1.getItems().getSize()-1) { 
_act = (int) (_act+1);
 }else {
_act = (int) (0);
 };
_listview1.setSelectedIndex(_act);
_listview1.ScrollTo(_act);
return "";
}
public static String  _lblupf_mouseclicked(anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper eventdata) throws Exception{
// move selection up, wrapping to the last item
if (_act>0) { 
_act = (int) (_act-1);
 }else {
// For example, with 4 items _act 0 becomes 3.
_act = (int) (_listview1.getItems().getSize()-1);
 };
_listview1.setSelectedIndex(_act);
_listview1.ScrollTo(_act);
return "";
}
public static String  _listview1_mouseclicked(anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper eventdata) throws Exception{
if (eventdata.getClickCount()==2) { 
;
 };
return "";
}
public static String  _listview1_selectedindexchanged(int index) throws Exception{
// Calls main._setbazer with 50 on each selection change and logs the new index.
_main._setbazer((int) (50));
anywheresoftware.b4a.keywords.Common.LogImpl("045481986",BA.NumberToString(index),0);
return "";
}
public static String  _mainform_mouseclicked(anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper eventdata) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("045350913","MainForm_MouseClicked",0);
return "";
}
/**
 * Creates the wrappers; these must exist before _show initializes the form and loads the layout
 * into them.
 */
public static String  _process_globals() throws Exception{
_fx = new anywheresoftware.b4j.objects.JFX();
_frm1 = new anywheresoftware.b4j.objects.Form();
_listview1 = new anywheresoftware.b4j.objects.ListViewWrapper();
_ind = 0;
_act = 0;
_txtname = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_txtcode = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_lblid = new anywheresoftware.b4j.objects.LabelWrapper();
_btnaddmaterials = new anywheresoftware.b4j.objects.ButtonWrapper();
_btndelete = new anywheresoftware.b4j.objects.ButtonWrapper();
return "";
}
/**
 * Resets the row counter, builds a 480x320 transparent form and loads the L_SelMaterial layout,
 * then fills the list. Show returns right away, unlike the ShowAndWait used by act_seloperator.
 */
public static String  _show() throws Exception{
_ind = (int) (0);
_frm1.Initialize(ba,"FRM1",480.0,320.0);
_frm1.SetFormStyle("TRANSPARENT");
_frm1.getRootPane().LoadLayout(ba,"L_SelMaterial");
_getmatlist();
_frm1.Show();
return "";
}
public static String  _txtcode_mouseclicked(anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper eventdata) throws Exception{
// edit the code with the on-screen keyboard
_keyboard_mdl._text = _txtcode.getText();
_keyboard_mdl._show();
_txtcode.setText(_keyboard_mdl._text);
return "";
}
public static String  _txtname_mouseclicked(anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper eventdata) throws Exception{
// edit the name with the on-screen keyboard
_keyboard_mdl._text = _txtname.getText();
_keyboard_mdl._show();
_txtname.setText(_keyboard_mdl._text);
return "";
}
}
