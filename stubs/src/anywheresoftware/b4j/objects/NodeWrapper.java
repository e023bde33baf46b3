// Stand-in for the B4J runtime's NodeWrapper: the members all view wrappers share, and the
// wiring of a view's events to the subs named <event>_<kind>.
package anywheresoftware.b4j.objects;

import java.lang.reflect.Method;
import java.util.Locale;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import javafx.animation.FadeTransition;
import javafx.event.ActionEvent;
import javafx.event.EventType;
import javafx.scene.Node;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Labeled;
import javafx.scene.control.ListView;
import javafx.scene.control.SelectionModel;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import javafx.scene.text.Font;
import javafx.util.Duration;

public class NodeWrapper<T extends Node> extends AbsObjectWrapper<T> {
	BA ba;
	String event;

	/** Wraps a new node and wires its events. */
	void init(BA ba, T node, String eventName) {
		setObject(node);
		this.ba = ba;
		event = eventName;
		events(ba, node, eventName, node);
	}

	/** Wires the events of node whose subs exist on ba. */
	static void events(BA ba, Node n, String eventName, Object sender) {
		if (eventName == null || eventName.isEmpty())
			return;
		String e = eventName.toLowerCase(Locale.ROOT) + "_";
		if (n instanceof ButtonBase && ba.subExists(e + "click"))
			n.addEventHandler(ActionEvent.ACTION, a -> ba.raiseEvent(sender, e + "click"));
		mouse(ba, n, e + "mouseclicked", MouseEvent.MOUSE_CLICKED, sender);
		mouse(ba, n, e + "mouseentered", MouseEvent.MOUSE_ENTERED, sender);
		mouse(ba, n, e + "mouseexited", MouseEvent.MOUSE_EXITED, sender);
		mouse(ba, n, e + "mousedragged", MouseEvent.MOUSE_DRAGGED, sender);
		SelectionModel<?> sm = n instanceof ListView ? ((ListView<?>) n).getSelectionModel()
				: n instanceof ChoiceBox ? ((ChoiceBox<?>) n).getSelectionModel() : null;
		Method m = ba.htSubs == null ? null : ba.htSubs.get(e + "selectedindexchanged");
		if (sm != null && m != null)
			sm.selectedIndexProperty().addListener((o, old, i) -> ba.raiseEvent(sender, e + "selectedindexchanged",
					m.getParameterCount() == 1 ? new Object[] { i } : new Object[] { i, sm.getSelectedItem() }));
	}

	private static void mouse(BA ba, Node n, String sub, EventType<MouseEvent> type, Object sender) {
		if (ba.subExists(sub))
			n.addEventHandler(type, me -> ba.raiseEvent(sender, sub, AbsObjectWrapper.ConvertToWrapper(new MouseEventWrapper(), me)));
	}

	public Object getTag() {
		return getObject().getUserData();
	}

	public void setTag(Object tag) {
		getObject().setUserData(tag);
	}

	public void setStyle(String style) {
		getObject().setStyle(style);
	}

	public void setVisible(boolean b) {
		getObject().setVisible(b);
	}

	public void setEnabled(boolean b) {
		getObject().setDisable(!b);
	}

	public double getLeft() {
		return getObject().getLayoutX();
	}

	public double getTop() {
		return getObject().getLayoutY();
	}

	public double getWidth() {
		return getObject().getLayoutBounds().getWidth();
	}

	public void SetSize(double width, double height) {
		((Region) getObject()).setPrefSize(width, height);
	}

	public double getAlpha() {
		return getObject().getOpacity();
	}

	public void setAlpha(double a) {
		getObject().setOpacity(a);
	}

	/** Fades to alpha, then raises <event>_AnimationCompleted. */
	public void SetAlphaAnimated(int duration, double alpha) {
		FadeTransition f = new FadeTransition(Duration.millis(duration), getObject());
		f.setToValue(alpha);
		if (ba != null && event != null)
			f.setOnFinished(x -> ba.raiseEvent(getObject(), event + "_animationcompleted"));
		f.play();
	}

	public void RemoveNodeFromParent() {
		if (getObject().getParent() instanceof Pane)
			((Pane) getObject().getParent()).getChildren().remove(getObject());
	}

	public void RequestFocus() {
		getObject().requestFocus();
	}

	public static class ConcreteNodeWrapper extends NodeWrapper<Node> {
	}

	/** Text members of labels and buttons. */
	public static class LabeledWrapper<T extends Labeled> extends NodeWrapper<T> {
		public String getText() {
			return getObject().getText();
		}

		public void setText(String s) {
			getObject().setText(s);
		}

		public void setAlignment(String pos) {
			getObject().setAlignment(javafx.geometry.Pos.valueOf(pos));
		}

		public void setFont(Font f) {
			getObject().setFont(f);
		}
	}

	/**
	 * B4J's MouseEvent also gives X, Y and the button states, but this stub gives only ClickCount.
	 */
	public static class MouseEventWrapper extends AbsObjectWrapper<MouseEvent> {
		public int getClickCount() {
			return getObject().getClickCount();
		}
	}
}
