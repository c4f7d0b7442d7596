/*
 * Adapter callbacks for moving, hiding and removing grid items by position.
 */
package com.lorbedex.ddb.view;

public interface DragGridBaseAdapter {
	public void reorderItems(int oldPosition, int newPosition);
	public void setHideItem(int hidePosition);
	public void removeItem(int deletePosition);
}
