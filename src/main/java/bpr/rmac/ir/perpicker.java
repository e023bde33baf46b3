/*
 * Shows a popup Shamsi calendar inside a given pane and hands the picked date back as a
 * "year-MM-dd" string; a Gregorian-to-Shamsi converter sits alongside. ShowPicker fills shared
 * static widgets once per opening: a year box holding 1395 to 1420, a month box, a weekday header
 * and a 6-by-7 grid of day labels laid out right to left. It then fades the popup in and waits for
 * the ReturnDate event, so _process_globals must have run first. Month and year changes redraw the
 * grid through _rebuilddays, which places each day with _getmonthbegindow and _monthdays. A day
 * click stores the date, raises ReturnDate and fades the popup out; when the fade-out ends the
 * popup is detached and tagged closed so a later ShowPicker can open it again.
 */
package bpr.rmac.ir;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.ChoiceBoxWrapper;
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

public class perpicker {
	public static perpicker mostCurrent = new perpicker();
	public static BA ba;
	static {
		// Creates the framework context for this package and class; loadHtSubs then registers this
		// class's subs so events such as Day_MouseClicked, CBOX_Months_SelectedIndexChanged and
		// TopPane_AnimationCompleted reach them by name.
		ba = new FxBA("bpr.rmac.ir", "bpr.rmac.ir.perpicker", null);
		ba.loadHtSubs(perpicker.class);
		// SHELL and CREATE are raised only when the context is the shell variant, passing this
		// class name and the context.
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "bpr.rmac.ir.perpicker", ba);
		}
	}

	public static Class<?> getObject() {
		return perpicker.class;
	}

	public static Common __c = null;

	public static JFX _fx = null;

	/**
	 * Grid column, 1 to 7 counted from the right, of 1 Farvardin 1395; set to 2 in
	 * _process_globals and used as the base offset by _getmonthbegindow.
	 */
	public static int _farvardinfirst1395_dow = 0;

	/**
	 * The popup itself; its tag is "open" while shown and "closed" after the fade-out, and
	 * ShowPicker checks it to refuse a second opening.
	 */
	public static PaneWrapper.ConcretePaneWrapper _toppane = null;

	/**
	 * Index i of the month box stands for month i + 1.
	 */
	public static ChoiceBoxWrapper _months = null;

	/**
	 * Index i of the year box stands for year 1395 + i; ShowPicker fills it with 1395 to 1420.
	 */
	public static ChoiceBoxWrapper _years = null;

	/**
	 * 42 labels form six rows of seven; label i sits in row i / 7 and column i % 7 counted from
	 * the right, and each visible label's tag holds its day number.
	 */
	public static LabelWrapper[] _daydate = null;

	public static int _chosenday = 0;

	public static int _chosenmonth = 0;

	public static int _chosenyear = 0;

	/**
	 * Result handed back by ShowPicker, zero-padded as in "1396-01-05"; emptied each time the
	 * picker opens, so it stays "" when the popup closes without a day click.
	 */
	public static String _chosendate = "";

	/**
	 * Compared with unpadded "year/month/day" strings in _istoday, so it must use that form for a
	 * day to be marked as today.
	 */
	public static String _todayshamsidate = "";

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

	public static formutils _formutils = null;

	public static keyboard_mdl _keyboard_mdl = null;

	public static keypassword_mdl _keypassword_mdl = null;

	public static mycode _mycode = null;

	public static numkey_mdl _numkey_mdl = null;

	public static showmenu _showmenu = null;

	public static xuiviewsutils _xuiviewsutils = null;

	public static b4xcollections _b4xcollections = null;

	/**
	 * Only starts a 300 ms fade to transparent; detaching the pane and releasing the waiting
	 * ShowPicker happen in _toppane_animationcompleted once the fade ends.
	 */
	public static String _btn_close_click() throws Exception {
		_toppane.SetAlphaAnimated(300, (double) (0));
		return "";
	}

	public static String _cbox_months_selectedindexchanged(int _index, Object _value) throws Exception {

		// A negative index means the box has no selection, and nothing is redrawn.
		if (_index < 0) {
			return "";
		}
		_rebuilddays();

		return "";
	}

	public static String _cbox_years_selectedindexchanged(int _index, Object _value) throws Exception {
		if (_index < 0) {
			return "";
		}
		_rebuilddays();

		return "";
	}

	public static String _day_mouseclicked(anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _event)
			throws Exception {
		LabelWrapper _lbl = null;
		_lbl = (LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper
				.ConvertToWrapper(new LabelWrapper(), (javafx.scene.control.Label) (__c.Sender(ba)));
		// The tag set by the grid-filling loops is the day of month, independent of the label's
		// grid position.
		_chosenday = (int) (BA.ObjectToNumber(_lbl.getTag()));
		_chosenmonth = (int) (_months.getSelectedIndex() + 1);
		// Year and month come from the boxes' current selections, so a click after changing a box
		// uses the month on screen; e.g. month index 0, year index 1 and tag 5 give "1396-01-05".
		_chosenyear = (int) (_years.getSelectedIndex() + 1395);
		_chosendate = BA.NumberToString(_chosenyear) + "-" + __c.NumberFormat(_chosenmonth, 2, 0) + "-"
				+ __c.NumberFormat(_chosenday, 2, 0);
		// Delayed, so the WaitFor in ShowPicker resumes after this handler returns and then
		// returns the _chosendate just set.
		__c.CallSubDelayed(ba, getObject(), "ReturnDate");
		_btn_close_click();
		return "";
	}

	public static String _day_mouseentered(anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _event)
			throws Exception {
		LabelWrapper _lbl = null;
		_lbl = (LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper
				.ConvertToWrapper(new LabelWrapper(), (javafx.scene.control.Label) (__c.Sender(ba)));
		// Hover gives the highlight background; today's label keeps its 2 px black border, others
		// keep a zero-width white border.
		if (_istoday((int) (BA.ObjectToNumber(_lbl.getTag())))) {
			_lbl.setStyle(
					"-fx-border-color:#000000;-fx-border-radius:0.00;-fx-border-width:2.00;-fx-background-color:#FFE9C5;");
		} else {
			_lbl.setStyle(
					"-fx-border-color:#FFFFFF;-fx-border-radius:0.00;-fx-border-width:0.00;-fx-background-color:#FFE9C5;");
		}
		return "";
	}

	public static String _day_mouseexited(anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _event)
			throws Exception {
		LabelWrapper _lbl = null;
		_lbl = (LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper
				.ConvertToWrapper(new LabelWrapper(), (javafx.scene.control.Label) (__c.Sender(ba)));
		// Restores the white background with the same border rule as on entry.
		if (_istoday((int) (BA.ObjectToNumber(_lbl.getTag())))) {
			_lbl.setStyle(
					"-fx-border-color:#000000;-fx-border-radius:0.00;-fx-border-width:2.00;-fx-background-color:#FFFFFF;");
		} else {
			_lbl.setStyle(
					"-fx-border-color:#FFFFFF;-fx-border-radius:0.00;-fx-border-width:0.00;-fx-background-color:#FFFFFF;");
		}
		return "";
	}

	// Day-of-week index (1..7) of the first day of the given Persian month, counted from 1 Farvardin 1395.
	public static int _getmonthbegindow(int _month, int _year) throws Exception {
		int _rv = 0;
		int _year_index = 0;
		int _days_till_year_end = 0;
		int _month_index = 0;
		int _days_till_month_end = 0;
		// Years before 1395 have no reference point and yield -1.
		if (_year < 1395) {
			_rv = (int) (-1);
			return _rv;
		}
		_days_till_year_end = (int) (0);
		// Counts the days of each full year from 1395 up to the year before _year; e.g. for 1396
		// it adds 365 plus 1, since 1395 % 33 = 9 is a leap remainder, giving 366.
		if (_year > 1395) {
			{
				final int step10 = 1;
				final int limit10 = (int) (_year - 1);
				_year_index = (int) (1395);
				for (; (step10 > 0 && _year_index <= limit10) || (step10 < 0 && _year_index >= limit10)
						; _year_index = ((int) 0 + (int) (_year_index) + step10)) {
					_days_till_year_end = (int) (_days_till_year_end + 365);
					if (_ispersianleapyear(_year_index)) {
						_days_till_year_end = (int) (_days_till_year_end + 1);
					}
				}
			}
		}
		;
		_days_till_month_end = (int) (0);
		// Adds the earlier months of the same year, 31 days for months 1 to 6 and 30 after, so
		// month 7 gets 6 * 31 = 186.
		if (_month > 1) {
			{
				final int step14 = 1;
				final int limit14 = (int) (_month - 1);
				_month_index = (int) (1);
				for (; (step14 > 0 && _month_index <= limit14) || (step14 < 0 && _month_index >= limit14)
						; _month_index = ((int) 0 + (int) (_month_index) + step14)) {
					_days_till_month_end = (int) (_days_till_month_end + 30);
					if (_month_index < 7) {
						_days_till_month_end = (int) (_days_till_month_end + 1);
					}
				}
			}
		}
		;
		// The remainder 0..6 plus the base of 2 gives 2..8, and 8 wraps to 1, so with that base
		// the result is 1..7 for years from 1395; e.g. Farvardin 1396 gives 366 % 7 = 2, plus 2 is
		// 4, and Mehr 1395 gives 186 % 7 = 4, plus 2 is 6.
		_rv = (int) ((_days_till_year_end + _days_till_month_end) % 7 + _farvardinfirst1395_dow);
		if (_rv > 7) {
			_rv = (int) (_rv - 7);
		}
		return _rv;
	}

	/**
	 * Gregorian rule: leap when divisible by 400, or by 4 but not by 100; within this class it
	 * serves _miladitoshamsi.
	 */
	public static boolean _isleapyear(int _year) throws Exception {
		if (_year % 400 == 0) {
			return true;
		}
		if (_year % 100 == 0) {
			return false;
		}
		if (_year % 4 == 0) {
			return true;
		}
		return false;
	}

	// Leap years follow the remainders of a 33-year cycle.
	public static boolean _ispersianleapyear(int _year) throws Exception {
		boolean _rv = false;
		int _i = 0;
		int[] _leap_arr = null;
		_leap_arr = new int[(int) (0)];
		;
		// A year is leap when year % 33 is one of these eight remainders; e.g. 1395 % 33 = 9 and
		// 1399 % 33 = 13 are leap, 1396 % 33 = 10 is not.
		_leap_arr = new int[]{1, 5, 9, 13, 17, 22, 26, 30};
		_rv = false;
		{
			final int step5 = 1;
			final int limit5 = (int) (_leap_arr.length - 1);
			_i = (int) (0);
			for (; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5)
					; _i = ((int) 0 + (int) (_i) + step5)) {
				if (_year % 33 == _leap_arr[_i]) {
					_rv = true;
					return _rv;
				}
			}
		}
		;
		return _rv;
	}

	public static boolean _istoday(int _day) throws Exception {
		String _search = "";
		// Builds the shown year and month with the given day as unpadded "year/month/day", e.g.
		// "1396/1/5", from the boxes' selections, so the boxes must already be filled and
		// selected.
		_search = (BA.NumberToString(_years.getSelectedIndex() + 1395) + "/")
				+ BA.NumberToString(_months.getSelectedIndex() + 1) + "/" + BA.NumberToString(_day);
		if (_search.equals(_todayshamsidate)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Converts a Gregorian year, month and day to a Shamsi "year-MM-dd" string by finding the
	 * day's position in the Gregorian year and splitting at day 79, the last day counted in the
	 * previous Shamsi year.
	 */
	public static String _miladitoshamsi(int _y, int _m, int _d) throws Exception {
		int _days_passed_from_1_farvardin = 0;
		int[] _monthdays_arr = null;
		int _m_index = 0;
		int _recent_day = 0;
		int _recent_month = 0;
		int _recent_year = 0;
		int _temp_day = 0;
		String _rv = "";
		_monthdays_arr = new int[(int) (12)];
		;
		_monthdays_arr = new int[]{31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
		_days_passed_from_1_farvardin = (int) (0);
		{
			final int step4 = 1;
			final int limit4 = (int) (_m - 1);
			_m_index = (int) (1);
			for (; (step4 > 0 && _m_index <= limit4) || (step4 < 0 && _m_index >= limit4)
					; _m_index = ((int) 0 + (int) (_m_index) + step4)) {
				// Sums the lengths of the months before _m with February at 28 days; the leap day
				// is added below.
				_days_passed_from_1_farvardin = (int) (_days_passed_from_1_farvardin + _monthdays_arr[_m_index - 1]);
			}
		}
		;
		_days_passed_from_1_farvardin = (int) (_days_passed_from_1_farvardin + _d);
		// Adds February 29 for dates after February in a Gregorian leap year.
		if (_isleapyear(_y) && _m > 2) {
			_days_passed_from_1_farvardin = (int) (_days_passed_from_1_farvardin + 1);
		}
		// Up to day 79 the date lies in months 10 to 12 of the previous Shamsi year; adding 10, or
		// 11 when the previous Gregorian year is divisible by 4, gives days counted from before
		// month 10, e.g. 1 January 2017 gives 1 + 11 = 12, year 2017 - 622 = 1395, month 10, day
		// 12.
		if (_days_passed_from_1_farvardin <= 79) {
			if ((_y - 1) % 4 == 0) {
				_temp_day = (int) (_days_passed_from_1_farvardin + 11);
			} else {
				_temp_day = (int) (_days_passed_from_1_farvardin + 10);
			}
			_recent_year = (int) (_y - 622);
			// An exact multiple of 30 is the last day of a month, so the month is one lower and
			// the day is 30 rather than 0.
			if (_temp_day % 30 == 0) {
				_recent_month = (int) (_temp_day / 30.0 + 9.0);
				_recent_day = (int) (30);
			} else {
				_recent_month = (int) (_temp_day / 30.0 + 10.0);
				_recent_day = (int) (_temp_day % 30);
			}

		} else {
			// Later days count from the Shamsi new year, the first 186 being six 31-day months;
			// e.g. 21 March 2017 is day 31 + 28 + 21 = 80, so temp day 1 gives 1396-01-01.
			_recent_year = (int) (_y - 621);
			_temp_day = (int) (_days_passed_from_1_farvardin - 79);
			if (_temp_day <= 186) {
				// An exact multiple of 31 ends month temp / 31 on day 31 rather than giving day 0
				// of the next month.
				if (_temp_day % 31 == 0) {
					_recent_month = (int) (_temp_day / 31.0);
					_recent_day = (int) (31);
				} else {
					_recent_month = (int) (_temp_day / 31.0 + 1.0);
					_recent_day = (int) (_temp_day % 31);
				}
			} else {
				// Past 186 the remaining days fall in 30-day months from month 7, with the same
				// rule for exact multiples.
				_temp_day = (int) (_temp_day - 186);
				if (_temp_day % 30 == 0) {
					_recent_month = (int) (_temp_day / 30.0 + 6.0);
					_recent_day = (int) (30);
				} else {
					_recent_month = (int) (_temp_day / 30.0 + 7.0);
					_recent_day = (int) (_temp_day % 30);
				}
			}
		}
		;
		// NumberFormat pads month and day to two digits; the year is not padded.
		_rv = (BA.NumberToString(_recent_year) + "-") + __c.NumberFormat(_recent_month, 2, 0) + "-"
				+ __c.NumberFormat(_recent_day, 2, 0);
		return _rv;
	}

	public static int _monthdays(int _month, int _year) throws Exception {
		int _rv = 0;
		// Months 1 to 6 have 31 days, 7 to 11 have 30, and month 12 has 30 in a leap year by
		// _ispersianleapyear, else 29.
		if (_month < 7) {
			_rv = (int) (31);
		} else if (_month < 12) {
			_rv = (int) (30);
		} else if (_ispersianleapyear(_year)) {
			_rv = (int) (30);
		} else {
			_rv = (int) (29);
		}
		;
		return _rv;
	}

	public static String _process_globals() throws Exception {
		_fx = new JFX();
		_farvardinfirst1395_dow = (int) (2);
		_toppane = new PaneWrapper.ConcretePaneWrapper();
		_months = new ChoiceBoxWrapper();
		_years = new ChoiceBoxWrapper();
		// The labels are only constructed here; ShowPicker calls Initialize on each with the "Day"
		// event prefix before any is shown.
		_daydate = new LabelWrapper[(int) (42)];
		{
			int d0 = _daydate.length;
			for (int i0 = 0; i0 < d0; i0++) {
				_daydate[i0] = new LabelWrapper();
			}
		}

		_chosenday = (int) (0);
		_chosenmonth = (int) (0);
		_chosenyear = (int) (0);
		_chosendate = "";
		_todayshamsidate = "";
		return "";
	}

	/**
	 * Redraws the grid for the month and year now selected, reusing the 42 labels ShowPicker
	 * already placed.
	 */
	public static String _rebuilddays() throws Exception {
		int _month = 0;
		int _year = 0;
		int _index = 0;
		int _day = 0;
		if (_months.getSelectedIndex() >= 0 && _years.getSelectedIndex() >= 0) {
			_month = (int) (0);
			_year = (int) (0);
			_month = (int) (_months.getSelectedIndex() + 1);
			_year = (int) (_years.getSelectedIndex() + 1395);
			// Day 1 sits at index begin - 1 and the last day at begin + days - 2; a sum up to 36
			// keeps that within index 34, five rows, so the pane is 250 high, else a sixth row
			// needs 280, e.g. begin 7 with 31 days gives 38 and last index 36 in row 5.
			if (_getmonthbegindow(_month, _year) + _monthdays(_month, _year) <= 36) {
				_toppane.SetSize((double) (230), (double) (250));
			} else {
				_toppane.SetSize((double) (230), (double) (280));
			}
			{
				// Hides every label first so cells from a longer or differently aligned month do
				// not stay visible.
				final int step9 = 1;
				final int limit9 = (int) (41);
				_index = (int) (0);
				for (; (step9 > 0 && _index <= limit9) || (step9 < 0 && _index >= limit9)
						; _index = ((int) 0 + (int) (_index) + step9)) {
					_daydate[_index].setVisible(false);
				}
			}
			;
			{
				final int step16 = 1;
				// Grid position _day runs from begin to begin + days - 1; label _day - 1 gets day
				// _day - begin + 1 as text and tag, so begin 4 puts day 1 on label 3.
				final int limit16 = (int) (_getmonthbegindow(_month, _year) + _monthdays(_month, _year) - 1);
				_day = (int) (_getmonthbegindow(_month, _year));
				for (; (step16 > 0 && _day <= limit16) || (step16 < 0 && _day >= limit16)
						; _day = ((int) 0 + (int) (_day) + step16)) {
					_daydate[_day - 1].setText(
							BA.NumberToString(_day - _getmonthbegindow(_month, _year) + 1));
					_daydate[_day - 1].setTag(_day - _getmonthbegindow(_month, _year) + 1);
					// Today gets a 2 px black border and other days a zero-width white one,
					// replacing any style left from an earlier month.
					if (_istoday((int) (BA.ObjectToNumber(_daydate[_day - 1].getTag())))) {
						_daydate[_day - 1].setStyle(
								"-fx-border-color:#000000;-fx-border-radius:0.00;-fx-border-width:2.00;");
					} else {
						_daydate[_day - 1].setStyle(
								"-fx-border-color:#FFFFFF;-fx-border-radius:0.00;-fx-border-width:0.00;");
					}
					_daydate[_day - 1].setVisible(true);
				}
			}
			;
		} else {

		}
		return "";
	}

	/**
	 * Runs the picker as a resumable sub and returns its wrapper, so a caller can wait for the
	 * date; with _topdown false the popup opens upward from y, and with _lefttoright false it
	 * extends left from x.
	 */
	public static Common.ResumableSubWrapper _showpicker(PaneWrapper.ConcretePaneWrapper _parentpane, int _x,
			int _y, int _year, int _month, boolean _topdown, boolean _lefttoright) throws Exception {
		ResumableSub_ShowPicker rsub = new ResumableSub_ShowPicker(null, _parentpane, _x, _y, _year, _month,
				_topdown, _lefttoright);
		rsub.resume(ba, null);
		return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper
				.ConvertToWrapper(
						new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
	}

	/**
	 * State machine for ShowPicker: each resume runs states until it returns, either finishing or
	 * suspending at the WaitFor and continuing at state 54.
	 */
	public static class ResumableSub_ShowPicker extends BA.ResumableSub {
		public ResumableSub_ShowPicker(bpr.rmac.ir.perpicker parent, PaneWrapper.ConcretePaneWrapper _parentpane,
				int _x, int _y, int _year, int _month, boolean _topdown, boolean _lefttoright) {
			this.parent = parent;
			this._parentpane = _parentpane;
			this._x = _x;
			this._y = _y;
			this._year = _year;
			this._month = _month;
			this._topdown = _topdown;
			this._lefttoright = _lefttoright;
		}

		bpr.rmac.ir.perpicker parent;
		PaneWrapper.ConcretePaneWrapper _parentpane;
		int _x;
		int _y;
		int _year;
		int _month;
		boolean _topdown;
		boolean _lefttoright;
		/**
		 * Pane height chosen in state 9 or 11, reused to place the pane and to shift it up when
		 * opening upward.
		 */
		int _height = 0;
		int _index = 0;
		anywheresoftware.b4j.objects.ButtonWrapper _close = null;
		PaneWrapper.ConcretePaneWrapper _daypane = null;
		String[] _day_names = null;
		LabelWrapper _dow = null;
		/**
		 * Pixel positions of the grid labels: x steps 30 leftward from 190 across a row, y steps
		 * 30 down from 90.
		 */
		int[] _daydate_x = null;
		int[] _daydate_y = null;
		int _row = 0;
		int _nodex = 0;
		int _nodey = 0;
		// Loop bounds kept across states of the state machine.
		int step7;
		int limit7;
		int step24;
		int limit24;
		int step27;
		int limit27;
		int step47;
		int limit47;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				switch (state) {
					case -1:
						{
							Common.ReturnFromResumableSub(this, null);
							return;
						}
					case 0:
						state = 1;
						break;
					case 1:
						state = 6;
						// With a picker already open, returns "" at once without touching it.
						if (parent._toppane.IsInitialized() && parent._toppane.getTag().equals((Object) ("open"))) {
							state = 3;
						}
						break;
					case 3:
						state = 6;
						Common.ReturnFromResumableSub(this, "");
						if (true) {
							return;
						}
						break;
					case 6:
						state = 7;
						// The "TopPane" prefix routes the fade-end event to
						// _toppane_animationcompleted.
						parent._toppane.Initialize(ba, "TopPane");
						parent._toppane.setTag((Object) ("open"));
						parent._chosendate = "";
						parent._toppane.setStyle(
								"-fx-background-color:#FFFFFF;-fx-border-color:#000000;-fx-border-radius:5.00;-fx-background-radius:5.00;-fx-border-width:2.00;");
						_height = (int) (0);
						break;
					case 7:
						state = 12;
						// Same five-or-six-row height rule as in _rebuilddays, taken from the
						// month and year passed in.
						if (parent._getmonthbegindow(_month, _year) + parent._monthdays(_month, _year) <= 36) {
							state = 9;
						} else {
							state = 11;
						}
						break;
					case 9:
						state = 12;
						parent._toppane.SetSize((double) (230), (double) (250));
						_height = (int) (250);
						break;
					case 11:
						state = 12;
						parent._toppane.SetSize((double) (230), (double) (280));
						_height = (int) (280);
						break;
					case 12:
						state = 13;
						// These prefixes route selection changes to the handlers that call
						// _rebuilddays.
						parent._months.Initialize(ba, "CBOX_Months");
						parent._months.SetSize((double) (100), (double) (30));
						parent._years.Initialize(ba, "CBOX_Years");
						parent._years.SetSize((double) (73), (double) (30));
						parent._months
								.getItems().AddAll(Common.ArrayToList(new String[]{"فروردین", "اردیبهشت", "خرداد",
								"تیر", "مرداد", "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"}));
						break;
					case 13:
						state = 16;
						step7 = 1;
						// States 46, 15 and 47 loop _index from 1395 to 1420 adding each year, so
						// a year's box index is year - 1395.
						limit7 = (int) (1420);
						_index = (int) (1395);
						this.state = 46;
						break;
					case 15:
						state = 47;
						parent._years.getItems().Add(_index);
						break;
					case 16:
						state = 17;
						// Month m is index m - 1 and year y is index y - 1395 in the lists just
						// filled.
						parent._months.setSelectedIndex(_month - 1);
						parent._years.setSelectedIndex(_year - 1395);
						parent._years.setStyle(
								"-fx-font-size:15.00;-fx-font-weight:bold;-fx-base:#FFE9C5;-fx-border-color:#000000;-fx-border-width:0.00;");
						parent._months.setStyle(
								"-fx-font-size:15.00;-fx-font-weight:bold;-fx-base:#FFE9C5;-fx-border-color:#000000;-fx-border-width:0.00;");
						parent._toppane.AddNode((javafx.scene.Node) (parent._years.getObject()), (double) (46),
								(double) (10), (double) (73), (double) (30));
						parent._toppane.AddNode((javafx.scene.Node) (parent._months.getObject()), (double) (122),
								(double) (10), (double) (100), (double) (30));
						_close = new anywheresoftware.b4j.objects.ButtonWrapper();
						_close.Initialize(ba, "BTN_Close");
						_close.SetSize((double) (30), (double) (30));
						_close.setText("X");
						_close.setStyle("-fx-base:#FF4242;-fx-border-color:#000000;-fx-border-width:0.00;");
						parent._toppane.AddNode((javafx.scene.Node) (_close.getObject()), (double) (10),
								(double) (10), (double) (30), (double) (30));
						_daypane = new PaneWrapper.ConcretePaneWrapper();
						_daypane.Initialize(ba, "");
						_daypane.SetSize((double) (210), (double) (30));
						_daypane.setStyle(
								"-fx-background-color:#D7D5D5;-fx-border-color:#000000;-fx-border-radius:3.00;-fx-background-radius:3.00;-fx-border-width:1.00;");
						parent._toppane.AddNode((javafx.scene.Node) (_daypane.getObject()), (double) (10),
								(double) (53), (double) (210), (double) (30));
						_day_names = new String[]{"ش", "ی", "د", "س", "چ", "پ", "ج"};
						break;
					case 17:
						state = 20;
						// States 48, 19 and 49 place the seven weekday names at y 50, from x 190
						// leftward in 30 px steps, matching the grid columns.
						step24 = 1;
						limit24 = (int) (6);
						_index = (int) (0);
						this.state = 48;
						break;
					case 19:
						state = 49;
						_dow = new LabelWrapper();
						_dow.Initialize(ba, "");
						_dow.SetSize((double) (30), (double) (30));
						_dow.setAlignment("CENTER");
						_dow.setText(_day_names[_index]);
						parent._toppane.AddNode((javafx.scene.Node) (_dow.getObject()),
								(double) (190 - _index * 30), (double) (50), (double) (30), (double) (30));
						break;
					case 20:
						state = 21;
						_daydate_x = new int[(int) (42)];
						;
						_daydate_y = new int[(int) (42)];
						;
						break;
					case 21:
						state = 24;
						// States 50, 23 and 51 create all 42 labels hidden; states 52, 26 to 32
						// and 53 then number and show only the given month's cells, as
						// _rebuilddays does.
						step27 = 1;
						limit27 = (int) (41);
						_index = (int) (0);
						this.state = 50;
						break;
					case 23:
						state = 51;
						// Column index % 7 counts from the right and row is index / 7 cut to an
						// int; e.g. index 9 lands at x 190 - 2 * 30 = 130, y 90 + 30 = 120.
						_daydate_x[_index] = (int) (190 - _index % 7 * 30);
						_row = (int) (0);
						_row = (int) (_index / 7.0);
						_daydate_y[_index] = (int) (90 + _row * 30);
						// The "Day" prefix routes clicks and hover to the Day_Mouse handlers.
						parent._daydate[_index].Initialize(ba, "Day");
						parent._daydate[_index].SetSize((double) (30), (double) (30));
						parent._daydate[_index].setAlignment("CENTER");
						parent._toppane.AddNode(
								(javafx.scene.Node) (parent._daydate[_index].getObject()),
								(double) (_daydate_x[_index]), (double) (_daydate_y[_index]),
								(double) (30), (double) (30));
						parent._daydate[_index].setFont(parent._fx.CreateFont("Arial", (double) (15),
								true, false));
						parent._daydate[_index].setVisible(false);
						break;
					case 24:
						state = 33;
						step47 = 1;
						limit47 = (int) (parent._getmonthbegindow(_month, _year) + parent._monthdays(
								_month, _year) - 1);
						_index = (int) (parent._getmonthbegindow(_month, _year));
						this.state = 52;
						break;
					case 26:
						state = 27;
						parent._daydate[_index - 1].setText(
								BA.NumberToString(_index - parent._getmonthbegindow(_month, _year) + 1));
						parent._daydate[_index - 1].setTag(_index - parent._getmonthbegindow(_month, _year) + 1);
						break;
					case 27:
						state = 32;
						if (parent._istoday((int) (BA.ObjectToNumber(parent._daydate[_index - 1].getTag())))) {
							state = 29;
						} else {
							state = 31;
						}
						break;
					case 29:
						state = 32;
						parent._daydate[_index - 1].setStyle(
								"-fx-border-color:#000000;-fx-border-radius:0.00;-fx-border-width:2.00;");
						break;
					case 31:
						state = 32;
						parent._daydate[_index - 1].setStyle(
								"-fx-border-color:#FFFFFF;-fx-border-radius:0.00;-fx-border-width:0.00;");
						break;
					case 32:
						state = 53;
						parent._daydate[_index - 1].setVisible(true);
						break;
					case 33:
						state = 34;
						_nodex = (int) (0);
						_nodey = (int) (0);
						_nodex = _x;
						_nodey = _y;
						break;
					case 34:
						state = 39;
						// Opening upward puts the pane's bottom edge at y.
						if (!_topdown) {
							state = 36;
						}
						break;
					case 36:
						state = 39;
						_nodey = (int) (_y - _height);
						break;
					case 39:
						state = 40;
						break;
					case 40:
						state = 45;
						// Opening leftward puts the pane's right edge at x, 230 being the pane
						// width.
						if (!_lefttoright) {
							state = 42;
						}
						break;
					case 42:
						state = 45;
						_nodex = (int) (_x - 230);
						break;
					case 45:
						state = -1;
						parent._toppane.setEnabled(true);
						parent._toppane.setVisible(true);
						// Starting at alpha 0 makes the 300 ms animation a fade-in, whose
						// completion event is ignored because alpha then exceeds 0.5.
						parent._toppane.setAlpha(0.0);
						_parentpane.AddNode((javafx.scene.Node) (parent._toppane.getObject()),
								(double) (_nodex), (double) (_nodey), (double) (230), (double) (_height));
						parent._toppane.SetAlphaAnimated(300, (double) (1));
						// Suspends until the "returndate" event. A day click raises it, or the
						// close when no day was clicked, and state 54 then returns _chosendate.
						Common.WaitFor("returndate", ba, this, null);
						this.state = 54;
						return;
					case 46:
						state = 16;
						if ((step7 > 0 && _index <= limit7) || (step7 < 0 && _index >= limit7)) {
							state = 15;
						}
						break;
					case 47:
						state = 46;
						_index = (int) ((0) + (_index) + (step7));
						break;
					case 48:
						state = 20;
						if ((step24 > 0 && _index <= limit24) || (step24 < 0 && _index >= limit24)) {
							state = 19;
						}
						break;
					case 49:
						state = 48;
						_index = (int) ((0) + (_index) + (step24));
						break;
					case 50:
						state = 24;
						if ((step27 > 0 && _index <= limit27) || (step27 < 0 && _index >= limit27)) {
							state = 23;
						}
						break;
					case 51:
						state = 50;
						_index = (int) ((0) + (_index) + (step27));
						break;
					case 52:
						state = 33;
						if ((step47 > 0 && _index <= limit47) || (step47 < 0 && _index >= limit47)) {
							state = 26;
						}
						break;
					case 53:
						state = 52;
						_index = (int) ((0) + (_index) + (step47));
						break;
					case 54:
						state = -1;
						Common.ReturnFromResumableSub(this, parent._chosendate);
						return;
				}
			}
		}
	}

	/**
	 * Has no body; calling it by name is what raises the returndate event that ShowPicker's
	 * WaitFor listens for.
	 */
	public static void _returndate() throws Exception {
	}

	public static String _toppane_animationcompleted() throws Exception {
		// The same event ends both fades; alpha above 0.5 means the fade-in finished and the popup
		// stays.
		if (_toppane.getAlpha() > 0.5) {
			return "";
		}
		_toppane.RemoveNodeFromParent();
		_toppane.setVisible(false);
		_toppane.setEnabled(false);
		// A ShowPicker still waiting (closed with X, no day clicked) resumes now with "".
		__c.CallSubNew(ba, getObject(), "ReturnDate");
		// Marking it closed lets the next ShowPicker pass the open check in state 1.
		_toppane.setTag((Object) ("closed"));
		return "";
	}
}
