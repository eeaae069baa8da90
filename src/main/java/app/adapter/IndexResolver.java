/*
 * Single-method callback that takes an int and a list and returns an int.
 */
package app.adapter;

import java.util.List;

public interface IndexResolver {
    int findIndex(int i, List list);
}
