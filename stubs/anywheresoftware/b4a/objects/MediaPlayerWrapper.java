// Stand-in for the runtime's MediaPlayer wrapper: plays a file.
package anywheresoftware.b4a.objects;

import android.media.MediaPlayer;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.IOException;

public class MediaPlayerWrapper extends AbsObjectWrapper<MediaPlayer> {
    public void Initialize2(BA ba, String eventName) {
        // The eventName is ignored here, so no Complete event is raised, unlike the runtime's
        // MediaPlayer.
        setObject(new MediaPlayer());
    }

    public void Load(String dir, String fileName) throws IOException {
        getObject().reset();
        getObject().setDataSource(new java.io.File(dir, fileName).toString());
        getObject().prepare();
    }
    public void Play() {
        getObject().start();
    }

    public void Pause() {
        getObject().pause();
    }

    public boolean IsPlaying() {
        return getObject().isPlaying();
    }
}
