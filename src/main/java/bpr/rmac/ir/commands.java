/*
 * Handles an HTTP request whose body main._readobject turns into a map. If the map's "apikey"
 * entry equals a fixed string, its "query" entry picks one of ten actions: restart through mycode,
 * set or read the active material or shift, report main's empty and full weights, exit, stop after
 * an update, cancel printer jobs, or set the system date. Replies go to the response as plain
 * text, and several actions write nothing. The date action writes setdate.bat, runs setdateRun.bat
 * through a Shell named "js", and _js_processcompleted receives that process's result. _initialize
 * must run first so that ba exists for the shells and for exception logging.
 */
package bpr.rmac.ir;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JServlet;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.Shell;

import b4j.example.cssutils;
import b4j.example.dateutils;
import b4j.example.pageorientation_static;
import b4j.example.paper_static;
import b4j.example.printer_static;
import b4j.example.printerjob_static;

import java.lang.reflect.Method;
import java.util.HashMap;

public class commands extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Filled once from this class's methods by the first instance, then shared by all later ones.
     */
    public static HashMap<String, Method> htSubs;

    private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new FxBA("bpr.rmac.ir", "bpr.rmac.ir.commands", this);
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
            this.ba.htSubs = htSubs;
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", commands.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    public Common __c = null;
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
        return "";
    }

    public String _handle(JServlet.ServletRequestWrapper request, JServlet.ServletResponseWrapper response)
            throws Exception {
        // The request body must deserialize to a java.util.Map, which is then wrapped so its
        // entries can be read with Get.
        Map params = AbsObjectWrapper.ConvertToWrapper(new Map(),
                (java.util.Map) main._readobject(request.getInputStream()));
        // A wrong or missing key skips every action and only writes the error text.
        if ("API_KEY_PLACEHOLDER".equals(params.Get("apikey"))) {
            // Maps the query to its index in this list, so "restart" gives 0 and "setdate" gives
            // 9. A query that matches nothing falls to default and writes nothing.
            switch (BA.switchObjectToInt(params.Get("query"), "restart", "setmaterial", "getmaterial", "setshift",
                    "getshift", "weight", "exitapp", "update", "clearjobs", "setdate")) {
                case 0:
                    try {
                        mycode._startapp();
                    } catch (Exception e) {
                        // A failed restart is recorded and logged, and the request still completes
                        // normally.
                        ba.setLastException(e);
                        Common.LogImpl("051707914", Common.LastException(ba).getMessage(), 0);
                    }
                    break;
                case 1:
                    Common.LogImpl("051707918", "set=" + BA.ObjectToString(params.Get("mid")), 0);
                    mycode._set_materialsactiv(BA.ObjectToString(params.Get("mid")));
                    break;
                case 2:
                    // This call runs before the id field is read, and the id is written as a plain
                    // number.
                    mycode._get_activematerial();
                    response.Write(BA.NumberToString(mycode._activemterial.id));
                    break;
                case 3: {
                    Common.LogImpl("051707926", "set=" + BA.ObjectToString(params.Get("shift")), 0);
                    String s = BA.ObjectToString(params.Get("shift"));
                    mycode._setsetting("bpr.dat", "shift", s);
                    mycode._newlog("Update shift :" + s);
                    main._updateui();
                    break;
                }
                case 4:
                    // Logging and the reply each call _getsetting separately, with "A" as the
                    // third argument.
                    Common.LogImpl("051707934", "get=" + mycode._getsetting("bpr.dat", "shift", "A"), 0);
                    response.Write(mycode._getsetting("bpr.dat", "shift", "A"));
                    break;
                case 5:
                    // Both weights have three decimals and no grouping, separated by " , ". For
                    // example, 12.5 and 40.25 give "12.500 , 40.250".
                    response.Write(Common.NumberFormat2(main._emptyweight, 1, 3, 3, false) + " , "
                            + Common.NumberFormat2(main._fullweight, 1, 3, 3, false));
                    break;
                case 6:
                    Common.ExitApplication();
                    break;
                case 7:
                    Common.LogImpl("051707945", "Update Application", 0);
                    // The reply is written before the message loop is stopped and the application
                    // exits.
                    response.Write("Please reboot the Device to load new App.");
                    Common.StopMessageLoop(ba);
                    Common.ExitApplication();
                    break;
                case 8: {
                    mycode._newlog("Remote Clear Printer Jobs ");
                    Shell sh = new Shell();
                    // Runs the system "cancel -a" command for main._printername. The run has no
                    // timeout because of -1.
                    sh.Initialize("sh2", "cancel", Common.ArrayToList(new Object[]{"-a", main._printername}));
                    sh.Run(ba, -1L);
                    main._setbazer(500);
                    break;
                }
                case 9: {
                    // Slashes become hyphens before _fa2en, so both separators reach the split as
                    // "-".
                    String q = BA.ObjectToString(params.Get("date")).replace("/", "-");
                    Common.LogImpl("051707960", q, 0);
                    String dateTime = mycode._fa2en(q);
                    String[] splitstring = Regex.Split(" ", dateTime);
                    // Expects the text before the first space to hold three hyphen-separated
                    // fields. For example, "Y-M-D T" splits into ["Y-M-D","T"] and then into
                    // ["Y","M","D"].
                    String[] splittext = Regex.Split("-", splitstring[0]);
                    response.Write(dateTime);
                    mycode._newlog("Remote Set Date to " + dateTime);
                    Common.LogImpl("051707966", dateTime, 0);
                    // date is reordered from Y-M-D to M-D-Y for the "date" command
                    String dateArg = Common.SmartStringFormatter("", splittext[1]) + "-"
                            + Common.SmartStringFormatter("", splittext[2]) + "-"
                            + Common.SmartStringFormatter("", splittext[0]);
                    // If no space was present, the time is empty and the check below stops the
                    // action.
                    String timeArg = splitstring.length > 1 ? splitstring[1] : "";
                    // the values end up in a batch file, so only plain date/time characters are accepted,
                    // and a time must be given
                    if (timeArg.isEmpty() || !(dateArg + timeArg).matches("[0-9A-Za-z:.\\-]*")) {
                        break;
                    }
                    String cmd = "date " + Common.SmartStringFormatter("", dateArg) + "\n" + "\ttime "
                            + Common.SmartStringFormatter("", timeArg) + "\n" + "\t";
                    File.OutputStreamWrapper cmdWriter = File.OpenOutput(File.getDirApp(), "setdate.bat", false);
                    // The check above allows only ASCII characters, so the UTF-8 byte count equals
                    // cmd.length() and the whole command is written.
                    cmdWriter.WriteBytes(cmd.getBytes("UTF8"), 0, cmd.length());
                    cmdWriter.Close();
                    Common.LogImpl("051707976", BA.ObjectToString(File.Exists(File.getDirApp(), "setdateRun.bat")),
                            0);
                    Shell sh = new Shell();
                    // The "js" event name routes this process's completion to
                    // _js_processcompleted. Quotes in the arguments are passed through unchanged.
                    sh.InitializeDoNotHandleQuotes("js", "cmd",
                            Common.ArrayToList(new Object[]{"/c", File.Combine(File.getDirApp(), "setdateRun.bat")}));
                    // Runs setdateRun.bat from the app directory, so relative paths inside it
                    // resolve there.
                    sh.setWorkingDirectory(File.getDirApp());
                    Common.LogImpl("051707981", dateArg, 0);
                    Common.LogImpl("051707982", timeArg, 0);
                    // Runs asynchronously with no timeout. Its result arrives later through
                    // _js_processcompleted, after _setbazer(50) below has already been called.
                    sh.Run(ba, -1L);
                    main._setbazer(50);
                    break;
                }
                default:
                    break;
            }
        } else {
            response.Write("Error : Api key is invalid.");
        }
        return "";
    }

    public String _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        return "";
    }

    /**
     * Logs the outcome and the captured output of the "js" shell. It calls main._setbazer(1500)
     * only when the process succeeded.
     */
    public String _js_processcompleted(boolean success, int exitCode, String stdOut, String stdErr) throws Exception {
        Common.LogImpl("051773441", BA.ObjectToString(success), 0);
        Common.LogImpl("051773442", stdOut, 0);
        Common.LogImpl("051773443", stdErr, 0);
        if (success) {
            main._setbazer(1500);
        }
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        // No sub of this class can be called by name through this dispatcher.
        return BA.SubDelegator.SubNotFound;
    }
}
