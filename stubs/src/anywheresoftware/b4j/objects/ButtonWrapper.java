// Stand-in for the B4J runtime's ButtonWrapper (and its RadioButtonWrapper).
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;
import javafx.scene.control.Button;
import javafx.scene.control.RadioButton;

public class ButtonWrapper extends NodeWrapper.LabeledWrapper<Button> {
	public void Initialize(BA ba, String eventName) {
		init(ba, new Button(), eventName);
	}

	/**
	 * Unlike B4J's RadioButtonWrapper, this stub has no Initialize method.
	 */
	public static class RadioButtonWrapper extends NodeWrapper.LabeledWrapper<RadioButton> {
		public boolean getSelected() {
			return getObject().isSelected();
		}

		public void setSelected(boolean b) {
			getObject().setSelected(b);
		}
	}
}
