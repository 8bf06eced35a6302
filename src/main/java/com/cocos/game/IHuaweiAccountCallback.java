package com.cocos.game;

import com.huawei.hms.support.account.result.AuthAccount;

/**
 * Receives the result of one silent sign-in: the account, or null when it did not succeed.
 */
public interface IHuaweiAccountCallback {

    void run(AuthAccount account);

}
