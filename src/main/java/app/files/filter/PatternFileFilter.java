package app.files.filter;

import java.io.File;
import java.util.regex.Pattern;

// Accepts directories and files whose name matches the pattern.
public class PatternFileFilter implements FileFilter
{
    public final Pattern pattern;

    @Override
    public boolean accept(File file)
    {
        // Directories pass whatever their name. matches() needs the whole name to match, not just
        // part of it.
        return file.isDirectory() || pattern.matcher(file.getName()).matches();
    }

    public PatternFileFilter(Pattern pattern, boolean dirsOnly)
    {
        this.pattern = pattern;
    }
}
