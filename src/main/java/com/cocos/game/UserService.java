/*
 * Acts as the static entry point the game script calls for HUAWEI game services: SDK setup, login,
 * ads, privacy consent, links and exit. Initialize stores the activity and starts JosApps
 * initialisation, whose listeners set initialized and initializeFailed. Login reads those two
 * flags to choose between failing at once and running the sign-in. Most public methods post their
 * work to the UI thread through context, so Initialize must run first. Results reach the script as
 * JavaScript strings evaluated on the game thread.
 */
package com.cocos.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.utils.ResourceLoaderUtil;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import java.io.Serializable;

public final class UserService {

    @SuppressLint("StaticFieldLeak")
    private static Activity context;

    /**
     * Both flags stay false until the init task reports back. Login proceeds only when initialized
     * is true and initializeFailed is false.
     */
    private static boolean initializeFailed;

    private static boolean initialized;

    public static void Initialize(Activity activity) {
        context = activity;
        // Resetting both flags makes a repeated Initialize fail any Login until the new init task
        // finishes.
        initializeFailed = false;
        initialized = false;
        // Initialize the SDK.
        InitializeSDK();
    }

    private static void InitializeSDK() {
        Log.d("InitializeSDK", "准备初始化SDK");
        AuthInitInternal();
    }

    private static void AuthInitInternal() {
        AccountAuthParams authParams = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME;
        JosAppsClient josAppsClient = JosApps.getJosAppsClient(context);
        AppUpdateClient appUpdateClient = JosApps.getAppUpdateClient(context);
        ResourceLoaderUtil.setmContext(context);
        AppParams appParams = new AppParams(authParams);
        // The anti-addiction callback ends the process outright.
        appParams.setAntiAddictionCallback(() -> System.exit(0));
        josAppsClient.init(appParams).addOnSuccessListener((result) -> {
            Log.d("InitializeSDK", "init success");
            // Runs only after init succeeds: it shows the floating window and then checks for an
            // app update.
            Games.getBuoyClient(context).showFloatWindow();
            appUpdateClient.checkAppUpdate(context, new CheckUpdateCallBack() {
                @Override
                public void onUpdateInfo(Intent intent) {
                    if (intent != null) {
                        Log.i("InitializeSDK", "check update status is:" + intent.getIntExtra("status", -99));
                        int rtnCode = intent.getIntExtra("failcause", -99);
                        String rtnMessage = intent.getStringExtra("failreason");
                        boolean isExit = intent.getBooleanExtra("compulsoryUpdateCancel", false);
                        Log.i("InitializeSDK", "rtnCode = " + rtnCode + "rtnMessage = " + rtnMessage);
                        // When this extra is an ApkUpgradeInfo, the update dialog is shown with
                        // it. An intent without the extra only gets logged.
                        Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                        if (info instanceof ApkUpgradeInfo) {
                            if (context != null) {
                                JosApps.getAppUpdateClient(context).showUpdateDialog(context, (ApkUpgradeInfo) info, false);
                            }
                            Log.i("InitializeSDK", "check update success and there is a new update");
                        }
                        Log.i("InitializeSDK", "check update isExit="+isExit);
                        // compulsoryUpdateCancel defaults to false when absent. A true value exits
                        // the game.
                        if (isExit) {
                            System.exit(0);
                        }
                    }
                }
                @Override
                public void onMarketInstallInfo(Intent intent) { }
                @Override
                public void onMarketStoreError(int responseCode) { }
                @Override
                public void onUpdateStoreError(int responseCode) { }
            });
            // The flags are set as soon as the update check starts, not when it answers, so Login
            // can proceed while the check is still pending.
            initializeFailed = false;
            initialized = true;
        }).addOnFailureListener((e) -> {
            // Non-ApiException failures change nothing, so initialized stays false. Code 7401,
            // logged as a rejected protocol, sets the failure flag and returns without a toast.
            // Code 907135003 is treated as success. Code 7002 and any other code set the failure
            // flag and fall through to a toast showing the code.
            if (e instanceof ApiException) {
                int statusCode = ((ApiException) e).getStatusCode();
                if (statusCode == 7401) {
                    Log.i("InitializeSDK","has reject the protocol");
                    initializeFailed = true;
                    return;
                } else if (statusCode == 7002) {
                    Log.i("InitializeSDK","Network error");
                } else if (statusCode == 907135003) {
                    Log.i("InitializeSDK","init statusCode=" + statusCode);
                    initializeFailed = false;
                    initialized = true;
                    return;
                } else {
                    Log.i("InitializeSDK","other error, statusCode=" + statusCode);
                }
                initializeFailed = true;
                evalString("ScriptToast('初始化失败(" + statusCode + ")')");
            }
        });
    }

    public static void Login() {
        // Until init has succeeded, or after it has failed, the game gets LoginCallback2(false)
        // instead of a sign-in attempt.
        if (!initialized || initializeFailed) {
            context.runOnUiThread(() -> LoginFailureInternal());
        } else {
            context.runOnUiThread(() -> LoginInternal());
        }
    }

    private static void LoginInternal() {
        HuaweiAccount account = new HuaweiAccount();
        account.callback = authAccount -> {
            // The player fetch runs on every sign-in outcome, and a failed fetch reports login
            // failure to the game.
            Games.getPlayersClient(context).getGamePlayer().addOnSuccessListener(player -> {
                if (player.getOpenId() == null) {
                    // no player id: quit the game
                    System.exit(0);
                    return;
                }
                // authAccount is null when the silent sign-in did not succeed. The game still gets
                // a result and ads are still initialised, since only the player fetch decides this
                // path.
                String result = (authAccount == null ? "false" : "true");
                Log.d("Login", "Login result is " + result);
                CocosHelper.runOnGameThread(() -> CocosJavascriptJavaBridge.evalString("LoginCallback2(" + result + ")"));
                // Ads load only once a login reaches this point, and AdService.Initialize runs
                // again on every successful player fetch.
                AdService.Initialize(context);
            }).addOnFailureListener(e -> LoginFailureInternal());
        };
        account.silentSignInByHwId(context);
    }

    public static boolean getPrivacyPolicyAgreed() {
        // Consent is a boolean stored under KEY_A in MyAppPrefs and reads false until
        // PrivacyPolicyAgreed stores true. This read does not switch threads.
        SharedPreferences sharedPreferences = context.getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("KEY_A", false);
    }

    private static void setPrivacyPolicyAgreedTrue() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("KEY_A", true);
        // apply writes to disk in the background, but the in-memory value updates at once, so the
        // next getPrivacyPolicyAgreed already sees true.
        editor.apply();
    }

    public static void ExitGame() {
        if (context != null) {
            context.runOnUiThread(() -> context.finish());
        }
    }

    /**
     * These getters return constant strings that do not depend on SDK state.
     */
    public static String GetAppId() {
        return "offline";
    }

    public static String GetImplement() {
        return "huawei";
    }

    public static String GetPlatformId() {
        return "huawei";
    }

    public static void HideBanner() {
        context.runOnUiThread(() -> AdService.HideBannerAd());
    }

    /**
     * Any parse or launch error, such as no app being able to open the URI, is logged and
     * swallowed.
     */
    public static void JumpToURL(String url) {
        context.runOnUiThread(() -> {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            } catch (Exception e) {
                Log.e("JumpToURL", e.toString());
            }
        });
    }

    private static void LoginFailureInternal() {
        // Always reports false. It is used for login calls made before init succeeded and for a
        // failed player fetch.
        CocosHelper.runOnGameThread(() -> CocosJavascriptJavaBridge.evalString("LoginCallback2(false)"));
    }

    public static void PrivacyPolicyAgreed() {
        context.runOnUiThread(() -> setPrivacyPolicyAgreedTrue());
    }

    public static void RewardVideo() {
        context.runOnUiThread(() -> AdService.ShowRewardVideoAd());
    }

    public static void ShowBanner() {
        context.runOnUiThread(() -> AdService.ShowBannerAd());
    }

    public static void ShowInterstitial() {
        context.runOnUiThread(() -> AdService.ShowInterstitialAd());
    }

    /**
     * The code is spliced in verbatim inside a script try/catch, so a script error goes to the
     * console instead of being thrown. Java exceptions from the bridge are logged as well.
     */
    private static void evalString(String code) {
        CocosHelper.runOnGameThread(() -> {
            try {
                CocosJavascriptJavaBridge.evalString("try {" + code + "} catch(e) { console.error(e); }");
            } catch (Exception e) {
                Log.e("SCRIPT_TOAST_ERR", e.toString());
            }
        });
    }

}
