// Stand-in for the B4J runtime's ListViewWrapper.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;
import javafx.scene.control.ListView;
import javafx.scene.control.SelectionModel;

/**
 * Unlike B4J's ListViewWrapper, this stub has no Initialize method.
 */
public class ListViewWrapper extends NodeWrapper<ListView<Object>> {
	public List getItems() {
		return AbsObjectWrapper.ConvertToWrapper(new List(), getObject().getItems());
	}

	public int getSelectedIndex() {
		return getObject().getSelectionModel().getSelectedIndex();
	}

	public void setSelectedIndex(int i) {
		select(getObject().getSelectionModel(), i);
	}

	public void ScrollTo(int i) {
		getObject().scrollTo(i);
	}

	/** Selects index i; -1 clears the selection. */
	static void select(SelectionModel<?> sm, int i) {
		if (i < 0)
			sm.clearSelection();
		else
			sm.select(i);
	}
}
