// Stand-in for the HMS account SDK's sign-in service, which no registry here serves. Silent
// sign-in gives this device's one account, unless a test sets failSilentSignIn.
package com.huawei.hms.support.account.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.result.AuthAccount;

import java.util.UUID;

public class AccountAuthService {

    public static boolean failSilentSignIn;

    private static final String OPEN_ID = UUID.randomUUID().toString();

    public Task<AuthAccount> silentSignIn() {
        return failSilentSignIn ? Task.failed(new ApiException(2002)) : Task.succeeded(new AuthAccount("Player", OPEN_ID));
    }

    /** The page where a person signs in; this stand-in has none behind it. */
    public Intent getSignInIntent() {
        return new Intent("account.SIGN_IN");
    }
}
