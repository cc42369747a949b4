/*
 * Renders News items in a multitype RecyclerView list. onCreateViewHolder inflates the row and
 * attaches one click handler per holder, and onBindViewHolder fills the title, the time and an
 * optional picture, storing the bound News on the holder. The click handler reads that stored News
 * when tapped, so it reports the item currently bound to the row rather than the one present when
 * the holder was created.
 */
package cn.com.norronix.gjj.multitype.view.overt;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.norronix.gjj.model.News;
import cn.com.norronix.zkgjj.R;

import com.bumptech.glide.Glide;

import me.drakeet.multitype.ItemViewBinder;

public class NewsViewBinder extends ItemViewBinder<News, NewsViewBinder.ViewHolder> {

    /**
     * Callback through which row taps are reported; it receives the News last bound to the tapped
     * row.
     */
    public interface OnItemClickListener {
        void onItemClick(News value);
    }

    /**
     * May be null, in which case taps are ignored.
     */
    OnItemClickListener listener;

    /**
     * Taken from the inflater on each onCreateViewHolder call and used for Glide loads; shared by
     * all holders of this binder.
     */
    Context mContext;

    public NewsViewBinder(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        mContext = inflater.getContext();
        final View root = inflater.inflate(R.layout.view_news, parent, false);
        final ViewHolder holder = new ViewHolder(root);
        // Set once per holder, not on every bind; holder.value is read at tap time, so recycling
        // only needs to update that field.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null)
                listener.onItemClick(holder.value);
        });
        return holder;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull News content) {
        holder.value = content;
        holder.titleTv.setText(content.title);
        holder.timeTv.setText(content.timestamp);
        // Reset to GONE first because holders are recycled: a row that earlier showed a picture
        // would otherwise stay visible for a News without one.
        holder.picIv.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(content.picture)) {
            holder.picIv.setVisibility(View.VISIBLE);
            // picture may hold several ';'-separated images; only the first is shown
            Glide.with(mContext).load(content.picture.split(";")[0]).into(holder.picIv);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView picIv;
        TextView titleTv;
        TextView timeTv;

        /**
         * Public so the click lambda in onCreateViewHolder can read it; null until the first bind.
         */
        public News value;

        public ViewHolder(View root) {
            super(root);
            picIv = root.findViewById(R.id.picIv);
            titleTv = root.findViewById(R.id.titleTv);
            timeTv = root.findViewById(R.id.timeTv);
        }
    }
}
