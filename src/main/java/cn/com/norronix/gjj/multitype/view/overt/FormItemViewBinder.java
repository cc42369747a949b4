/*
 * Renders a FormItem in a PureRowTextView. The title goes in the pure-text part and the subtitle
 * in the main text, with an optional colour and an optional right arrow. Taps on that text view
 * pass the bound FormItem to an optional Consumer. With the no-argument constructor the consumer
 * stays null and taps do nothing. handValue both stores the item for the click handler and updates
 * the view, so each bind keeps the two in step.
 */
package cn.com.norronix.gjj.multitype.view.overt;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.norronix.common.view.PureRowTextView;
import cn.com.norronix.gjj.multitype.model.FormItem;
import cn.com.norronix.zkgjj.R;

import io.reactivex.functions.Consumer;

import me.drakeet.multitype.ItemViewBinder;

public class FormItemViewBinder extends ItemViewBinder<FormItem, FormItemViewBinder.ViewHolder> {
    Consumer<FormItem> consumer;

    public FormItemViewBinder() {
    }

    public FormItemViewBinder(Consumer<FormItem> consumer) {
        this.consumer = consumer;
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.binder_form_item, parent, false));
        // Only the text view receives the tap, not the whole item view.
        holder.textView.setOnClickListener(view -> {
            if (consumer == null) {
                return;
            }
            try {
                // accept may throw any Exception; it is printed and the tap is otherwise dropped.
                consumer.accept(holder.value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        return holder;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FormItem item) {
        holder.handValue(item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        PureRowTextView textView;
        FormItem value;

        ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textView);
        }

        public void handValue(FormItem value) {
            this.value = value;
            textView.setPureText(value.title);
            textView.setText(value.subTitle);
            // A colour value of 0 counts as unset and falls back to the title colour resource. Any
            // other int is used directly as an ARGB colour; for example, 0xFFFF0000 shows red.
            textView.setTextColor(value.subTitleColor != 0 ? value.subTitleColor : ContextCompat.getColor(textView.getContext(), R.color.title));
            // Resource id 0 clears the end drawable, so an item without an arrow also loses any
            // arrow left over from a recycled row.
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, value.hasArrow ? R.drawable.vec_right : 0, 0);
        }
    }

}
