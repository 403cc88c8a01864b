/*
 * An abstract, empty subclass of no1 that adds no members of its own.
 */
package app.compat.accessibility;

import com.google.android.gms.internal.ads.no1;

public abstract class AdsBridgeThree extends no1 {
}
