/*
 * Checks the presentation flow. label2 asks for storage and opens a chooser. A loaded file fills
 * panel3 and the page spinner. button3 and button4 step between slides within bounds, and button5
 * toggles a pointer mode whose marker follows touches on panel5. It also covers the failure paths
 * for the sample copy and for a file that is not a presentation. Pixel checks read main's
 * full-size slide bitmap.
 */
package com.welvato.pptx.to.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Spinner;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Choose a presentation, load and show its slides, move between them, pointer mode. */
@RunWith(RobolectricTestRunner.class)
public class SlidesTest {
    private AppRunner run;

    @Before
    public void start() throws Exception {
        run = new AppRunner().start();
    }

    @Test
    public void makeVideoAsksForStorageThenChoosesAFile() throws Exception {
        // The first click, made without permission, only requests it.
        run.view("label2").performClick();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(run.activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(run.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        run.view("label2").performClick();
        Intent chooser = shadowOf(run.activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        File pptx = run.pptx();
        // Returns the file URI as if the picker had chosen the generated presentation.
        shadowOf(run.activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pptx)));
        run.run(Duration.ofMillis(200));
        // the working file's name is a hidden string that stays empty, so the copy fails into the sub's catch,
        // which hides the progress
        assertTrue(AppRunner.logged(Uri.fromFile(pptx).toString()));
        assertTrue(AppRunner.logged("Load PPTX file error"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void sampleCopyFailureReachesApplicationError() {
        try {
            run.view("button2").performClick();
            // Reaching this line means the click did not throw, so the test fails here.
            throw new AssertionError("the failed copy should go on as a crash");
        } catch (RuntimeException e) {
            // The failure must have shown a dialog before the exception came out of performClick.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void loadShowsSlidesAndNavigates() throws Exception {
        run.load(run.pptx());
        assertTrue(run.activity._panel3.getVisible());
        assertFalse(run.activity._panel1.getVisible());
        Spinner spinner = run.activity._spinner1.getObject();
        assertEquals(2, spinner.getAdapter().getCount());
        // Items read Page n - title, taken from each slide's title placeholder.
        assertEquals("Page 1 - Intro", spinner.getAdapter().getItem(0));
        assertEquals("Page 2 - End", spinner.getAdapter().getItem(1));
        assertEquals(0xFFFF0000, main._fullslidebitmap.getObject().getPixel(200, 150));
        assertTrue(run.activity._imageview1.getObject().getBackground() != null);

        // button4 moves forward; on the last slide it stays there without wrapping.
        run.view("button4").performClick();
        assertEquals(1, main._currentslide);
        assertEquals(0xFFFFFFFF, main._fullslidebitmap.getObject().getPixel(200, 150));
        run.view("button4").performClick();
        assertEquals(1, main._currentslide);
        run.view("button3").performClick();
        // Two steps back from slide 1 stop at 0, and the spinner follows the current slide.
        run.view("button3").performClick();
        assertEquals(0, main._currentslide);
        assertEquals(0, spinner.getSelectedItemPosition());

        // Calls the listener directly, as a user's pick of position 1 would.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 1, 1);
        assertEquals(1, main._currentslide);
    }

    @Test
    public void pointerModeMovesTheMarker() throws Exception {
        run.load(run.pptx());
        run.view("button5").performClick();
        assertTrue(main._zoommode);
        assertEquals(360, main._panx);
        assertTrue(marked(360, 270));
        run.run(Duration.ofMillis(1100));
        assertEquals(0xFFFFFFFF, run.activity._button5.getObject().getCurrentTextColor());

        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE}) {
            // ACTION_DOWN is 0 and ACTION_MOVE is 2, so the touches land 10 and 30 px right of
            // _offsetx. With a zoom factor of 2, _panx would become 20 and then 60.
            float x = main._offsetx + 10 * (action + 1);
            MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, main._offsety + 20, 0);
            int before = main._panx;
            run.view("panel5").dispatchTouchEvent(e);
            assertNotEquals(before, main._panx);
            assertEquals((int) (10 * (action + 1) * main._zoomfactor), main._panx);
            assertTrue(marked(main._panx, main._pany));
        }
        // The first marker is gone, so each move redraws the slide instead of painting over it.
        assertFalse(marked(360, 270));
        run.view("button5").performClick();
        assertFalse(main._zoommode);
    }

    /** The red pointer glyph is drawn on the full-size slide at (x, y). */
    private static boolean marked(int x, int y) {
        for (int dy = 0; dy < 18; dy++)
            for (int dx = 0; dx < 10; dx++)
                if (main._fullslidebitmap.getObject().getPixel(x + dx, y - dy) == 0xFFFF0000)
                    return true;
        return false;
    }

    @Test
    public void aFileThatIsNoPresentationEndsInTheErrorBranch() throws Exception {
        File txt = new File(run.app.getCacheDir(), "notes.txt");
        try (FileWriter w = new FileWriter(txt)) {
            w.write("plain text");
        }
        // The progress dialog is shown first so the test can prove the error branch hides it.
        main._showprogress("Load PPTX file...");
        // No bitmap appears, so load returns on the onPostExecute log.
        run.load(txt);
        assertFalse(run.activity._panel3.getVisible());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(main._fullslidebitmap.IsInitialized());
    }
}
