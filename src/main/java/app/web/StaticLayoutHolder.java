/*
 * Kotlin Lambda subclass of arity 0 exposing two separate shared instances, created when the class
 * loads.
 */
package app.web;

import kotlin.jvm.internal.Lambda;

public final class StaticLayoutHolder extends Lambda {

    public static final StaticLayoutHolder FIRST_INSTANCE = new StaticLayoutHolder();

    public static final StaticLayoutHolder SECOND_INSTANCE = new StaticLayoutHolder();

    public StaticLayoutHolder() {
        super(0);
    }
}
