/*
 * Gives an image-to-PDF screen typed access to its views: the list, three floating action buttons
 * for choosing a file, a camera image or a gallery image, a spacer, and the layout stored as
 * emptyLayout. A subclass resolves the views and passes them once to the constructor; the fields
 * never change after that.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ImageToPdfBaseBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout emptyLayout;
    @NonNull
    public final FloatingActionButton chooseFileButton;
    @NonNull
    public final FloatingActionButton chooseFromCameraButton;
    @NonNull
    public final FloatingActionButton chooseFromGalleryButton;
    @NonNull
    public final View spaceView;
    @NonNull
    public final RecyclerView imageToPdfList;

    /**
     * The three buttons share one type, so swapping them at the call site compiles but binds the
     * wrong button to each field.
     */
    public ImageToPdfBaseBinding(Object bindingComponent, @NonNull View view, int localFieldCount, @NonNull FloatingActionButton chooseFileButton, @NonNull FloatingActionButton chooseFromCameraButton, @NonNull FloatingActionButton chooseFromGalleryButton, @NonNull View spaceView, @NonNull RelativeLayout emptyLayout, @NonNull RecyclerView imageToPdfList) {
        super(bindingComponent, view, localFieldCount);
        this.chooseFileButton = chooseFileButton;
        this.chooseFromCameraButton = chooseFromCameraButton;
        this.chooseFromGalleryButton = chooseFromGalleryButton;
        this.spaceView = spaceView;
        this.emptyLayout = emptyLayout;
        this.imageToPdfList = imageToPdfList;
    }
}
