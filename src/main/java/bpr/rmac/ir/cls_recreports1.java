/*
 * Does the same job as cls_recreports but loads the "L_RecReports1" layout into _pnl. It shows a
 * name, a weight with three decimals and a "number-suffix" batch text, and its getters return
 * those label texts. _getpanel detaches _pnlbk and returns it. _initialize has to run before any
 * other call, because ba and the view wrappers are created there.
 */
package bpr.rmac.ir;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.PaneWrapper;

import b4j.example.cssutils;
import b4j.example.dateutils;
import b4j.example.pageorientation_static;
import b4j.example.paper_static;
import b4j.example.printer_static;
import b4j.example.printerjob_static;

import java.lang.reflect.Method;
import java.util.HashMap;

public class cls_recreports1 extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Kept apart from cls_recreports' table. It is filled once by the first instance's
     * innerInitialize and then handed to every later instance's ba.
     */
    public static HashMap<String, Method> htSubs;

    private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new FxBA("bpr.rmac.ir", "bpr.rmac.ir.cls_recreports1", this);
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
            this.ba.htSubs = htSubs;
        }
        // Recreates the view wrappers each time innerInitialize runs, even when ba already exists,
        // so a repeated _initialize starts from new, empty labels.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", cls_recreports1.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    public Common __c = null;
    public JFX _fx = null;
    public PaneWrapper.ConcretePaneWrapper _pnl = null;
    public LabelWrapper _lblname = null;
    public LabelWrapper _lblweight = null;
    public PaneWrapper.ConcretePaneWrapper _pnlbk = null;
    public LabelWrapper _lblbach = null;
    public paper_static _paper_static = null;
    public pageorientation_static _pageorientation_static = null;
    public printer_static _printer_static = null;
    public printerjob_static _printerjob_static = null;
    public dateutils _dateutils = null;
    public cssutils _cssutils = null;
    public main _main = null;
    public reports_mdl _reports_mdl = null;
    public externalprinter _externalprinter = null;
    public act_bachnumber _act_bachnumber = null;
    public act_calibrationmodee _act_calibrationmodee = null;
    public act_calibrationmodef _act_calibrationmodef = null;
    public act_rebooting _act_rebooting = null;
    public act_selectshift _act_selectshift = null;
    public act_selmaterial _act_selmaterial = null;
    public act_seloperator _act_seloperator = null;
    public act_selscallevel _act_selscallevel = null;
    public act_setdate _act_setdate = null;
    public act_setprinter _act_setprinter = null;
    public act_setting _act_setting = null;
    public dbutils _dbutils = null;
    public formutils _formutils = null;
    public keyboard_mdl _keyboard_mdl = null;
    public keypassword_mdl _keypassword_mdl = null;
    public mycode _mycode = null;
    public numkey_mdl _numkey_mdl = null;
    public perpicker _perpicker = null;
    public showmenu _showmenu = null;
    public xuiviewsutils _xuiviewsutils = null;
    public b4xcollections _b4xcollections = null;

    public String _class_globals() throws Exception {
        _fx = new JFX();
        _pnl = new PaneWrapper.ConcretePaneWrapper();
        _lblname = new LabelWrapper();
        _lblweight = new LabelWrapper();
        _pnlbk = new PaneWrapper.ConcretePaneWrapper();
        _lblbach = new LabelWrapper();
        return "";
    }

    public String _getbatchs() throws Exception {
        return _lblbach.getText();
    }

    public String _getname() throws Exception {
        return _lblname.getText();
    }

    public PaneWrapper.ConcretePaneWrapper _getpanel() throws Exception {
        // The panel is detached first because a JavaFX node can belong to only one parent. Without
        // this, adding the returned pane to another container would fail.
        _pnlbk.RemoveNodeFromParent();
        return _pnlbk;
    }

    public String _getweight() throws Exception {
        return _lblweight.getText();
    }

    public String _initialize(BA ba, String _name, double _weight, int _batchnum, int _batchsuf) throws Exception {
        innerInitialize(ba);
        // The pane is initialized before the layout is loaded into it. Both steps use this
        // object's ba.
        _pnl.Initialize(this.ba, "");
        _pnl.LoadLayout(this.ba, "L_RecReports1");
        _lblname.setText(_name);
        // Formats with grouping and three fixed decimals, so 5 shows as "5.000" and 12345.6789 as
        // "12,345.679".
        _lblweight.setText(Common.NumberFormat2(_weight, 1, 3, 3, true));
        // For example, batch 40 and suffix 1 produce "40-1", which _getbatchs later returns
        // unchanged.
        _lblbach.setText(BA.NumberToString(_batchnum) + "-" + BA.NumberToString(_batchsuf));
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        // GETPANEL is the only name this dispatcher answers. Any other name gets SubNotFound.
        if (BA.fastSubCompare(sub, "GETPANEL")) {
            return _getpanel();
        }
        return BA.SubDelegator.SubNotFound;
    }
}
