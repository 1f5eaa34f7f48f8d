/*
 * Not a check but a visual run: it starts the app on a 360 x 640 dp xxhdpi screen, lets it run
 * three more seconds, prints every B4A log message, and saves a PNG of the window.
 */
package com.welvato.pptx.to.video;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** Starts the app (mvn -q test -Dtest=Launch): prints the runtime's log and writes target/launch.png. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Launch {
    @Test
    public void launch() throws Exception {
        AppRunner run = new AppRunner().start();
        // Three seconds on top of the half second that start already spends.
        run.run(Duration.ofSeconds(3));
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("B4A"))
            System.out.println(item.msg);
        View window = run.activity.getWindow().getDecorView();
        // The bitmap takes the laid-out size of the decor view, so the picture matches the
        // configured screen.
        Bitmap bm = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bm));
        // The path is relative to the working directory, so the target folder must already exist
        // or opening the file fails.
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window picture: target/launch.png");
    }
}
