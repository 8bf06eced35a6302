// Stand-in for the HMS SDK's ResourceLoaderUtil, which no registry here serves.
package com.huawei.hms.utils;

import android.content.Context;

public class ResourceLoaderUtil {

    private static Context context;

    public static void setmContext(Context c) {
        context = c;
    }
}
