/*
 * Turns an array of values into one byte packet for the board. _convertarraytobytes is the only
 * working method: it writes each item's text length-prefixed into a byte stream after a leading
 * item count. The calibration screens build their UDP payloads with it through main._ser.
 */
package bpr.rmac.ir;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class b4rserializator extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new FxBA("bpr.rmac.ir", "bpr.rmac.ir.b4rserializator", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", b4rserializator.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public Common __c = null;

public String  _class_globals() throws Exception{
return "";
}
/**
 * The items as bytes: the item count (one byte), then each item's text in UTF-8 after its length
 * (two bytes, big-endian).
 */
public byte[]  _convertarraytobytes(Object[] _objects) throws Exception{
java.io.ByteArrayOutputStream _out = null;
byte[] _b = null;
_out = new java.io.ByteArrayOutputStream();
// OutputStream.write keeps only the low 8 bits, so the count is right only for up to 255 items;
// 256 would be written as 0.
_out.write(_objects.length);
for (Object _o : _objects) {
// Each value goes through its text form. Worked example: for "500" the bytes are 0x00 0x03 then
// '5' '0' '0'.
_b = BA.ObjectToString(_o).getBytes("UTF8");
// The high and low length bytes together hold lengths up to 65535. A longer text would get a
// length with its higher bits dropped.
_out.write(_b.length >> 8);
_out.write(_b.length);
_out.write(_b, 0, _b.length);
}
return _out.toByteArray();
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
