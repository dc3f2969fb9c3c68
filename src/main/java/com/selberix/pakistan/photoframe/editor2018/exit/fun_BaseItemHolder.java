/*
 * A RecyclerView view holder that saves the bound object, its position and the list size in
 * protected fields, so subclasses can read them after bindData.
 */
package com.selberix.pakistan.photoframe.editor2018.exit;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class fun_BaseItemHolder<T> extends RecyclerView.ViewHolder {
    protected T mObject;
    protected int mPosition;
    protected int mSize;

    public fun_BaseItemHolder(View view) {
        super(view);
    }

    public void bindData(T t, int position, int size) {
        this.mObject = t;
        this.mPosition = position;
        this.mSize = size;
    }
}
