/*
 * Checks one cold start. The starter service comes up alongside main, the file provider's folder
 * exists, the push topic is subscribed and consent starts unknown. main shows its first two panels
 * with their texts. The test also calls main's shortcut routine directly and expects exactly one
 * install-shortcut broadcast.
 */
package com.welvato.pptx.to.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start, as Android joins the starter service and main. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startCreatesTheStarterAndShowsTheMainPanel() throws Exception {
        AppRunner run = new AppRunner().start();
        assertTrue(AppRunner.logged("*** Service (starter) Create ***"));
        assertTrue(AppRunner.logged("** Activity (main) Create, isFirst = true **"));
        // The folder comes from the file provider's initialization, which the starter triggers.
        assertTrue(new File(starter._fileprovider._sharedfolder).isDirectory());
        assertTrue(firebasemessaging._fm.getTopics().contains("general"));
        assertTrue(AppRunner.logged("Consent state: UNKNOWN"));

        assertTrue(run.activity._panel1.getVisible() && run.activity._panel2.getVisible());
        assertFalse(run.activity._panel3.getVisible());
        assertEquals("Make a video", run.activity._label2.getObject().getText().toString());
        assertEquals("Notification", run.activity._checkbox1.getObject().getText().toString());
        assertEquals("More Apps ", run.activity._label5.getObject().getText().toString());
        assertFalse(run.activity._label6.getVisible());
        // the integrity check on the application label finishes main; it runs on behind it
        assertTrue(run.activity.isFinishing());

        main._createshortcut();
        // Exactly one broadcast, so a single call sends no duplicate.
        assertEquals(1, shadowOf(run.app).getBroadcastIntents().stream()
                .filter(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())).count());
    }
}
