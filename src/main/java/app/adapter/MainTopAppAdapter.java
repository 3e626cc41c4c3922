/*
 * Binds MAPP entries into main_top_app_item rows through BaseQuickAdapter and shows only each
 * app's icon. Each bind attaches a TopAppFocusListener and a TopAppKeyListener to the
 * app_item view. Those listeners read the focusListener and keyListener set here.
 */
package app.adapter;

import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrelia.datas.MAPP;
import com.calrelia.x4.R;
import com.rendara.utils.Utils;

public final class MainTopAppAdapter extends BaseQuickAdapter<MAPP, BaseViewHolder> {

    public MainTopAppFocusListener focusListener;
    public MainTopAppKeyListener keyListener;
    public MainTopAppAdapter() {
        super(R.layout.main_top_app_item,null);
    }

    public void setOnItemFocusListener(@Nullable final MainTopAppFocusListener listener){
        focusListener = listener;
    }

    public void setOnItemKeyListener(@Nullable final MainTopAppKeyListener listener){
        keyListener = listener;
    }

    @Override
    public final void convert(BaseViewHolder helper, MAPP item) {
        final MAPP app = item;
        final FrameLayout appItem = helper.getView(R.id.app_item);
        app.toString();
        ImageView icon = helper.getView(R.id.app_icon_v);

        icon.setImageDrawable(app.getAppIcon());

        appItem.setOnFocusChangeListener(new TopAppFocusListener(this,app));
        appItem.setOnKeyListener(new TopAppKeyListener(this,app));
    }

    /**
     * Tries the row at 0 first, through Utils.changeViewFocus with both flags true. If that row is
     * not laid out, it falls back to plain requestFocus on the row at getItemCount() - 1, and it does nothing
     * if neither holder exists.
     */
    public final void requestFirstItemFocus(){
        MainTopAppAdapter adapter = MainTopAppAdapter.this;
        RecyclerView.ViewHolder viewHolder = adapter.getRecyclerView().findViewHolderForAdapterPosition(0);
        if(viewHolder != null){
            Utils.changeViewFocus(viewHolder.itemView.findViewById(R.id.app_item),true,true);
        }
        else {
            RecyclerView.ViewHolder lastViewHolder = adapter.getRecyclerView().findViewHolderForAdapterPosition(adapter.getItemCount() - 1);
            if(lastViewHolder != null){
                lastViewHolder.itemView.findViewById(R.id.app_item).requestFocus();
            }
        }
    }


    public interface MainTopAppKeyListener{
        void onKey(int position, View view, int keyCode, KeyEvent event);
    }

    public interface MainTopAppFocusListener{
        void onFocus(int position, View view, boolean hasFocus);
    }
}
