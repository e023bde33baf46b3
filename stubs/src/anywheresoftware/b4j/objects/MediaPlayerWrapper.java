// Stand-in for the B4J runtime's MediaPlayerWrapper: plays a sound through javafx.media.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import javafx.scene.media.Media;
import javafx.scene.media.MediaPlayer;

public class MediaPlayerWrapper extends AbsObjectWrapper<MediaPlayer> {
	public void Initialize(BA ba, String eventName, String uri) {
		MediaPlayer p = new MediaPlayer(new Media(uri));
		p.setOnEndOfMedia(p::dispose);
		setObject(p);
	}

	public void Play() {
		getObject().play();
	}
}
