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
            result = Result.constructor_impl(blackBox);
        }
        catch (Throwable exception) {
            result = Result.constructor_impl(ResultKt.createFailure(exception));
        }
        return Result.isFailure_impl(result) ? "" : (String)result;
    }
}
