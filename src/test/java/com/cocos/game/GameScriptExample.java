package com.cocos.game;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Does the engine's part: starts AppActivity, then makes the game script's calls into UserService
 * named in the system property calls ("Name" or "Name:argument", comma-separated), as the script
 * bridge does. Run it with: mvn -q test -Dtest=GameScriptExample -Dcalls=Login,ShowBanner
 */
@RunWith(RobolectricTestRunner.class)
public class GameScriptExample {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        GameTest.start();
        String calls = System.getProperty("calls", "PrivacyPolicyAgreed,getPrivacyPolicyAgreed,Login,ShowBanner,"
                + "ShowInterstitial,RewardVideo,HideBanner,GetPlatformId,JumpToURL:https://example.com,ExitGame");
        for (String call : calls.split(",")) {
            String[] parts = call.trim().split(":", 2);
            Object value;
            if (parts.length == 1) {
                value = UserService.class.getMethod(parts[0]).invoke(null);
            } else {
                Method method = UserService.class.getMethod(parts[0], String.class);
                value = method.invoke(null, parts[1]);
            }
            GameTest.idle();
            if (value != null) {
                System.out.println(parts[0] + " -> " + value);
            }
        }
    }
}
