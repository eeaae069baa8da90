/*
 * Mutable holder pairing a message string with an untyped list of items.
 */
package data.model;

import java.util.ArrayList;

public final class LoadResult {
    public String message;
    public ArrayList items;
}
