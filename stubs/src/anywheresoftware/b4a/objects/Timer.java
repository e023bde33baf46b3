// Stand-in for the B4J runtime's Timer: raises <event>_Tick on the JavaFX thread while enabled.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.util.Duration;

public class Timer {
	private Timeline timeline;
	private BA ba;
	private String event;
	private long interval;

	public void Initialize(BA ba, String event, long interval) {
		setEnabled(false);
		this.ba = ba;
		this.event = event + "_tick";
		this.interval = interval;
	}

	public void setEnabled(boolean enabled) {
		BA.runOnFx(() -> {
			if (timeline != null)
				timeline.stop();
			timeline = null;
			if (enabled) {
				timeline = new Timeline(new KeyFrame(Duration.millis(interval), e -> ba.raiseEvent(this, event)));
				timeline.setCycleCount(Timeline.INDEFINITE);
				timeline.play();
			}
		});
	}
}
