/*
 * Runs a JavaFX weighing station. `start` initializes every module's globals once and opens the
 * form, then `_appstart` reads settings and launches a resumable startup sequence. That sequence
 * prepares files in the app folder, opens the SQLite database, starts an HTTP server on port 51044
 * and listens for UDP on port 51042. UDP packets from two scales, told apart by two configurable
 * prefixes, update the empty and full weight labels; a 4-second timer shows "No Signal" for a
 * scale that has been silent since its last tick. Holding a save button for 500 ms passes the
 * shown weight to `_mycode._savereport` and then broadcasts print lines over UDP. All state lives
 * in static fields, and each method that must wait is a resumable sub: a state machine that
 * returns at each `Sleep` or `WaitFor` and continues later on the event loop, so the UI thread is
 * never blocked.
 */
package bpr.rmac.ir;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;
import anywheresoftware.b4j.object.JServlet;
import anywheresoftware.b4j.object.ServerWrapper;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.DialogResponse;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.ListViewWrapper;
import anywheresoftware.b4j.objects.MediaPlayerWrapper;
import anywheresoftware.b4j.objects.NodeWrapper;
import anywheresoftware.b4j.objects.PaneWrapper;
import anywheresoftware.b4j.objects.ProgressIndicatorWrapper;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.Shell;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

import b4j.example.cssutils;
import b4j.example.dateutils;
import b4j.example.pageorientation_static;
import b4j.example.paper_static;
import b4j.example.printer_static;
import b4j.example.printerjob_static;

import javafx.application.Application;
import javafx.scene.control.Button;
import javafx.stage.Screen;
import javafx.stage.Stage;

/**
 * All fields and handlers are static, so the instance JavaFX builds for `start` and `mostCurrent`
 * share one set of state.
 */
public class main extends Application {
	public static main mostCurrent = new main();

	public static BA ba;
	static {
		// The `BA` object is created when the class loads, before `start` runs. `loadHtSubs`
		// registers this class's methods so that events raised by name, such as "appstart" or the
		// timer and socket events, reach the matching underscore-prefixed method.
		ba = new FxBA("bpr.rmac.ir", "bpr.rmac.ir.main", null);
		ba.loadHtSubs(main.class);
        // Only a `BA` whose class name ends with `ShellBA` gets the `SHELL` and `CREATE` events
        // here; the normal `FxBA` skips this block.
        if (ba.getClass().getName().endsWith("ShellBA")) {
			 ba.raiseEvent2(null, true, "SHELL", false);
			 ba.raiseEvent2(null, true, "CREATE", true, "bpr.rmac.ir.main", ba);
		}
	}
	/**
	 * Guards `initializeProcessGlobals` so the module globals run once. The flag is set before the
	 * calls, so if one of them throws, a later call does not retry.
	 */
	private static boolean processGlobalsRun;
	public static void initializeProcessGlobals() {
		if (processGlobalsRun == false) {
			processGlobalsRun = true;
			try {
				// The helper modules are initialized first, then this class's own globals, then
				// the application modules. Every module's static fields therefore exist before
				// `start` builds the form and raises `appstart`.
				paper_static._process_globals();
		pageorientation_static._process_globals();
		printer_static._process_globals();
		printerjob_static._process_globals();
		dateutils._process_globals();
		cssutils._process_globals();
		_process_globals();
		reports_mdl._process_globals();
		externalprinter._process_globals();
		act_bachnumber._process_globals();
		act_calibrationmodee._process_globals();
		act_calibrationmodef._process_globals();
		act_rebooting._process_globals();
		act_selectshift._process_globals();
		act_selmaterial._process_globals();
		act_seloperator._process_globals();
		act_selscallevel._process_globals();
		act_setdate._process_globals();
		act_setprinter._process_globals();
		act_setting._process_globals();
		dbutils._process_globals();
		formutils._process_globals();
		keyboard_mdl._process_globals();
		keypassword_mdl._process_globals();
		mycode._process_globals();
		numkey_mdl._process_globals();
		perpicker._process_globals();
		showmenu._process_globals();
		xuiviewsutils._process_globals();
		b4xcollections._process_globals();
			} catch (Exception e) {
				// Checked exceptions are wrapped so the method needs no throws clause; in `start`
				// they reach the catch-all, which prints them and exits.
				throw new RuntimeException(e);
			}
		}
	}
	public static Class<?> getObject() {
		return main.class;
	}
	@Override
	public void start (Stage stage) {
		try {
			// The property is set before any node is created so that it affects all text the form
			// renders.
			System.setProperty("prism.lcdtext", "false");
			FxBA.application = this;
			Common.setDensity(Screen.getPrimary().getDpi());
			Common.LogDebug("Program started.");
		// Globals must exist before the form is built, because `_appstart` writes straight into
		// fields that `_process_globals` allocates.
		initializeProcessGlobals();
			Form form = new Form();
			// Binds the stage to a 900 by 600 form and hands it, with the raw command-line
			// arguments, to `_appstart` through the "appstart" event.
			form.initWithStage(ba, stage, 900, 600);
			ba.raiseEvent(null, "appstart", form, (String[])getParameters().getRaw().toArray(new String[0]));
		} catch (Throwable e) {
			// Any `Throwable` during startup ends the process with exit status 1 instead of
			// leaving a half-built window.
			BA.printException(e, true);
			System.exit(1);
		}
	}
	public static void main(String[] args) {
		// `Application.launch` creates an instance of this class and calls `start` on the JavaFX
		// application thread.
		Application.launch(args);
	}
	public static Common __c = null;
	public static String _devicename = "";
	public static String _printername = "";
	public static escposprinter _pos = null;
	public static JFX _fx = null;
	public static Form _mainform = null;
	public static ServerWrapper _srvr = null;
	public static SQL _sql1 = null;
	public static String _filesfolder = "";
	public static List _sampleweight = null;
	/**
	 * Never assigned in this class beyond its reset to 0 in `_process_globals`.
	 */
	public static long _lastrepno = 0L;
	public static int _keymode = 0;
	/**
	 * Loaded from settings in the startup sequence and kept within 500 to 5000 there;
	 * `_process_globals` sets it to 1 only until that runs.
	 */
	public static int _selscallevel = 0;
	public static LabelWrapper _lblmenu = null;
	public static List _lstmenu = null;
	public static List _lstprinter = null;
	public static LabelWrapper _lblactiveop_shift = null;
	public static LabelWrapper _lbldatetime = null;
	public static LabelWrapper _lblversion = null;
	public static LabelWrapper _lblstatus = null;
	public static LabelWrapper _lbl_inputserial1 = null;
	public static LabelWrapper _lbl_inputserial2 = null;
	public static LabelWrapper _lblshift = null;
	public static LabelWrapper _lblbachno = null;
	public static ProgressIndicatorWrapper.ProgressBarWrapper _progressbar1 = null;
	public static Timer _progressbartmr = null;
	public static SocketWrapper.UDPSocket _usocket = null;
	public static b4rserializator _ser = null;
	/**
	 * `_hostip` and `_hostport` always hold the sender of the most recent UDP packet. The tare
	 * buttons and `_send_udp` reply to that address, and `_send_udprint` reuses the port. Before
	 * any packet arrives they stay "" and 0.
	 */
	public static String _hostip = "";
	public static int _hostport = 0;
	public static LabelWrapper _lblip = null;
	public static PaneWrapper.ConcretePaneWrapper _pnlmenu = null;
	public static LabelWrapper _lbllcd_empty = null;
	public static LabelWrapper _lbllcd_full = null;
	public static ListViewWrapper _listview2 = null;
	/**
	 * `_signale` and `_signalf` are set by `_usocket_packetarrived` when a matching packet
	 * arrives, and cleared on every `SignalTimer` tick.
	 */
	public static boolean _signale = false;
	public static boolean _signalf = false;
	public static Timer _signaltimer = null;
	/**
	 * Last weights parsed from the empty-side and full-side scale packets.
	 */
	public static double _emptyweight = 0;
	public static double _fullweight = 0;
	public static double _sumnetweight = 0;
	public static LabelWrapper _lblmaterialname = null;
	public static LabelWrapper _lblsku = null;
	/**
	 * Kept as text and reloaded by `_updateui` from the "bachnumber" setting; `_btnendbach_click`
	 * parses it as a number to increment it.
	 */
	public static String _batchnumber = "";
	public static LabelWrapper _lbl_batchnumber = null;
	public static LabelWrapper _lbl_netweight = null;
	/**
	 * Holds the tag ("s1", "s2" or "s3") of the save button being held, read later by the save
	 * timer's tick.
	 */
	public static String _selectedbtn = "";
	public static TextInputControlWrapper.TextFieldWrapper _txtweight3 = null;
	public static Timer _tmrsave = null;
	public static Timer _tmrdata = null;
	public static PaneWrapper.ConcretePaneWrapper _pnl_bk = null;
	public static anotherprogressbar _anotherprogressbar1 = null;
	public static anotherprogressbar _anotherprogressbar2 = null;
	public static anotherprogressbar _anotherprogressbar3 = null;
	public static swiftbutton _btnendbach = null;
	public static swiftbutton _btnstartbach = null;
	public static swiftbutton _btnsave1 = null;
	public static swiftbutton _btnsave2 = null;
	public static swiftbutton _btnsave3 = null;
	/**
	 * The packet parser assumes each prefix is exactly three characters long, because it skips
	 * prefix index plus 3 to reach the weight.
	 */
	public static String _perfix1 = "";
	public static String _perfix2 = "";
	public static boolean _keypress = false;
	public static String _datarecive = "";
	public static b4j.example.paper_static _paper_static = null;
	public static b4j.example.pageorientation_static _pageorientation_static = null;
	public static b4j.example.printer_static _printer_static = null;
	public static b4j.example.printerjob_static _printerjob_static = null;
	public static b4j.example.dateutils _dateutils = null;
	public static b4j.example.cssutils _cssutils = null;
	public static bpr.rmac.ir.reports_mdl _reports_mdl = null;
	public static bpr.rmac.ir.externalprinter _externalprinter = null;
	public static bpr.rmac.ir.act_bachnumber _act_bachnumber = null;
	public static bpr.rmac.ir.act_calibrationmodee _act_calibrationmodee = null;
	public static bpr.rmac.ir.act_calibrationmodef _act_calibrationmodef = null;
	public static bpr.rmac.ir.act_rebooting _act_rebooting = null;
	public static bpr.rmac.ir.act_selectshift _act_selectshift = null;
	public static bpr.rmac.ir.act_selmaterial _act_selmaterial = null;
	public static bpr.rmac.ir.act_seloperator _act_seloperator = null;
	public static bpr.rmac.ir.act_selscallevel _act_selscallevel = null;
	public static bpr.rmac.ir.act_setdate _act_setdate = null;
	public static bpr.rmac.ir.act_setprinter _act_setprinter = null;
	public static bpr.rmac.ir.act_setting _act_setting = null;
	public static bpr.rmac.ir.dbutils _dbutils = null;
	public static bpr.rmac.ir.formutils _formutils = null;
	public static bpr.rmac.ir.keyboard_mdl _keyboard_mdl = null;
	public static bpr.rmac.ir.keypassword_mdl _keypassword_mdl = null;
	public static bpr.rmac.ir.mycode _mycode = null;
	public static bpr.rmac.ir.numkey_mdl _numkey_mdl = null;
	public static bpr.rmac.ir.perpicker _perpicker = null;
	public static bpr.rmac.ir.showmenu _showmenu = null;
	public static bpr.rmac.ir.xuiviewsutils _xuiviewsutils = null;
	public static bpr.rmac.ir.b4xcollections _b4xcollections = null;

/**
 * Runs the startup steps synchronously up to the first `Sleep`. By the time this returns, the
 * files are in place, SQLite is open, and the HTTP server and UDP socket are started. The access
 * point check, the material list and the printer connection follow on later event-loop turns,
 * after the rest of `_appstart` has finished.
 */
public static void _appintializa() throws Exception{
ResumableSub_AppIntializa rsub = new ResumableSub_AppIntializa(null);
rsub.resume(ba, null);
}
/**
 * `parent` is passed as null; every member reached through it is static, so Java resolves those
 * accesses by type.
 */
public static class ResumableSub_AppIntializa extends BA.ResumableSub {
public ResumableSub_AppIntializa(bpr.rmac.ir.main parent) {
this.parent = parent;
}
bpr.rmac.ir.main parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks back into the switch. A case that calls `Sleep`
    // returns instead, and the saved state picks up where it left off when `resume` is called
    // again. State -1 ends the sub.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._mycode._newlog("Start App");
parent._anotherprogressbar1._setvisible(parent.__c.False);
parent._anotherprogressbar2._setvisible(parent.__c.False);
parent._anotherprogressbar3._setvisible(parent.__c.False);
parent.__c.File.Delete(parent.__c.File.getDirApp(),"newdb.db");
parent.__c.File.Delete(parent.__c.File.getDirApp(),"newupdate.jar");
// The setting is read as text from "setting,dat" with a default of 500, parsed as a double and
// then truncated: "750.9" becomes 750. Text that is not a number throws `NumberFormatException`.
parent._selscallevel = (int) (Double.parseDouble(parent._mycode._getsetting("setting,dat","SelScalLevel",BA.NumberToString(500))));
if (true) break;

case 1:
this.state = 4;
// the scale level must lie within 500..5000, otherwise it falls back to 500
if (parent._selscallevel < 500 || parent._selscallevel > 5000) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._selscallevel = 500;
if (true) break;

case 4:
this.state = 5;
// `_devicename` is read here for the SSID, so `_appstart` must load it from bpr.dat before calling
// `_appintializa`. The `WriteString` that follows replaces the copied script's content entirely.
parent.__c.File.Copy(parent.__c.File.getDirAssets(),"AP_start.bat",parent.__c.File.getDirApp(),"AP_start.bat");
// rewrite the hotspot start script with the current device name as SSID and the HotSpotKey of
// bpr.dat as key
parent.__c.File.WriteString(parent.__c.File.getDirApp(),"AP_start.bat","ping 127.0.0.1 -n 3 > nul\nnetsh wlan set hostednetwork mode=allow ssid="+parent.__c.SmartStringFormatter("",(Object)(parent._devicename))+" key="+parent.__c.SmartStringFormatter("",(Object)(parent._mycode._getsetting("bpr.dat","HotSpotKey","CHANGE_ME")))+" keyUsage=persistent\n"+"ping 127.0.0.1 -n 2 > nul\n"+"netsh wlan delete filter permission = block ssid=acmeco  networktype = infrastructure\n"+"ping 127.0.0.1 -n 2 > nul\n"+"NETSH WLAN start hostednetwork");
// Helper scripts, shortcuts and the bridge jar are copied from assets into the app folder on every
// start.
parent.__c.File.Copy(parent.__c.File.getDirAssets(),"AP_stop.bat",parent.__c.File.getDirApp(),"AP_stop.bat");
parent.__c.File.Copy(parent.__c.File.getDirAssets(),"runBridge.bat",parent.__c.File.getDirApp(),"runBridge.bat");
parent.__c.File.Copy(parent.__c.File.getDirAssets(),"b4j-bridge.jar",parent.__c.File.getDirApp(),"b4j-bridge.jar");
parent.__c.File.Copy(parent.__c.File.getDirAssets(),"runLnkStart.bat",parent.__c.File.getDirApp(),"runLnkStart.bat");
parent.__c.File.Copy(parent.__c.File.getDirAssets(),"runLnkStop.bat",parent.__c.File.getDirApp(),"runLnkStop.bat");
parent.__c.File.Copy(parent.__c.File.getDirAssets(),"AP_startShortcut.lnk",parent.__c.File.getDirApp(),"AP_startShortcut.lnk");
parent.__c.File.Copy(parent.__c.File.getDirAssets(),"AP_stopShortcut.lnk",parent.__c.File.getDirApp(),"AP_stopShortcut.lnk");
parent.__c.File.Copy(parent.__c.File.getDirAssets(),"setdateShortcut.lnk",parent.__c.File.getDirApp(),"setdateShortcut.lnk");
parent.__c.File.Copy(parent.__c.File.getDirAssets(),"setdate.bat",parent.__c.File.getDirApp(),"setdate.bat");
parent.__c.File.Copy(parent.__c.File.getDirAssets(),"setdateRun.bat",parent.__c.File.getDirApp(),"setdateRun.bat");
parent.__c.File.Copy(parent.__c.File.getDirAssets(),"setdate.bat",parent.__c.File.getDirApp(),"setdate.bat");
parent.__c.File.Copy(parent.__c.File.getDirAssets(),"setdate.lnk",parent.__c.File.getDirApp(),"setdate.lnk");
parent.__c.File.Copy(parent.__c.File.getDirAssets(),"setdatelink.bat",parent.__c.File.getDirApp(),"setdatelink.bat");
parent._sampleweight.Initialize();
if (true) break;

case 5:
this.state = 8;
// The bundled database is copied only when no db.db exists yet, so data already in the app folder
// survives restarts.
if (parent.__c.File.Exists(parent.__c.File.getDirApp(),"db.db")==parent.__c.False) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
parent.__c.File.Copy(parent.__c.File.getDirAssets(),"db.db",parent.__c.File.getDirApp(),"db.db");
 if (true) break;

case 8:
this.state = 9;
// The www folder becomes the server's static files folder below; its pages are copied from assets
// on each start.
parent.__c.File.MakeDir(parent.__c.File.getDirApp(),"www");
parent.__c.File.Copy(parent.__c.File.getDirAssets(),"index.html",parent.__c.File.getDirApp(),"/www/index.html");
parent.__c.File.Copy(parent.__c.File.getDirAssets(),"Batch.html",parent.__c.File.getDirApp(),"/www/Batch.html");
parent.__c.File.Copy(parent.__c.File.getDirAssets(),"FileUpload.html",parent.__c.File.getDirApp(),"/www/FileUpload.html");
parent.__c.File.Copy(parent.__c.File.getDirAssets(),"Update.html",parent.__c.File.getDirApp(),"/www/Update.html");
if (true) break;

case 9:
this.state = 12;
// Any existing RunAppAgain.jar is deleted first so the copy in the next state always comes fresh
// from assets; `_closeapp` later runs that jar.
if (parent.__c.File.Exists(parent.__c.File.getDirApp(),"RunAppAgain.jar")) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
parent.__c.File.Delete(parent.__c.File.getDirApp(),"RunAppAgain.jar");
 if (true) break;

case 12:
this.state = -1;
parent.__c.File.Copy(parent.__c.File.getDirAssets(),"RunAppAgain.jar",parent.__c.File.getDirApp(),"RunAppAgain.jar");
// The true argument lets SQLite create the file if it is still missing.
parent._sql1.InitializeSQLite(parent.__c.File.getDirApp(),"db.db",parent.__c.True);
// The "srvr" prefix names the server's events. Each `AddHandler` maps a path to a handler class by
// name, with true registering it as a single-thread handler. /AddFormulaItem is served by the same
// AddMaterial class as /AddMaterial.
parent._srvr.Initialize(ba,"srvr");
parent._srvr.setPort((int) (51044));
parent._srvr.setStaticFilesFolder(parent.__c.File.Combine(parent.__c.File.getDirApp(),"www"));
parent._srvr.setLogsFileFolder(parent.__c.File.Combine(parent.__c.File.getDirApp(),"logs"));
parent._srvr.AddHandler("/GetBackup","GetBackup",parent.__c.True);
parent._srvr.AddHandler("/FileUpload","FileUpload",parent.__c.True);
parent._srvr.AddHandler("/login","login",parent.__c.True);
parent._srvr.AddHandler("/AddMaterial","AddMaterial",parent.__c.True);
parent._srvr.AddHandler("/AddFormulaItem","AddMaterial",parent.__c.True);
parent._srvr.AddHandler("/Report","Report",parent.__c.True);
parent._srvr.AddHandler("/SqlQuery","SqlQuery",parent.__c.True);
parent._srvr.AddHandler("/SqlNonQuery","SqlNonQuery",parent.__c.True);
parent._srvr.AddHandler("/ping","Ping",parent.__c.True);
parent._srvr.AddHandler("/lcd","lcd",parent.__c.True);
parent._srvr.AddHandler("/Commands","Commands",parent.__c.True);
parent._srvr.AddHandler("/savebach","savebach",parent.__c.True);
parent._srvr.AddHandler("/UpdateDevice","UpdateDevice",parent.__c.True);
parent._srvr.AddHandler("/exitapp","exitapp",parent.__c.True);
parent._srvr.Start();
parent._ser._initialize(ba);
parent.__c.LogImpl("058523725","usocket.Initialized 51042",0);
// Packets on port 51042, read through an 8192-byte buffer, raise the "usocket" event handled by
// `_usocket_packetarrived`.
parent._usocket.Initialize(ba,"usocket",(int) (51042),(int) (8192));
parent._mycode._get_activematerial();
parent._mycode._getactiveoprator();
// The sequence yields here for one second. State 13 then checks the access point, and state 14
// continues after a second one-second pause.
parent.__c.Sleep(ba,this,(int) (1000));
this.state = 13;
return;
case 13:
this.state = -1;
_checkaccesspointisactive();
parent.__c.Sleep(ba,this,(int) (1000));
this.state = 14;
return;
case 14:
this.state = -1;
parent.__c.LogImpl("058523733","Monitoring Pin2 state",0);
parent._mycode._startapp();
_materiallist();
// The printer object raises its events on this class under the "pos" prefix. The status label is
// filled only after a 100 ms wait, to give `_connecte` time to set `_printerserialname` and
// `_printerstatus`.
parent._pos._initialize(ba,main.getObject(),"pos");
parent._pos._connecte();
parent.__c.Sleep(ba,this,(int) (100));
this.state = 15;
return;
case 15:
this.state = -1;
parent._lblstatus.setText(parent._pos._printerserialname+" - "+parent._pos._printerstatus);
if (true) break;

            }
        }
    }
}
/**
 * Shows the form with Layout1, loads device name, prefixes and printer name from bpr.dat (falling
 * back to the given defaults), and creates the save and data timers. It then runs the startup
 * sequence and sets the batch buttons to the idle state: only Start is enabled. The save timer is
 * created disabled and is armed only while a save button is held down.
 */
public static String  _appstart(Form _frm,String[] _args) throws Exception{
_mainform = _frm;
_mainform.SetFormStyle("TRANSPARENT");
_mainform.getRootPane().LoadLayout(ba,"Layout1");
_mainform.Show();
_devicename = _mycode._getsetting("bpr.dat","DeviceName","Acmeco-V-147");
_perfix1 = _mycode._getsetting("bpr.dat","perfix1","wne");
_perfix2 = _mycode._getsetting("bpr.dat","perfix2","wnf");
_mainform.setTitle("acmeco.example");
_tmrsave.Initialize(ba,"TmrSave",(long) (500));
_tmrdata.Initialize(ba,"TmrData",(long) (1000));
_printername = _mycode._getsetting("bpr.dat","selectedPrinter","TSC_TTP-246M_Pro");
_appintializa();
_pnlmenu.setVisible(__c.False);
_lstmenu.Initialize();
_lstmenu = __c.ArrayToList(new String[]{"print Last Report","Select Formulla","Select Operator","Select shift","Bach Number","Sel Scale Level","calibration Mode","Active HotSpot","Stop HotSpot","Set Date","SelectPrinter","Reset App","System Reset","System OFF","Developer Setting"});
DateTime.setDateFormat("yyyy-MM-dd");
_lblversion.setText(_devicename);
_btnstartbach._setenabled(__c.True);
_btnendbach._setenabled(__c.False);
_btnsave1._setenabled(__c.False);
_btnsave2._setenabled(__c.False);
_btnsave3._setenabled(__c.False);
// At a 1-second interval, removing 0.05 from a full bar takes about 20 ticks before
// `_progressbartmr_tick` hides it.
_progressbartmr.Initialize(ba,"ProgressBartmr",(long) (1000));
_progressbar1.setVisible(__c.False);
// Enabled at once, so a scale with no packets shows "No Signal" within about 4 seconds of start.
_signaltimer.Initialize(ba,"SignalTimer",(long) (4000));
_signaltimer.setEnabled(__c.True);
_tmrdata.setEnabled(__c.True);
return "";
}
/**
 * After confirmation, switches back to the idle batch state and increments the stored batch
 * number. For example, "12" parses as 12.0, becomes 13 and is saved as "bachnumber". If
 * `_batchnumber` is still the empty text left by `_process_globals`, `parseDouble` throws.
 */
public static String  _btnendbach_click() throws Exception{
if (_fx.Msgbox2(_mainform,"آیا برای اتمام بچ مطمئن هستید؟","Acmeco","بله","","خیر",JFX.MSGBOX_CONFIRMATION)==DialogResponse.POSITIVE) { 
_btnstartbach._setenabled(__c.True);
_btnendbach._setenabled(__c.False);
_batchnumber = BA.NumberToString(Double.parseDouble(_batchnumber)+1);
_mycode._setsetting("bpr.dat","bachnumber",_batchnumber);
_btnsave1._setenabled(__c.False);
_btnsave2._setenabled(__c.False);
_btnsave3._setenabled(__c.False);
_updateui();
 };
return "";
}
/**
 * `_setbazer` plays the same beep whatever its argument; the number is only logged.
 */
public static String  _btnhidemenu_click() throws Exception{
_pnlmenu.setVisible(__c.False);
_setbazer(50);
return "";
}
/**
 * Arms the 500 ms save timer and shows the progress bar for the pressed button. If the button is
 * released before the timer fires, `_btnsave_buttonup` disables it and nothing is saved.
 */
public static String  _btnsave_buttondown() throws Exception{
_tmrsave.setEnabled(__c.True);
// The sender's tag routes both this method and the later tick; a tag other than s1, s2 or s3 shows
// no bar.
_selectedbtn = BA.ObjectToString(((swiftbutton)__c.Sender(ba))._tag);
switch (BA.switchObjectToInt(_selectedbtn,"s1","s2","s3")) {
case 0: {
_anotherprogressbar1._setvisible(__c.True);
 break; }
case 1: {
_anotherprogressbar2._setvisible(__c.True);
 break; }
case 2: {
_anotherprogressbar3._setvisible(__c.True);
 break; }
}
;
return "";
}
/**
 * Releasing any save button stops the timer and hides all three bars, whichever one was shown.
 */
public static String  _btnsave_buttonup() throws Exception{
_tmrsave.setEnabled(__c.False);
_anotherprogressbar1._setvisible(__c.False);
_anotherprogressbar2._setvisible(__c.False);
_anotherprogressbar3._setvisible(__c.False);
return "";
}
/**
 * Hides the menu panel and then chooses an action by the clicked button's text. Text that matches
 * none of the listed labels does nothing beyond the beeps.
 */
public static String  _btnsmenu_click() throws Exception{
ButtonWrapper _btn = null;
Shell _anydesk = null;
Shell _res = null;
_btnhidemenu_click();
_setbazer(100);
_btn = new ButtonWrapper();
_btn = (ButtonWrapper)(AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button)(__c.Sender(ba))));
__c.LogImpl("059834372",_btn.getText(),0);
switch (BA.switchObjectToInt(_btn.getText(),"Reports","AnyDesk","print Last Tag","Select Material","Select Operator","Select shift","Calibration 2","Calibration 1","Set Date","SelectPrinter","Bach Number","System OFF","Reset App","System Reset","Active HotSpot","Developer Setting","Stop HotSpot")) {
case 0: {
_reports_mdl._show();
 break; }
case 1: {
_anydesk = new Shell();
// The "js" prefix sends the process's completion to `_js_processcompleted`; a timeout of -1 means
// the process is never timed out.
_anydesk.InitializeDoNotHandleQuotes("js","AnyDesk\\AnyDeskPortable.exe",__c.ArrayToList(new Object[]{"c:\\RMAC"}));
_anydesk.Run(ba,(long) (-1));
_setbazer(1000);
 break; }
case 3: {
_act_selmaterial._show();
 break; }
case 4: {
_act_seloperator._show();
 break; }
case 5: {
_act_selectshift._show();
 break; }
case 6: {
_act_calibrationmodef._show();
 break; }
case 7: {
_act_calibrationmodee._show();
 break; }
case 8: {
_act_setdate._show();
 break; }
case 9: {
_act_setprinter._show();
 break; }
case 10: {
_act_bachnumber._show();
 break; }
case 11: {
// Power-off and restart run Windows `shutdown` with -s or -r only after a Yes in the confirmation
// dialog, then show the progress bar.
if (_fx.Msgbox2(_mainform,"Are you sure?","Turn off","Yes","","No",JFX.MSGBOX_CONFIRMATION)==DialogResponse.POSITIVE) { 
_res = new Shell();
_res.InitializeDoNotHandleQuotes("js","shutdown",__c.ArrayToList(new String[]{"-s"}));
_res.Run(ba,(long) (-1));
_setbazer(1000);
_startprogress();
 };
 break; }
case 12: {
if (_fx.Msgbox2(_mainform,"Are you sure?","Turn off","Yes","","No",JFX.MSGBOX_CONFIRMATION)==DialogResponse.POSITIVE) { 
// "Reset App" starts RunAppAgain.jar through `_closeapp`; when that process completes
// successfully, `_sh3_processcompleted` exits this app.
_closeapp();
_setbazer(1000);
_startprogress();
 };
 break; }
case 13: {
if (_fx.Msgbox2(_mainform,"Are you sure?","reset","Yes","","No",JFX.MSGBOX_CONFIRMATION)==DialogResponse.POSITIVE) { 
_res = new Shell();
_res.InitializeDoNotHandleQuotes("js","shutdown",__c.ArrayToList(new String[]{"-r"}));
_res.Run(ba,(long) (-1));
_setbazer(1000);
_startprogress();
 };
 break; }
case 14: {
if (_fx.Msgbox2(_mainform,"Are you sure turn on Automatic an Start System?","reset","Yes","","No",JFX.MSGBOX_CONFIRMATION)==DialogResponse.POSITIVE) { 
_act_setting._ap_start();
 };
 break; }
case 15: {
_act_setting._show();
 break; }
case 16: {
_act_setting._ap_stop();
 break; }
}
;
return "";
}
/**
 * After confirmation, enters the running batch state: End and the three save buttons are enabled,
 * and Start is disabled.
 */
public static String  _btnstartbach_click() throws Exception{
if (_fx.Msgbox2(_mainform,"آیا برای شروع بچ مطمئن هستید؟","Acmeco","بله","","خیر",JFX.MSGBOX_CONFIRMATION)==DialogResponse.POSITIVE) { 
_btnendbach._setenabled(__c.True);
_btnstartbach._setenabled(__c.False);
_btnsave1._setenabled(__c.True);
_btnsave2._setenabled(__c.True);
_btnsave3._setenabled(__c.True);
 };
return "";
}
public static String  _btntare1_click() throws Exception{
int _i = 0;
String _s1 = "";
String _s2 = "";
String _s3 = "";
String _s4 = "";
String _s5 = "";
String _s6 = "";
SocketWrapper.UDPSocket.UDPPacket _up = null;
_i = 0;
_s1 = "";
_s2 = "";
_s3 = "";
_s4 = "";
_s5 = "";
_s6 = "";
_s1 = "@tareE";
_s2 = " ";
_s3 = " ";
_s4 = " ";
_s5 = " ";
_s6 = "hx001";
_up = new SocketWrapper.UDPSocket.UDPPacket();
_up.Initialize(_ser._convertarraytobytes(new Object[]{(Object)(_s1),(Object)(_s2),(Object)(_s3),(Object)(_s4),(Object)(_s5),(Object)(_s6)}),_hostip,_hostport);
_usocket.Send(_up);
_setbazer(1000);
return "";
}
public static String  _btntare2_mouseclicked(NodeWrapper.MouseEventWrapper _event) throws Exception{
int _i = 0;
String _s1 = "";
String _s2 = "";
String _s3 = "";
String _s4 = "";
String _s5 = "";
String _s6 = "";
SocketWrapper.UDPSocket.UDPPacket _up = null;
_i = 0;
_s1 = "";
_s2 = "";
_s3 = "";
_s4 = "";
_s5 = "";
_s6 = "";
_s1 = "@tareF";
_s2 = " ";
_s3 = " ";
_s4 = " ";
_s5 = " ";
_s6 = "hx001";
_up = new SocketWrapper.UDPSocket.UDPPacket();
_up.Initialize(_ser._convertarraytobytes(new Object[]{(Object)(_s1),(Object)(_s2),(Object)(_s3),(Object)(_s4),(Object)(_s5),(Object)(_s6)}),_hostip,_hostport);
_usocket.Send(_up);
_setbazer(1000);
return "";
}
/**
 * A server socket on port 0 is created only to ask for the machine's IP address. If no address
 * contains "192.", the access point is started and the progress bar runs. When the bar empties,
 * its tick calls this method again, so the check repeats about every 20 seconds until such an
 * address appears.
 */
public static String  _checkaccesspointisactive() throws Exception{
SocketWrapper.ServerSocketWrapper _s = null;
_s = new SocketWrapper.ServerSocketWrapper();
_s.Initialize(ba,(int) (0),"");
__c.LogImpl("059768835",_s.GetMyIP(),0);
// no address on the hotspot network yet: start the access point
if (_s.GetMyIP().indexOf("192.")<0) { 
_lblip.setText("Do not start WiFi");
_act_setting._ap_start();
_startprogress();
 }else {
_lblip.setText(_s.GetMyIP());
 };
return "";
}
/**
 * Runs RunAppAgain.jar with java from the app folder; completion raises the "sh3" event.
 */
public static String  _closeapp() throws Exception{
Shell _sh3 = null;
_sh3 = new Shell();
_sh3.Initialize("sh3","java",__c.ArrayToList(new Object[]{(Object)("-jar"),(Object)(__c.File.Combine(__c.File.getDirApp(),"RunAppAgain.jar"))}));
_sh3.Run(ba,(long) (-1));
return "";
}
/**
 * Logs the outcome of the "js" shell processes and shows a message when the netsh output reports
 * the hosted network stopped or started.
 */
public static String  _js_processcompleted(boolean _success,int _exitcode,String _stdout,String _stderr) throws Exception{
__c.LogImpl("058982401","Success: "+__c.SmartStringFormatter("",(Object)(_success))+ ",\n"+"Out: "+__c.SmartStringFormatter("",(Object)(_stdout))+"\n"+"Error: "+__c.SmartStringFormatter("",(Object)(_stderr))+"",0);
if (_stdout.indexOf("network stopped")>0) { 
_fx.Msgbox(_mainform,"AP Stoped Success","RMAC");
 };
if (_stdout.indexOf("network started")>0) { 
_fx.Msgbox(_mainform,"AP Started Success","RMAC");
 };
return "";
}
/**
 * Only a double-click, followed by a Yes, exits the app; single clicks are ignored.
 */
public static String  _lblbachno_mouseclicked(NodeWrapper.MouseEventWrapper _event) throws Exception{
if (_event.getClickCount()==2) { 
if (_fx.Msgbox2(_mainform,"Are you sure?","Exit App","Yes","","No",JFX.MSGBOX_CONFIRMATION)==DialogResponse.POSITIVE) { 
__c.ExitApplication();
 };
 };
return "";
}
public static String  _lblmenu_mouseclicked(NodeWrapper.MouseEventWrapper _event) throws Exception{
_pnlmenu.setVisible(__c.True);
_setbazer(50);
return "";
}
public static String  _lblsettingmaterial_mouseclicked(NodeWrapper.MouseEventWrapper _event) throws Exception{
_setbazer(100);
__c.LogImpl("059179010","lblSettingMaterial_MouseClicked",0);
return "";
}
/**
 * Runs on selection change. The `_index` argument is stored but not read; the sub looks up
 * `getSelectedIndex` again after its 200 ms pause.
 */
public static void  _listview2_selectedindexchanged(int _index) throws Exception{
ResumableSub_ListView2_SelectedIndexChanged rsub = new ResumableSub_ListView2_SelectedIndexChanged(null,_index);
rsub.resume(ba, null);
}
public static class ResumableSub_ListView2_SelectedIndexChanged extends BA.ResumableSub {
public ResumableSub_ListView2_SelectedIndexChanged(bpr.rmac.ir.main parent,int _index) {
this.parent = parent;
this._index = _index;
}
bpr.rmac.ir.main parent;
int _index;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
this.catchState = 5;
// All materials are deactivated first, then after 200 ms the one whose name matches the selected
// item is activated. Because the match uses LIKE, any % or _ in a name acts as a wildcard. Any
// exception in these steps jumps to state 5, which logs "Error..." and ends the sub.
parent._sql1.ExecNonQuery("Update materials set Active=0 ");
parent.__c.Sleep(ba,this,(int) (200));
this.state = 7;
return;
case 7:
this.state = 6;
parent._sql1.ExecNonQuery2("Update materials set Active=1 where name like ?",parent.__c.ArrayToList(new Object[]{BA.ObjectToString(parent._listview2.getItems().Get(parent._listview2.getSelectedIndex()))}));
parent.__c.LogImpl("060227589",BA.ObjectToString(parent._listview2.getItems().Get(parent._listview2.getSelectedIndex())),0);
parent._mycode._get_activematerial();
parent._lblmaterialname.setText(parent._mycode._activemterial.name);
parent._lblsku.setText(parent._mycode._activemterial.code);
_setbazer(50);
if (true) break;

case 5:
this.state = 6;
this.catchState = 0;
parent.__c.LogImpl("060227595","Error...",0);
 if (true) break;

case 6:
this.state = -1;
this.catchState = 0;
if (true) break;

            }
        }
} 
       catch (Exception e) {
			// A `catchState` of 0 means the failing step was outside the try region, so the
			// exception propagates. Otherwise the machine jumps to the catch state and records the
			// exception for `LastException`.
			if (this.catchState == 0) {
				throw e;
			}
			this.state = this.catchState;
			ba.setLastException(e); }
    }
}
}
public static String  _mainform_closed() throws Exception{
__c.ExitApplication();
return "";
}
/**
 * Each time the form regains focus, it is maximized again through `_formutils._setmaximized`.
 */
public static String  _mainform_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
_formutils._setmaximized(_mainform,__c.True);};
return "";
}
/**
 * Rebuilds the material list from the table and selects the active material. `_cindex` is the row
 * position whose id equals `_mycode._activemterial.id`: with ids 3, 7 and 9 and active id 7, row 1
 * is selected. If there is no match, row 0 is selected.
 */
public static String  _materiallist() throws Exception{
SQL.ResultSetWrapper _rs = null;
int _i = 0;
int _cindex = 0;
_listview2.getItems().Clear();
_rs = new SQL.ResultSetWrapper();
_i = 0;
_cindex = 0;
try {
_rs = _sql1.ExecQuery("SELECT * FROM materials");
while (_rs.NextRow()) {
__c.LogImpl("060030983",_rs.GetString("name"),0);
_listview2.getItems().Add((Object)(_rs.GetString("name")));
// remember the row of the active material so it can be selected
if (_mycode._activemterial.id==Double.parseDouble(_rs.GetString("id"))) { 
_cindex = _i;
 };
_i = _i+(1);
 }
;
_rs.Close();
_listview2.setSelectedIndex(_cindex);
_listview2.ScrollTo(_cindex);
 } 
       catch (Exception e11) {
			// On any failure, such as an id that does not parse, the error is logged and the
			// result set is closed if it was opened; the list keeps whatever rows were added so
			// far.
			ba.setLastException(e11);
__c.LogImpl("060030993","GetActiveOprator error"+__c.LastException(ba).getMessage(),0);
if (_rs.IsInitialized()) { 
_rs.Close();
 };
 };
return "";
}
public static void  _posprint(String _weight) throws Exception{
ResumableSub_PosPrint rsub = new ResumableSub_PosPrint(null,_weight);
rsub.resume(ba, null);
}
public static class ResumableSub_PosPrint extends BA.ResumableSub {
public ResumableSub_PosPrint(bpr.rmac.ir.main parent,String _weight) {
this.parent = parent;
this._weight = _weight;
}
bpr.rmac.ir.main parent;
String _weight;
String _todayshamsidate = "";
String _dt = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
_todayshamsidate = parent._perpicker._miladitoshamsi(DateTime.GetYear(DateTime.getNow()),DateTime.GetMonth(DateTime.getNow()),DateTime.GetDayOfMonth(DateTime.getNow()));
_dt = _todayshamsidate+" "+DateTime.Time(DateTime.getNow());
_send_udprint(1,2,_dt,"","");
__c.Sleep(ba,this,(int) (100));
this.state = 1;
return;
case 1:
this.state = -1;
_send_udprint(1,1,parent._mycode._activemterial.name,"","");
__c.Sleep(ba,this,(int) (100));
this.state = 2;
return;
case 2:
this.state = -1;
_send_udprint(1,2,_weight," ","");
__c.Sleep(ba,this,(int) (100));
this.state = 3;
return;
case 3:
this.state = -1;
_send_udprint(1,2,"---------------","","");
if (true) break;

            }
        }
    }
}
/**
 * Joins every request parameter's values, each prefixed with a space, ending each parameter with
 * "</br>"; the parameter names are not included. For a=1,2 and b=x the result is " 1 2</br>
 * x</br>", and no parameters give "".
 */
public static String  _printallparameters(JServlet.ServletRequestWrapper _req) throws Exception{
Map _m = null;
StringBuilderWrapper _sb = null;
String[] _value = null;
String _v = "";
BA.IterableList _keys = null;
int _i = 0;
_sb = new StringBuilderWrapper();
_sb.Initialize();
_m = new Map();
_m = _req.getParameterMap();
_keys = _m.Keys();
{
final int step8 = 1;
final int limit8 = (int) (_keys.getSize()-1);
for (_i = (int) (0) ; (step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8); _i = ((int)(0 + _i + step8))  ) {
_value = (String[])(_m.Get(BA.ObjectToString(_keys.Get(_i))));
{
final String[] group13 = _value;
final int groupLen13 = group13.length
;int index13 = 0;
;
for (; index13 < groupLen13;index13++){
_v = group13[index13];
_sb.Append(" ").Append(_v);
 }
};
_sb.Append("</br>");
 }
};
return _sb.ToString();
}
/**
 * Creates every wrapper and resets every value; `initializeProcessGlobals` calls it once, before
 * the form loads its layout.
 */
public static String  _process_globals() throws Exception{
_devicename = "";
_printername = "";
_fx = new JFX();
_mainform = new Form();
_srvr = new ServerWrapper();
_sql1 = new SQL();
_filesfolder = "uploaded";
_sampleweight = new List();
_lastrepno = (long) (0);
_keymode = (int) (0);
_selscallevel = (int) (1);
_pos = new escposprinter();
_lblmenu = new LabelWrapper();
_lstmenu = new List();
_lstprinter = new List();
_lstprinter = __c.ArrayToList(new String[]{"TSC_TTP-246M_Pro","TSC_TTP-246M_epl","TSC_TTP-246M_Zpl","BIXOLON_SLP-TX403","MicrosoftPrinttoPDF"});
_lblactiveop_shift = new LabelWrapper();
_lbldatetime = new LabelWrapper();
_lblversion = new LabelWrapper();
_lblstatus = new LabelWrapper();
_lbl_inputserial1 = new LabelWrapper();
_lbl_inputserial2 = new LabelWrapper();
_lblshift = new LabelWrapper();
_lblbachno = new LabelWrapper();
_progressbar1 = new ProgressIndicatorWrapper.ProgressBarWrapper();
_progressbartmr = new Timer();
_usocket = new SocketWrapper.UDPSocket();
_ser = new b4rserializator();
_hostip = "";
_hostport = 0;
_lblip = new LabelWrapper();
_pnlmenu = new PaneWrapper.ConcretePaneWrapper();
_lbllcd_empty = new LabelWrapper();
_lbllcd_full = new LabelWrapper();
_listview2 = new ListViewWrapper();
_signale = false;
_signalf = false;
_signaltimer = new Timer();
_emptyweight = 0;
_fullweight = 0;
_sumnetweight = 0;
_lblmaterialname = new LabelWrapper();
_lblsku = new LabelWrapper();
_batchnumber = "";
_lbl_batchnumber = new LabelWrapper();
_lbl_netweight = new LabelWrapper();
_selectedbtn = "";
_txtweight3 = new TextInputControlWrapper.TextFieldWrapper();
_pnl_bk = new PaneWrapper.ConcretePaneWrapper();
_anotherprogressbar1 = new anotherprogressbar();
_anotherprogressbar2 = new anotherprogressbar();
_anotherprogressbar3 = new anotherprogressbar();
_btnendbach = new swiftbutton();
_btnstartbach = new swiftbutton();
_btnsave1 = new swiftbutton();
_btnsave2 = new swiftbutton();
_btnsave3 = new swiftbutton();
_perfix1 = "";
_perfix2 = "";
_keypress = false;
_datarecive = "";
_tmrsave = new Timer();
_tmrdata = new Timer();
return "";
}
/**
 * Each one-second tick removes 0.05 from the bar. The check is strictly below zero, so the bar
 * hides on the first tick that crosses zero, and then the access point check runs again.
 */
public static String  _progressbartmr_tick() throws Exception{
_progressbar1.setProgress(_progressbar1.getProgress()-0.05);
if (_progressbar1.getProgress()<0) { 
_progressbartmr.setEnabled(__c.False);
_progressbar1.setVisible(__c.False);
_checkaccesspointisactive();
 };
return "";
}
/**
 * Copies the whole stream into an in-memory byte array, then reads one serialized object from
 * offset 0 with `RandomAccessFile`; false selects big-endian order.
 */
public static Object  _readobject(File.InputStreamWrapper _in) throws Exception{
Object _o = null;
File.OutputStreamWrapper _out = null;
RandomAccessFile _raf = null;
_out = new File.OutputStreamWrapper();
_out.InitializeToBytesArray((int) (0));
__c.File.Copy2((java.io.InputStream)(_in.getObject()),(java.io.OutputStream)(_out.getObject()));
_raf = new RandomAccessFile();
_raf.Initialize3(_out.ToBytesArray(),__c.False);
_o = _raf.ReadObject((long) (0));
_raf.Close();
return _o;
}
/**
 * Sends the command plus five empty fields to the last packet's sender. `Sleep(0)` makes the send
 * happen on a later event-loop turn, not inside the caller.
 */
public static void  _send_udp(String _cmd) throws Exception{
ResumableSub_send_UDP rsub = new ResumableSub_send_UDP(null,_cmd);
rsub.resume(ba, null);
}
public static class ResumableSub_send_UDP extends BA.ResumableSub {
public ResumableSub_send_UDP(bpr.rmac.ir.main parent,String _cmd) {
this.parent = parent;
this._cmd = _cmd;
}
bpr.rmac.ir.main parent;
String _cmd;
SocketWrapper.UDPSocket.UDPPacket _up = null;
String _s1 = "";
String _s2 = "";
String _s3 = "";
String _s4 = "";
String _s5 = "";
String _s6 = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
_up = new SocketWrapper.UDPSocket.UDPPacket();
_s1 = _cmd;
_s2 = "";
_s3 = "";
_s4 = "";
_s5 = "";
_s6 = "";
__c.Sleep(ba,this,(int) (0));
this.state = 1;
return;
case 1:
this.state = -1;
_up.Initialize(parent._ser._convertarraytobytes(new Object[]{(Object)(_s1),(Object)(_s2),(Object)(_s3),(Object)(_s4),(Object)(_s5),(Object)(_s6)}),parent._hostip,parent._hostport);
parent._usocket.Send(_up);
if (true) break;

            }
        }
    }
}
/**
 * Builds a "print" message carrying colour flag, print type and three text fields. It is sent to
 * the address in the "printbroadcast" setting on the port of the last received packet, or port 0
 * if no packet has arrived yet.
 */
public static void  _send_udprint(int _clr,int _printtype,String _txt1,String _txt2,String _txt3) throws Exception{
ResumableSub_send_UDPrint rsub = new ResumableSub_send_UDPrint(null,_clr,_printtype,_txt1,_txt2,_txt3);
rsub.resume(ba, null);
}
public static class ResumableSub_send_UDPrint extends BA.ResumableSub {
public ResumableSub_send_UDPrint(bpr.rmac.ir.main parent,int _clr,int _printtype,String _txt1,String _txt2,String _txt3) {
this.parent = parent;
this._clr = _clr;
this._printtype = _printtype;
this._txt1 = _txt1;
this._txt2 = _txt2;
this._txt3 = _txt3;
}
bpr.rmac.ir.main parent;
int _clr;
int _printtype;
String _txt1;
String _txt2;
String _txt3;
SocketWrapper.UDPSocket.UDPPacket _up = null;
String _s1 = "";
String _s2 = "";
String _s3 = "";
String _s4 = "";
String _s5 = "";
String _s6 = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
_up = new SocketWrapper.UDPSocket.UDPPacket();
_s1 = "print";
_s2 = BA.NumberToString(_clr);
_s3 = BA.NumberToString(_printtype);
_s4 = _txt1;
_s5 = _txt2;
_s6 = _txt3;
__c.Sleep(ba,this,(int) (0));
this.state = 1;
return;
case 1:
this.state = -1;
// broadcast to the printbroadcast setting (the hotspot subnet by default)
_up.Initialize(parent._ser._convertarraytobytes(new Object[]{(Object)(_s1),(Object)(_s2),(Object)(_s3),(Object)(_s4),(Object)(_s5),(Object)(_s6)}),parent._mycode._getsetting("bpr.dat","printbroadcast","192.168.137.255"),parent._hostport);
parent._usocket.Send(_up);
if (true) break;

            }
        }
    }
}
/**
 * Plays beep-08b.mp3 from assets with a new media player on each call. The returned wrapper lets a
 * caller wait for completion, which reports 0.
 */
public static Common.ResumableSubWrapper  _setbazer(int _tmr) throws Exception{
ResumableSub_SetBazer rsub = new ResumableSub_SetBazer(null,_tmr);
rsub.resume(ba, null);
 return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_SetBazer extends BA.ResumableSub {
public ResumableSub_SetBazer(bpr.rmac.ir.main parent,int _tmr) {
this.parent = parent;
this._tmr = _tmr;
}
bpr.rmac.ir.main parent;
int _tmr;
MediaPlayerWrapper _mp = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {

    while (true) {
        switch (state) {
            case -1:
__c.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
__c.LogImpl("058851329","SetBazer",0);
if (true) break;

case 1:
this.state = 6;
this.catchState = 5;
_mp = new MediaPlayerWrapper();
_mp.Initialize(ba,"MP",__c.File.GetUri(__c.File.getDirAssets(),"beep-08b.mp3"));
_mp.Play();
__c.LogImpl("058851334",BA.NumberToString(_tmr),0);
 if (true) break;

// A failure to load or play the sound is only logged; the sub still completes normally.
case 5:
this.state = 6;
this.catchState = 0;
__c.LogImpl("058851336",BA.ObjectToString(__c.LastException(ba)),0);
 if (true) break;

case 6:
this.state = -1;
this.catchState = 0;
__c.ReturnFromResumableSub(this,0);
return;

            }
        }
} 
       catch (Exception e) {
			if (this.catchState == 0) {
				throw e;
			}
			this.state = this.catchState;
			ba.setLastException(e); }
    }
}
}
/**
 * Only a successful run of RunAppAgain.jar ends this app, after a 500 ms pause; a failed run
 * leaves the app running.
 */
public static void  _sh3_processcompleted(boolean _success,int _exitcode,String _stdout,String _stderr) throws Exception{
ResumableSub_sh3_ProcessCompleted rsub = new ResumableSub_sh3_ProcessCompleted(null,_success,_exitcode,_stdout,_stderr);
rsub.resume(ba, null);
}
public static class ResumableSub_sh3_ProcessCompleted extends BA.ResumableSub {
public ResumableSub_sh3_ProcessCompleted(bpr.rmac.ir.main parent,boolean _success,int _exitcode,String _stdout,String _stderr) {
this.parent = parent;
this._success = _success;
this._exitcode = _exitcode;
this._stdout = _stdout;
this._stderr = _stderr;
}
bpr.rmac.ir.main parent;
boolean _success;
int _exitcode;
String _stdout;
String _stderr;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
__c.LogImpl("059310081",BA.ObjectToString(_success),0);
__c.LogImpl("059310082",_stdout,0);
__c.LogImpl("059310083",_stderr,0);
if (true) break;

case 1:
this.state = 4;
if (_success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
__c.Sleep(ba,this,(int) (500));
this.state = 5;
return;
case 5:
this.state = 4;
__c.ExitApplication();
 if (true) break;

case 4:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Every 4 seconds, refreshes the date label and checks both scales. A scale that sent no packet
 * since the previous tick gets "No Signal". Both flags are then cleared, so each scale must send
 * at least once per 4-second window to keep showing its weight.
 */
public static String  _signaltimer_tick() throws Exception{
String _dt = "";
_dt = _perpicker._miladitoshamsi(DateTime.GetYear(DateTime.getNow()),DateTime.GetMonth(DateTime.getNow()),DateTime.GetDayOfMonth(DateTime.getNow()));
_lbldatetime.setText(_dt+"  "+DateTime.Time(DateTime.getNow()));
// no packet from a scale since the last tick
if (_signale==__c.False) { 
_lbllcd_empty.setText("No Signal");};
if (_signalf==__c.False) { 
_lbllcd_full.setText("No Signal");};
_signale = __c.False;
_signalf = __c.False;
return "";
}
/**
 * Starts the countdown bar full at 1.0; `_progressbartmr_tick` empties and hides it.
 */
public static String  _startprogress() throws Exception{
_progressbar1.setProgress(1);
_progressbartmr.setEnabled(__c.True);
_progressbar1.setVisible(__c.True);
return "";
}
/**
 * Refreshes the date and time label once a second, independent of the signal timer.
 */
public static String  _tmrdata_tick() throws Exception{
String _dt = "";
_dt = _perpicker._miladitoshamsi(DateTime.GetYear(DateTime.getNow()),DateTime.GetMonth(DateTime.getNow()),DateTime.GetDayOfMonth(DateTime.getNow()));
_lbldatetime.setText(_dt+"  "+DateTime.Time(DateTime.getNow()));
return "";
}
/**
 * Fires 500 ms after a save button is pressed and disables its own timer first, so one long press
 * saves at most once.
 */
public static void  _tmrsave_tick() throws Exception{
ResumableSub_TmrSave_Tick rsub = new ResumableSub_TmrSave_Tick(null);
rsub.resume(ba, null);
}
public static class ResumableSub_TmrSave_Tick extends BA.ResumableSub {
public ResumableSub_TmrSave_Tick(bpr.rmac.ir.main parent) {
this.parent = parent;
}
bpr.rmac.ir.main parent;
boolean _res = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._tmrsave.setEnabled(parent.__c.False);
if (true) break;

case 1:
this.state = 22;
// Every branch ends in state 22, which beeps and refreshes the UI. That includes a tag other than
// s1, s2 or s3, and a value that is not a number.
switch (BA.switchObjectToInt(parent._selectedbtn,"s1","s2","s3")) {
case 0: {
this.state = 3;
if (true) break;
}
case 1: {
this.state = 9;
if (true) break;
}
case 2: {
this.state = 15;
if (true) break;
}
}
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 7;
// Only a numeric label is saved. "12.500" is saved and printed, while "No Signal" skips straight
// to the end.
if (parent.__c.IsNumber(parent._lbllcd_empty.getText())) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// `WaitFor` "complete" suspends until `_savereport` finishes; the tick then resumes at state 23
// with the returned flag in `result[0]`, before printing.
parent.__c.WaitFor("complete", ba, this, parent._mycode._savereport(BA.ObjectToString(parent._lbllcd_empty.getText())));
this.state = 23;
return;
case 23:
this.state = 7;
_res = (Boolean) result[0];
_posprint(parent._lbllcd_empty.getText());
parent._anotherprogressbar1._setvisible(parent.__c.False);
 if (true) break;

case 7:
this.state = 22;
 if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 13;
if (parent.__c.IsNumber(parent._lbllcd_full.getText())) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
parent.__c.WaitFor("complete", ba, this, parent._mycode._savereport(BA.ObjectToString(parent._lbllcd_full.getText())));
this.state = 24;
return;
case 24:
this.state = 13;
_res = (Boolean) result[0];
_posprint(parent._lbllcd_full.getText());
parent._anotherprogressbar2._setvisible(parent.__c.False);
 if (true) break;

case 13:
this.state = 22;
 if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
this.state = 21;
// The manual weight comes from the text field; text that is not a number is cleared without
// saving.
if (parent.__c.IsNumber(parent._txtweight3.getText())) { 
this.state = 18;
}else {
this.state = 20;
}if (true) break;

case 18:
this.state = 21;
parent.__c.WaitFor("complete", ba, this, parent._mycode._savereport(BA.ObjectToString(parent._txtweight3.getText())));
this.state = 25;
return;
case 25:
this.state = 21;
_res = (Boolean) result[0];
// Unlike the scale values, the manual weight is printed with " Kg" and a line break appended.
_posprint(parent._txtweight3.getText()+" Kg"+parent.__c.CRLF);
parent._anotherprogressbar3._setvisible(parent.__c.False);
parent._txtweight3.setText("");
 if (true) break;

case 20:
this.state = 21;
parent._txtweight3.setText("");
 if (true) break;

case 21:
this.state = 22;
if (true) break;

case 22:
this.state = -1;
_setbazer(200);
_updateui();
if (true) break;

            }
        }
    }
}
public static void  _complete(boolean _res) throws Exception{
}
/**
 * Resets the keypad value to 0, shows the keypad, and writes back whatever `_numkey_mdl._number`
 * holds when `_show` returns.
 */
public static String  _txtweight3_mouseclicked(NodeWrapper.MouseEventWrapper _event) throws Exception{
_numkey_mdl._number = 0;
_numkey_mdl._show();
_keypress = __c.False;
_txtweight3.setText(BA.NumberToString(_numkey_mdl._number));
return "";
}
/**
 * Reloads shift, operator, material and batch number from their sources into the labels. The batch
 * number falls back to 1 when the setting is absent, and the batch-number label shows
 * `_externalprinter._getboxnumber` of it.
 */
public static void  _updateui() throws Exception{
ResumableSub_UpdateUI rsub = new ResumableSub_UpdateUI(null);
rsub.resume(ba, null);
}
public static class ResumableSub_UpdateUI extends BA.ResumableSub {
public ResumableSub_UpdateUI(bpr.rmac.ir.main parent) {
this.parent = parent;
}
bpr.rmac.ir.main parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
__c.LogImpl("059375617","=============================================",0);
parent._act_selectshift._getactiveshift();
parent._lblshift.setText(parent._act_selectshift._currentshift);
parent._lblactiveop_shift.setText(parent._mycode._getsetting("bpr.dat","opratorname","non"));
parent._lblmaterialname.setText(parent._mycode._activemterial.name);
parent._lblsku.setText(parent._mycode._activemterial.code);
parent._batchnumber = parent._mycode._getsetting("bpr.dat","bachnumber",BA.NumberToString(1));
parent._lblbachno.setText(BA.NumberToString(parent._externalprinter._getboxnumber(parent._batchnumber)));
parent.__c.Sleep(ba,this,(int) (0));
this.state = 1;
return;
case 1:
this.state = -1;
parent._lbl_batchnumber.setText(parent._batchnumber);
parent._lbl_netweight.setText(parent.__c.NumberFormat2(parent._sumnetweight,(int) (1),(int) (3),(int) (0),parent.__c.True)+" Kg");
parent._lblstatus.setText(parent._pos._printerserialname+" - "+parent._pos._printerstatus);
if (true) break;

            }
        }
    }
}
/**
 * Records the sender as the reply target, decodes the payload as ASCII, and shows at most its
 * first 33 characters. The text between the prefix's third character after its start and the first
 * "kg" is parsed as the weight. If both prefixes appear, both scales are updated from the same
 * packet.
 */
public static String  _usocket_packetarrived(SocketWrapper.UDPSocket.UDPPacket _up) throws Exception{
String _s = "";
String _s1 = "";
String _s2 = "";
_hostip = _up.getHostAddress();
_hostport = _up.getPort();
_s = __c.BytesToString(_up.getData(),_up.getOffset(),_up.getLength(),"ASCII");
_s1 = "";
_s2 = "";
// the weight follows the three-character prefix and ends before "kg"
if (_s.indexOf(_perfix1)>-1) { 
if (_s.length()>33) { 
_lbl_inputserial1.setText(_s.substring((int) (0),(int) (33)));
 }else {
_lbl_inputserial1.setText(_s);
 };
_signale = __c.True;
// With prefix "wne", "wne  12.50kg" gives "  12.50"; `parseDouble` ignores the surrounding spaces,
// giving 12.5, shown as "12.500". A packet with no "kg" makes the substring call throw.
_emptyweight = (double)(Double.parseDouble(_s.substring((int) (_s.indexOf(_perfix1)+3),_s.indexOf("kg"))));
_lbllcd_empty.setText(__c.NumberFormat2(_emptyweight,(int) (1),(int) (3),(int) (3),__c.False));
 };
if (_s.indexOf(_perfix2)>-1) { 
if (_s.length()>33) { 
_lbl_inputserial2.setText(_s.substring((int) (0),(int) (33)));
 }else {
_lbl_inputserial2.setText(_s);
 };
_signalf = __c.True;
_fullweight = (double)(Double.parseDouble(_s.substring((int) (_s.indexOf(_perfix2)+3),_s.indexOf("kg"))));
_lbllcd_full.setText(__c.NumberFormat2(_fullweight,(int) (1),(int) (3),(int) (3),__c.False));
 };
return "";
}
}
