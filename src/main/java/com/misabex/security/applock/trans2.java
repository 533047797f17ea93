package com.misabex.security.applock;

import app.lock.LayoutRes;

/**
 * Hint shown over the autostart permission screen, in place of the toast from Android 10 on.
 */
public class trans2 extends trans {

    @Override
    protected int hintLayout() {
        return LayoutRes.permissionToast;
    }
}
