// Stand-in for the B4J runtime's ComboBoxWrapper.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;
import javafx.scene.control.ComboBox;

/**
 * Unlike B4J's ComboBoxWrapper, this stub has no Initialize method.
 */
public class ComboBoxWrapper extends NodeWrapper<ComboBox<Object>> {
	public List getItems() {
		return AbsObjectWrapper.ConvertToWrapper(new List(), getObject().getItems());
	}

	public int getSelectedIndex() {
		return getObject().getSelectionModel().getSelectedIndex();
	}

	public void setSelectedIndex(int i) {
		ListViewWrapper.select(getObject().getSelectionModel(), i);
	}
}
