// Stand-in for the B4J runtime's ProgressIndicatorWrapper (its ProgressBarWrapper is used).
package anywheresoftware.b4j.objects;

import javafx.scene.control.ProgressBar;

public class ProgressIndicatorWrapper {
	public static class ProgressBarWrapper extends NodeWrapper<ProgressBar> {
		public double getProgress() {
			return getObject().getProgress();
		}

		public void setProgress(double p) {
			getObject().setProgress(p);
		}
	}
}
