/*
 * Turns an inflated view into its data binding object by looking up the layout resource id the
 * view came from. The static table maps each of 33 layout ids to a dense local index from 1 to 33.
 * The single-view getDataBinder switches on that index, checks that the root view's tag names the
 * expected layout, and builds the matching binding around the view. Layout ids that are not in the
 * table give null. collectDependencies hands back the library's base adapters mapper so a caller
 * can consult it as well, and the multi-view overload only checks tags.
 */
package com.melvarel.pdfviewer.pdfreader;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AdsExitBinding;
import app.databinding.ChooseFileBindingImpl;
import app.databinding.ChooseImageBindingImpl;
import app.databinding.CropImageBinding;
import app.databinding.DirectoryBindingImpl;
import app.databinding.DocumentItemBinding;
import app.databinding.DocumentSearchBinding;
import app.databinding.DoneDialogBinding;
import app.databinding.ExtensionBindingImpl;
import app.databinding.ExtensionToolbarBinding;
import app.databinding.FeatureGridBinding;
import app.databinding.HomeBinding;
import app.databinding.ImageToPdfBinding;
import app.databinding.MainBindingImpl;
import app.databinding.PageNumberDialogBinding;
import app.databinding.PasswordDialogBinding;
import app.databinding.PdfListBinding;
import app.databinding.PdfReaderBinding;
import app.databinding.PdfToImageBinding;
import app.databinding.PdfToolbarBinding;
import app.databinding.ReaderMenuBinding;
import app.databinding.ReorderBindingImpl;
import app.databinding.RemoveAdsBinding;
import app.databinding.RootLayoutBinding;
import app.databinding.RotateBindingImpl;
import app.databinding.ScreenshotBinding;
import app.databinding.ScreenshotListBinding;
import app.databinding.SplashScreenBinding;
import app.databinding.TextToPdfBinding;
import app.databinding.TutorialBinding;
import app.databinding.UpdateDialogBinding;
import app.databinding.ViewImageBinding;
import app.databinding.WordToPdfBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds views from this app's layouts, and for any other layout id returns null so another mapper
 * can be asked. The index stored for a layout must match the case number in getDataBinder that
 * builds that layout's binding. If an entry is added, reordered or renumbered without changing
 * that case as well, views get the wrong binding class or fail the tag check.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The initial capacity of 33 equals the number of entries put in the static block.
   * SparseIntArray.get returns 0 for a missing key, so indices start at 1 and 0 stands for "not a
   * layout of this mapper". Both getDataBinder overloads rely on that with their > 0 test.
   */
  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(33);

  static {
    // The order of these puts sets the local indices, from activity_extension as 1 to
    // layout_toolbar_pdf_reader as 33. Each index is the case label that creates that layout's
    // binding, so this table and the switch must change together.
    LAYOUT_IDS.put(R.layout.activity_extension, 1);
    LAYOUT_IDS.put(R.layout.activity_main, 2);
    LAYOUT_IDS.put(R.layout.activity_pdf_reader, 3);
    LAYOUT_IDS.put(R.layout.activity_screenshot, 4);
    LAYOUT_IDS.put(R.layout.activity_splash, 5);
    LAYOUT_IDS.put(R.layout.activity_tutorial, 6);
    LAYOUT_IDS.put(R.layout.activity_view_image, 7);
    LAYOUT_IDS.put(R.layout.dialog_check_update, 8);
    LAYOUT_IDS.put(R.layout.dialog_convert_success, 9);
    LAYOUT_IDS.put(R.layout.dialog_exit_app, 10);
    LAYOUT_IDS.put(R.layout.dialog_go_to_page, 11);
    LAYOUT_IDS.put(R.layout.dialog_input_password_pdf, 12);
    LAYOUT_IDS.put(R.layout.dialog_remove_ads, 13);
    LAYOUT_IDS.put(R.layout.fragment_browse, 14);
    LAYOUT_IDS.put(R.layout.fragment_choose_file_image, 15);
    LAYOUT_IDS.put(R.layout.fragment_choose_file_word, 16);
    LAYOUT_IDS.put(R.layout.fragment_crop_image, 17);
    LAYOUT_IDS.put(R.layout.fragment_document, 18);
    LAYOUT_IDS.put(R.layout.fragment_extension, 19);
    LAYOUT_IDS.put(R.layout.fragment_extension_image, 20);
    LAYOUT_IDS.put(R.layout.fragment_extension_pdf_to_image, 21);
    LAYOUT_IDS.put(R.layout.fragment_extension_reorder_page, 22);
    LAYOUT_IDS.put(R.layout.fragment_extension_screenshot, 23);
    LAYOUT_IDS.put(R.layout.fragment_extension_text, 24);
    LAYOUT_IDS.put(R.layout.fragment_extension_word, 25);
    LAYOUT_IDS.put(R.layout.fragment_home, 26);
    LAYOUT_IDS.put(R.layout.fragment_reorder_page_image, 27);
    LAYOUT_IDS.put(R.layout.fragment_rotate_image, 28);
    LAYOUT_IDS.put(R.layout.fragment_search, 29);
    LAYOUT_IDS.put(R.layout.item_pdf, 30);
    LAYOUT_IDS.put(R.layout.layout_navigation_bottom_pdf, 31);
    LAYOUT_IDS.put(R.layout.layout_toolbar_extension, 32);
    LAYOUT_IDS.put(R.layout.layout_toolbar_pdf_reader, 33);
  }

  /**
   * Lists other mappers whose layouts this one does not handle. The list always holds exactly one
   * mapper, and a new instance is built on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is returned so that bindings and layouts provided by the data
    // binding library itself can still be resolved next to this app's table.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Creates the binding for a view inflated from layoutId. It needs the layout id and the view's
   * tag to agree. If the id is unknown it returns null. If the id is known, a missing tag throws
   * RuntimeException and a wrong tag throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Turns the global resource id into the local index, so the switch works on small constants.
    // For example R.layout.activity_main gives 2, and a layout that is not listed gives 0, which
    // skips straight to the final return null.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is only read for layouts this mapper knows. Views from other layouts may have no
      // tag without causing an error here.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be checked, so this fails loudly. It does
      // not fall through to null, which would hide the mismatch.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every index from 1 to 33 has a case, so a positive index always reaches a case. Each case
      // either returns a new binding or throws, and none of them falls through to the next.
      switch(localizedLayoutId) {
        case  1: {
          // The tag must be exactly "layout/" plus the layout name plus "_0". For
          // activity_extension that is "layout/activity_extension_0". Any other value, such as the
          // tag of a different layout's root, reaches the throw below, and the message shows the
          // tag that was received.
          if ("layout/activity_extension_0".equals(tag)) {
            return new ExtensionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_extension is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_pdf_reader_0".equals(tag)) {
            return new PdfReaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_reader is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_screenshot_0".equals(tag)) {
            return new ScreenshotBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_screenshot is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new SplashScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_tutorial_0".equals(tag)) {
            return new TutorialBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tutorial is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_view_image_0".equals(tag)) {
            return new ViewImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_view_image is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/dialog_check_update_0".equals(tag)) {
            return new UpdateDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_check_update is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/dialog_convert_success_0".equals(tag)) {
            return new DoneDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_convert_success is invalid. Received: " + tag);
        }
        // The binding class chosen in a case does not always share a name with the layout. Here
        // dialog_exit_app gets AdsExitBinding, so when changing a case go by the layout name in
        // the tag string, not by the class name.
        case  10: {
          if ("layout/dialog_exit_app_0".equals(tag)) {
            return new AdsExitBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_exit_app is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/dialog_go_to_page_0".equals(tag)) {
            return new PageNumberDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_go_to_page is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/dialog_input_password_pdf_0".equals(tag)) {
            return new PasswordDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_input_password_pdf is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/dialog_remove_ads_0".equals(tag)) {
            return new RemoveAdsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_remove_ads is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/fragment_browse_0".equals(tag)) {
            return new DirectoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_browse is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/fragment_choose_file_image_0".equals(tag)) {
            return new ChooseImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_file_image is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/fragment_choose_file_word_0".equals(tag)) {
            return new ChooseFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_file_word is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/fragment_crop_image_0".equals(tag)) {
            return new CropImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_crop_image is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/fragment_document_0".equals(tag)) {
            return new PdfListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_document is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/fragment_extension_0".equals(tag)) {
            return new FeatureGridBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_extension is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/fragment_extension_image_0".equals(tag)) {
            return new ImageToPdfBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_extension_image is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/fragment_extension_pdf_to_image_0".equals(tag)) {
            return new PdfToImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_extension_pdf_to_image is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/fragment_extension_reorder_page_0".equals(tag)) {
            return new RootLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_extension_reorder_page is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/fragment_extension_screenshot_0".equals(tag)) {
            return new ScreenshotListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_extension_screenshot is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/fragment_extension_text_0".equals(tag)) {
            return new TextToPdfBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_extension_text is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/fragment_extension_word_0".equals(tag)) {
            return new WordToPdfBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_extension_word is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new HomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/fragment_reorder_page_image_0".equals(tag)) {
            return new ReorderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reorder_page_image is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/fragment_rotate_image_0".equals(tag)) {
            return new RotateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rotate_image is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new DocumentSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/item_pdf_0".equals(tag)) {
            return new DocumentItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pdf is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/layout_navigation_bottom_pdf_0".equals(tag)) {
            return new ReaderMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_navigation_bottom_pdf is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/layout_toolbar_extension_0".equals(tag)) {
            return new ExtensionToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_toolbar_extension is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/layout_toolbar_pdf_reader_0".equals(tag)) {
            return new PdfToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_toolbar_pdf_reader is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only when layoutId is not in LAYOUT_IDS. Every known index either returns
    // from its case or throws.
    return null;
  }

  /**
   * The overload for layouts made of several root views. It returns null when views is null or
   * empty, and also when layoutId is not in the table. For a known layout it throws if the first
   * view has no tag, and otherwise it still returns null, because none of the 33 layouts gets a
   * multi-root binding here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The array is checked before views[0] is read, so an empty array returns null and does not
    // throw ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The other views in the array are not looked at.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // This is the result for every call that does not throw, including calls with a known layout
    // id and a tagged first view.
    return null;
  }
}
