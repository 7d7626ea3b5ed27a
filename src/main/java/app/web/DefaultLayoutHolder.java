package app.web;

import kotlin.jvm.internal.Lambda;

public final class DefaultLayoutHolder extends Lambda {

    /**
     * Passes the same 0 argument to Lambda as StaticLayoutHolder.
     */
    public DefaultLayoutHolder() {
        super(0);
    }
}
