/*
 * Creates worddocument instances and converts a document file to PDF by running powershell as a
 * child process. The conversion is a resumable sub with two states. State 0 builds the script,
 * starts the process and waits for js_processcompleted. State 1 takes that event's results and
 * returns true only for a successful run with exit code 0.
 */
package bpr.rmac.ir;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.Shell;

import java.lang.reflect.Method;
import java.util.HashMap;

public class wordutils extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new FxBA("bpr.rmac.ir", "bpr.rmac.ir.wordutils", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", wordutils.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public Common __c = null;

public String  _class_globals() throws Exception{
return "";
}
public worddocument  _createdocument() throws Exception{
worddocument _doc = null;
_doc = new worddocument();
_doc._initialize(ba);
return _doc;
}
public String  _initialize(anywheresoftware.b4a.BA ba) throws Exception{
innerInitialize(ba);
return "";
}
/**
 * Converts the document to PDF through Word in PowerShell; returns (to Wait For "complete") whether
 * the conversion ended well.
 */
public Common.ResumableSubWrapper  _powershellconverttopdf(String _docpath,String _pdfpath,boolean _hidden) throws Exception{
ResumableSub_PowerShellConvertToPdf rsub = new ResumableSub_PowerShellConvertToPdf(this,_docpath,_pdfpath,_hidden);
// The first resume runs state 0 at once, up to the WaitFor; the caller gets the wrapper and waits
// for "complete".
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_PowerShellConvertToPdf extends BA.ResumableSub {
public ResumableSub_PowerShellConvertToPdf(bpr.rmac.ir.wordutils parent,String _docpath,String _pdfpath,boolean _hidden) {
this.parent = parent;
this._docpath = _docpath;
this._pdfpath = _pdfpath;
this._hidden = _hidden;
}
bpr.rmac.ir.wordutils parent;
String _docpath;
String _pdfpath;
boolean _hidden;
Shell _js = null;
String _script = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
// Each single quote is doubled because the paths sit inside PowerShell single-quoted strings,
// where '' stands for one quote: C:\a'b.doc becomes 'C:\a''b.doc'. The format argument 17 is
// passed as written.
_script = "$w = New-Object -ComObject Word.Application; $d = $w.Documents.Open('"+_docpath.replace("'","''")+"'); $d.SaveAs([ref]'"+_pdfpath.replace("'","''")+"', [ref]17); $d.Close(); $w.Quit()";
_js = new Shell();
// The "js" prefix is what makes the awaited event js_processcompleted; _hidden picks the window
// style.
_js.Initialize("js","powershell",parent.__c.ArrayToList(new Object[]{(Object)("-NoProfile"),(Object)("-WindowStyle"),(Object)(_hidden ? "Hidden" : "Normal"),(Object)("-Command"),(Object)(_script)}));
// A timeout of -1 lets the process run without a time limit.
_js.Run(ba,-1L);
parent.__c.WaitFor("js_processcompleted", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
// result[0] is the success flag and result[1] the exit code, so a process that ran but exited with
// 1 still gives false.
parent.__c.ReturnFromResumableSub(this,(Object)((Boolean) result[0] && BA.ObjectToNumber(result[1])==0));
return;

            }
        }
    }
}
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
            BA.senderHolder.set(sender);
            return BA.SubDelegator.SubNotFound;
    }
}
