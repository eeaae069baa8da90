/*
 * Immutable holder for one string value supplied at construction.
 */
package app.token;

public final class TokenHolder {
    public final String value;

    public TokenHolder(String value) {
        this.value = value;
    }

}
