/*
 * Drives the tutorial reader end to end under Robolectric. The menu starts ReadActivity4 with a
 * tutorial number, and Next clicks move the pager. The tests check the page counter, the progress
 * held in static state and in default shared preferences, the Next and Home interstitials, and the
 * page adapter. Interstitials are seen only through the messages logged under the "Read Activity"
 * tag when one closes. Started activities are seen through the shadow's queue of started intents.
 */
package com.basic.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import com.basic.photoeditor.services4.StateServ4;
import com.basic.photoeditor.tutorial.ScrPagerAdapter4;
import com.basic.photoeditor.tutorial.TutorialFragments.PFragment4_0;
import com.basic.photoeditor.tutorial.TutorialFragments.PFragment4_9;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TutorialReaderTest {

    private static final String NEXT_AD_CLOSED = "Read Activity Interstitial AD closed.";
    private static final String HOME_AD_CLOSED = "Read Activity To Home Interstitial AD closed.";

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

    /**
     * StateServ4 keeps its value for the whole JVM, so without this reset a test that raised
     * progress would change the starting point of the next test.
     */
    @Before
    public void freshUser() {
        StateServ4.setUserState(1);
    }

    /**
     * setup() runs create, start and resume, so the returned activity is in the foreground and its
     * Next button can be clicked.
     */
    private ActivityController<ReadActivity4> open(String buttonId) {
        Intent intent = new Intent(context, ReadActivity4.class).putExtra("BUTTON_ID", buttonId);
        return Robolectric.buildActivity(ReadActivity4.class, intent).setup();
    }

    private static void next(ReadActivity4 activity, int presses) {
        for (int i = 0; i < presses; i++)
            activity.findViewById(R.id.fab_next).performClick();
    }

    private static String counter(ReadActivity4 activity) {
        return ((TextView) activity.findViewById(R.id.textViewPageCounter)).getText().toString();
    }

    private static ViewPager pager(ReadActivity4 activity) {
        return activity.findViewById(R.id.pager);
    }

    /**
     * Counts exact matches rather than checking presence, so a test can tell one closed ad apart
     * from two.
     */
    private static long logged(String message) {
        return ShadowLog.getLogsForTag("Read Activity").stream().filter(l -> l.msg.equals(message)).count();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so calling this twice in one test
     * checks two separate launches.
     */
    private static String started(ReadActivity4 activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherOpensMenuAndLoadsProgress() {
        prefs.edit().putInt("userState", 2).commit();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MenuActivity4.class.getName(), launch.getComponent().getClassName());

        MenuActivity4 menu = Robolectric.buildActivity(MenuActivity4.class, launch).setup().get();

        assertTrue(menu.findViewById(R.id.buttonTutorial1).isShown());
        assertEquals(2, StateServ4.getUserState());
    }

    @Test
    public void secondTutorialFromMenuWalksToItsEndAndHomeReturnsToMenu() {
        MenuActivity4 menu = Robolectric.buildActivity(MenuActivity4.class).setup().get();
        menu.findViewById(R.id.buttonTutorial2).performClick();
        Intent read = shadowOf(menu).getNextStartedActivity();
        assertEquals("2", read.getStringExtra("BUTTON_ID"));

        ReadActivity4 activity = Robolectric.buildActivity(ReadActivity4.class, read).setup().get();
        // Tutorial 2 starts at position 8, the first of its eight pages, and the counter numbers
        // pages within the tutorial, not across both.
        assertEquals(8, pager(activity).getCurrentItem());
        assertEquals("1/8", counter(activity));

        // Seven presses reach position 15; leaving the penultimate page raises progress to 3, and
        // the button is expected to hide on the last page.
        next(activity, 7);
        assertEquals("8/8", counter(activity));
        assertEquals(3, StateServ4.getUserState());
        assertEquals(3, prefs.getInt("userState", 0));
        assertTrue(((FloatingActionButton) activity.findViewById(R.id.fab_next)).isOrWillBeHidden());

        // performClick reaches the button even while it is hidden, so this checks that the pager
        // stays at 15, the last position.
        next(activity, 1);
        assertEquals(15, pager(activity).getCurrentItem());

        activity.onHomePressed_3(null);
        assertEquals(MenuActivity4.class.getName(), started(activity));
    }

    @Test
    public void nextMovesOnAndShowsAnAdEveryAdFreqPressesOnlyInForeground() {
        ActivityController<ReadActivity4> controller = open("1");
        ReadActivity4 activity = controller.get();

        // With an ad frequency of 3, presses 1 and 2 show no interstitial and press 3 shows one,
        // yet that press still advances the page to 4/8.
        next(activity, 1);
        assertEquals("2/8", counter(activity));
        next(activity, 1);
        assertEquals(0, logged(NEXT_AD_CLOSED));

        next(activity, 1);
        assertEquals(1, logged(NEXT_AD_CLOSED));
        assertEquals("4/8", counter(activity));

        next(activity, 2);
        // After the stop, press 6 is the next multiple of 3, but no further ad is logged, while
        // the pager still moves to position 6.
        controller.pause().stop();
        next(activity, 1);
        assertEquals(1, logged(NEXT_AD_CLOSED));
        assertEquals(6, pager(activity).getCurrentItem());
    }

    @Test
    public void leavingFirstTutorialsPenultimatePageStoresProgressOnlyThere() {
        ReadActivity4 activity = open("1").get();

        // Six presses reach position 6, the penultimate page of tutorial 1, so nothing is saved
        // yet; the seventh press leaves that page and saves 2.
        next(activity, 6);
        assertEquals(1, StateServ4.getUserState());
        assertFalse(prefs.contains("userState"));

        next(activity, 1);
        assertEquals(2, StateServ4.getUserState());
        assertEquals(2, prefs.getInt("userState", 0));

        // One more press on the last page leaves the counter at 8/8.
        next(activity, 1);
        assertEquals("8/8", counter(activity));
    }

    @Test
    public void progressIsNeverLowered() {
        StateServ4.setUserState(3);
        // Finishing tutorial 1 would give 2, which is lower than 3, so neither the static state
        // nor the preferences change.
        ReadActivity4 activity = open("1").get();

        next(activity, 7);

        assertEquals(3, StateServ4.getUserState());
        assertFalse(prefs.contains("userState"));
    }

    @Test
    public void homeOnLastPageOpensMenuWhenTheInterstitialCloses() {
        ReadActivity4 activity = open("1").get();
        next(activity, 7);

        // The menu is expected to open from the ad's close callback, so both the logged close and
        // the started MenuActivity4 are checked.
        activity.onHomePressed_3(null);

        assertEquals(1, logged(HOME_AD_CLOSED));
        assertEquals(MenuActivity4.class.getName(), started(activity));
    }

    @Test
    public void homeOpensMenuAtOnceOffLastPageOrWhenStopped() {
        ActivityController<ReadActivity4> controller = open("1");
        ReadActivity4 activity = controller.get();

        // At position 0 Home skips the ad; after stopping on the last page it also skips it, as
        // the zero log count shows.
        activity.onHomePressed_3(null);
        assertEquals(MenuActivity4.class.getName(), started(activity));

        next(activity, 7);
        controller.pause().stop();
        activity.onHomePressed_3(null);
        assertEquals(MenuActivity4.class.getName(), started(activity));
        assertEquals(0, logged(HOME_AD_CLOSED));
    }

    @Test
    public void pagerIgnoresSwipesAndScrollsOver350Ms() throws Exception {
        ReadActivity4 activity = open("1").get();
        ViewPager pager = pager(activity);

        long now = SystemClock.uptimeMillis();
        // A drag from x 300 to x 10 within 20 ms would fling a normal ViewPager to the next page;
        // this pager must stay at 0.
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 10, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 10, 100, 0));
        assertEquals(0, pager.getCurrentItem());

        next(activity, 1);
        // The scroller is a private ViewPager field, read by reflection to check that a page
        // change from Next lasts 350 ms.
        Field scroller = ViewPager.class.getDeclaredField("mScroller");
        scroller.setAccessible(true);
        assertEquals(350, ((Scroller) scroller.get(pager)).getDuration());
    }

    @Test
    public void adapterGivesANewPageForEachOfItsSixteenPositions() {
        ScrPagerAdapter4 adapter = new ScrPagerAdapter4(open("1").get().getSupportFragmentManager());

        assertEquals(16, adapter.getCount());
        for (int pos = 0; pos < 16; pos++)
            assertEquals("PFragment4_" + pos, adapter.getItem(pos).getClass().getSimpleName());
        // Two calls for the same position must give distinct instances, and position 16, past the
        // last page, gives the first page's class.
        assertNotSame(adapter.getItem(3), adapter.getItem(3));
        assertTrue(adapter.getItem(16) instanceof PFragment4_0);
    }

    @Test
    public void eachPageShowsItsOwnPage() {
        ReadActivity4 activity = open("2").get();
        next(activity, 1);

        // One press in tutorial 2 reaches position 9, whose text comes from 9 / 8 + 1 = 2 and 9 %
        // 8 + 1 = 2.
        Fragment page = activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof PFragment4_9).findFirst().get();
        assertEquals("Tutorial 2, page 2", ((TextView) page.getView()).getText().toString());
    }
}
