// Stand-in for the HMS account SDK's signed-in account, which no registry here serves.
package com.huawei.hms.support.account.result;

import android.net.Uri;

public class AuthAccount {

    private final String displayName;
    private final String openId;

    public AuthAccount(String displayName, String openId) {
        this.displayName = displayName;
        this.openId = openId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getAvatarUriString() {
        return null;
    }

    public Uri getAvatarUri() {
        return null;
    }

    public String getEmail() {
        return null;
    }

    public String getOpenId() {
        return openId;
    }

    /**
     * In this stub it returns the open ID, whereas the real SDK's union ID differs from it.
     */
    public String getUnionId() {
        return openId;
    }
}
