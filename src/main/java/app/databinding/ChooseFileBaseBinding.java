/*
 * Holds direct references to three views of a file-choosing layout, a top view, a RelativeLayout
 * and a RecyclerView, plus an untyped handler object. A subclass maps the views from the inflated
 * tree and passes them to the constructor, so screens read these fields instead of looking views
 * up by id.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ChooseFileBaseBinding extends ViewDataBinding {

    @NonNull
    public final android.view.View bgTopLayout;

    @NonNull
    public final android.widget.RelativeLayout layoutContainerEmpty;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvChooseFileWord;

    public ChooseFileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View bgTopLayout, android.widget.RelativeLayout layoutContainerEmpty, androidx.recyclerview.widget.RecyclerView rvChooseFileWord) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgTopLayout = bgTopLayout;
        this.layoutContainerEmpty = layoutContainerEmpty;
        this.rvChooseFileWord = rvChooseFileWord;
    }

    /**
     * The layout's handler variable, set by the screen. No expression of the layout reads it.
     */
    @androidx.annotation.Nullable
    protected Object mHandler;

    /**
     * Only assigns the field. It sets no dirty flag and requests no rebind, so a new handler never
     * leads to executeBindings().
     */
    public void setHandler(@androidx.annotation.Nullable Object handler) {
        this.mHandler = handler;
    }

    @androidx.annotation.Nullable
    public Object getHandler() {
        return mHandler;
    }
}
