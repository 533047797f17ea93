/*
 * Returns a fresh, empty ArrayList typed by the caller's context.
 */
package util;

import java.util.ArrayList;
import java.util.List;

public abstract class ListFactory {

    public static <T> List<T> newList() {
        return new ArrayList<>();
    }
}
