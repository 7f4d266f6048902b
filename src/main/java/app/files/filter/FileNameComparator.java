/*
 * Comparator for sorting File lists, for example a directory listing.
 */
package app.files.filter;

import java.io.File;
import java.util.Comparator;

public class FileNameComparator implements Comparator<File>
{

    /**
     * Orders directories before files, then by name ignoring case.
     */
    @Override
    public int compare(File a, File b)
    {
        // The same reference returns 0 without querying the file system.
        if (a == b)
        {
            return 0;
        }
        else if (a.isDirectory() && b.isFile())
        {
            return -1;
        }
        else if (a.isFile() && b.isDirectory())
        {
            return 1;
        }
        else
        {
            // Also reached when both entries are directories or both are files, and when either is
            // neither, such as a missing path; those pairs are compared by name only.
            return a.getName().compareToIgnoreCase(b.getName());
        }

    }
}
