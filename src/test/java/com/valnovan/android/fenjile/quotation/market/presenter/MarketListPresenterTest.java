/*
 * Calls the market presenters directly against StubServer, with no activity. The `Shown` class
 * records what the presenter last showed and counts show calls, so a check can wait for an exact
 * number of results. Covered cases: the M list's first sort and its reversal on a second click; a
 * theme sort chosen before the first load; and A-fund rate rules sent with a request and applied
 * by the server.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.common.model.Index;
import com.valnovan.android.fenjile.common.model.SortAFund;
import com.valnovan.android.fenjile.common.model.SortMFund;
import com.valnovan.android.fenjile.quotation.market.callback.SortAFundView;
import com.valnovan.android.fenjile.quotation.market.callback.SortMFundView;
import com.valnovan.android.fenjile.quotation.market.callback.ThemeView;
import com.valnovan.android.fenjile.quotation.market.model.AFundRate;
import com.valnovan.android.fenjile.quotation.market.model.RateRule;
import com.valnovan.android.fenjile.quotation.market.model.Theme;
import com.valnovan.android.fenjile.quotation.market.sort.AFundSortKey;
import com.valnovan.android.fenjile.quotation.market.sort.IndicatorType;
import com.valnovan.android.fenjile.quotation.market.sort.SortDirection;
import com.valnovan.android.fenjile.quotation.market.sort.ThemeSortField;
import com.valnovan.android.fenjile.user.Screens;

import java.util.Collections;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The market lists' presenters against the stand-in server: the sort a list starts with, a second
 * click on its column, and a filter the server applies.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketListPresenterTest {

    /**
     * One server for the class, so every presenter test sees the same seeded funds.
     */
    @ClassRule
    public static final ExternalResource SERVER = Screens.server();

    /** Records what the presenter last showed. */
    static class Shown implements SortMFundView, SortAFundView {
        /**
         * The M-fund view fields are all overwritten by each showMFunds call.
         */
        List<SortMFund> mFunds;
        List<SortAFund> aFunds;
        IndicatorType mField;
        SortDirection direction;
        boolean scrollTop;
        boolean convertDown;
        /**
         * Counts every show or empty result, so an extra callback shows up as a count mismatch.
         */
        int calls;

        @Override
        public void showMFunds(List<SortMFund> data, IndicatorType field, SortDirection direction, boolean scrollTop) {
            mFunds = data;
            mField = field;
            this.direction = direction;
            this.scrollTop = scrollTop;
            calls++;
        }

        /**
         * Records only the data and direction. The sort key and scrollTop are not kept.
         */
        @Override
        public void showAFunds(List<SortAFund> data, AFundSortKey field, SortDirection direction, boolean scrollTop) {
            aFunds = data;
            this.direction = direction;
            calls++;
        }

        /**
         * An empty result counts as a call, so an empty list fails the count checks that follow.
         */
        @Override
        public void showEmpty() {
            calls++;
        }

        @Override
        public void setConvertDown(boolean convertDown) {
            this.convertDown = convertDown;
        }

        /**
         * Any error reported to the view fails the test at once.
         */
        @Override
        public void onError(int code, String msg, String timestamp) {
            throw new AssertionError("error " + code + " " + msg);
        }

        /**
         * Waits until at least count calls have arrived, then requires exactly count. A second,
         * unexpected refresh makes the assertion fail.
         */
        Shown await(int count) throws InterruptedException {
            Screens.await(() -> calls >= count);
            assertEquals(count, calls);
            return this;
        }
    }

    /**
     * The sort value of the space arbitrage column for each fund, in the order shown.
     */
    private static double[] values(List<SortMFund> funds) {
        double[] v = new double[funds.size()];
        for (int i = 0; i < v.length; i++) {
            v[i] = funds.get(i).spaceArbitrage.orderVal;
        }
        return v;
    }

    @Test
    public void mListStartsOnTheSortTheServerOffersAndASecondClickTurnsIt() throws Exception {
        FundListRequest presenter = new FundListRequest();
        presenter.setEnabled(false);
        Shown shown = new Shown();
        presenter.setView(shown);

        // A request with no filters or sort chosen, so the presenter picks the default.
        presenter.requestFundList(App.getInstance(), null, null, 0, 0, 0, null, null, null);
        shown.await(1);

        // the server offers space arbitrage, so the default sort becomes that column, descending
        assertTrue(shown.convertDown);
        assertEquals(IndicatorType.SPACE_ARBITRAGE, shown.mField);
        assertEquals(SortDirection.DOWN, shown.direction);
        assertEquals(6, shown.mFunds.size());
        // Non-increasing order from top to bottom shows the falling sort.
        double[] down = values(shown.mFunds);
        for (int i = 1; i < down.length; i++) {
            assertTrue(down[i - 1] >= down[i]);
        }

        // Clicking the column the list is already sorted by flips the direction and asks the view
        // to scroll to the top.
        presenter.setSortType(IndicatorType.SPACE_ARBITRAGE);
        shown.await(2);

        assertEquals(SortDirection.UP, shown.direction);
        assertTrue(shown.scrollTop);
        double[] up = values(shown.mFunds);
        for (int i = 1; i < up.length; i++) {
            assertTrue(up[i - 1] <= up[i]);
        }
    }

    @Test
    public void aThemeSortTappedBeforeTheFirstLoadIsTheSortTheThemesArriveIn() throws Exception {
        // showIndexes is ignored. Only the sort the themes arrive with is recorded.
        MarketIndexPresenter presenter = new MarketIndexPresenter();
        final Object[] shown = new Object[2];
        presenter.setView(new ThemeView() {
            @Override
            public void showThemes(List<Theme> themes, ThemeSortField field, SortDirection direction, boolean scrollToTop) {
                shown[0] = field;
                shown[1] = direction;
            }

            @Override
            public void showIndexes(long id, List<Index> indexes) {
            }

            @Override
            public void onError(int code, String msg, String timestamp) {
                throw new AssertionError("error " + code + " " + msg);
            }
        });

        // the user taps the B-share change column while the market page is still loading
        presenter.changeSortType(ThemeSortField.FUND_B_CHANGE);
        presenter.loadIndexes(App.getInstance());
        Screens.await(() -> shown[0] != null);
        // Detached after the result, so no later callback reaches the anonymous view.
        presenter.detachView();

        assertEquals(ThemeSortField.FUND_B_CHANGE, shown[0]);
        // A newly chosen column starts falling.
        assertEquals(SortDirection.DOWN, shown[1]);
    }

    /**
     * Builds one rate of showType "N" holding a single rule of irType "N" with the given value.
     * Sends it with an otherwise empty A-fund request and returns the funds of the first result.
     */
    private static List<SortAFund> aFundsWithRate(String irVal) throws InterruptedException {
        FundListPresenter presenter = new FundListPresenter();
        // Auto refresh is off, so exactly one result is expected.
        presenter.setAutoRefresh(false);
        Shown shown = new Shown();
        presenter.setView(shown);
        RateRule rule = new RateRule();
        rule.irType = "N";
        rule.irVal = irVal;
        AFundRate rate = new AFundRate();
        rate.showType = "N";
        rate.params = Collections.singletonList(rule);

        presenter.fetchFunds(App.getInstance(), null, null, 0, 0, Collections.singletonList(rate), null);
        return shown.await(1).aFunds;
    }

    @Test
    public void aListSendsTheChosenRateRulesAndGetsOnlyTheirFunds() throws Exception {
        // Rule 3.5 matches one fund, and rule 3.0 matches two.
        assertEquals(1, aFundsWithRate("3.5").size());
        assertEquals(2, aFundsWithRate("3.0").size());
    }
}
