/*
 * A static helper module for one-row SQL lookups. _executemap runs the query, with bound arguments
 * when they are given, and returns the first row keyed by column name.
 */
package bpr.rmac.ir;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.SQL;

public class dbutils {
	public static dbutils mostCurrent = new dbutils();
	public static BA ba;
	static {
		ba = new FxBA("bpr.rmac.ir", "bpr.rmac.ir.dbutils", null);
		ba.loadHtSubs(dbutils.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "bpr.rmac.ir.dbutils", ba);
		}
	}
public static Class<?> getObject() {
		return bpr.rmac.ir.dbutils.class;
	}
public static Common __c = null;
/**
 * The first row of the query as a Map of column name to value. With no row the Map is left
 * uninitialized.
 */
public static Map  _executemap(SQL _sql,String _query,String[] _stringargs) throws Exception{
SQL.ResultSetWrapper _cur = null;
Map _res = null;
int _i = 0;
// A null array means the query has no placeholders and runs unbound.
if (_stringargs!=null) { 
_cur = _sql.ExecQuery2(_query,__c.ArrayToList(_stringargs));
 }else {
_cur = _sql.ExecQuery(_query);
 };
_res = new Map();
if (_cur.NextRow()) { 
// The Map is initialised only when a row exists, so callers tell "no row" apart with
// IsInitialized.
_res.Initialize();
for (_i = 0; _i < _cur.getColumnCount(); _i++) {
// Every value is read as text, so a numeric column comes back as its string form.
_res.Put((Object)(_cur.GetColumnName(_i)),(Object)(_cur.GetString2(_i)));
}
 };
// The cursor is closed before returning, even though only one row was read.
_cur.Close();
return _res;
}
public static String  _process_globals() throws Exception{
return "";
}
}
