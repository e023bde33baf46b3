/*
 * Serves a page that replaces the live database with an uploaded one. If newdb.db is absent from
 * the app folder, it answers "Nothing to update". Otherwise it swaps the file in, reopens the
 * connection, logs the change and reruns app startup and the material list against the new data.
 * The HTML reply carries a link back to the root page.
 */
package bpr.rmac.ir;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.object.JServlet;
import anywheresoftware.b4j.objects.FxBA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class updatedevice extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new FxBA("bpr.rmac.ir", "bpr.rmac.ir.updatedevice", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", updatedevice.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public Common __c = null;
    public main _main = null;
    public mycode _mycode = null;

public String  _class_globals() throws Exception{
return "";
}
public String  _handle(JServlet.ServletRequestWrapper _req, JServlet.ServletResponseWrapper _resp) throws Exception{
_resp.setContentType("text/html");
// /FileUpload leaves the uploaded database as newdb.db next to db.db
if (__c.File.Exists(__c.File.getDirApp(),"newdb.db")==__c.False) { 
_resp.Write("<h1>Nothing to update</h1>");
_resp.Write("<BR><a href='/'>Back</a>");
return "";
 };
// The shared connection is closed before db.db is overwritten and reopened only after the copy, so
// no statement runs on the file while it is replaced; the True flag lets InitializeSQLite create
// db.db if needed.
_main._sql1.Close();
__c.File.Copy(__c.File.getDirApp(),"newdb.db",__c.File.getDirApp(),"db.db");
// Deleting the upload means a second request answers "Nothing to update" until another file
// arrives.
__c.File.Delete(__c.File.getDirApp(),"newdb.db");
_main._sql1.InitializeSQLite(__c.File.getDirApp(),"db.db",__c.True);
_mycode._newlog("Database updated from the uploaded BackUp");
_mycode._startapp();
_main._materiallist();
_resp.Write("<h1>Update Complete</h1>");
_resp.Write("<BR><a href='/'>Back</a>");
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
