/*
 * Holds the title, subtitle and two button text views of a dialog panel, and offers a static
 * inflate that builds the binding from the dialog_check_update layout. The constructor stores only
 * the four text views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.melvarel.pdfviewer.pdfreader.R;

public abstract class TextPanelBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAGS = 0;

    @NonNull
    public final TextView firstButtonText;
    @NonNull
    public final TextView secondButtonText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    public TextPanelBaseBinding(Object bindingComponent, @NonNull View view, int localFieldCount, @NonNull LinearLayout rootLayout, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView firstButtonText, @NonNull TextView secondButtonText) {
        super(bindingComponent, view, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.firstButtonText = firstButtonText;
        this.secondButtonText = secondButtonText;
    }

    /**
     * Inflates with no parent and attachToParent false, so the returned root is not attached
     * anywhere. The caller must place it itself, for example as a dialog's content.
     */
    @NonNull
    public static TextPanelBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<TextPanelBaseBinding>inflateInternal(inflater, R.layout.dialog_check_update, null, false, null);
    }
}
