// Stand-in for libpag's org.libpag.PAGText: the text of a text layer and its style, as plain fields.
package org.libpag;

public class PAGText {
    public String text = "";
    public boolean fauxBold;
}
