/*
 * Chains FileFilter instances into one filter that stops at the first rejection, so later filters
 * are not asked.
 */
package app.files.filter;

import java.io.File;
import java.util.List;

// Accepts a file only when every contained filter accepts it.
public class CompositeFileFilter implements FileFilter
{
    public final List<FileFilter> filters;

    public CompositeFileFilter(List<FileFilter> filters)
    {
        this.filters = filters;
    }

    @Override
    public boolean accept(File file)
    {
        for (FileFilter filter : filters)
        {
            if (!filter.accept(file))
            {
                return false;
            }
        }
        // An empty list accepts every file, because the loop never runs.
        return true;
    }
}
