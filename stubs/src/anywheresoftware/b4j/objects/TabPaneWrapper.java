// Stand-in for the B4J runtime's TabPaneWrapper.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;
import javafx.scene.Parent;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;

public class TabPaneWrapper extends NodeWrapper<TabPane> {
	/** Adds a tab titled title holding the layout Files/<name>.fxml. */
	public void LoadLayout(BA ba, String name, String title) throws Exception {
		Parent root = PaneWrapper.load(name);
		getObject().getTabs().add(new Tab(title, root));
		PaneWrapper.bind(ba, root);
	}
}
