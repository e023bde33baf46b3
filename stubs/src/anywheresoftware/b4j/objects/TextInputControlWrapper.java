// Stand-in for the B4J runtime's TextInputControlWrapper (its TextFieldWrapper is used).
package anywheresoftware.b4j.objects;

import javafx.scene.control.TextField;

public class TextInputControlWrapper {
	public static class TextFieldWrapper extends NodeWrapper<TextField> {
		public String getText() {
			return getObject().getText();
		}

		public void setText(String s) {
			getObject().setText(s);
		}
	}
}
