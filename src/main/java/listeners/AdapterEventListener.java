package listeners;

/**
 * Row events of adapters.SelfAppAdapter for SelfAppDialog.
 */
public interface AdapterEventListener {
    void onItemClick(int position);

    void onItemsEmpty();
}
