/*
 * Privileged action that reports on a file by mode: mode 0 returns whether it exists as a Boolean,
 * and any other mode returns its last-modified time as a Long.
 */
package unnamed;

import java.io.File;
import java.security.PrivilegedAction;

public final class FileCheckAction implements PrivilegedAction {

    public final byte mode;
    public final File file;

    public FileCheckAction(File file, byte mode) {
        this.mode = mode;
        this.file = file;
    }

    @Override
    public final Object run() {
        switch (mode) {
            case 0: {
                boolean result = file.exists();
                if (result) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            }
            default: {
                // File.lastModified returns 0 for a missing file or on an I/O error, so that case
                // can't be told apart from a real time of 0.
                long result = file.lastModified();
                return new Long(result);
            }
        }
    }

}
