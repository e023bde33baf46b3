/*
 * An HTTP handler class that checks a login request against the operators table. _initialize must
 * run first to set up the BA and method table. _handle deserializes the request body with
 * _main._readobject, compares its "apikey" to a fixed string and, on a match, queries the oprators
 * table by name through _dbutils._executemap on _main._sql1. Each outcome writes a single text
 * line to the response, either an error message or "Login successfully.". The result is never
 * returned through the method.
 */
package bpr.rmac.ir;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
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

public class login extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances, so the method lookup runs only for the first instance created.
     */
    public static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new FxBA("bpr.rmac.ir", "bpr.rmac.ir.login", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", login.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public Common __c = null;
    public paper_static _paper_static = null;
    public pageorientation_static _pageorientation_static = null;
    public printer_static _printer_static = null;
    public printerjob_static _printerjob_static = null;
    public dateutils _dateutils = null;
    public cssutils _cssutils = null;
    public main _main = null;
    public reports_mdl _reports_mdl = null;
    public externalprinter _externalprinter = null;
    public act_bachnumber _act_bachnumber = null;
    public act_calibrationmodee _act_calibrationmodee = null;
    public act_calibrationmodef _act_calibrationmodef = null;
    public act_rebooting _act_rebooting = null;
    public act_selectshift _act_selectshift = null;
    public act_selmaterial _act_selmaterial = null;
    public act_seloperator _act_seloperator = null;
    public act_selscallevel _act_selscallevel = null;
    public act_setdate _act_setdate = null;
    public act_setprinter _act_setprinter = null;
    public act_setting _act_setting = null;
    public dbutils _dbutils = null;
    public formutils _formutils = null;
    public keyboard_mdl _keyboard_mdl = null;
    public keypassword_mdl _keypassword_mdl = null;
    public mycode _mycode = null;
    public numkey_mdl _numkey_mdl = null;
    public perpicker _perpicker = null;
    public showmenu _showmenu = null;
    public xuiviewsutils _xuiviewsutils = null;
    public b4xcollections _b4xcollections = null;

public String  _class_globals() throws Exception{
return "";
}
public String  _handle(JServlet.ServletRequestWrapper _req, JServlet.ServletResponseWrapper _resp) throws Exception{
Map _m1 = null;
Map _row = null;
_m1 = new Map();
_row = new Map();
// the request body is a serialized map with "apikey" and "username", an operator's name
_m1 = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_main._readobject(_req.getInputStream()))));
// The fixed string is the receiver of equals, so a missing "apikey" entry compares against null
// and takes the "Api key is invalid" branch without raising an exception.
if (((Object)("YOUR_API_KEY")).equals(_m1.Get((Object)("apikey")))) { 
_row.Initialize();
// The name is passed as a bound parameter, and ObjectToString turns the "username" value into the
// single argument.
_row = _dbutils._executemap(_main._sql1,"SELECT * FROM oprators WHERE opratorname = ?",new String[]{BA.ObjectToString(_m1.Get((Object)("username")))});
// An uninitialized result map is treated as a failed lookup and returns at once, so the size check
// below never runs on it.
if (__c.Not(_row.IsInitialized())) { 
_resp.Write("Error : User name or Password is invalid.");
if (true) return "";
 };
// An empty result gets the same message as the branch above, so the caller cannot tell the two
// cases apart. Any matching row is reported as a success.
if (_row.getSize()==0) { 
_resp.Write("Error : User name or Password is invalid.");
 }else {
_resp.Write("Login successfully.");
 };
 }else {
_resp.Write("Error : Api key is invalid.");
 };
return "";
}
public String  _initialize(anywheresoftware.b4a.BA ba) throws Exception{
        innerInitialize(ba);
        return "";
    }
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
            BA.senderHolder.set(sender);
            return BA.SubDelegator.SubNotFound;
    }
}
