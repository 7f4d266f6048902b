/*
 * Single-method file test; it extends Serializable, so implementations can be serialized.
 */
package app.files.filter;

import java.io.File;
import java.io.Serializable;

public interface FileFilter extends Serializable
{
    boolean accept(File file);
}
