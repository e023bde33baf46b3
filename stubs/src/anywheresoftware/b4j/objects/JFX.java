// Stand-in for the B4J runtime's JFX object: message boxes, colours, fonts, documents.
package anywheresoftware.b4j.objects;

import javafx.scene.control.Alert;
import javafx.scene.control.ButtonBar.ButtonData;
import javafx.scene.control.ButtonType;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;
import javafx.scene.text.Font;
import javafx.scene.text.FontPosture;
import javafx.scene.text.FontWeight;

public class JFX {
	public static final String MSGBOX_CONFIRMATION = "CONFIRMATION";
	public final ColorsHolder Colors = new ColorsHolder();

	public static class ColorsHolder {
		/**
		 * This stub holds only Transparent, while B4J's fx.Colors also offers named colours such
		 * as Black, White and Red.
		 */
		public final Paint Transparent = Color.TRANSPARENT;
	}

	public void Msgbox(Form owner, String message, String title) {
		Msgbox2(owner, message, title, "OK", "", "", "INFORMATION");
	}

	/** Shows a modal alert; an empty text means no such button. */
	public int Msgbox2(Form owner, String message, String title, String positive, String cancel, String negative, String icon) {
		Alert a = new Alert(Alert.AlertType.valueOf(icon), message);
		a.setTitle(title);
		a.setHeaderText(null);
		if (owner != null)
			a.initOwner(owner.stage);
		ButtonType p = new ButtonType(positive, ButtonData.YES), c = new ButtonType(cancel, ButtonData.CANCEL_CLOSE),
				n = new ButtonType(negative, ButtonData.NO);
		a.getButtonTypes().clear();
		for (ButtonType b : new ButtonType[] { p, c, n })
			if (!b.getText().isEmpty())
				a.getButtonTypes().add(b);
		ButtonType r = a.showAndWait().orElse(c);
		return r == p ? DialogResponse.POSITIVE : r == n ? DialogResponse.NEGATIVE : DialogResponse.CANCEL;
	}

	public Font CreateFont(String family, double size, boolean bold, boolean italic) {
		return Font.font(family, bold ? FontWeight.BOLD : FontWeight.NORMAL, italic ? FontPosture.ITALIC : FontPosture.REGULAR, size);
	}

	public void ShowExternalDocument(String uri) {
		FxBA.application.getHostServices().showDocument(uri);
	}
}
