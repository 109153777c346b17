/*
 * Listener with one no-argument method, onWebViewClosed, for a close notification.
 */
package com.smaato.soma.cmpconsenttool.callbacks;

public interface OnCloseCallback {

    public void onWebViewClosed();

}
