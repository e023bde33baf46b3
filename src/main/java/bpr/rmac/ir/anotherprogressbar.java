/*
 * A designer custom view that shows a busy spinner. _designercreateview keeps the base pane in
 * _mbase and adds a JavaFX ProgressIndicator sized to follow the pane. _setvisible then shows or
 * hides the whole base pane. _setvisible relies on _mbase, so it works only after the designer has
 * created the view.
 */
package bpr.rmac.ir;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.LabelWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class anotherprogressbar extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new FxBA("bpr.rmac.ir", "bpr.rmac.ir.anotherprogressbar", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", anotherprogressbar.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public Common __c = null;
    public javafx.scene.layout.Pane _mbase = null;

public String  _class_globals() throws Exception{
return "";
}
/**
 * A spinning busy indicator filling the base pane.
 */
public String  _designercreateview(Object _base,LabelWrapper _lbl,Map _props) throws Exception{
// No progress value is set, so the indicator stays indeterminate.
javafx.scene.control.ProgressIndicator _pi = new javafx.scene.control.ProgressIndicator();
_mbase = (javafx.scene.layout.Pane) _base;
// Binding, rather than setting the size once, keeps the spinner the size of the pane when the
// layout resizes it.
_pi.prefWidthProperty().bind(_mbase.widthProperty());
_pi.prefHeightProperty().bind(_mbase.heightProperty());
_mbase.getChildren().add(_pi);
return "";
}
public String  _initialize(BA ba,Object _callback,String _eventname) throws Exception{
innerInitialize(ba);
return "";
}
public String  _setvisible(boolean _b) throws Exception{
// Hides the pane, and the spinner with it, without removing anything, so the view can be shown
// again.
_mbase.setVisible(_b);
return "";
}
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
            BA.senderHolder.set(sender);
            return BA.SubDelegator.SubNotFound;
    }
}
