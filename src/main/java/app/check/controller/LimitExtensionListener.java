/*
 * Handles the Firebase Remote Config fetch for per-feature limit extensions and saves them as ints
 * under the LIMIT_EXTENSION_* keys through ViewUtils. It shares two flags with
 * LimitExtensionController and LimitExtensionTimeout, and whichever callback runs first decides
 * the outcome. This listener does nothing once timedOut is set, and it sets completed so the
 * timeout then stands down.
 */
package app.check.controller;

import com.melvarel.pdfviewer.pdfreader.models.LimitExtensionModel;
import com.google.gson.Gson;

import common.utils.ViewUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class LimitExtensionListener implements OnCompleteListener {
    public final LimitExtensionController controller;
    public final FirebaseRemoteConfig remoteConfig;

    public LimitExtensionListener(LimitExtensionController controller, FirebaseRemoteConfig remoteConfig) {
        this.controller = controller;
        this.remoteConfig = remoteConfig;
    }

    @Override
    public final void onComplete(Task task) {

        // A fetch that finishes after the timeout writes nothing, so the previously saved limits
        // stay. A failed fetch instead resets all five to 0.
        if (!controller.timedOut) {
            controller.completed = true;

            remoteConfig.activate();
            if (task.isSuccessful()) {
                // Firebase get ok
                String extension  = remoteConfig.getString("PDF_LIMIT_EXTENSION");
                // Gson throws on malformed JSON, which skips every save below. A null result also
                // leaves all five stored values unchanged.
                LimitExtensionModel limitExtensionModel = new Gson().fromJson(extension, LimitExtensionModel.class);

                if (limitExtensionModel != null) {
                    final int wordToPDF = limitExtensionModel.getWordToPDF();
                    final int pdfToImage = limitExtensionModel.getPdfToImage();
                    final int imageToPDF = limitExtensionModel.getImageToPDF();
                    final int textToPDF = limitExtensionModel.getTextToPDF();
                    final int reorderPage = limitExtensionModel.getReorderPage();
                    limitExtensionModel.getFullLimit();
                    // save limit extension
                    ViewUtils.putInt("LIMIT_EXTENSION_WORD", wordToPDF);
                    ViewUtils.putInt("LIMIT_EXTENSION_PDF_TO_IMAGE", pdfToImage);
                    ViewUtils.putInt("LIMIT_EXTENSION_IMAGE", imageToPDF);
                    ViewUtils.putInt("LIMIT_EXTENSION_TEXT", textToPDF);
                    ViewUtils.putInt("LIMIT_EXTENSION_REORDER", reorderPage);
                }

            } else {
                // save limit extension mặc định là 0 khi get firebase lấy bị lỗi
                ViewUtils.putInt("LIMIT_EXTENSION_WORD", 0);
                ViewUtils.putInt("LIMIT_EXTENSION_PDF_TO_IMAGE", 0);
                ViewUtils.putInt("LIMIT_EXTENSION_IMAGE", 0);
                ViewUtils.putInt("LIMIT_EXTENSION_TEXT", 0);
                ViewUtils.putInt("LIMIT_EXTENSION_REORDER", 0);
            }
        }
    }
}
