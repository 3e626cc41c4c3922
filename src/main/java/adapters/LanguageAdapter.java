package adapters;

import android.widget.TextView;

import com.calrelia.x4.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Locale;

/**
 * Items of the language page: each "language/region" value is shown as that locale's name in its
 * own language, e.g. "zh/CN" as "中文 (中国)".
 */
public final class LanguageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public LanguageAdapter() {
        super(R.layout.language_item, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        String[] parts = item.split("/");
        Locale locale = new Locale(parts[0].trim(), parts.length > 1 ? parts[1].trim() : "");
        TextView text = holder.getView(R.id.language_item_text);
        text.setText(locale.getDisplayName(locale));
    }
}
