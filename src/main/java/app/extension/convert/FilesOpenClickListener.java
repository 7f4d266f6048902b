/*
 * Opens the newly converted PDF in PdfReaderActivity and then leaves the chooser. On click it
 * turns the fragment's outputName into a FileProvider content URI. It then builds a PdfModels
 * record from the file's path, name, timestamp and size, and launches the reader through the
 * hosting ExtensionActivity. Finally it reports success to the fragment, posts a BACK_FROM_VIEW
 * event and presses back.
 */
package app.extension.convert;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.melvarel.pdfviewer.pdfreader.R;
import com.melvarel.pdfviewer.pdfreader.models.ETypeHome;
import com.melvarel.pdfviewer.pdfreader.models.MessageEvent;
import com.melvarel.pdfviewer.pdfreader.models.PdfModels;
import com.melvarel.pdfviewer.pdfreader.ui.activities.ExtensionActivity;
import com.melvarel.pdfviewer.pdfreader.ui.activities.documents.PdfReaderActivity;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

public final class FilesOpenClickListener
implements View.OnClickListener {
    public final ExtensionChooserFragment fragment;

    public FilesOpenClickListener(ExtensionChooserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // outputName is the path of the PDF just made. A missing file still gets through, with
        // lastModified and length both 0.
        File files = new File(fragment.getOutputName());
        FragmentActivity fragmentActivity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity()");
        Intrinsics.checkNotNullParameter(fragmentActivity, "context");
        Intrinsics.checkNotNullParameter(files, "file");
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for this authority, which stops the click before anything launches.
        Uri uri = FileProvider.getUriForFile(fragmentActivity, "com.melvarel.pdfviewer.pdfreader.fileprovider", files);
        Intrinsics.checkNotNullExpressionValue(uri, "getUriForFile(\n                context,\n//                context.applicationContext.packageName + \".fileprovider\",\n                AppConstant.AUTHORITY,\n                file\n            )");
        String uriString = uri.toString();
        Intrinsics.checkNotNullExpressionValue(uriString, "FileUtils.getUriFromFile(requireActivity(), files).toString()");
        String pathFile = files.getPath();
        Intrinsics.checkNotNullExpressionValue(pathFile, "files.path");
        String fileName = files.getName();
        ETypeHome typeHome = ETypeHome.PDF;
        long dateAdded = files.lastModified();
        long size = files.length();
        long timeOpen = System.currentTimeMillis();
        // timeOpen is set to the current time, so the record reads as just opened.
        PdfModels pdfModels = new PdfModels(pathFile, fileName, typeHome, R.drawable.ic_pdf, dateAdded, size, timeOpen, false, false);
        Intent intent = new Intent(fragment.requireActivity(), PdfReaderActivity.class);
        // The reader receives both the content URI string and the full model under these two extra
        // keys.
        intent.putExtra("EXTRA_URI_INTENT", uriString);
        intent.putExtra("FILE", pdfModels);
        FragmentActivity launchHost = fragment.getActivity();
        // Only an ExtensionActivity host launches the reader; any other host, or a detached
        // fragment, skips the launch but still runs the steps below.
        ExtensionActivity extensionActivity = launchHost instanceof ExtensionActivity ? (ExtensionActivity) launchHost : null;
        if (extensionActivity != null) {
            extensionActivity.launchForResult(intent);
        }
        fragment.finishWithResult(true);
        // Posted after the result is set and before the back press; the host is looked up again
        // below rather than reusing launchHost.
        EventBus.getDefault().post(new MessageEvent(MessageEvent.BACK_FROM_VIEW, 0L, ""));
        FragmentActivity backHost = fragment.getActivity();
        ExtensionActivity backExtensionActivity = backHost instanceof ExtensionActivity ? (ExtensionActivity) backHost : null;
        if (backExtensionActivity != null) {
            backExtensionActivity.onBackPressed();
        }
    }
}
