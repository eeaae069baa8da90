/*
 * Receives a call's outcome: an error code with details, or a success value.
 */
package app.channel;

import java.io.Serializable;
import java.util.HashMap;

public interface MethodResult {
    void error2(String errorCode, HashMap errorDetails);

    void success2(Serializable result);
}
