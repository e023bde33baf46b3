// Stand-in for the B4J runtime's Form: a Stage whose scene holds a root AnchorPane.
// Raises <event>_Closed, <event>_FocusChanged(boolean) and the root pane's mouse events.
package anywheresoftware.b4j.objects;

import java.util.Locale;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import javafx.scene.Scene;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.paint.Paint;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

public class Form {
	public Stage stage;
	private AnchorPane root;

	public void Initialize(BA ba, String eventName, double width, double height) {
		init(ba, new Stage(), eventName, width, height);
	}

	/** The main form, on the program's primary stage. */
	public void initWithStage(BA ba, Stage stage, double width, double height) {
		init(ba, stage, "MainForm", width, height);
	}

	private void init(BA ba, Stage s, String eventName, double width, double height) {
		stage = s;
		root = new AnchorPane();
		stage.setScene(new Scene(root, width, height));
		String e = eventName.toLowerCase(Locale.ROOT) + "_";
		if (ba.subExists(e + "closed"))
			stage.setOnHidden(x -> ba.raiseEvent(this, e + "closed"));
		if (ba.subExists(e + "focuschanged"))
			stage.focusedProperty().addListener((o, old, f) -> ba.raiseEvent(this, e + "focuschanged", f));
		NodeWrapper.events(ba, root, eventName, this);
	}

	public PaneWrapper.ConcretePaneWrapper getRootPane() {
		return AbsObjectWrapper.ConvertToWrapper(new PaneWrapper.ConcretePaneWrapper(), root);
	}

	/** DECORATED, UNDECORATED, TRANSPARENT, UTILITY or UNIFIED; only before the first show. */
	public void SetFormStyle(String style) {
		try {
			stage.initStyle(StageStyle.valueOf(style));
		} catch (IllegalStateException e) {
		}
	}

	public void Show() {
		stage.show();
	}

	/** Shows the form and returns once it is closed (on the JavaFX thread). */
	public void ShowAndWait() {
		stage.showAndWait();
	}

	public void Close() {
		stage.close();
	}

	public void setTitle(String title) {
		stage.setTitle(title);
	}

	public void setAlwaysOnTop(boolean b) {
		stage.setAlwaysOnTop(b);
	}

	public void setBackColor(Paint p) {
		stage.getScene().setFill(p);
		root.setBackground(new Background(new BackgroundFill(p, null, null)));
	}
}
