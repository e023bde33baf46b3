/*
 * Runs the calibration screen for scale F, built the same way as scale E's but reading
 * main._lbllcd_full. _show loads layout L_Calibration into a 480x320 transparent form, fills the
 * labels from main and starts a 500 ms timer that refreshes the weight label until the form
 * closes. The scale-level button opens act_selscallevel and then redisplays main._selscallevel.
 * Tare calls main's tare handler for scale F. Calibrate serialises "@calF", the level, three
 * blanks and "hx001" through main._ser and sends them as a UDP packet to main._hostip and
 * main._hostport. Every field is static and is reinitialised on each _show.
 */
package bpr.rmac.ir;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4j.objects.FxBA;

/**
 * Calibration form of scale F: live weight, tare, scale level and calibrate commands to the board.
 */
public class act_calibrationmodef {
public static act_calibrationmodef mostCurrent = new act_calibrationmodef();
public static BA ba = new FxBA("bpr.rmac.ir", "bpr.rmac.ir.act_calibrationmodef", null);
static {
		ba.loadHtSubs(act_calibrationmodef.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "bpr.rmac.ir.act_calibrationmodef", ba);
		}
}
public static anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4j.objects.Form _frm1 = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblweight = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lblscalelevel = null;
public static anywheresoftware.b4a.objects.Timer _tmrweight = null;
public static bpr.rmac.ir.main _main = null;
public static bpr.rmac.ir.act_selscallevel _act_selscallevel = null;
public static bpr.rmac.ir.formutils _formutils = null;
public static Class<?> getObject() {
return act_calibrationmodef.class;
}
public static String  _btnback_click() throws Exception{
_main._setbazer((int) (50));
_frm1.Close();
return "";
}
/**
 * Uses the level held in main._selscallevel at the moment of the click, which may have been set on
 * another screen.
 */
public static String  _btncalibrate_click() throws Exception{
String _s1 = "";
String _s2 = "";
String _s3 = "";
String _s4 = "";
String _s5 = "";
String _s6 = "";
SocketWrapper.UDPSocket.UDPPacket _up = null;
// Same packet as the tare command, with the scale level in grams as the second item.
_s1 = "@calF";
_s2 = BA.NumberToString(_main._selscallevel);
_s3 = " ";
_s4 = " ";
_s5 = " ";
_s6 = "hx001";
_up = new SocketWrapper.UDPSocket.UDPPacket();
// Worked size: with a level text of "500", the bytes are 1 count byte plus
// (2+5)+(2+3)+3×(2+1)+(2+5), 29 in all.
_up.Initialize(_main._ser._convertarraytobytes(new Object[]{(Object)(_s1),(Object)(_s2),(Object)(_s3),(Object)(_s4),(Object)(_s5),(Object)(_s6)}),_main._hostip,_main._hostport);
_main._usocket.Send(_up);
// The buzzer call is 1000 here, against 50 for the other buttons, and follows the send.
_main._setbazer((int) (1000));
return "";
}
public static String  _btnscalelevel_click() throws Exception{
_main._setbazer((int) (50));
_act_selscallevel._show();
// The label is redrawn from main once the picker returns.
_lblscalelevel.setText(BA.NumberToString(_main._selscallevel)+" gr");
return "";
}
public static String  _btntare_click() throws Exception{
// The tare packet of the main screen's tare button for scale F.
_main._btntare2_mouseclicked(null);
return "";
}
public static String  _frm1_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
// Maximises the form again on each focus gain.
_formutils._setmaximized(_frm1,anywheresoftware.b4a.keywords.Common.True);};
return "";
}
public static String  _process_globals() throws Exception{
_frm1 = new anywheresoftware.b4j.objects.Form();
_lblweight = new anywheresoftware.b4j.objects.LabelWrapper();
_lblscalelevel = new anywheresoftware.b4j.objects.LabelWrapper();
_tmrweight = new anywheresoftware.b4a.objects.Timer();
return "";
}
public static String  _show() throws Exception{
_frm1.Initialize(ba,"FRM1",480.0,320.0);
_frm1.SetFormStyle("TRANSPARENT");
_frm1.getRootPane().LoadLayout(ba,"L_Calibration");
_lblweight.setText(_main._lbllcd_full.getText());
_lblscalelevel.setText(BA.NumberToString(_main._selscallevel)+" gr");
// "TmrWeight" is the event prefix that routes ticks to _tmrweight_tick.
_tmrweight.Initialize(ba,"TmrWeight",(long) (500));
_tmrweight.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// Blocks until the form is closed; the weight stops refreshing then.
_frm1.ShowAndWait();
// Stops the refresh once ShowAndWait returns, so no more ticks write into the closed form.
_tmrweight.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _tmrweight_tick() throws Exception{
_lblweight.setText(_main._lbllcd_full.getText());
return "";
}
}
