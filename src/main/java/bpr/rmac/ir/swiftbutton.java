/*
 * Wraps a JavaFX Button as a designer custom view that reports press, release and click to a
 * callback object. _initialize stores the callback and the event name, and _designercreateview
 * puts the button into the base pane. Each mouse event calls the sub named by the event name plus
 * a suffix: event name btn1 and a press call btn1_ButtonDown. _setenabled gates both the calls and
 * the button itself.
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

public class swiftbutton extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new FxBA("bpr.rmac.ir", "bpr.rmac.ir.swiftbutton", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", swiftbutton.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public Common __c = null;
    public String _meventname = "";
    public Object _mcallback = null;
    public javafx.scene.control.Button _btn = null;
    public Object _tag = null;
    public boolean _menabled = false;

public String  _class_globals() throws Exception{
_meventname = "";
// _class_globals runs inside innerInitialize, so _btn exists and _menabled is true before the
// designer view is created.
_mcallback = new Object();
_btn = new javafx.scene.control.Button();
_tag = new Object();
_menabled = __c.True;
return "";
}
/**
 * A button filling the base pane with the designer text. Press, release and click raise
 * ButtonDown, ButtonUp and Click with this view as Sender, only while enabled.
 */
public String  _designercreateview(Object _base,LabelWrapper _lbl,Map _props) throws Exception{
javafx.scene.layout.Pane _mbase = (javafx.scene.layout.Pane) _base;
_tag = _mbase.getUserData();
_btn.setText(_lbl.getText());
_btn.prefWidthProperty().bind(_mbase.widthProperty());
_btn.prefHeightProperty().bind(_mbase.heightProperty());
_btn.setOnMousePressed(e -> _raise("_ButtonDown"));
_btn.setOnMouseReleased(e -> _raise("_ButtonUp"));
_btn.setOnAction(e -> _raise("_Click"));
_mbase.getChildren().add(_btn);
return "";
}
private void  _raise(String _event) {
// While disabled, no sub is called, even for events that still reach the button.
if (__c.Not(_menabled)) return;
try {
__c.CallSubNew(ba,_mcallback,_meventname+_event);
} catch (Exception e) {
// The handler lambdas cannot throw checked exceptions, so a failing sub call is rethrown
// unchecked.
throw new RuntimeException(e);
}
}
public String  _initialize(BA ba,Object _callback,String _eventname) throws Exception{
innerInitialize(ba);
// The name and callback are set only after innerInitialize, since its _class_globals call resets
// them to "" and a new Object.
_meventname = _eventname;
_mcallback = _callback;
return "";
}
public String  _setenabled(boolean _b) throws Exception{
_menabled = _b;
_btn.setDisable(__c.Not(_b));
return "";
}
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
            BA.senderHolder.set(sender);
            return BA.SubDelegator.SubNotFound;
    }
}
