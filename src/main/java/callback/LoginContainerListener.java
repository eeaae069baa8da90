/*
 * Callback for a login container click, given the id and loading state.
 */
package callback;

public interface LoginContainerListener {
    public void onLoginContainerClick(int id, boolean isLoading);
}
