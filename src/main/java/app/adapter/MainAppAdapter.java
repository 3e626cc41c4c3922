/*
 * Binds MAPP entries into main_app_item rows for HomeFragment's bottom row through the
 * BaseQuickAdapter base class. Each bind attaches an AppFocusListener and an AppKeyListener to the
 * app_item view. Those listeners read the focusListener and keyListener set here and cast
 * them to HomeFragment callback types.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrelia.datas.MAPP;
import com.calrelia.x4.R;

public final class MainAppAdapter extends BaseQuickAdapter<MAPP, BaseViewHolder> {

    public MainAppFocusListener focusListener;
    public MainAppKeyListener keyListener;
    public MainAppAdapter() {
        super(R.layout.main_app_item,null);
    }

    public void setOnItemFocusListener(@Nullable final MainAppAdapter.MainAppFocusListener listener){
        focusListener = listener;
    }

    public void setOnItemKeyListener(@Nullable final MainAppAdapter.MainAppKeyListener listener){
        keyListener = listener;
    }

    @Override
    public final void convert(BaseViewHolder helper, MAPP item) {
        final MAPP app = item;
        final LinearLayout appItem = helper.getView(R.id.app_item);
        app.toString();
        ImageView icon = helper.getView(R.id.app_icon_v);
        TextView name = helper.getView(R.id.app_name_v);
        // An id of -1 marks the "not set" placeholder slot
        if(app.getId() != null && app.getId().intValue() == -1){
            icon.setImageResource(R.drawable.no_set_app_icon);
            name.setText(R.string.no_set);
        }else {
            // Any other id, including a null one, shows the app's own icon and name.
            icon.setImageDrawable(app.getAppIcon());

            name.setText(app.getAppName());
        }

        // The listeners go on app_item, the row root that also gets the item click, so app_item is
        // the view that has to take focus for them to fire.
        appItem.setOnFocusChangeListener(new AppFocusListener(this,app));
        appItem.setOnKeyListener(new AppKeyListener(this,app));
    }

    /**
     * Focuses app_item in the row at position 0 if that row is laid out. Otherwise it tries the
     * row at getItemCount() - 1, and if neither holder exists nothing is focused.
     */
    public final void requestFirstItemFocus(){
        MainAppAdapter adapter = MainAppAdapter.this;
        RecyclerView.ViewHolder viewHolder = adapter.getRecyclerView().findViewHolderForAdapterPosition(0);
        if(viewHolder != null){
            viewHolder.itemView.findViewById(R.id.app_item).requestFocus();
        }
        else {
            RecyclerView.ViewHolder lastViewHolder = adapter.getRecyclerView().findViewHolderForAdapterPosition(adapter.getItemCount() - 1);
            if(lastViewHolder != null){
                lastViewHolder.itemView.findViewById(R.id.app_item).requestFocus();
            }
        }
    }


    public interface MainAppKeyListener{

    }

    public interface MainAppFocusListener{
        void onFocus(int position, View view, boolean hasFocus);
    }
}
