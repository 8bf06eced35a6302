/*
 * Signs a player in to a HUAWEI account silently and reports the outcome through callback. Both
 * listeners call callback, so the caller must set it before silentSignInByHwId runs. On success
 * the account details are logged and the account is passed on. On an ApiException the full-screen
 * sign-in page is started and the callback receives null.
 */
package com.cocos.game;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

public class HuaweiAccount {

    public HuaweiAccount() { }

    private static final String TAG = "Account";

    // Request code for signIn
    private static final int REQUEST_CODE_SIGN_IN = 1000;

    public IHuaweiAccountCallback callback;

    /**
     * Kept as a field so the failure listener builds its sign-in intent from the same service that
     * ran the silent sign-in.
     */
    private AccountAuthService mAuthService;

    private void dealWithResultOfSignIn(AuthAccount authAccount) {
        Log.i(TAG, "display name:" + authAccount.getDisplayName());
        Log.i(TAG, "photo uri string:" + authAccount.getAvatarUriString());
        Log.i(TAG, "photo uri:" + authAccount.getAvatarUri());
        Log.i(TAG, "email:" + authAccount.getEmail());
        Log.i(TAG, "openid:" + authAccount.getOpenId());
        Log.i(TAG, "unionid:" + authAccount.getUnionId());

        callback.run(authAccount);
    }

    public void silentSignInByHwId(Activity activity) {
        /*
         * Configure Authorization Parameters.
         */
        AccountAuthParams authInfo =  new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                .createParams();

        mAuthService = AccountAuthManager.getService(activity, authInfo);
        Task<AuthAccount> task = mAuthService.silentSignIn();

        task.addOnSuccessListener(authAccount -> dealWithResultOfSignIn(authAccount));
        // Only ApiException failures open the sign-in page and invoke the callback. Any other
        // failure does neither.
        task.addOnFailureListener(e -> {
            if (e instanceof ApiException) {
                Intent signInIntent = mAuthService.getSignInIntent();
                /*
                * Add the full-screen parameter to a sign-in request
                * and display an account selection page in full-screen mode.
                */
                signInIntent.putExtra("intent.extra.isfullscreen", true);
                // The chosen account comes back through the activity's onActivityResult with this
                // request code, and the callback has already received null by then.
                activity.startActivityForResult(signInIntent, REQUEST_CODE_SIGN_IN);
                callback.run(null);
            }
        });
    }

}
