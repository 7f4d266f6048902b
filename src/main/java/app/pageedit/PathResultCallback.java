package app.pageedit;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

// Adds the picked image paths to the fragment and refreshes its adapter.
public final class PathResultCallback implements ActivityResultCallback<ActivityResult> {
   public final PageEditFragment fragment;

   @Override
   public final void onActivityResult(final ActivityResult result) {
      // Only RESULT_OK counts, so a cancelled pick leaves the list unchanged. New paths are
      // appended and earlier picks are kept.
      if (result.getResultCode() == Activity.RESULT_OK) {
         var stringArrayList = result.getData().getStringArrayListExtra("extra_result_selection_path");
         this.fragment.imagePaths.addAll(stringArrayList);
         var imageAdapter = this.fragment.imageAdapter;
         // Without an adapter the paths still stay in the fragment's list.
         if (imageAdapter != null) {
            imageAdapter.setPaths(this.fragment.imagePaths);
         }
      }
   }

   public PathResultCallback(final PageEditFragment instance) {
      super();
      this.fragment = instance;
   }
}
