/*
 * Forwards a request for the app instance ID, bounded by a timeout, to DeepLinkUtils as a
 * suspending call.
 */
package pipeline;

import com.ixvelia.welmevel.launch.tools.DeepLinkUtils;

import kotlin.coroutines.Continuation;

public final class TokenRefreshDelegate {
    public Object getAppInstanceIdWithTimeout(long timeout, Continuation continuation) {
        return DeepLinkUtils.getAppInstanceIdWithTimeout(timeout, continuation);
    }
}
