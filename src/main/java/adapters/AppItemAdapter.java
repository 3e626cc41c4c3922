/*
 * Binds MAPP entries to main_app_item views through the AppAdapter2 base. It puts the icon and
 * name on the MyImageTextViewNew with id app_item, or clears both for entries whose id is -1. Each
 * binding attaches a new AppItemKeyListener for that item, which reads the itemKeyListener set
 * through setOnItemKeyListener.
 */
package adapters;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrelia.datas.MAPP;
import com.calrelia.utils.MyImageTextViewNew;
import com.calrelia.x4.R;

import adapterbase.AppAdapter2;

public final class AppItemAdapter extends AppAdapter2 {

    public AppItemAdapter() {
        super(R.layout.main_app_item);
    }

    public ItemKeyListener itemKeyListener;

    @Override
    public void convert(BaseViewHolder holder, Object o) {
        MAPP item = (MAPP) o;
        MyImageTextViewNew imageText = holder.getView(R.id.app_item);

        item.toString();
        // An id of -1 marks an entry drawn with no icon and no name.
        if (item.getId() != null && item.getId().intValue() == -1) {
            imageText.setImageDrawable(null);
            imageText.setText(null);
        } else {
            imageText.setImageDrawable(item.getAppIcon());
            imageText.setText(item.getAppName());
        }

        // The key listener holds the item rather than its position, so the position is looked up
        // when a key arrives.
        imageText.setOnKeyListener(new AppItemKeyListener(this, item));
    }

    public void setOnItemKeyListener(ItemKeyListener listener) {
        this.itemKeyListener = listener;
    }

    /**
     * Declares no methods; AppItemKeyListener casts the registered instance to AppsItemKeyHandler
     * to reach its fragment.
     */
    public interface ItemKeyListener {
    }
}
