// Stand-in for the B4J SQL library: an SQLite database over sqlite-jdbc, with a cursor wrapper.
package anywheresoftware.b4j.objects;

import java.io.FileNotFoundException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class SQL {
	private Connection con;

	/** Opens dir/name; with create false the file must exist. A dir of "" means name is a whole path. */
	public void InitializeSQLite(String dir, String name, boolean create) throws Exception {
		java.io.File f = dir.isEmpty() ? new java.io.File(name) : new java.io.File(dir, name);
		if (!create && !f.exists())
			throw new FileNotFoundException(f.getPath());
		Close();
		con = DriverManager.getConnection("jdbc:sqlite:" + f.getPath());
	}

	public void Close() throws SQLException {
		if (con != null)
			con.close();
		con = null;
	}

	public void ExecNonQuery(String sql) throws SQLException {
		try (java.sql.Statement st = con.createStatement()) {
			st.executeUpdate(sql);
		}
	}

	/** Runs the statement with the list's values bound to its ? parameters. */
	public void ExecNonQuery2(String sql, List args) throws SQLException {
		try (PreparedStatement st = prepare(sql, args)) {
			st.executeUpdate();
		}
	}

	public ResultSetWrapper ExecQuery(String sql) throws SQLException {
		return ExecQuery2(sql, null);
	}

	public ResultSetWrapper ExecQuery2(String sql, List args) throws SQLException {
		PreparedStatement st = prepare(sql, args);
		st.closeOnCompletion();
		ResultSetWrapper rs = new ResultSetWrapper();
		rs.setObject(st.executeQuery());
		return rs;
	}

	private PreparedStatement prepare(String sql, List args) throws SQLException {
		PreparedStatement st = con.prepareStatement(sql);
		if (args != null && args.IsInitialized())
			for (int i = 0; i < args.getSize(); i++)
				st.setObject(i + 1, args.Get(i));
		return st;
	}

	/** A cursor over the rows of a query; it closes itself after the last row. */
	public static class ResultSetWrapper extends AbsObjectWrapper<ResultSet> {
		public boolean NextRow() throws SQLException {
			if (getObject().next())
				return true;
			Close();
			return false;
		}

		public String GetString(String column) throws SQLException {
			return getObject().getString(column);
		}

		/** The value of the column at index (from 0) as text. */
		public String GetString2(int index) throws SQLException {
			return getObject().getString(index + 1);
		}

		public int GetInt(String column) throws SQLException {
			return getObject().getInt(column);
		}

		public int getColumnCount() throws SQLException {
			return getObject().getMetaData().getColumnCount();
		}

		/** The name of the column at index (from 0). */
		public String GetColumnName(int index) throws SQLException {
			return getObject().getMetaData().getColumnLabel(index + 1);
		}

		public void Close() throws SQLException {
			getObject().close();
		}
	}
}
