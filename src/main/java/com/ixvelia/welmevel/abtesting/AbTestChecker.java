/*
 * Starts a background run of the A/B data check and keeps a status field; the run itself lives in
 * AbTestCheckerCheckAllDataKt and gets this checker.
 */
package com.ixvelia.welmevel.abtesting;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;

public final class AbTestChecker {

    public int status = 0;

    /**
     * Returns at once without waiting. The body runs on the IO dispatcher in a new scope that is
     * not stored, so no caller can cancel it.
     */
    public final void checkAllData() {
        // Launches the fetch of all A/B data in a new coroutine scope
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> AbTestCheckerCheckAllDataKt.checkAllDataBody(this, continuation));
    }
}
