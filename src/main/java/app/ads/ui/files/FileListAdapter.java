/*
 * Shows a list of File objects in a RecyclerView, one item_file row each. onCreateViewHolder
 * passes the current listener into a FileViewHolder, which attaches a FileItemClickListener, so
 * listener must be assigned before rows are created, and later changes reach only rows created
 * afterwards. onBindViewHolder picks each row's icon and label from FileTypeRegistry.
 */
package app.ads.ui.files;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import common.utils.ViewUtils;

import app.files.filter.FileTypeRegistry;

import com.melvarel.pdfviewer.pdfreader.R;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class FileListAdapter extends RecyclerView.Adapter {
    public OnItemClickListener listener;

    public List<File> files;

    public FileListAdapter(List<File> files) {
        this.files = files;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileViewHolder fileHolder = (FileViewHolder) holder;
        File file = files.get(position);

        FileTypeRegistry.FileType fileType;
        // Directories get the DIRECTORY type without looking at the name.
        if (file.isDirectory()) {
            fileType = FileTypeRegistry.FileType.DIRECTORY;
        } else {
            String name = file.getName();
            try {
                // URLEncoder turns spaces into +, so they are rewritten to %20 before
                // getFileExtensionFromUrl reads the name; for example "my report.PDF" becomes
                // "my%20report.PDF", whose extension PDF is lowercased to pdf for the lookup.
                name = URLEncoder.encode(name, "UTF-8").replace("+", "%20");
            } catch (UnsupportedEncodingException e) {
                // Keep the raw name.
            }
            fileType = FileTypeRegistry.typesByExtension.get(MimeTypeMap.getFileExtensionFromUrl(name).toLowerCase());
            // Any extension the registry lookup returns null for falls back to DOCUMENT.
            if (fileType == null) {
                fileType = FileTypeRegistry.FileType.DOCUMENT;
            }
        }

        fileHolder.icon.setImageResource(fileType.iconRes);
        fileHolder.subtitle.setText(fileType.labelRes);
        fileHolder.title.setText(file.getName());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file, parent, false);
        return new FileViewHolder(itemView, listener);
    }

    public static class FileViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView title;
        public TextView subtitle;

        public FileViewHolder(View view, OnItemClickListener listener) {
            super(view);
            view.setOnClickListener(new FileItemClickListener(this, listener));
            icon = view.findViewById(R.id.item_file_image);
            title = view.findViewById(R.id.item_file_title);
            subtitle = view.findViewById(R.id.item_file_subtitle);

            // Scale the icon to the screen width, relative to a 1080px wide screen.
            DisplayMetrics displayMetrics = ViewUtils.getDisplayMetrics();
            // Integer arithmetic: a 1440px wide screen gives 144000 / 1080 = 133px; the height
            // equals the width, so the icon is square, and the params object is changed in place.
            int width = (displayMetrics.widthPixels * 100) / 1080;
            int height = (width * 100) / 100;

            ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
        }
    }
}
