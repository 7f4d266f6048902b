/*
 * Item click callback plus an abstract base that drops rapid repeat clicks and opens the file from
 * the main looper; subclasses must be DirectoryItemListener, since the base casts itself to it.
 */
package app.ads.ui.files;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import app.ui.browser.BrowseFragment;
import app.ui.browser.DirectoryItemListener;
import app.ui.browser.OpenFileTask;

public interface OnItemClickListener {
    void onItemClick(View view, int position);

    abstract class ThrottledItemClickListener implements OnItemClickListener {
        public long lastClickTime;

        @Override
        public void onItemClick(View view, int position) {
            long currentClickTime = SystemClock.uptimeMillis();
            long elapsedTime = currentClickTime - this.lastClickTime;
            this.lastClickTime = currentClickTime;
            // The time is stored before the check, so every tap restarts the 600 ms window: taps
            // at 1000, 1500 and 2000 ms, starting from 0, accept only the first, because the
            // dropped tap at 1500 also resets the window.
            if (elapsedTime <= 600) {
                return;
            }

            DirectoryItemListener directoryItemListener = (DirectoryItemListener) this;

            final Handler handler = new Handler(Looper.getMainLooper());
            BrowseFragment browseFragment = directoryItemListener.fragment;
            handler.postDelayed(new OpenFileTask(browseFragment, position), browseFragment.delayMillis);
        }
    }
}
