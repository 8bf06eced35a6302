/*
 * Base of the Robolectric tests. It starts AppActivity, optionally logs in through UserService,
 * and drains the main Looper so that the stubs' posted callbacks run. The scripts UserService
 * hands to the game are read back from the log under the bridge's tag. After each test the static
 * stub flags are reset, so one test's failure settings do not carry into the next.
 */
package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cocos.lib.CocosJavascriptJavaBridge;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.support.account.service.AccountAuthService;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Starts AppActivity and makes the game script's calls, as the engine does. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

    @After
    public void resetStandIns() {
        JosAppsClient.initFailure = null;
        AppUpdateClient.update = null;
        AccountAuthService.failSilentSignIn = false;
        Games.failPlayerFetch = false;
        BannerView.failLoad = false;
        RewardAd.failToShow = false;
        RewardAd.closeEarly = false;
    }

    static AppActivity start() {
        // setup() takes the activity through create, start and resume. The idle afterwards
        // delivers the init and update-check results that the stubs post.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
        return activity;
    }

    static AppActivity startAndLogin() {
        AppActivity activity = start();
        // The login result arrives only after idle, because the stub tasks post their listeners to
        // the main Looper.
        UserService.Login();
        idle();
        return activity;
    }

    static void idle() {
        // Runs the tasks queued on the main Looper, which is where the stubs deliver their
        // results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The messages logged under a tag, oldest first. */
    static List<String> logs(String tag) {
        // ShadowLog keeps messages across start() calls until it is cleared, so tests clear it
        // before the part they check.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    static List<String> scripts() {
        return logs(CocosJavascriptJavaBridge.TAG);
    }
}
