// Stand-in for the B4X CustomListView library: a custom view showing a scrolling column of panels,
// each kept with a value.
package b4j.example;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.LabelWrapper;
import javafx.scene.Node;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

public class customlistview {
	private final VBox items = new VBox();
	private final java.util.List<Object> values = new ArrayList<>();

	/**
	 * The callback and event name are ignored, so no events such as ItemClick are raised, unlike
	 * the real CustomListView.
	 */
	public String _initialize(BA ba, Object callback, String eventName) {
		return "";
	}

	public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
		Pane pane = (Pane) base;
		ScrollPane sp = new ScrollPane(items);
		sp.setFitToWidth(true);
		sp.prefWidthProperty().bind(pane.widthProperty());
		sp.prefHeightProperty().bind(pane.heightProperty());
		pane.getChildren().add(sp);
		return "";
	}

	public String _clear() {
		items.getChildren().clear();
		values.clear();
		return "";
	}

	public String _add(B4XViewWrapper panel, Object value) {
		items.getChildren().add((Node) panel.getObject());
		values.add(value);
		return "";
	}

	public int _getsize() {
		return values.size();
	}

	public Object _getvalue(int index) {
		return values.get(index);
	}
}
