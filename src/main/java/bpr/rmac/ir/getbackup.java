/*
 * Servlet handler that checks an "apikey" request parameter, copies the application database and
 * the RMAC log file into the app's www folder, and answers with an HTML page linking to both
 * copies. The runtime calls _initialize first, which builds the BA and runs _class_globals to
 * create the request and response holders. After that, each request goes through _handle. It logs
 * the caller's IP through mycode, stores the request and response in _mreq and _mresp, makes the
 * copies and writes the page.
 */
package bpr.rmac.ir;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.object.JServlet;
import anywheresoftware.b4j.objects.FxBA;

public class getbackup extends  B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * The sub table is static, so it is loaded by reflection once for the class and then shared by
     * every instance's BA.
     */
    public static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // A BA is created only on an instance's first initialisation, and a later call reuses it.
        if (ba == null) {
            ba = new FxBA("bpr.rmac.ir", "bpr.rmac.ir.getbackup", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        // In shell mode _class_globals is invoked by reflection, and otherwise it runs through the
        // class_globals event; either way the holders are created.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", bpr.rmac.ir.getbackup.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * These holders are replaced on every accepted request, so they always refer to the most recent
 * caller.
 */
public JServlet.ServletRequestWrapper _mreq = null;
public JServlet.ServletResponseWrapper _mresp = null;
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
_mreq = new JServlet.ServletRequestWrapper();
_mresp = new JServlet.ServletResponseWrapper();
return "";
}
public String  _handle(JServlet.ServletRequestWrapper _req,JServlet.ServletResponseWrapper _resp) throws Exception{
String _filename = "";
long _timer1 = 0L;
anywheresoftware.b4a.objects.collections.Map _m = null;
// only a caller with the api key (the "apikey" parameter) gets the database and the logs
_m = _req.getParameterMap();
// Each parameter value is a String array and only its first element is compared. A missing key or
// any other first value writes an error text and returns before anything is logged or copied.
if (anywheresoftware.b4a.keywords.Common.Not(_m.ContainsKey((Object)("apikey"))) || anywheresoftware.b4a.keywords.Common.Not(((Object)("YOUR_API_KEY")).equals(((String[])(_m.Get((Object)("apikey"))))[0]))) { 
_resp.Write("Error : Api key is invalid.");
return "";
 };
_mycode._newlog(" Create Download Link from database & Logs with ip:"+_req.getRemoteAddress());
_mreq = _req;
_mresp = _resp;
// The name is "BK", then the current date with its slashes removed, then ".bak", so every request
// on the same day produces the same file name.
_filename = "BK"+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()).replace("/","")+".bak";
// The database is copied from the app folder into its www subfolder under the dated name, and the
// log file from the RMAC data folder keeps the name logs.txt.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirApp(),"db.db",anywheresoftware.b4a.keywords.Common.File.getDirApp()+"/www",_filename);
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.DirData("RMAC"),"logs.txt",anywheresoftware.b4a.keywords.Common.File.getDirApp()+"/www","logs.txt");
_timer1 = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_resp.setContentType("text/html");
// Both links are relative, so a browser resolves them against the path of this page.
_resp.Write("<b> <a href=\""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_filename)+"\"> Download BackUP </a> </b><br/><br/>");
_resp.Write("<b> <a href=\"logs.txt\"> Download logs </a> </b><br/><br/>");
_resp.Write("Your ip address is: "+_req.getRemoteAddress()+"<br/>");
_resp.Write("The time here is: "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())).Write("<br/>");
_resp.Write("It took: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_timer1)+" ms to create this page.<br/>");
return "";
}
/**
 * This must run before _handle, because it creates the BA and the request and response holders.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * The sender is recorded, but every sub name is reported as not found.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
