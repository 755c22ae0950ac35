/*
 * Robolectric tests open MainActivity, select the "my" tab and find its MyFragment. They tap its
 * rows and check which activity each one starts, read from the application's started-activity
 * queue. They also check the round avatar and the version text. One test checks the update dialog
 * offered against a stub server started before each test; another checks the feedback dialog
 * copying text to the clipboard. Intents are read in the same order as the taps, because each read
 * takes the next started activity off the queue.
 */
package com.priralio.common.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.fragment.app.Fragment;

import com.priralio.common.R;
import com.priralio.common.TestSupport;
import com.priralio.common.ui.MainActivity;
import com.priralio.common.ui.activity.CommonWebViewActivity;
import com.priralio.common.ui.activity.EditAvatorActivity;
import com.priralio.common.ui.activity.NewsListActivity;
import com.priralio.common.ui.activity.ShareActivity;
import com.priralio.common.ui.activity.StatisticsActivity;
import com.priralio.common.ui.activity.UpdateInfoActivity;
import com.priralio.common.ui.activity.WeightActivity;
import com.priralio.stubs.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The "my" tab, the last tab of the home page. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // The server is started before every test; the home page's own update check and the manual
        // check both run against it.
        StubServer.start();
    }

    private MyFragment openMyTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_mine).performClick();
        TestSupport.idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyFragment) {
                return (MyFragment) fragment;
            }
        }
        // Fails the test when the tab shows no MyFragment, instead of returning null.
        throw new AssertionError("no MyFragment");
    }

    private void tap(MyFragment my, int row) {
        // No idle follows the click, so only activities started during the click itself are
        // recorded.
        my.getView().findViewById(row).performClick();
    }

    private static Intent nextStarted() {
        // Read from the application rather than the activity, and each call removes the intent it
        // returns, so reading twice after one tap gives different results.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    @Test
    public void showsTheRoundAvatarAndTheVersion() {
        MyFragment my = openMyTab();

        // The avatar is a RoundedBitmapDrawable set to circular; the fields iv_header and
        // tv_version are read directly from the fragment.
        assertTrue(((RoundedBitmapDrawable) my.iv_header.getDrawable()).isCircular());
        assertEquals("1.0.0", my.tv_version.getText().toString());
    }

    @Test
    public void rowsOpenTheirScreensAndTheStore() {
        MyFragment my = openMyTab();

        tap(my, R.id.iv_header);
        assertOpens(EditAvatorActivity.class, nextStarted());
        tap(my, R.id.rl_auto_record);
        assertOpens(StatisticsActivity.class, nextStarted());
        tap(my, R.id.rl_weight);
        assertOpens(WeightActivity.class, nextStarted());
        tap(my, R.id.rl_news);
        assertOpens(NewsListActivity.class, nextStarted());
        tap(my, R.id.rl_user_agreement);
        Intent agreement = nextStarted();
        assertOpens(CommonWebViewActivity.class, agreement);
        // The agreement rows pass a key in the "url" extra, not an address: user_agreement here
        // and private_agreement below.
        assertEquals("user_agreement", agreement.getStringExtra("url"));
        tap(my, R.id.rl_private);
        Intent privacy = nextStarted();
        assertOpens(CommonWebViewActivity.class, privacy);
        assertEquals("private_agreement", privacy.getStringExtra("url"));
        tap(my, R.id.rl_version_info);
        assertOpens(UpdateInfoActivity.class, nextStarted());
        tap(my, R.id.rl_share);
        assertOpens(ShareActivity.class, nextStarted());
        tap(my, R.id.rl_star);
        Intent store = nextStarted();
        // The star row does not open an app screen; it sends a view intent for the app's store
        // page.
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.priralio.common", store.getDataString());
    }

    @Test
    public void checkUpdateOffersTheNewerVersion() {
        MyFragment my = openMyTab();
        // The home page checks once by itself; put that answer aside first.
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog automatic = ShadowAlertDialog.getLatestAlertDialog();
        automatic.dismiss();

        tap(my, R.id.more_check_update);
        // Compares by identity with the dismissed dialog, so only a new dialog from the manual
        // check ends the wait.
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != automatic);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(offer.isShowing());
        // The offer's title names 1.1.0, which is newer than the 1.0.0 shown as the version.
        assertTrue(shadowOf(offer).getTitle().toString().contains("1.1.0"));
    }

    @Test
    public void feedbackCopiesTheContactAndSaysSo() {
        MyFragment my = openMyTab();
        tap(my, R.id.rl_feedback);
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertTrue(feedback.isShowing());

        // The copy button puts the text on the clipboard, shows a toast and closes the dialog; the
        // idle lets all of that finish before the checks.
        feedback.findViewById(R.id.fzwechat_btn).performClick();
        TestSupport.idle();

        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("DemoFeedback", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", TestSupport.toastText());
        assertFalse(feedback.isShowing());
    }
}
