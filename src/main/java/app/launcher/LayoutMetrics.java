/*
 * A plain mutable holder for four float edge coordinates, a label and integer flags.
 */
package app.launcher;

public final class LayoutMetrics {
	public float left;
	public float top;
	public float right;
	public float bottom;
	public String label;
	public int flags;
}
