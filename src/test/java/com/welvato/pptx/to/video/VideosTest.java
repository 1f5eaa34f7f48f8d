/*
 * Checks replaying and browsing made videos, the file provider and the starter's clean-up. videos
 * writes small files named after themselves into the app-label folder under main._outputdir.
 * copyFailure builds the exact message a failed copy logs, so tests count failures by log text.
 * choose opens the label4 dialog, picks its second entry and presses a button.
 */
package com.welvato.pptx.to.video;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.objects.IntentWrapper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Replay (Label6), the file dialog (Label4), the file provider, the starter's clean-up. */
@RunWith(RobolectricTestRunner.class)
public class VideosTest {
    private AppRunner run;
    private String shared;

    @Before
    public void start() throws Exception {
        run = new AppRunner().start();
        shared = starter._fileprovider._sharedfolder;
    }

    private File videos(String... names) throws Exception {
        // The folder is named after the application label, as the app names its output folder.
        File dir = new File(main._outputdir, B4AApplication.getLabelName());
        dir.mkdirs();
        for (String n : names)
            Files.write(new File(dir, n).toPath(), n.getBytes());
        return dir;
    }

    // _videodirname stays empty, so the copy's target is the shared folder itself
    private String copyFailure() {
        // This is the message FileOutputStream gives on Linux when asked to open a directory.
        return "java.io.FileNotFoundException: " + shared + " (Is a directory)";
    }

    @Test
    public void replayToastsWithoutVideoElseCopyFailsIntoCatch() throws Exception {
        run.view("label6").performClick();
        assertEquals("Can't find any video! Please make one first.", ShadowToast.getTextOfLatestToast());

        videos("last.mp4");
        // Sets the last video's name so Replay finds a file to copy.
        main._videofilename = "last.mp4";
        run.view("label6").performClick();
        assertTrue(AppRunner.logged("Reload file:" + copyFailure()));
        // The copy failed, so no player activity is launched.
        assertNull(shadowOf(run.app).getNextStartedActivity());
    }

    private AlertDialog choose(int which) {
        run.view("label4").performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 is the second entry, which is b.mp4 once the list is sorted.
        d.getListView().performItemClick(null, 1, 1);
        d.getButton(which).performClick();
        run.run(Duration.ofMillis(100));
        return d;
    }

    @Test
    public void fileDialogListsVideosThenPlayAndShareReachTheCopy() throws Exception {
        run.view("label4").performClick();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(run.activity).getLastRequestedPermission().requestedPermissions[0]);
        // Drains the intent recorded by the permission request, so the final null check sees
        // players only.
        shadowOf(run.app).getNextStartedActivity(); // the permission request

        shadowOf(run.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Written as b then a; the list below shows a before b, so the dialog sorts the names.
        videos("b.mp4", "a.mp4");
        // Neutral only closes the dialog, so no failure is logged. Positive (play) and negative
        // (share) each log one failure.
        ListView list = choose(AlertDialog.BUTTON_NEUTRAL).getListView();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("a.mp4", list.getAdapter().getItem(0));
        assertEquals("b.mp4", list.getAdapter().getItem(1));
        String failed = "Load file:" + copyFailure();
        assertEquals(0, AppRunner.logCount(failed));

        choose(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, AppRunner.logCount(failed));
        choose(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, AppRunner.logCount(failed));
        assertNull(shadowOf(run.app).getNextStartedActivity());
    }

    @Test
    public void providerServesTheSharedFileAndIntentDataKeepsIt() throws Exception {
        assertEquals(new File(run.app.getFilesDir(), "shared").getPath(), shared);
        assertTrue(new File(shared).isDirectory());
        byte[] bytes = {1, 2, 3, 4};
        Files.write(new File(shared, "clip.mp4").toPath(), bytes);

        Uri uri = (Uri) starter._fileprovider._getfileuri("clip.mp4");
        assertEquals("content://com.welvato.pptx.to.video.provider/shared/clip.mp4", uri.toString());
        // The content resolver serves back the exact bytes written to the shared folder.
        assertArrayEquals(bytes, run.app.getContentResolver().openInputStream(uri).readAllBytes());

        IntentWrapper in = new IntentWrapper();
        // The empty data is replaced by the provider URI in the next call.
        in.Initialize(Intent.ACTION_VIEW, "");
        starter._fileprovider._setfileuriasintentdata(in, "clip.mp4");
        in.SetType("video/*");
        assertEquals(uri, in.getObject().getData());
        assertEquals("video/*", in.getObject().getType());
        // The flags must equal read permission exactly, with no other flag set.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, in.getObject().getFlags());
    }

    @Test
    public void serviceDestroyDeletesTheJoinedNames() throws Exception {
        // every temporary name is empty, so the joined names are the folders themselves
        assertTrue(new File(shared).exists());
        // Destroying the starter removes both the shared folder and the output folder.
        starter._service_destroy();
        assertFalse(new File(shared).exists());
        assertFalse(new File(main._outputdir).exists());
    }
}
