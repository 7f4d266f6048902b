package app.pdf.view;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;

import g.h.a.a.j.a;

public class PdfBitmapCache {

    public final Object lock = new Object();
    public final RenderOrderComparator comparator = new RenderOrderComparator();
    /**
     * 120 is only the starting capacity. The queues grow past it until trim runs.
     */
    public final PriorityQueue<a> usedQueue = new PriorityQueue<>(120, comparator);
    public final PriorityQueue<a> recycleQueue = new PriorityQueue<>(120, comparator);

    /**
     * trim never touches this list.
     */
    public final List<a> passive = new ArrayList<>();

    @Nullable
    public static a find(PriorityQueue<a> queue, a decodeSize) {
        // PriorityQueue iteration is not in priority order. This returns the first equal entry
        // found, or null.
        for (a vh : queue) {
            if (vh.equals(decodeSize)) {
                return vh;
            }
        }
        return null;
    }

    // Recycles the oldest entries until both queues together hold fewer than 120.
    public final void trim() {
        synchronized (lock) {
            // recycleQueue is drained first, and usedQueue only once it is empty. poll takes the
            // lowest e first. With 80 used and 45 to recycle, six recycle entries go, leaving 119.
            while (usedQueue.size() + recycleQueue.size() >= 120 && !recycleQueue.isEmpty()) {
                a block = recycleQueue.poll();
                // The entry is already out of the queue when its b is recycled.
                block.b.recycle();
            }
            while (usedQueue.size() + recycleQueue.size() >= 120 && !usedQueue.isEmpty()) {
                a block = usedQueue.poll();
                block.b.recycle();
            }
        }
    }


    public class RenderOrderComparator implements Comparator<a> {

        @Override
        public int compare(a first, a second) {
            int pageA = first.e;
            int pageB = second.e;
            // Compares instead of subtracting, so extreme e values cannot overflow.
            return pageA == pageB ? 0 : pageA > pageB ? 1 : -1;
        }
    }

}
