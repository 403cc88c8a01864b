/*
 * A lifecycle owner that also exposes its StateTracker.
 */
package app.lifecycle;

import androidx.lifecycle.LifecycleOwner;

public interface AdapterOwner extends LifecycleOwner {
    StateTracker getAdapter();
}
