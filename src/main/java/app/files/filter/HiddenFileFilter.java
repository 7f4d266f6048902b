/*
 * FileFilter that relies on File.isHidden alone, so it can be one member of a CompositeFileFilter.
 */
package app.files.filter;

import java.io.File;

// Rejects hidden files.
public class HiddenFileFilter implements FileFilter
{
    @Override
    public boolean accept(File file)
    {
        return !file.isHidden();
    }
}
