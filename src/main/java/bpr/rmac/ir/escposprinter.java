/*
 * A class holding a serial port for the printer and a status text. _class_globals sets up an
 * unopened Serial and the status "Not connected". _connecte reads the port name from bpr.dat under
 * PrintSerial, with "COM1" when the setting is absent, then opens it. The status becomes
 * "Connected" on success. On failure the error is logged and the status stays "Not connected".
 * Other code reads _printerstatus to learn the outcome, since _connecte itself only returns an
 * empty string.
 */
package bpr.rmac.ir;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.serial.Serial;

import java.lang.reflect.Method;
import java.util.HashMap;

public class escposprinter extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new FxBA("bpr.rmac.ir", "bpr.rmac.ir.escposprinter", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", escposprinter.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public Common __c = null;
    public Serial _serial = null;
    public String _printerserialname = "";
    public String _printerstatus = "";
    public mycode _mycode = null;

public String  _class_globals() throws Exception{
_serial = new Serial();
_printerserialname = "";
_printerstatus = "Not connected";
return "";
}
/**
 * Opens the serial port saved as PrintSerial in bpr.dat and tells in _printerstatus whether it is
 * open.
 */
public String  _connecte() throws Exception{
// The port name is read again on each call, so a changed setting takes effect at the next connect.
_printerserialname = _mycode._getsetting("bpr.dat","PrintSerial","COM1");
try {
_serial.Initialize("");
_serial.Open(_printerserialname);
_printerstatus = "Connected";
} catch (Exception e) {
_printerstatus = "Not connected";
__c.LogImpl("065601537",_printerserialname+": "+e.getMessage(),0);
}
return "";
}
/**
 * A second call (main._appintializa runs again after the port is changed) first closes the port
 * opened before.
 */
public String  _initialize(BA ba,Object _callback,String _eventname) throws Exception{
// On the first call the field is still null, so nothing is closed.
if (_serial != null) _serial.Close();
innerInitialize(ba);
return "";
}
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
            BA.senderHolder.set(sender);
            return BA.SubDelegator.SubNotFound;
    }
}
