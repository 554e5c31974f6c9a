/*
 * Signs the member in before each test, opens WeaponListActivity, waits for the list to fill, and
 * reads rows through the adapter as the list draws them. unlock clicks a row's forward button,
 * picks a period in the latest AlertDialog, keeps the label showing the points needed, and
 * confirms. The tests check the row texts, that a three-month unlock takes 900 points and turns
 * the button from 解锁 into 使用, and that too few points leave both the balance and the button as
 * they were.
 */
package com.valnovan.android.fenjile.weapon.activity;

import static com.valnovan.android.fenjile.user.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.user.Screens;
import com.valnovan.android.fenjile.weapon.model.WeaponList;
import com.valnovan.android.stubserver.StubServer;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The weapons list of a signed-in member (1000 points) and unlocking a weapon with points.
 */
@RunWith(RobolectricTestRunner.class)
public class WeaponListActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = Screens.server();

    /**
     * Runs before each test, so every list is requested as this member with user type 1.
     */
    @Before
    public void signIn() {
        App.getInstance().setSessionId(StubServer.sessionOf("13900000000"));
        App.getInstance().getUserInfo().userInfo.uType = 1;
    }

    public static WeaponListActivity openList() throws InterruptedException {
        final WeaponListActivity activity = Robolectric.buildActivity(WeaponListActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(android.R.id.list);
        // the header and the four weapons
        await(() -> list.getAdapter().getCount() == 5);
        return activity;
    }

    static ListView list(WeaponListActivity activity) {
        return (ListView) activity.findViewById(android.R.id.list);
    }

    static String points(WeaponListActivity activity) {
        return ((TextView) activity.findViewById(R.id.header_weapon_list_score)).getText().toString();
    }

    /** The row of the weapon with this code, as the list draws it. */
    public static View row(WeaponListActivity activity, int code) {
        ListView list = list(activity);
        // Starts at 1 because position 0 is the header, not a Weapon.
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            if (((WeaponList.Weapon) list.getAdapter().getItem(i)).code == code) {
                // getView without a convertView builds a fresh row, so its texts come from the
                // adapter's current data.
                return list.getAdapter().getView(i, null, list);
            }
        }
        throw new AssertionError("no weapon " + code);
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the weapon's action, picks the period in the unlock dialog and confirms. */
    public static TextView unlock(WeaponListActivity activity, int code, int periodId) {
        row(activity, code).findViewById(R.id.item_weapon_forward).performClick();
        // The dialog opened by the click just above is taken to be the unlock AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(periodId).performClick();
        // The TextView itself is returned rather than its text, and callers read it after
        // confirming.
        TextView need = (TextView) dialog.findViewById(R.id.dialog_weapon_unlock_point_need);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Drains the main looper so that work posted by the confirm click runs before unlock
        // returns.
        ShadowLooper.idleMainLooper();
        return need;
    }

    @Test
    public void listsTheWeaponsWithTheMembersPoints() throws Exception {
        WeaponListActivity activity = openList();
        assertTrue(points(activity).matches("\\d+"));
        View blindSplit = row(activity, 1003);
        assertEquals("盲拆计算器", text(blindSplit, R.id.item_weapon_name));
        assertEquals("计算申购后拆分的份额与成本", text(blindSplit, R.id.item_weapon_desc));
    }

    @Test
    public void unlockingForThreeMonthsTakesThePointsOnTheServer() throws Exception {
        final WeaponListActivity activity = openList();
        final long before = Long.parseLong(points(activity));
        assertEquals("解锁", text(row(activity, 1002), R.id.item_weapon_forward));

        TextView need = unlock(activity, 1002, R.id.dialog_weapon_unlock_three);
        // Three months of weapon 1002 cost 900 points, so the label must mention 900.
        assertTrue(need.getText().toString().contains("900"));
        // the list reloads with the server's figures
        await(() -> Long.parseLong(points(activity)) == before - 900);
        assertEquals("使用", text(row(activity, 1002), R.id.item_weapon_forward));
    }

    @Test
    public void tooFewPointsUnlockNothing() throws Exception {
        final WeaponListActivity activity = openList();
        String before = points(activity);

        // six months of the 500-point calculator cost more than the member holds
        unlock(activity, 1001, R.id.dialog_weapon_unlock_six);
        // The label of the button offering to earn points, which the dialog shown for a short
        // balance is expected to carry.
        final String earnPoints = activity.getString(R.string.get_point);
        // the unlock's progress dialog shows until the server answers
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && earnPoints.contentEquals(((AlertDialog) ShadowDialog.getLatestDialog())
                        .getButton(DialogInterface.BUTTON_POSITIVE).getText()));
        // A freshly opened list is compared, so the balance is the one the server reports now, not
        // the one the old screen drew.
        assertEquals(before, points(openList()));
        assertEquals("解锁", text(row(activity, 1001), R.id.item_weapon_forward));
    }
}
