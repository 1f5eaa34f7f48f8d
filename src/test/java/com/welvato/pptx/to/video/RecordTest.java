/*
 * Checks screen recording against Robolectric's MediaRecorder shadow. button1 asks for the
 * microphone until it is granted, and after that it starts and stops a recording. checkbox2 mutes
 * the microphone while recording, and an info event, an error, Back or a pause each end the
 * recording. FailingRecorder makes prepare throw to reach the error dialog, and checkbox3 covers
 * picking an audio file to mix.
 */
package com.welvato.pptx.to.video;

import static android.Manifest.permission.*;
import static android.app.Activity.*;
import static java.time.Duration.ofMillis;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaRecorder.*;

import android.content.Intent;
import android.media.*;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class RecordTest {
    private AppRunner run;

    @Implements(MediaRecorder.class)
    public static class FailingRecorder extends ShadowMediaRecorder {
        @Implementation
        protected void prepare() {
            throw new IllegalStateException("prepare failed");
        }
    }

    @Before
    public void start() throws Exception {
        run = new AppRunner().start();
    }

    private void load() throws Exception {
        // Granting before loading makes the next click on button1 record instead of asking.
        shadowOf(run.app).grantPermissions(RECORD_AUDIO);
        run.load(run.pptx());
    }

    private ShadowMediaRecorder click() {
        run.view("button1").performClick();
        // Returns the shadow of whatever recorder main holds after the click.
        return shadowOf((MediaRecorder) main._mediarecorder.getObject());
    }

    private String asked() {
        // Reads the first permission of the most recent request.
        return shadowOf(run.activity).getLastRequestedPermission().requestedPermissions[0];
    }

    private TextView view(String tag) {
        return (TextView) run.view(tag);
    }

    @Test
    public void button1AsksThenRecordsTicksAndStops() throws Exception {
        // Without the permission, the click only asks for it.
        run.view("button1").performClick();
        assertEquals(RECORD_AUDIO, asked());
        load();
        ShadowMediaRecorder rec = click();
        assertEquals(STATE_RECORDING, rec.getState());
        // The expected values are microphone audio (1), surface video (2), MPEG-4 output (2),
        // H.264 video (2) and AAC audio (3). The last value is width % 2 plus height % 2, so 0
        // means both sides are even.
        assertArrayEquals(new int[] {1, 2, 2, 2, 3, 0}, new int[] {rec.getAudioSource(), rec.getVideoSource(),
                rec.getOutputFormat(), rec.getVideoEncoder(), rec.getAudioEncoder(), rec.getVideoWidth() % 2 + rec.getVideoHeight() % 2});
        String path = rec.getOutputPath();
        // The name is an 8-digit part, an underscore, a 6-digit part and .mp4, inside a Slide
        // Video folder under _outputdir.
        assertTrue(path.matches(main._outputdir + "/Slide Video/\\d{8}_\\d{6}\\.mp4"));

        // While recording, the timer label advances, button1 turns red and checkbox2 is locked.
        run.run(ofMillis(2000));
        assertEquals("00:00:01", view("label7").getText().toString());
        assertEquals(0xFFFF0000, view("button1").getCurrentTextColor());
        assertFalse(view("checkbox2").isEnabled());

        // The second click stops and releases the recorder, hands the file to the media scanner
        // and reports the folder in a toast.
        click();
        assertEquals(STATE_RELEASED, rec.getState());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
        assertEquals("The video is saved to 'Slide Video' folder!", ShadowToast.getTextOfLatestToast());
        run.run(ofMillis(1000));
        // button1 is white again once a second has passed after stopping.
        assertEquals(0xFFFFFFFF, view("button1").getCurrentTextColor());
    }

    @Test
    public void checkbox2MutesAndInfo800ErrorBackOrPauseStop() throws Exception {
        load();
        ((CheckBox) view("checkbox2")).setChecked(true);
        // Four rounds, each ending the recording a different way: max-duration info 800,
        // server-died error 100, Back, and an activity pause.
        for (int i = 0; i < 4; i++) {
            ShadowMediaRecorder rec = click();
            assertEquals(STATE_RECORDING, rec.getState());
            assertTrue(run.app.getSystemService(AudioManager.class).isMicrophoneMute());
            if (i == 0)
                rec.getInfoListener().onInfo(null, 800, 0);
            else if (i == 1)
                rec.getErrorListener().onError(null, 100, 0);
            else if (i == 2)
                run.activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
            else
                run.controller.pause();
            // Every way must release the recorder and unmute the microphone, so the next round
            // starts clean.
            run.run(ofMillis(100));
            assertEquals(STATE_RELEASED, rec.getState());
            assertFalse(run.app.getSystemService(AudioManager.class).isMicrophoneMute());
        }
    }

    @Test
    @Config(shadows = FailingRecorder.class)
    public void aRecorderFailureShowsItsMessage() throws Exception {
        load();
        click();
        // The dialog shows the exception's toString, class name included.
        assertEquals("java.lang.IllegalStateException: prepare failed",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void checkbox3AsksThenFailsToCopyOrUnticks() throws Exception {
        // Without storage permission, the tick is undone at once and the permission is asked for.
        CheckBox box = (CheckBox) view("checkbox3");
        box.setChecked(true);
        assertFalse(box.isChecked());
        assertEquals(READ_EXTERNAL_STORAGE, asked());

        shadowOf(run.app).grantPermissions(READ_EXTERNAL_STORAGE);
        for (int result : new int[] {RESULT_OK, RESULT_CANCELED}) {
            // The text is cleared so the reset to Mix Audio File can be seen in each round.
            box.setText("");
            box.setChecked(true);
            Intent chooser = shadowOf(run.activity).getNextStartedActivityForResult().intent;
            shadowOf(run.activity).receiveResult(chooser, result, new Intent().setData(Uri.fromFile(run.pptx())));
            run.run(ofMillis(100));
            assertFalse(box.isChecked());
            assertEquals("Mix Audio File", box.getText().toString());
            // The count stays at 1 after the cancelled round, so only the RESULT_OK round shows a
            // toast.
            assertEquals(1, ShadowToast.shownToastCount());
        }
        assertEquals("Not find audio file!", ShadowToast.getTextOfLatestToast());
    }
}
