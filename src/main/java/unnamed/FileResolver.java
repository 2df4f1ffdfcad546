/*
 * Contract with two operations on a FileRequest: write yields a File, and resolve also takes a
 * FileContent2.
 */
package unnamed;

import java.io.File;

public interface FileResolver {
    File write(FileRequest request);

    void resolve(FileRequest request, FileContent2 content);
}
