/*
 * Checks the rest of the app's behaviour through AppRunner. It covers the store links from More
 * Apps and from the exit dialog, the Back and Menu keys, consent and ad logging, the notification
 * that checkbox1 controls, a link inside the starting intent, and the starter's broadcast
 * receiver. Each test gets a fresh runner, and opened URLs are read back from the queue of started
 * activities.
 */
package com.welvato.pptx.to.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** More Apps, Back/Menu and exit, ads and consent, notification, links, starter receiver. */
@RunWith(RobolectricTestRunner.class)
public class LifeTest {
    private AppRunner run;

    @Before
    public void start() throws Exception {
        run = new AppRunner();
    }

    private String nextBrowsed() {
        // Each call removes one intent from the queue, so a second call returns the next intent or
        // null.
        Intent in = shadowOf(run.app).getNextStartedActivity();
        return in == null ? null : in.getDataString();
    }

    private void press(int keyCode) {
        // Calls onKeyDown directly instead of dispatching the event, then gives the looper 200 ms.
        run.activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        run.run(Duration.ofMillis(200));
    }

    @Test
    public void moreAppsOpensTheDeveloperPage() {
        run.start();
        run.view("label5").performClick();
        assertEquals("https://store.example/developer?id=example-developer", nextBrowsed());
    }

    @Test
    public void backAsksToExitAndMenuLoadsAnAd() {
        run.start();
        // consent: the stand-in's form answers, then ads load non-personalized and fail (no ad network)
        assertTrue(AppRunner.logged("Consent form result: NON_PERSONALIZED, AdFree: false"));
        assertTrue(AppRunner.logged("Failed: 2"));
        // buttons and which are paired by index. Yes finishes main, Cancel changes nothing, and
        // Rate! opens the store page.
        String[] buttons = {"Yes", "Cancel", "Rate!"};
        int[] which = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE};
        for (int i = 0; i < 3; i++) {
            // Clears the finishing flag so each round sees only the effect of its own click.
            shadowOf(run.activity).resetIsFinishing();
            press(KeyEvent.KEYCODE_BACK);
            AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(buttons[i], d.getButton(which[i]).getText().toString());
            d.getButton(which[i]).performClick();
            run.run(Duration.ofMillis(100));
            assertEquals(i == 0, run.activity.isFinishing());
            assertEquals(i == 2 ? "https://store.example/details?id=example.app" : null, nextBrowsed());
        }
        // With the slides panel shown, Back returns to the main panel instead of asking to exit.
        run.activity._panel3.setVisible(true);
        press(KeyEvent.KEYCODE_BACK);
        assertTrue(run.activity._panel1.getVisible());
        assertFalse(run.activity._panel3.getVisible());

        // Counted relative to the loads that start already logged, so only the Menu press is
        // measured.
        long loads = AppRunner.logCount("LoadAD");
        press(KeyEvent.KEYCODE_MENU);
        assertEquals(loads + 1, AppRunner.logCount("LoadAD"));
    }

    @Test
    public void checkboxOneShowsOrCancelsTheNotification() {
        run.start();
        NotificationManager nm = (NotificationManager) run.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification appears only when main pauses, under id 4.
        run.activity._checkbox1.setChecked(true);
        run.controller.pause();
        Notification n = shadowOf(nm).getNotification(4);
        assertNotNull(n);
        assertEquals("Slide Video", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Tap here to set", n.extras.getString(Notification.EXTRA_TEXT));
        // Resuming and running the looper first makes the next pause see the unchecked box and
        // cancel id 4.
        run.controller.resume();
        run.run(Duration.ofMillis(100));
        run.activity._checkbox1.setChecked(false);
        run.controller.pause();
        assertNull(shadowOf(nm).getNotification(4));
    }

    @Test
    public void aLinkInTheStartingIntentOpensTheBrowserOnce() {
        // The URL sits inside free text in the body extra; only the link itself is opened.
        run.start(new Intent(run.app, main.class).putExtra("body", "Look: https://example.org/deck"));
        assertEquals("https://example.org/deck", nextBrowsed());
        // A later pause and resume must not open the link a second time.
        run.controller.pause().resume();
        run.run(Duration.ofMillis(100));
        assertNull(nextBrowsed());
    }

    @Test
    public void theReceiverHandsTheBroadcastToTheStarter() {
        run.start();
        // Addressed explicitly to the receiver class nested in starter.
        Intent broadcast = new Intent("com.welvato.pptx.to.video.TEST").setClass(run.app, starter.starter_BR.class);
        long starts = AppRunner.logCount("** Service (starter) Start **");
        run.app.sendBroadcast(broadcast);
        // Idling delivers the broadcast. The receiver forwards it to starter inside the
        // b4a_internal_intent extra.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // peek leaves the start queued, so the run below still starts the service.
        Intent start = shadowOf(run.app).peekNextStartedService();
        assertEquals(starter.class.getName(), start.getComponent().getClassName());
        assertEquals(broadcast.getAction(), start.getParcelableExtra("b4a_internal_intent", Intent.class).getAction());
        run.run(Duration.ofMillis(100));
        assertEquals(starts + 1, AppRunner.logCount("** Service (starter) Start **"));
    }
}
