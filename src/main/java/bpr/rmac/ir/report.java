/*
 * An HTTP handler that lists saved report rows as an HTML page. It reads "from" and "to" from the
 * query parameters, each falling back to main._batchnumber. It selects the rows of main._sql1's
 * report table whose BatchNumber lies in that range, ordered by id. Each row is written as one
 * table row. With neither parameter, the page shows only the current batch.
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

public class report extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new FxBA("bpr.rmac.ir", "bpr.rmac.ir.report", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", report.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public Common __c = null;
    public main _main = null;

public String  _class_globals() throws Exception{
return "";
}
public String  _handle(JServlet.ServletRequestWrapper _req, JServlet.ServletResponseWrapper _resp) throws Exception{
Map _m = null;
String _from = "";
String _to = "";
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _rs = null;
// the batch range comes from the "from" and "to" parameters, the current batch by default
_m = new Map();
_m = _req.getParameterMap();
_from = _main._batchnumber;
_to = _main._batchnumber;
if (_m.ContainsKey((Object)("from"))) { 
// The parameter map holds an array per name; only the first value is used, so "?from=3&from=9"
// gives 3.
_from = ((String[])(_m.Get((Object)("from"))))[0];};
if (_m.ContainsKey((Object)("to"))) { 
_to = ((String[])(_m.Get((Object)("to"))))[0];};
_resp.setContentType("text/html");
_resp.Write("<h1>Report of batch "+_from+" to "+_to+"</h1>");
_resp.Write("<table border=\"1\"><tr><th>ID</th><th>Date</th><th>Material</th><th>Code</th><th>Net Weight</th><th>Shift</th><th>Operator</th><th>Batch</th></tr>");
_rs = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
// Both ends are inclusive: from=5 and to=7 select batches 5, 6 and 7, passed as bound parameters.
// A range whose start is above its end selects nothing.
_rs = _main._sql1.ExecQuery2("SELECT id,DT,materialName,materialcode,netWeight,shift,operaor,BatchNumber FROM report WHERE BatchNumber>=? AND BatchNumber<=? ORDER BY id",__c.ArrayToList(new Object[]{(Object)(_from),(Object)(_to)}));
// With no matching rows the page keeps its heading and an empty table with only the header row.
while (_rs.NextRow()) {
// Cells are written in the same order as the header row. The column "operaor" is read under that
// exact name.
_resp.Write("<tr><td>"+_rs.GetString("id")+"</td><td>"+_rs.GetString("DT")+"</td><td>"+_rs.GetString("materialName")+"</td><td>"+_rs.GetString("materialcode")+"</td><td>"+_rs.GetString("netWeight")+"</td><td>"+_rs.GetString("shift")+"</td><td>"+_rs.GetString("operaor")+"</td><td>"+_rs.GetString("BatchNumber")+"</td></tr>");
 }
;
_resp.Write("</table><BR><a href='/'>Back</a>");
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
