/*
 * Checks how TransferStationActivity routes a jump_url. It fakes the running-task list through
 * Robolectric's ActivityManager shadow, then builds the station with the link. If the task holds
 * one activity, the station goes to MainActivity and passes the link on. If it holds two, it opens
 * the linked screen directly. In both cases the station finishes itself.
 */
package com.valnovan.android.fenjile.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.valnovan.android.fenjile.user.activity.LoginRegisterActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A link from outside (a push): with the app not open it goes through the main screen, with the
 * app open straight to the linked screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferStationActivityTest {

    /**
     * Names LoginRegisterActivity by its path under the app package, plus an s_tag query value.
     */
    static final String LINK = "jqiniu://0/.user.activity.LoginRegisterActivity?s_tag=MainActivity";

    /**
     * Stores a single running task with the given activity count before the station is built. The
     * station is expected to read this count to judge whether the app is already open.
     */
    static Intent open(int activitiesInTask) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.numActivities = activitiesInTask;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        TransferStationActivity station = Robolectric.buildActivity(TransferStationActivity.class,
                new Intent().putExtra("jump_url", LINK)).setup().get();
        // The station always finishes, whichever way it routes.
        assertTrue(station.isFinishing());
        // Takes the one activity the station started.
        return shadowOf(station).getNextStartedActivity();
    }

    @Test
    public void aLinkOpensThroughTheMainScreenOrStraightWhenTheAppIsOpen() {
        // A count of 1 is the station alone, meaning the app was not open.
        Intent notRunning = open(1);
        assertEquals(MainActivity.class.getName(), notRunning.getComponent().getClassName());
        // MainActivity receives the link unchanged and opens it later.
        assertEquals(LINK, notRunning.getStringExtra("jump_url"));

        // A count of 2 means another of the app's screens is open, so the link opens straight
        // away.
        Intent running = open(2);
        assertEquals(LoginRegisterActivity.class.getName(), running.getComponent().getClassName());
    }
}
