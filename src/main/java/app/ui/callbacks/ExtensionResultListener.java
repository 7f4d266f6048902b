/*
 * Handles an activity result by posting a BACK_FROM_VIEW MessageEvent on the default EventBus. It
 * posts only when the result is RESULT_OK and the returned intent has EXTRA_DATA_CHANGE set to
 * true, so subscribers can refresh after something was changed.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.melvarel.pdfviewer.pdfreader.models.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import kotlin.jvm.internal.Intrinsics;

public final class ExtensionResultListener implements ActivityResultCallback {
    /**
     * Holds no state, so one shared instance can serve every registration.
     */
    public static final ExtensionResultListener INSTANCE = new ExtensionResultListener();

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        Intrinsics.checkNotNullParameter(result, "result");
        // A cancelled or any other result posts nothing.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                Intrinsics.checkNotNull(data);
                // The extra defaults to false, so an intent without the flag posts nothing.
                if (data.getBooleanExtra("EXTRA_DATA_CHANGE", false)) {
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.BACK_FROM_VIEW, 0L, ""));
                }
            }
        }
    }
}
