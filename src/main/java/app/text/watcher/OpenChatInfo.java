/*
 * Immutable settings for an open chat room. The constructor rejects bad lengths with
 * IllegalArgumentException: name and alias must each be 1 to 50 characters, and description at
 * most 200. Category and publicRoom are stored without checks.
 */
package app.text.watcher;

import com.linecorp.linesdk.openchat.OpenChatCategory;

public final class OpenChatInfo {
    public final String name;
    public final String description;
    public final String alias;
    public final OpenChatCategory category;
    public final boolean publicRoom;
    public OpenChatInfo(String name, String description, String alias, OpenChatCategory category, boolean publicRoom) {
        super();
        this.name = name;
        this.description = description;
        this.alias = alias;
        this.category = category;
        this.publicRoom = publicRoom;
        // Fields are assigned before the checks, so a null name, description or alias fails with
        // NullPointerException from length(). For example, an alias of "" has length 0 and throws
        // at the innermost check.
        if(this.name.length() > 0 && this.name.length() <= 50) {
            if(this.description.length() <= 200) {
                if(this.alias.length() <= 0 || this.alias.length() > 50) {
                    throw new IllegalArgumentException("String size needs to be less or equal to 50");
                }
            } else {
                throw new IllegalArgumentException("String size needs to be less or equal to 200");
            }
        } else {
            throw new IllegalArgumentException("String size needs to be less or equal to 50");
        }
    }
}
