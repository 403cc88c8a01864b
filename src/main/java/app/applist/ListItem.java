package app.applist;

/**
 * Settings list item data holder.
 */
public final class ListItem {
	/**
	 * Rows are looked up by itemId, not by position.
	 */
	public int itemId;
	public String title;
	public int iconRes;
	/**
	 * Zero means no badge or status image.
	 */
	public int notifRes;
	public int statusRes;
	public ListItem() {
	}
}
