package app.handlers;

import app.ui.AdCallbackBase;

/**
 * Adds nothing, so every callback keeps AdCallbackBase's behaviour.
 */
public final class EmptyAdListenerAdapter extends AdCallbackBase {
}
