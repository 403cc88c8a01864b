/*
 * A BaseAdListener with no overrides, so every callback keeps the base class behaviour.
 */
package app.handlers;

import app.ads.BaseAdListener;

public final class EmptyAdListenerAdapter extends BaseAdListener {
}
