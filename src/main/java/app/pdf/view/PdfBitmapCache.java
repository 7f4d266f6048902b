package app.pdf.view;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;

import com.github.barteksc.pdfviewer.model.PagePart;

public class PdfBitmapCache {

    public final Object lock = new Object();
    public final RenderOrderComparator comparator = new RenderOrderComparator();
    /**
     * 120 is only the starting capacity. The queues grow past it until trim runs.
     */
    public final PriorityQueue<PagePart> usedQueue = new PriorityQueue<>(120, comparator);
    public final PriorityQueue<PagePart> recycleQueue = new PriorityQueue<>(120, comparator);

    /**
     * trim never touches this list.
     */
    public final List<PagePart> passive = new ArrayList<>();

    @Nullable
    public static PagePart find(PriorityQueue<PagePart> queue, PagePart part) {
        // PriorityQueue iteration is not in priority order. This returns the first equal entry
        // found, or null.
        for (PagePart entry : queue) {
            if (entry.equals(part)) {
                return entry;
            }
        }
        return null;
    }

    // Recycles the oldest entries until both queues together hold fewer than 120.
    public final void trim() {
        synchronized (lock) {
            // recycleQueue is drained first, and usedQueue only once it is empty. poll takes the
            // lowest getCacheOrder() first. With 80 used and 45 to recycle, six recycle entries go, leaving 119.
            while (usedQueue.size() + recycleQueue.size() >= 120 && !recycleQueue.isEmpty()) {
                PagePart block = recycleQueue.poll();
                // The entry is already out of the queue when its getRenderedBitmap() is recycled.
                block.getRenderedBitmap().recycle();
            }
            while (usedQueue.size() + recycleQueue.size() >= 120 && !usedQueue.isEmpty()) {
                PagePart block = usedQueue.poll();
                block.getRenderedBitmap().recycle();
            }
        }
    }


    public class RenderOrderComparator implements Comparator<PagePart> {

        @Override
        public int compare(PagePart first, PagePart second) {
            int pageA = first.getCacheOrder();
            int pageB = second.getCacheOrder();
            // Compares instead of subtracting, so extreme getCacheOrder() values cannot overflow.
            return pageA == pageB ? 0 : pageA > pageB ? 1 : -1;
        }
    }

}
