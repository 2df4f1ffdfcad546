/*
 * Single-method callback that turns a Uri into a Cursor.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;

public interface CursorQuery {
    Cursor query(Uri builder);
}
