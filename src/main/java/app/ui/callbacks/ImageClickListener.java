/*
 * Click handler for the image option on ExtensionActivity. It sets the toolbar title from the
 * extension_image string, then asks the activity to add a new ExtensionImageFragment.
 */
package app.ui.callbacks;

import android.view.View;

import com.melvarel.pdfviewer.pdfreader.R;
import com.melvarel.pdfviewer.pdfreader.ui.activities.ExtensionActivity;

import app.databinding.ExtensionBaseBinding;
import app.extension.convert.ExtensionImageFragment;
import kotlin.jvm.internal.Intrinsics;

public final class ImageClickListener implements View.OnClickListener {
    public final ExtensionActivity activity;

    public ImageClickListener(ExtensionActivity extensionActivity) {
        this.activity = extensionActivity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ExtensionBaseBinding extensionBaseBinding = activity.mBinding;
        // mBinding must be initialized before a click arrives; if it is null, the Kotlin intrinsic
        // throws UninitializedPropertyAccessException, so the throw null after it is never
        // reached.
        if (extensionBaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        } else {
            extensionBaseBinding.layoutContainerToolbar.tvTitle.setText(activity.getResources().getString(R.string.extension_image));
            activity.addFragment(new ExtensionImageFragment());
        }
    }
}
