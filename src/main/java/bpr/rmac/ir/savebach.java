/*
 * An HTTP handler that sets the batch number. It parses the "bachnumber" query parameter as a
 * number and rewrites it in the keypad's form. It then saves it through
 * act_bachnumber._savebachnumber, which updates bpr.dat, main, the log and the main screen.
 * Finally it answers with a short HTML page. Any failure is answered with HTTP 500 and the
 * exception's message, and nothing is saved.
 */
package bpr.rmac.ir;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.object.JServlet;
import anywheresoftware.b4j.objects.FxBA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class savebach extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new FxBA("bpr.rmac.ir", "bpr.rmac.ir.savebach", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", savebach.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public Common __c = null;
    public act_bachnumber _act_bachnumber = null;

public String  _class_globals() throws Exception{
return "";
}
public String  _handle(JServlet.ServletRequestWrapper _req, JServlet.ServletResponseWrapper _resp) throws Exception{
Map _m = null;
String _number = "";
try { _m = new Map();
_m = _req.getParameterMap();
// the number is written as the keypad writes it, so "7" and "7.0" both become "7"
_number = BA.NumberToString(Double.parseDouble(((String[])(_m.Get((Object)("bachnumber"))))[0]));
// Saving happens only after parsing succeeds, so a bad value leaves the stored number unchanged.
_act_bachnumber._savebachnumber(_number);
_resp.setContentType("text/html");
_resp.Write("<h1>Batch Number : "+_number+"</h1>");
_resp.Write("<BR><a href='/'>Back</a>");
 } 
       catch (Exception e1) {
			// Recording the exception on this BA is what lets LastException(ba) return it on the
			// next line.
			ba.setLastException(e1);
_resp.SendError((int) (500),__c.LastException(ba).getMessage());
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
