/*
 * Receives an uploaded database backup over HTTP. _handle parses multipart form data into the
 * app's www folder with a 110000000-byte limit and looks at each part in turn. For a file whose
 * submitted name contains ".bak", it copies the current db.db to a BK-prefixed dated backup and
 * then stores the upload as newdb.db. Non-file parts are only logged. _initialize must run before
 * _handle, because it creates ba and the class globals.
 */
package bpr.rmac.ir;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4j.objects.FxBA;

import org.eclipse.jetty.util.MultiPartInputStreamParser;

public class fileupload extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    /**
     * Shared by all instances: the first instance to initialise fills it, and later instances
     * reuse the same map.
     */
    public static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates ba only on the first call for this instance, and then runs _class_globals, by
     * reflection in shell mode and through an event otherwise.
     */
    private void innerInitialize(BA _ba) throws Exception {
      if (ba == null) {
          ba = new FxBA("bpr.rmac.ir", "bpr.rmac.ir.fileupload", this);
          if (htSubs == null) {
              ba.loadHtSubs(this.getClass());
              htSubs = ba.htSubs;
          }
          ba.htSubs = htSubs;
      }
      if (BA.isShellModeRuntimeCheck(ba))
          this.getClass().getMethod("_class_globals", bpr.rmac.ir.fileupload.class).invoke(this, new Object[] {null});
      else
          ba.raiseEvent2(null, true, "class_globals", false);
  }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4j.object.JServlet.ServletRequestWrapper _mreq = null;
public anywheresoftware.b4j.object.JServlet.ServletResponseWrapper _mresp = null;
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
_mreq = new anywheresoftware.b4j.object.JServlet.ServletRequestWrapper();
_mresp = new anywheresoftware.b4j.object.JServlet.ServletResponseWrapper();
return "";
}
/**
 * Writes an HTML status message to the response. A request that is not multipart gets no body at
 * all, and any exception is returned as HTTP 500 with its message.
 */
public String  _handle(anywheresoftware.b4j.object.JServlet.ServletRequestWrapper _req,anywheresoftware.b4j.object.JServlet.ServletResponseWrapper _resp) throws Exception{
boolean _uploaded = false;
anywheresoftware.b4a.objects.collections.Map _parts = null;
int _i = 0;
String _name = "";
anywheresoftware.b4j.object.JServlet.PartWrapper _part = null;
String _backupname = "";
try {
_mreq = _req;
_mresp = _resp;
if (_req.getContentType().startsWith("multipart/form-data")) { 
_uploaded = false;
_parts = new anywheresoftware.b4a.objects.collections.Map();
_parts = _req.GetMultipartData(anywheresoftware.b4a.keywords.Common.File.getDirApp()+"/www",(long) (110000000L));
{
final int step8 = 1;
final int limit8 = (int) (_parts.getSize()-1);
// Walks the parts by index from 0 to size-1; an empty map skips the loop, leaves _uploaded false
// and leads to the error message.
for (_i = (int) (0) ; (step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8); _i = ((int)(0 + _i + step8)) ) {
_name = BA.ObjectToString(_parts.GetKeyAt(_i));
_part = (anywheresoftware.b4j.object.JServlet.PartWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JServlet.PartWrapper(), (MultiPartInputStreamParser.MultiPart)(_parts.GetValueAt(_i)));
anywheresoftware.b4a.keywords.Common.LogImpl("056360971","-------------Name: "+_name,0);
if (_part.getIsFile()) { 
// only backup files are accepted
if (_part.getSubmittedFilename().indexOf(".bak")<0) { 
_resp.Write("<h1>Error BackUp file Format...</h1>");
_mycode._newlog("<h1>Error BackUp Restored File Format Error</h1>");
anywheresoftware.b4a.keywords.Common.File.Delete("",_part.getTempFile());
return "";
 };
// keep a dated copy of the current database before replacing it
_backupname = ("BK"+DateTime.Date(DateTime.getNow()).replace("/","")+".bak");
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirApp(),"db.db",anywheresoftware.b4a.keywords.Common.File.getDirApp(),_backupname);
anywheresoftware.b4a.keywords.Common.LogImpl("056360983",_part.getTempFile()+": "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.File.Size("",_part.getTempFile())),0);
anywheresoftware.b4a.keywords.Common.LogImpl("056360984",_part.getSubmittedFilename(),0);
// The upload is stored as newdb.db, and the live db.db is only read here, as the source of the
// backup copy.
anywheresoftware.b4a.keywords.Common.File.Copy("",_part.getTempFile(),anywheresoftware.b4a.keywords.Common.File.getDirApp(),"newdb.db");
anywheresoftware.b4a.keywords.Common.File.Delete("",_part.getTempFile());
_uploaded = true;
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("056360988",_part.GetValue(_req.getCharacterEncoding()),0);
 };
 }
};
// When several files pass the check, each one overwrites newdb.db, so the last one processed is
// kept.
if (_uploaded) { 
_resp.Write("<h1>Upload Complete <BR> Press Update Button <BR> Select Show Update Menu</h1>");
_mycode._newlog("<h1>BackUp Databese Upload to device</h1>");
return "";
 }else {
_resp.Write("<h1>Error Upload file. min size > 100 KB</h1>");
 };
 };
} 
       catch (Exception e52) {
			ba.setLastException(e52);
_resp.SendError((int) (500),anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
 };
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * Records the sender in BA.senderHolder and returns SubNotFound for every sub name.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
