/*
 * Collects text through _append and writes it unchanged to a file with _saveas. The text is
 * whatever markup the caller appends; nothing is added or converted. _initialize must come first,
 * since it prepares the builder that _append and _saveas use.
 */
package bpr.rmac.ir;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4j.objects.FxBA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class worddocument extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new FxBA("bpr.rmac.ir", "bpr.rmac.ir.worddocument", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", worddocument.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public Common __c = null;
    public StringBuilderWrapper _sb = null;

public String  _append(String _text) throws Exception{
_sb.Append(_text);
return "";
}
public String  _class_globals() throws Exception{
_sb = new StringBuilderWrapper();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA ba) throws Exception{
innerInitialize(ba);
// _class_globals only creates the wrapper; this call initializes the builder that _append needs.
_sb.Initialize();
return "";
}
/**
 * Writes the collected markup to the file (an existing file only when overwrite is set) and
 * returns its path.
 */
public String  _saveas(String _dir,String _filename,boolean _overwrite) throws Exception{
// With overwrite false and an existing file, nothing is written, but the path is still returned,
// so the result does not show whether a write happened.
if (_overwrite || __c.Not(__c.File.Exists(_dir,_filename))) { 
__c.File.WriteString(_dir,_filename,_sb.ToString());
 };
return __c.File.Combine(_dir,_filename);
}
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
            BA.senderHolder.set(sender);
            return BA.SubDelegator.SubNotFound;
    }
}
