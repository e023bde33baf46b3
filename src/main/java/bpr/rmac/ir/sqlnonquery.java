/*
 * Handles an HTTP request whose body holds a serialized map. If the map's "apikey" entry equals a
 * fixed string, the "query" entry runs as a statement with no result rows on the SQLite connection
 * held by main. The reply body is "Done", or "Error : " followed by the exception message, or a
 * separate message for a wrong key. _initialize must run before _handle, because it creates the ba
 * that the error path records the exception on.
 */
package bpr.rmac.ir;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.object.JServlet;
import anywheresoftware.b4j.objects.FxBA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class sqlnonquery extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub table shared by every instance: the first instance to initialize loads it by reflection,
     * and later instances reuse it.
     */
    public static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new FxBA("bpr.rmac.ir", "bpr.rmac.ir.sqlnonquery", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", sqlnonquery.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public Common __c = null;
    public main _main = null;

public String  _class_globals() throws Exception{
return "";
}
public String  _handle(JServlet.ServletRequestWrapper _req, JServlet.ServletResponseWrapper _resp) throws Exception{
Map _m1 = null;
_m1 = new Map();
// the request body is a serialized map with "apikey" and "query"
_m1 = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_main._readobject(_req.getInputStream()))));
// equals is called on the literal, so a missing "apikey" entry (null) compares false instead of
// throwing.
if (((Object)("YOUR_API_KEY")).equals(_m1.Get((Object)("apikey")))) { 
try { _main._sql1.ExecNonQuery(BA.ObjectToString(_m1.Get((Object)("query"))));
_resp.Write("Done");
 } 
       catch (Exception e1) {
			ba.setLastException(e1);
_resp.Write("Error : "+__c.LastException(ba).getMessage());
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
