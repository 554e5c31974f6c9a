/*
 * Opens SearchActivity on a given tab, submits a keyword through the SearchView and waits for the
 * tab fragment's list to fill from the stub server. Row contents are read by asking the list's
 * adapter for fresh row views. The asset test also presses a row's add button and waits for the
 * success toast. Every test runs as a signed-in member set up before it.
 */
package com.valnovan.android.fenjile.common.activity;

import static com.valnovan.android.fenjile.user.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.user.Screens;
import com.valnovan.android.stubserver.StubServer;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Search: a keyword typed into the search box is looked up on the server, each tab (assets, posts,
 * users) showing its own results.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = Screens.server();

    @Before
    public void signIn() {
        // Uses the stub server's session for this phone number, so the searches are made as that
        // member.
        App.getInstance().setSessionId(StubServer.sessionOf("13900000000"));
        App.getInstance().getUserInfo().userInfo.uType = 1;
    }

    /** Opens the screen on a tab and submits the keyword; returns the result list once filled. */
    private static ListView search(int target, String keyword) throws InterruptedException {
        // search_target picks the starting tab; the tests use 0 for assets, 1 for posts and 2 for
        // users.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("search_target", target);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        SearchView box = (SearchView) activity.findViewById(R.id.search_view);
        // Passing true submits the query, which fires the submit listener that starts the server
        // lookup.
        box.setQuery(keyword, true);
        // mCurrentFragment is the fragment of the tab opened above, and its data_list receives the
        // results.
        ListView list = (ListView) activity.mCurrentFragment.getView().findViewById(R.id.data_list);
        // The lookup is asynchronous, so the list is read only once its adapter holds at least one
        // row.
        await(() -> list.getAdapter().getCount() > 0);
        assertEquals(View.VISIBLE, list.getVisibility());
        return list;
    }

    private static String text(ListView list, int position, int id) {
        // Passing a null convertView makes the adapter inflate and bind a fresh row for that
        // position, so its text can be read without laying out the list.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void assetSearchListsTheMatchingFunds() throws Exception {
        // The stub server answers "券商" with exactly two funds, the first named "券商A".
        ListView list = search(0, "券商");
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("券商A", ((TextView) row.findViewById(R.id.asset_name)).getText().toString());

        // the row's add button puts the fund on the member's watchlist
        row.findViewById(R.id.add_optional).performClick();
        // The expected toast text is read from resources so the comparison follows the string
        // resource.
        String added = RuntimeEnvironment.getApplication().getString(R.string.add_option_success);
        await(() -> added.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(added, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void postSearchListsTheMatchingPosts() throws Exception {
        ListView list = search(1, "溢价");
        assertTrue(text(list, 0, R.id.post_content).contains("溢价"));
    }

    @Test
    public void userSearchListsTheMatchingMembers() throws Exception {
        ListView list = search(2, "溢价");
        assertEquals("溢价猎手", text(list, 0, R.id.user_name));
    }
}
