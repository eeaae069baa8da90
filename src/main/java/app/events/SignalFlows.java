/*
 * Holds one static shared event flow, created when the class first loads.
 */
package app.events;

public abstract class SignalFlows {

    public static final kotlinx.coroutines.flow.MutableSharedFlow events = kotlinx.coroutines.flow.i.b(1, 0, null, 6);
}
