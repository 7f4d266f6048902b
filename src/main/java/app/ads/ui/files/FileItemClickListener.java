package app.ads.ui.files;

import android.view.View;

public final class FileItemClickListener implements View.OnClickListener {
    public final OnItemClickListener listener;
    public final FileListAdapter.FileViewHolder holder;

    public FileItemClickListener(FileListAdapter.FileViewHolder holder, OnItemClickListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // Position comes from getAdapterPosition() at click time; listener is called without a null check.
        listener.onItemClick(view, holder.getAdapterPosition());
    }
}
