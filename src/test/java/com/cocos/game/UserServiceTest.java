/*
 * Tests UserService's startup, login and small calls against the HMS stubs. It checks the float
 * window and update dialog logs, how each init status code shapes the login and toast scripts, and
 * the sign-in page fallback. It also covers the privacy flag, opening a URL, exiting and the fixed
 * platform ids.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

public class UserServiceTest extends GameTest {

    @Test
    public void startInitsGameServicesAndChecksForUpdate() {
        start();
        assertEquals(List.of("float window shown"), logs("BuoyClient"));
        // With update unset, the stub's intent carries no update info, so no dialog is logged.
        assertTrue(logs("AppUpdateClient").isEmpty());

        AppUpdateClient.update = new ApkUpgradeInfo();
        start();
        // The first start logged nothing under this tag, so the one entry comes from this second
        // start.
        assertEquals(1, logs("AppUpdateClient").size());
    }

    @Test
    public void initStatusCodesDecideLoginAndToast() {
        // Status 7401 fails login with no toast, and 907135003 still lets login succeed. Any other
        // code, such as 12, first gives a toast naming the code, then LoginCallback2(false).
        for (int code : new int[] {7401, 907135003, 7002, 12}) {
            ShadowLog.clear();
            JosAppsClient.initFailure = code;
            start();
            UserService.Login();
            idle();
            String toast = "try {ScriptToast('初始化失败(" + code + ")')} catch(e) { console.error(e); }";
            List<String> expected = code == 7401 ? List.of("LoginCallback2(false)")
                    : code == 907135003 ? List.of("LoginCallback2(true)")
                    : List.of(toast, "LoginCallback2(false)");
            assertEquals("status " + code, expected, scripts());
        }
    }

    @Test
    public void loginSignsInAndSetsAdsUp() {
        Activity activity = startAndLogin();
        assertEquals(List.of("LoginCallback2(true)"), scripts());
        assertTrue(logs("BannerAd").contains("onAdLoaded"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loginFailsBeforeInitAndWhenSignInOrPlayerFails() {
        AppActivity activity = start();
        // Initializing again leaves init's result queued until idle, so Login runs before init has
        // finished and reports false.
        UserService.Initialize(activity);
        UserService.Login();
        idle();
        assertEquals(List.of("LoginCallback2(false)"), scripts());

        ShadowLog.clear();
        AccountAuthService.failSilentSignIn = true;
        UserService.Login();
        idle();
        assertEquals(List.of("LoginCallback2(false)"), scripts());
        // A failed silent sign-in still reports false. It also opens the sign-in page for result
        // with request code 1000 and the full-screen extra set.
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1000, signIn.requestCode);
        assertTrue(signIn.intent.getBooleanExtra("intent.extra.isfullscreen", false));

        ShadowLog.clear();
        AccountAuthService.failSilentSignIn = false;
        // Sign-in now succeeds, but a failed player fetch also makes login report false.
        Games.failPlayerFetch = true;
        UserService.Login();
        idle();
        assertEquals(List.of("LoginCallback2(false)"), scripts());
    }

    @Test
    public void privacyPolicyIsAgreedOnlyAfterPrivacyPolicyAgreed() {
        start();
        assertFalse(UserService.getPrivacyPolicyAgreed());
        UserService.PrivacyPolicyAgreed();
        assertTrue(UserService.getPrivacyPolicyAgreed());
    }

    @Test
    public void jumpToUrlViewsTheUriAndSurvivesABadOne() {
        Activity activity = start();
        UserService.JumpToURL("https://example.com");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://example.com"), intent.getData());

        // A null URL starts no activity and logs one message under JumpToURL rather than throwing.
        UserService.JumpToURL(null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, logs("JumpToURL").size());
    }

    @Test
    public void exitGameFinishesTheActivity() {
        Activity activity = start();
        UserService.ExitGame();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void platformIds() {
        assertEquals(Arrays.asList("offline", "huawei", "huawei"),
                Arrays.asList(UserService.GetAppId(), UserService.GetImplement(), UserService.GetPlatformId()));
    }
}
