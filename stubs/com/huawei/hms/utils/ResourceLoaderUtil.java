// Stand-in for the HMS SDK's ResourceLoaderUtil, which no registry here serves: no SDK resources
// are loaded here, so the context is not needed.
package com.huawei.hms.utils;

import android.content.Context;

public class ResourceLoaderUtil {

    public static void setmContext(Context context) { }
}
