// Stand-in for the B4X printing library's PrinterJob on the stand-in printer: each printed page is a
// PNG snapshot of the node, written as File.DirApp/printed/page-<n>.png (n the first free number).
package b4j.example;

import java.io.IOException;

import javax.imageio.ImageIO;

import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;
import javafx.embed.swing.SwingFXUtils;
import javafx.scene.Node;

public class printerjob {
	private final jobsettings settings = new jobsettings();

	public jobsettings _getjobsettings() {
		return settings;
	}

	/** Prints the node (on the JavaFX thread). */
	public boolean _printpage(ObjectWrapper<?> node) throws IOException {
		java.io.File dir = new java.io.File(File.getDirApp(), "printed");
		dir.mkdirs();
		int n = 1;
		while (new java.io.File(dir, "page-" + n + ".png").exists())
			n++;
		return ImageIO.write(SwingFXUtils.fromFXImage(((Node) node.getObject()).snapshot(null, null), null), "png",
				new java.io.File(dir, "page-" + n + ".png"));
	}

	public boolean _endjob() {
		return true;
	}
}
