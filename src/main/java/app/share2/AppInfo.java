/*
 * A ShareContent carrying one extra untyped payload next to the shared fields.
 */
package app.share2;

public final class AppInfo extends ShareContent {
    public Object payload;
}
