// Stand-in for Play services' GooglePlayServicesUtil state: whether the error notification was already shown.
package google.signature;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AvailabilityState {
    public static final AtomicBoolean flag = new AtomicBoolean();
}
