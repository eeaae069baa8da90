/*
 * Returns the TDRisk black-box string, giving an empty string when it is null or when the call
 * throws anything, so callers never receive null or an exception.
 */
package app.init;

import com.telriren.mobrisk.TDRisk;

import kotlin.Result;
import kotlin.ResultKt;

public abstract class BlackBoxProvider {

    public static final String getBlackBox() {
        Object result;
        try {
            String blackBox = TDRisk.getBlackBox();
            if (blackBox == null) {
                blackBox = "";
            }
            result = blackBox;
        }
        catch (Throwable exception) {
            result = ResultKt.createFailure(exception);
        }
        return (result instanceof kotlin.Result.Failure) ? "" : (String)result;
    }
}
