/*
 * Maps file extensions to a FileType enum that carries an icon and a label resource. A static
 * initializer fills typesByExtension from each constant's extensions. DIRECTORY and DOCUMENT pass
 * no extensions, so the only entry is "pdf" mapped to PDF.
 */
package app.files.filter;

import com.melvarel.pdfviewer.pdfreader.R;

import java.util.HashMap;
import java.util.Map;

public class FileTypeRegistry
{

    public enum FileType
    {
        DIRECTORY(R.drawable.ic_folder, R.string.type_directory),
        DOCUMENT(R.drawable.ic_folder, R.string.type_document),
        PDF(R.drawable.ic_pdf, R.string.type_pdf, "pdf");


        public final int iconRes;

        public final int labelRes;

        public final String[] extensions;


        FileType( int iconRes, int labelRes, String... extensions)
        {
            this.iconRes = iconRes;
            this.labelRes = labelRes;
            this.extensions = extensions;
        }
    }

    public static Map<String, FileType> typesByExtension = new HashMap<>();

    static
    {
        for (FileType type : FileType.values())
        {
            for (String ext : type.extensions)
            {
                // Keys are stored exactly as written, so lookups are case-sensitive. An extension
                // listed twice keeps the later constant.
                typesByExtension.put(ext, type);
            }
        }
    }

}
