/*
 * Answers a web request by showing the device menu and writing a short HTML page that sends the
 * user back to the device. Initialization builds the FxBA runtime on its first call for this
 * instance, loads the sub table once into a map shared by every instance, and then runs the class
 * globals. Failures while handling are recorded and logged instead of thrown, so the handler
 * returns an empty string either way.
 */
package bpr.rmac.ir;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.object.JServlet;
import anywheresoftware.b4j.objects.FxBA;

import b4j.example.cssutils;
import b4j.example.dateutils;
import b4j.example.pageorientation_static;
import b4j.example.paper_static;
import b4j.example.printer_static;
import b4j.example.printerjob_static;

import java.lang.reflect.Method;
import java.util.HashMap;

public class exitapp extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	/**
	 * Filled only once, from the first instance's class scan, then given to each later instance's
	 * runtime.
	 */
	public static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // A repeated initialize call reuses the existing runtime and only runs the class globals
        // again.
        if (ba == null) {
            ba = new FxBA("bpr.rmac.ir", "bpr.rmac.ir.exitapp", this);
            if (htSubs == null) {   
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            // Runs for every new runtime, so the scan from the first instance is reused instead of
            // repeated.
            ba.htSubs = htSubs;
        }
        // In shell mode `_class_globals` is called through reflection with a null argument;
        // otherwise the same sub is reached by raising the class_globals event.
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", exitapp.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

	public anywheresoftware.b4a.keywords.Common __c = null;
public b4j.example.paper_static _paper_static = null;
public b4j.example.pageorientation_static _pageorientation_static = null;
public b4j.example.printer_static _printer_static = null;
public b4j.example.printerjob_static _printerjob_static = null;
public b4j.example.dateutils _dateutils = null;
public b4j.example.cssutils _cssutils = null;
public bpr.rmac.ir.main _main = null;
public bpr.rmac.ir.reports_mdl _reports_mdl = null;
public bpr.rmac.ir.externalprinter _externalprinter = null;
public bpr.rmac.ir.act_bachnumber _act_bachnumber = null;
public bpr.rmac.ir.act_calibrationmodee _act_calibrationmodee = null;
public bpr.rmac.ir.act_calibrationmodef _act_calibrationmodef = null;
public bpr.rmac.ir.act_rebooting _act_rebooting = null;
public bpr.rmac.ir.act_selectshift _act_selectshift = null;
public bpr.rmac.ir.act_selmaterial _act_selmaterial = null;
public bpr.rmac.ir.act_seloperator _act_seloperator = null;
public bpr.rmac.ir.act_selscallevel _act_selscallevel = null;
public bpr.rmac.ir.act_setdate _act_setdate = null;
public bpr.rmac.ir.act_setprinter _act_setprinter = null;
public bpr.rmac.ir.act_setting _act_setting = null;
public bpr.rmac.ir.dbutils _dbutils = null;
public bpr.rmac.ir.formutils _formutils = null;
public bpr.rmac.ir.keyboard_mdl _keyboard_mdl = null;
public bpr.rmac.ir.keypassword_mdl _keypassword_mdl = null;
public bpr.rmac.ir.mycode _mycode = null;
public bpr.rmac.ir.numkey_mdl _numkey_mdl = null;
public bpr.rmac.ir.perpicker _perpicker = null;
public bpr.rmac.ir.showmenu _showmenu = null;
public bpr.rmac.ir.xuiviewsutils _xuiviewsutils = null;
public bpr.rmac.ir.b4xcollections _b4xcollections = null;
public String  _class_globals() throws Exception{
return "";
}
public String  _handle(anywheresoftware.b4j.object.JServlet.ServletRequestWrapper req,anywheresoftware.b4j.object.JServlet.ServletResponseWrapper resp) throws Exception{
try { // show the menu on the device, then tell the browser to continue there
_showmenu._show();
resp.Write("<h1>Close App <BR>Please Continue On Device</h1>");
resp.Write("<BR><a href='/'>Back</a>");
 } 
       catch (Exception e4) {
			// Saving the exception first lets LastException read it back on the next line for the
			// log. Any text already written before the failure stays in the response.
			ba.setLastException(e4);
anywheresoftware.b4a.keywords.Common.LogImpl("056164358",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored before returning, but every sub name gives SubNotFound here.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
