/*
 * Adapts a messaging MethodCall to the ViewUtils2 call shape. It reads the method name and
 * arguments from that call and answers through a MessageHandler bound to the given
 * BinaryMessenger.
 */
package app.channel;

import app.bridge.MessageHandler;

import app.events2.ViewUtils2;

import java.util.Map;

import org.json.JSONObject;

import app.messaging.BinaryMessenger2;
import app.messaging.MethodCall;

public final class ObjectMethodCall extends ViewUtils2 {
    public final MethodCall call;
    public final MessageHandler result;

    public ObjectMethodCall(MethodCall methodCall, BinaryMessenger2 binaryMessenger) {
        super(21);
        this.call = methodCall;
        this.result = new MessageHandler(binaryMessenger, 25);
    }

    @Override
    public Object getArgument(String s) {
        return call.argument(s);
    }

    @Override
    public String getMethod() {
        return call.method;
    }

    @Override
    public MethodResult getResult() {
        return result;
    }

    @Override
    public boolean hasTransactionId() {
        // Arguments may be absent, a Map or a JSONObject: null gives false, and any other type
        // throws ClassCastException. For example, a JSONObject with a transactionId key gives true
        // through has().
        Object arguments = call.arguments;
        boolean hasTransactionId;
        if (arguments == null) {
            hasTransactionId = false;
        } else if (arguments instanceof Map) {
            hasTransactionId = ((Map) arguments).containsKey("transactionId");
        } else {
            if (!(arguments instanceof JSONObject)) {
                throw new ClassCastException();
            }
            hasTransactionId = ((JSONObject) arguments).has("transactionId");
        }
        return hasTransactionId;
    }
}
