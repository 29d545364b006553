/*
 * One untyped, mutable list shared by the whole process through a static field.
 */
package app.support;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public abstract class ItemBuffer {
    @NotNull
    public static final ArrayList entries = new ArrayList();
}
