// Stand-in for the B4J runtime's cross-platform view wrapper and XUI object.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
	public static class XUI {
		private String dataFolder;

		public void SetDataFolder(String name) {
			dataFolder = File.DirData(name);
		}

		public String getDefaultFolder() {
			return dataFolder;
		}
	}
}
