// Stand-in for Matisse's picker screen (com.zhihu.matisse.ui.MatisseActivity): lists the device's
// images, newest first; tapping one selects it, Apply returns the chosen paths.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class MatisseActivity extends Activity {
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private final SelectionCreator spec = SelectionCreator.current;
    private final LinkedHashMap<String, TextView> rows = new LinkedHashMap<>();
    /**
     * The selection is not saved, so a recreated activity starts empty, unlike Matisse, which
     * restores it from the saved instance state.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private Button apply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (spec.orientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            setRequestedOrientation(spec.orientation);
        }
        int side = getResources().getDisplayMetrics().widthPixels / 4;
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        for (String path : queryImages()) {
            LinearLayout row = new LinearLayout(this);
            row.setGravity(Gravity.CENTER_VERTICAL);
            ImageView thumbnail = new ImageView(this);
            row.addView(thumbnail, side, side);
            spec.imageEngine.loadThumbnail(this, (int) (side * spec.thumbnailScale), thumbnail, Uri.fromFile(new File(path)));
            TextView label = new TextView(this);
            row.addView(label);
            row.setOnClickListener(v -> toggle(path));
            rows.put(path, label);
            list.addView(row);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        apply = new Button(this);
        apply.setOnClickListener(v -> {
            // Only the paths are returned; Matisse's MatisseActivity also returns the chosen Uris
            // and whether original size was picked.
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, selected));
            finish();
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(apply);
        setContentView(root);
        refresh();
    }

    private ArrayList<String> queryImages() {
        ArrayList<String> types = new ArrayList<>();
        for (MimeType type : spec.mimeTypes) types.add(type.toString());
        ArrayList<String> paths = new ArrayList<>();
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.DATA},
                MediaStore.MediaColumns.MIME_TYPE + " IN (" + TextUtils.join(",", Collections.nCopies(types.size(), "?")) + ")",
                types.toArray(new String[0]), MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) paths.add(cursor.getString(0));
        }
        return paths;
    }

    private void toggle(String path) {
        if (!selected.remove(path)) {
            if (selected.size() >= spec.maxSelectable) {
                Toast.makeText(this, "You can select up to " + spec.maxSelectable + " images", Toast.LENGTH_SHORT).show();
                return;
            }
            selected.add(path);
        }
        refresh();
        if (spec.onSelectedListener != null) {
            ArrayList<Uri> uris = new ArrayList<>();
            for (String chosen : selected) uris.add(Uri.fromFile(new File(chosen)));
            spec.onSelectedListener.onSelected(uris, new ArrayList<>(selected));
        }
    }

    /** Marks each row "[ ]", "[x]" or, when countable, with its place in the selection. */
    private void refresh() {
        for (Map.Entry<String, TextView> row : rows.entrySet()) {
            int place = selected.indexOf(row.getKey()) + 1;
            String mark = place == 0 ? "[ ]" : spec.countable ? "[" + place + "]" : "[x]";
            row.getValue().setText(mark + " " + new File(row.getKey()).getName());
        }
        apply.setText("Apply (" + selected.size() + ")");
        apply.setEnabled(!selected.isEmpty());
    }
}
