// Stand-in for the HMS game services SDK's client, which no registry here serves. Init succeeds,
// unless a test sets initFailure to the status code it fails with.
package com.huawei.hms.jos;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;

public class JosAppsClient {

    public static Integer initFailure;

    public Task<Void> init(AppParams params) {
        return initFailure == null ? Task.succeeded(null) : Task.failed(new ApiException(initFailure));
    }
}
