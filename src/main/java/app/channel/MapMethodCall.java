/*
 * Adapts a plain Map of call data to the ViewUtils2 call shape: the "method" key names the call,
 * the other keys are arguments, and a RequestDispatcher serves as the MethodResult. The two append
 * methods turn the dispatcher's stored outcome into a one-entry map and add it to a caller's list.
 */
package app.channel;

import app.events2.ViewUtils2;

import app.request.RequestDispatcher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class MapMethodCall extends ViewUtils2 {
    public final Map arguments;
    /**
     * Read back by getNoResult; when true, appendError and appendResult add nothing to the list.
     */
    public final boolean hasResult;
    public final RequestDispatcher result;

    public MapMethodCall(Map arguments, boolean hasResult) {
        super(21);
        this.arguments = arguments;
        this.hasResult = hasResult;
        this.result = new RequestDispatcher(15);
    }

    @Override
    public Object getArgument(String s) {
        return arguments.get(s);
    }

    @Override
    public String getMethod() {
        // Returns null when the key is absent; a value that is not a String throws
        // ClassCastException.
        return (String) arguments.get("method");
    }

    @Override
    public boolean getNoResult() {
        return hasResult;
    }

    @Override
    public MethodResult getResult() {
        return result;
    }

    @Override
    public boolean hasTransactionId() {
        return arguments.containsKey("transactionId");
    }

    public final void appendError(ArrayList xBroadcastReceiver) {
        if (!hasResult) {
            HashMap hashMap = new HashMap<String, HashMap>();
            HashMap errorMap = new HashMap();
            // Code, message and data come from the dispatcher's executor, callback and state
            // fields; each cast throws ClassCastException if that field holds another type.
            errorMap.put("code", (String) result.executor);
            errorMap.put("message", (String) result.callback);
            errorMap.put("data", (HashMap) result.state);
            hashMap.put("error", errorMap);
            xBroadcastReceiver.add(hashMap);
        }
    }

    public final void appendResult(ArrayList xBroadcastReceiver) {
        if (!hasResult) {
            HashMap hashMap = new HashMap();
            hashMap.put("result", (Serializable) result.owner);
            xBroadcastReceiver.add(hashMap);
        }
    }
}
