/*
 * Immutable holder whose first field takes versionName and whose third field takes method.
 */
package app.graphics.filter;

public final class StringTriple {
    public final String first;
    public final String third;

    public StringTriple(String versionName, String buildNumber, String method) {
        this.first = versionName;
        this.third = method;
    }
}
