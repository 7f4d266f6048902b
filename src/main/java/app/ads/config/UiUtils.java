/*
 * Small static helpers: dp-to-pixel conversion, float rounding and comparisons, hiding the soft
 * keyboard, listing a directory sorted by name, and inflating the two native ad layouts through
 * one shared cached inflater.
 */
package app.ads.config;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import app.files.filter.FileFilter;
import app.files.filter.FileNameComparator;

import com.melvarel.pdfviewer.pdfreader.R;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Helpers for ad layouts, file lists, the soft keyboard and number rounding.
 */
public class UiUtils {

  /**
   * Cached from the first activity passed to either inflate method and reused afterwards, even for
   * a different activity.
   */
  public static LayoutInflater inflater;

  public static int dpToPx(Context context, int dp) {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
        context.getResources().getDisplayMetrics());
  }

  // Rounds down by offsetting into positive range before truncating.
  public static int floorToInt(float value) {
    // Correct only while value + 16384 stays positive: -2.5 becomes 16381.5, truncates to 16381,
    // and gives -3.
    return (int) (value + 16384.0) - 16384;
  }

  // Rounds up by offsetting into positive range before truncating.
  public static int ceilToInt(float value) {
    // 2.1 becomes about 16387.1, truncates to 16387, and gives 3, while 2.0 stays just below 16387
    // and gives 2.
    return (int) (value + 16384.999999999996) - 16384;
  }

  public static float max(float value1, float value2) {
    return value1 < value2 ? value2 : value1;
  }

  public static float min(float value1, float value2) {
    return value1 > value2 ? value2 : value1;
  }

  public static void hideKeyboard(final Activity activity) {
    View view = activity.getCurrentFocus();
    if (view == null) {
      // Falls back to a fresh View when nothing has focus, so getWindowToken() has a receiver.
      view = new View(activity);
    }
    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
    if (imm == null) {
      return;
    }
    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  public static List<File> getFileList(File dir, FileFilter filter) {
    File[] filesArray = dir.listFiles(filter::accept);
    if (filesArray == null) {
      return new ArrayList<>();
    }
    // The list is backed by the array, so sorting works in place, and it is fixed-size, unlike the
    // empty ArrayList returned above.
    List<File> files = Arrays.asList(filesArray);
    Log.e("devlog", "getFileList: " + files.size());

    Collections.sort(files, new FileNameComparator());
    return files;
  }

  public static RelativeLayout inflateFacebookAd(Activity activity) {
    if (inflater == null) {
      inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    // The null parent means the layout's root params are not applied; the root must be a
    // RelativeLayout or the cast fails.
    return (RelativeLayout) inflater.inflate(R.layout.facebook_custom_advanced_layout_300dp, null);
  }

  public static NativeAdView inflateAdmobAd(Activity activity) {
    if (inflater == null) {
      inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    return (NativeAdView) inflater.inflate(R.layout.admob_custom_ad_app_install_300dp, null);
  }
}
