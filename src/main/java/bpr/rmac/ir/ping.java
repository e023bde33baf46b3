/*
 * Answers an HTTP request with a short HTML page showing main._devicename and the client's remote
 * address. initialize must run first: innerInitialize creates the instance's FxBA context and runs
 * its class globals. The reflected sub map is loaded by the first instance and shared with later
 * ones through the static htSubs. callSub resolves no sub by name, so calls routed through it only
 * record the sender.
 */
package bpr.rmac.ir;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class ping extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared across instances so that the reflection scan in loadHtSubs runs only once.
     */
    public static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Calling initialize again on the same instance keeps the existing context.
        if (ba == null) {
            ba = new FxBA("bpr.rmac.ir", "bpr.rmac.ir.ping", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            else
                ba.htSubs = htSubs;
         
        }
        // In shell mode, _class_globals is invoked directly by reflection; otherwise it is reached
        // by raising the class_globals event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", bpr.rmac.ir.ping.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // The sender is still stored, so code reading the current sender sees it even though every
        // sub name returns SubNotFound.
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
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
public String  _handle(anywheresoftware.b4j.object.JServlet.ServletRequestWrapper _req,anywheresoftware.b4j.object.JServlet.ServletResponseWrapper _resp) throws Exception{
String _msg = "";
// Joins a fixed prefix with the device name held in main, so the page shows the prefix followed by
// whatever _devicename currently holds.
_msg = "test Server vendor.example serial="+_main._devicename;
_resp.setContentType("text/html");
// Write returns the response wrapper, so calls chain. Each line ends with a br tag because the
// content type was set to HTML just before.
_resp.Write(_msg).Write("<br/>");
_resp.Write("Your ip address: ").Write(_req.getRemoteAddress()).Write("<br/>");
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
}
