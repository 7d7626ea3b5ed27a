package app.web;

import util.ViewUtils;

public final class DefaultLayoutHolder extends ViewUtils {

    /**
     * Passes the same 0 argument to ViewUtils as StaticLayoutHolder.
     */
    public DefaultLayoutHolder() {
        super(0);
    }
}
