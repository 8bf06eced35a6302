// Stand-in for the HMS game services SDK's init parameters, which no registry here serves.
package com.huawei.hms.jos;

import com.huawei.hms.support.account.request.AccountAuthParams;

public class AppParams {

    public AppParams(AccountAuthParams params) { }

    /** No anti-addiction limit is reached here, so the callback is never called. */
    public void setAntiAddictionCallback(Runnable onExit) { }
}
