/*
 * On click, builds a FileProvider content URI and a PdfModels record for the file at the
 * fragment's outputPath. It starts PdfReaderActivity through the host ExtensionActivity, then sets
 * RESULT_OK with EXTRA_DATA_CHANGE true. Next it posts a BACK_FROM_VIEW MessageEvent on the
 * default EventBus and finally triggers back navigation. The order matters: the result and event
 * are in place before the screen is left.
 */
package app.pageedit;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.melvarel.pdfviewer.pdfreader.R;
import com.melvarel.pdfviewer.pdfreader.models.ETypeHome;
import com.melvarel.pdfviewer.pdfreader.models.MessageEvent;
import com.melvarel.pdfviewer.pdfreader.models.PdfModels;
import com.melvarel.pdfviewer.pdfreader.ui.activities.ExtensionActivity;
import com.melvarel.pdfviewer.pdfreader.ui.activities.documents.PdfReaderActivity;

import java.io.File;

// Opens the saved PDF in the reader, reports the change and closes the screen.
public final class OpenPdfClickListener implements View.OnClickListener {
   public final PageEditFragment fragment;

   @Override
    public final void onClick(View view) {
       var filePath = fragment.outputPath;
       var files = new File(filePath);
       var context = fragment.requireActivity();
       // getUriForFile throws IllegalArgumentException when the file is outside the paths
       // configured for this authority. The authority string must match the manifest's provider
       // entry.
       Uri uri = FileProvider.getUriForFile(context, "com.melvarel.pdfviewer.pdfreader.fileprovider", files);
       var uriString = uri.toString();
       var pdfPath = files.getPath();
       // If the output file is missing, lastModified() and length() return 0, so the model is
       // still built, with zero values.
       var modelFilePDF = new PdfModels(pdfPath, files.getName(), ETypeHome.PDF, R.drawable.ic_pdf, files.lastModified(), files.length(), System.currentTimeMillis(), false, false);
       var intent = new Intent(fragment.requireContext(), PdfReaderActivity.class);
       intent.putExtra("EXTRA_URI_INTENT", uriString);
       intent.putExtra("FILE", modelFilePDF);
       // The reader is launched only when the host is an ExtensionActivity. For any other host,
       // the result and event below are still set and posted.
       var extensionActivity = fragment.getActivity() instanceof ExtensionActivity ? (ExtensionActivity) fragment.getActivity() : null;
       if (extensionActivity != null) {
          extensionActivity.launchForResult(intent);
       }
       var resultIntent = new Intent();
       resultIntent.putExtra("EXTRA_DATA_CHANGE", true);
       // The result is set before onBackPressed, so it is already attached when the screen closes.
       fragment.requireActivity().setResult(Activity.RESULT_OK, resultIntent);
       org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(MessageEvent.BACK_FROM_VIEW, 0L, ""));
       // The host is checked again, and back navigation is skipped for any host that is not an
       // ExtensionActivity.
       var backExtensionActivity = fragment.getActivity() instanceof ExtensionActivity ? (ExtensionActivity) fragment.getActivity() : null;
       if (backExtensionActivity == null) {
          return;
       }
       backExtensionActivity.onBackPressed();
    }

   public OpenPdfClickListener(final PageEditFragment instance) {
      super();
      this.fragment = instance;
   }
}
