// Stand-in for the B4J runtime's PaneWrapper: a pane, and the loader of the layout files
// Files/<name>.fxml that binds the views to the module's fields and wires their events.
package anywheresoftware.b4j.objects;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Locale;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;

public class PaneWrapper extends NodeWrapper<Pane> {
	public void Initialize(BA ba, String eventName) {
		init(ba, new AnchorPane(), eventName);
	}

	/**
	 * B4J loads designer .bjl layouts, but this stub loads JavaFX FXML files from
	 * Files/<name>.fxml on the classpath.
	 */
	public void LoadLayout(BA ba, String name) throws Exception {
		Parent root = load(name);
		if (getObject() instanceof AnchorPane) {
			AnchorPane.setTopAnchor(root, 0d);
			AnchorPane.setLeftAnchor(root, 0d);
			AnchorPane.setRightAnchor(root, 0d);
			AnchorPane.setBottomAnchor(root, 0d);
		}
		getObject().getChildren().add(root);
		bind(ba, root);
	}

	public void AddNode(Node node, double left, double top, double width, double height) {
		node.relocate(left, top);
		((javafx.scene.layout.Region) node).setPrefSize(width, height);
		getObject().getChildren().add(node);
	}

	static Parent load(String name) throws Exception {
		return FXMLLoader.load(PaneWrapper.class.getResource("/Files/" + name + ".fxml"));
	}

	private static void walk(Node n, ArrayList<Node> out) {
		out.add(n);
		if (n instanceof TabPane)
			for (Tab t : ((TabPane) n).getTabs())
				if (t.getContent() != null)
					walk(t.getContent(), out);
		if (n instanceof ScrollPane && ((ScrollPane) n).getContent() != null)
			walk(((ScrollPane) n).getContent(), out);
		if (n instanceof Pane)
			for (Node c : ((Pane) n).getChildren())
				walk(c, out);
	}

	/** Binds each view with an id to the field _<id> of ba's module or instance; wires events. */
	@SuppressWarnings("unchecked")
	static void bind(BA ba, Node root) throws Exception {
		ArrayList<Node> nodes = new ArrayList<>();
		walk(root, nodes);
		Object target = ba.getTarget();
		for (Node n : nodes) {
			Object ev = n.getProperties().getOrDefault("event", n.getId());
			Field f = null;
			if (n.getId() != null)
				try {
					f = ba.getTargetClass().getDeclaredField("_" + n.getId().toLowerCase(Locale.ROOT));
					f.setAccessible(true);
				} catch (NoSuchFieldException e) {
				}
			Class<?> c = f == null ? null : f.getType();
			if (c != null && AbsObjectWrapper.class.isAssignableFrom(c)) {
				Object w = f.get(target);
				if (w == null)
					f.set(target, w = c.getDeclaredConstructor().newInstance());
				((AbsObjectWrapper<Object>) w).setObject(n);
				if (w instanceof NodeWrapper) {
					((NodeWrapper<?>) w).ba = ba;
					((NodeWrapper<?>) w).event = (String) ev;
				}
			} else if (c != null && hasDesignerCreateView(c)) {
				Object cv = c.getDeclaredConstructor().newInstance();
				c.getMethod("_initialize", BA.class, Object.class, String.class).invoke(cv, ba, target != null ? target : ba.getTargetClass(), ev);
				LabelWrapper lbl = new LabelWrapper();
				// The label here carries only the text property, without the font and colours that
				// B4J's designer gives it.
				lbl.setObject(new Label(String.valueOf(n.getProperties().getOrDefault("text", ""))));
				Map props = new Map();
				props.Initialize();
				n.getProperties().forEach(props::Put);
				props.Put("tag", n.getUserData());
				c.getMethod("_designercreateview", Object.class, LabelWrapper.class, Map.class).invoke(cv, n, lbl, props);
				f.set(target, cv);
				continue;
			}
			NodeWrapper.events(ba, n, (String) ev, n);
		}
	}

	private static boolean hasDesignerCreateView(Class<?> c) {
		for (java.lang.reflect.Method m : c.getMethods())
			if (m.getName().equals("_designercreateview"))
				return true;
		return false;
	}

	public static class ConcretePaneWrapper extends PaneWrapper {
	}
}
