/*
 * A mutable holder that pairs a package name with a timestamp, which starts at -1.
 */
package app.launcher;

public final class CachedPackageEntry {

	public String packageName;
	public long timestamp = -1;
}
