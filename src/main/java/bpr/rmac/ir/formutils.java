/*
 * Static helpers that reach past the B4J Form wrapper to the JavaFX Stage beneath it, to read or
 * change window state that the wrapper does not expose directly. Each helper other than getObject,
 * _getstage and _process_globals follows the same path. It wraps the given Form as a JavaObject,
 * asks _getstage for the Stage stored in that form, then calls one Stage method by name through
 * reflection with RunMethod. Getters convert the returned Object to a B4X List, double or boolean,
 * while setters only pass their argument through and return an empty string. No state is shared
 * between calls.
 */
package bpr.rmac.ir;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.object.JavaObject;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;

import b4j.example.cssutils;
import b4j.example.dateutils;
import b4j.example.pageorientation_static;
import b4j.example.paper_static;
import b4j.example.printer_static;
import b4j.example.printerjob_static;

/**
 * Code module: callers use the static methods directly, and mostCurrent is the only instance the
 * class creates.
 */
public class formutils{
	public static formutils mostCurrent = new formutils();
	
	public static BA ba;
	static {
		// The module's BA is built once when the class loads, and loadHtSubs indexes the module's
		// subs so the B4X runtime can call them by name.
		ba = new FxBA("bpr.rmac.ir", "bpr.rmac.ir.formutils", null);
		ba.loadHtSubs(formutils.class);
		// This branch runs only when the BA is a shell-mode runtime (its class name ends in
		// "ShellBA"); it raises SHELL and CREATE so that runtime can register the module, and a
		// normal build skips it.
		if (ba.getClass().getName().endsWith("ShellBA")) {ba.raiseEvent2(null, true, "SHELL", false);
					ba.raiseEvent2(null, true, "CREATE", true, "bpr.rmac.ir.formutils", ba);
				}
	}
	/**
	 * These module references start as null, and none of the methods here reads them.
	 */
	public static Common __c = null;
	public static JFX _fx = null;
	public static paper_static _paper_static = null;
	public static pageorientation_static _pageorientation_static = null;
	public static printer_static _printer_static = null;
	public static printerjob_static _printerjob_static = null;
	public static dateutils _dateutils = null;
	public static cssutils _cssutils = null;
	public static main _main = null;
	public static reports_mdl _reports_mdl = null;
	public static externalprinter _externalprinter = null;
	public static act_bachnumber _act_bachnumber = null;
	public static act_calibrationmodee _act_calibrationmodee = null;
	public static act_calibrationmodef _act_calibrationmodef = null;
	public static act_rebooting _act_rebooting = null;
	public static act_selectshift _act_selectshift = null;
	public static act_selmaterial _act_selmaterial = null;
	public static act_seloperator _act_seloperator = null;
	public static act_selscallevel _act_selscallevel = null;
	public static act_setdate _act_setdate = null;
	public static act_setprinter _act_setprinter = null;
	public static act_setting _act_setting = null;
	public static dbutils _dbutils = null;
	public static keyboard_mdl _keyboard_mdl = null;
	public static keypassword_mdl _keypassword_mdl = null;
	public static mycode _mycode = null;
	public static numkey_mdl _numkey_mdl = null;
	public static perpicker _perpicker = null;
	public static showmenu _showmenu = null;
	public static xuiviewsutils _xuiviewsutils = null;
	public static b4xcollections _b4xcollections = null;

    public static Class<?> getObject() {
		return formutils.class;
	}
/**
 * The Form is wrapped before the call because _getstage needs a JavaObject to read a field by
 * reflection.
 */
public static List  _geticons(anywheresoftware.b4j.objects.Form _form) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = _getstage((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _form));
// Passing Common.Null as the argument array makes RunMethod pick the no-argument getIcons, and the
// returned java.util.List is wrapped as a B4X List for the caller.
return (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _jo.RunMethod("getIcons",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
}
public static double  _getminheight(anywheresoftware.b4j.objects.Form _form) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = _getstage((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _form));
// BA.ObjectToNumber turns the boxed Double that getMinHeight returns into a primitive double.
return BA.ObjectToNumber(_jo.RunMethod("getMinHeight",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
}
public static double  _getminwidth(anywheresoftware.b4j.objects.Form _form) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = _getstage((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _form));
return BA.ObjectToNumber(_jo.RunMethod("getMinWidth",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
}
// Wraps the JavaFX Stage held in the form's "stage" field
public static anywheresoftware.b4j.object.JavaObject  _getstage(anywheresoftware.b4j.object.JavaObject _form) throws Exception{
// GetField looks the field up by reflection, so the name "stage" must match the Form wrapper's
// field exactly or every helper in this module fails here.
return (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _form.GetField("stage"));
}
public static boolean  _isalwaysontop(anywheresoftware.b4j.objects.Form _form) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = _getstage((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _form));
// BA.ObjectToBoolean unboxes the Boolean result of the reflective call.
return BA.ObjectToBoolean(_jo.RunMethod("isAlwaysOnTop",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
}
public static boolean  _isfullscreen(anywheresoftware.b4j.objects.Form _form) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = _getstage((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _form));
return BA.ObjectToBoolean(_jo.RunMethod("isFullScreen",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
}
public static boolean  _isiconified(anywheresoftware.b4j.objects.Form _form) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = _getstage((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _form));
return BA.ObjectToBoolean(_jo.RunMethod("isIconified",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
}
public static boolean  _ismaximized(anywheresoftware.b4j.objects.Form _form) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = _getstage((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _form));
return BA.ObjectToBoolean(_jo.RunMethod("isMaximized",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
}
public static boolean  _isresizable(anywheresoftware.b4j.objects.Form _form) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = _getstage((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _form));
return BA.ObjectToBoolean(_jo.RunMethod("isResizable",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
}
public static String  _process_globals() throws Exception{
// Only _fx is created here, and nothing else in this module reads it.
_fx = new anywheresoftware.b4j.objects.JFX();
return "";
}
public static String  _setfullscreen(anywheresoftware.b4j.objects.Form _form,boolean _value) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = _getstage((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _form));
// The boolean is boxed into the argument array, and RunMethod matches it against
// setFullScreen(boolean).
_jo.RunMethod("setFullScreen",new Object[]{(Object)(_value)});
return "";
}
public static String  _setfullscreenexithint(anywheresoftware.b4j.objects.Form _form,String _value) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = _getstage((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _form));
// The hint string is passed as given to setFullScreenExitHint.
_jo.RunMethod("setFullScreenExitHint",new Object[]{(Object)(_value)});
return "";
}
/**
 * The value is passed through unconverted, so the caller must supply an object that
 * setFullScreenExitKeyCombination accepts, or RunMethod finds no matching method.
 */
public static String  _setfullscreenexitkeycombination(anywheresoftware.b4j.objects.Form _form,Object _value) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = _getstage((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _form));
_jo.RunMethod("setFullScreenExitKeyCombination",new Object[]{_value});
return "";
}
public static String  _seticonified(anywheresoftware.b4j.objects.Form _form,boolean _value) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = _getstage((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _form));
_jo.RunMethod("setIconified",new Object[]{(Object)(_value)});
return "";
}
public static String  _setmaxheight(anywheresoftware.b4j.objects.Form _form,double _value) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = _getstage((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _form));
// The double is boxed to Double so that reflection matches setMaxHeight(double); the same holds
// for the other size setters below.
_jo.RunMethod("setMaxHeight",new Object[]{(Object)(_value)});
return "";
}
public static String  _setmaximized(anywheresoftware.b4j.objects.Form _form,boolean _value) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = _getstage((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _form));
// keyboard_mdl calls this helper with True each time its form regains focus.
_jo.RunMethod("setMaximized",new Object[]{(Object)(_value)});
return "";
}
public static String  _setmaxwidth(anywheresoftware.b4j.objects.Form _form,double _value) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = _getstage((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _form));
_jo.RunMethod("setMaxWidth",new Object[]{(Object)(_value)});
return "";
}
public static String  _setminheight(anywheresoftware.b4j.objects.Form _form,double _value) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = _getstage((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _form));
_jo.RunMethod("setMinHeight",new Object[]{(Object)(_value)});
return "";
}
public static String  _setminwidth(anywheresoftware.b4j.objects.Form _form,double _value) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = _getstage((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _form));
_jo.RunMethod("setMinWidth",new Object[]{(Object)(_value)});
return "";
}
public static String  _toback(anywheresoftware.b4j.objects.Form _form) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = _getstage((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _form));
// toBack and toFront only change the window's stacking order and take no argument, hence
// Common.Null.
_jo.RunMethod("toBack",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
return "";
}
public static String  _tofront(anywheresoftware.b4j.objects.Form _form) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = _getstage((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _form));
_jo.RunMethod("toFront",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
return "";
}
}
