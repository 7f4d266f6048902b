// Stand-in for the image picker library Matisse (com.zhihu.matisse, not served here): the entry of
// its selection builder. The app opens MatisseActivity itself, so there is no forResult().
package com.zhihu.matisse;

import android.app.Activity;

import java.util.Set;

public final class Matisse {

    /**
     * The activity is ignored; Matisse keeps it for launching.
     */
    public static Matisse from(Activity activity) {
        return new Matisse();
    }

    /** Starts a new selection spec; the picker lists images only, so exclusivity changes nothing. */
    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        SelectionCreator.current = new SelectionCreator(mimeTypes);
        return SelectionCreator.current;
    }
}
