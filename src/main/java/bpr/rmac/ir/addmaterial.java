/*
 * An HTTP handler that adds one material. It reads the request body as a serialised map through
 * main._readobject and accepts it only when "apikey" equals the fixed key literal. It then inserts
 * the name and code into the materials table of main._sql1 as inactive and reloads main's material
 * list. Either way it answers with a one-line plain message.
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

public class addmaterial extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public static HashMap<String, Method> htSubs;
    /**
     * Creates the BA once per instance. htSubs is static, so the sub table is loaded by the first
     * instance only and shared by the rest.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new FxBA("bpr.rmac.ir", "bpr.rmac.ir.addmaterial", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", addmaterial.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public Common __c = null;
    public main _main = null;

public String  _class_globals() throws Exception{
return "";
}
public String  _handle(JServlet.ServletRequestWrapper _req, JServlet.ServletResponseWrapper _resp) throws Exception{
Map _params = null;
_params = new Map();
// the request body is a serialized map with "apikey", "name" and "code"
_params = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_main._readobject(_req.getInputStream()))));
// With the literal on the left, a body with no "apikey" entry gives null here and takes the error
// branch rather than throwing.
if (((Object)("API_KEY_PLACEHOLDER")).equals(_params.Get((Object)("apikey")))) { 
// New materials are stored inactive, as the material form stores them.
_main._sql1.ExecNonQuery2("INSERT INTO materials (name,code,active) VALUES (?,?,0)",__c.ArrayToList(new Object[] {BA.ObjectToString(_params.Get((Object)("name"))),BA.ObjectToString(_params.Get((Object)("code")))}));
// Refreshes main's in-memory list so the new row is seen without a restart.
_main._materiallist();
_resp.Write("Material "+BA.ObjectToString(_params.Get((Object)("name")))+" added (inactive).");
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
