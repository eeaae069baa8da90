/*
 * Two no-argument lifecycle callbacks that signal sources implement.
 */
package app.events;

public interface SignalListener {
    void onStart();
    void onStop();
}
