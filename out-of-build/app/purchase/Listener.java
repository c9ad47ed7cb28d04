/*
 * Receives item state changes and item flag changes, each with an int.
 */
package app.purchase;

public interface Listener {
    public void onItemStateChanged(model.Item item, int i);

    void onItemFlagChanged(model.Item item, int i, boolean flag);
}
