/*
 * MultiType item binder for views built in code rather than inflated. onCreateViewHolder records
 * the parent's context, asks the subclass for a view and wires a click listener. onBindViewHolder
 * then passes the item and its position to the view itself through RecyclerViewControl. Beyond
 * that, the binder keeps only the last context and one shared click listener.
 */
package cn.dalnedex.android.library.multitype;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds items of type T to views made by instantingGenerics, which must implement
 * RecyclerViewControl&lt;T&gt;; a tap on a view goes to the OnItemClickListener.
 */
public abstract class CommonViewProvider<T> extends ItemViewBinder<T, CommonViewProvider.ViewHolder> {
    /**
     * Overwritten with the parent's context each time a view is created, and null before the first
     * one.
     */
    private Context context;
    private OnItemClickListener onItemClickListener;

    /**
     * A new item view; getContext() is set while it runs.
     */
    public abstract View instantingGenerics();

    public Context getContext() {
        return context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        context = parent.getContext();
        View view = instantingGenerics();
        // The listener is read at click time, so one set after the views exist still receives
        // taps. It gets only the clicked view, not a position.
        view.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v);
            }
        });
        return new ViewHolder(view);
    }

    /**
     * The cast throws ClassCastException unless instantingGenerics returned a RecyclerViewControl
     * for this T. getPosition gives the holder's adapter position.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull T item) {
        ((RecyclerViewControl<T>) holder.itemView).setValue(getPosition(holder), item);
    }

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    public interface RecyclerViewControl<T> {
        void setValue(int position, T value);

        T getValue();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
