/*
 * Backs up and restores a photo archive through the Google Drive API. backupToDrive has
 * PhotoBackup build photo.zip in the app cache directory and uploads it into a parent folder.
 * restoreFromDrive downloads the first photo.zip found there to the same cache path and then calls
 * PhotoBackup.restorePhotos. Both turn failures, whether thrown or reported, into an ExportResult
 * carrying an id, an error flag and a message. The other methods find or create the app folder by
 * name, query or prune archives in a parent, and format byte counts.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.google.api.client.http.FileContent;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.FileList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.io.CloseableKt;

import net.raltatia.category_notes.R;

public abstract class DriveBackup {

  public static ExportResult backupToDrive(Context context, Drive service, String parentFileId) {
    try {
      // Only a successful local archive is uploaded; a PhotoBackup error yields the generic backup
      // error result below.
      if (!PhotoBackup.backupPhotos(context, null, "photo.zip").isError()) {
        // The upload reads the archive back from cacheDir/photo.zip, the name given to
        // backupPhotos just above.
        String filePath = context.getCacheDir().getAbsolutePath() + "/photo.zip";
        Uri uri = Uri.fromFile(new File(filePath));
        String path = uri.getPath();
        com.google.api.services.drive.model.File uploaded;
        if (path != null) {
          ContentResolver contentResolver = context.getContentResolver();
          File file = new File(path);
          // The upload body's content type comes from the ContentResolver lookup, while the Drive
          // metadata below declares application/zip explicitly.
          FileContent content = new FileContent(contentResolver.getType(uri), file);
          com.google.api.services.drive.model.File metadata = new com.google.api.services.drive.model.File();
          // The single parent places the new file inside the folder whose id the caller passes.
          metadata.setParents(Collections.singletonList(parentFileId));
          metadata.setName(file.getName());
          metadata.setMimeType("application/zip");
          metadata.setDescription(context.getString(R.string.str_photo_backup));
          uploaded = service.files().create(metadata, content).execute();
        } else {
          uploaded = null;
        }
        // On success the result carries the created file's id; a null path gives an error result
        // with no id.
        return uploaded != null
            ? new ExportResult(uploaded.getId(), false, context.getString(R.string.msg_backup_successful))
            : new ExportResult(null, true, context.getString(R.string.msg_backup_error));
      } else {
        return new ExportResult(null, true, context.getString(R.string.msg_backup_error));
      }
    } catch (Exception ex) {
      // Any exception, from PhotoBackup or a Drive request, becomes an error result whose message
      // comes from ExceptionMessages.describe.
      return new ExportResult(null, true, ExceptionMessages.describe(ex));
    }
  }

  /**
   * Divides by 1024 while the value is strictly above 1024, then rounds half up to two decimals;
   * 1536 gives 1.5KB, 1048576 gives 1024.0KB, and 1024 stays 1024.0B.
   */
  public static String formatSize(double size) {
    String[] units = {"B", "KB", "MB", "GB", "TB"};
    int index = 0;
    while (size > 1024) {
      size /= 1024.0;
      index++;
    }
    // Rounding the String.valueOf form works on the printed decimal, and doubleValue drops
    // trailing zeros, so 2.50 prints as 2.5.
    BigDecimal value = new BigDecimal(String.valueOf(size)).setScale(2, RoundingMode.HALF_UP);
    return value.doubleValue() + units[index];
  }

  /**
   * Reuses the first folder findAppFolder returns; otherwise creates a folder named after the app,
   * with no parent set, and returns the created metadata.
   */
  public static com.google.api.services.drive.model.File getOrCreateAppFolder(Context context, Drive service)
      throws IOException {
    com.google.api.services.drive.model.File folder = findAppFolder(context, service);
    if (folder != null) {
      return folder;
    }
    com.google.api.services.drive.model.File metadata = new com.google.api.services.drive.model.File();
    metadata.setName(context.getString(R.string.app_name));
    // This MIME type makes Drive create a folder rather than a file, and findAppFolder filters on
    // the same type.
    metadata.setMimeType("application/vnd.google-apps.folder");
    metadata.setDescription(context.getString(R.string.app_name) + " " + context.getString(R.string.str_android_app));
    com.google.api.services.drive.model.File created = service.files().create(metadata).execute();
    return created;
  }

  /**
   * Removes notepad.db and photo.zip from the parent, matching both name and MIME type, except the
   * files in keepIds. Any failure is printed, and no later deletes run.
   */
  public static void deleteBackupFiles(Drive service, String parentFileId, List<String> keepIds) {
    try {
      // Both name and MIME type must match, so a notepad.db stored with another type is left in
      // place.
      String query = "'" + parentFileId + "' in parents and trashed = false and mimeType = 'application/octet-stream' and name = 'notepad.db'";
      FileList result = service.files().list().setQ(query).setFields("files(id)").execute();
      List<com.google.api.services.drive.model.File> files = new ArrayList<>();
      Drive.Files.List request = service.files().list();
      do {
        files.addAll(result.getFiles());
        request.setPageToken(result.getNextPageToken());
      } while (request.getPageToken() != null && request.getPageToken().length() != 0);
      for (com.google.api.services.drive.model.File file : files) {
        // keepIds is checked by id equality through List.contains, so any file listed there
        // survives both passes.
        if (keepIds.contains(file.getId())) continue;
        Drive.Files.Delete deleteRequest = service.files().delete(file.getId());
        deleteRequest.execute();
      }
      query = "'" + parentFileId + "' in parents and trashed = false and mimeType = 'application/zip' and name = 'photo.zip'";
      result = service.files().list().setQ(query).setFields("files(id)").execute();
      files = new ArrayList<>();
      request = service.files().list();
      do {
        files.addAll(result.getFiles());
        request.setPageToken(result.getNextPageToken());
      } while (request.getPageToken() != null && request.getPageToken().length() != 0);
      for (com.google.api.services.drive.model.File file : files) {
        if (keepIds.contains(file.getId())) continue;
        Drive.Files.Delete deleteRequest = service.files().delete(file.getId());
        deleteRequest.execute();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns the first non-trashed photo.zip in the parent, or null when none is found or any
   * request fails; the File holds only createdTime and size, not its id.
   */
  public static com.google.api.services.drive.model.File findBackupFile(Drive service, String parentFileId) {
    try {
      String query = "'" + parentFileId + "' in parents and trashed = false and mimeType = 'application/zip' and name = 'photo.zip'";
      FileList result = service.files().list().setQ(query).setFields("files(createdTime,size)").execute();
      List<com.google.api.services.drive.model.File> files = new ArrayList<>();
      Drive.Files.List request = service.files().list();
      do {
        files.addAll(result.getFiles());
        request.setPageToken(result.getNextPageToken());
      } while (request.getPageToken() != null && request.getPageToken().length() != 0);
      return !files.isEmpty() ? files.get(0) : null;
    } catch (Exception e) {
      e.printStackTrace();
    }

    return null;
  }

  public static com.google.api.services.drive.model.File findAppFolder(Context context, Drive service)
      throws IOException {
    // The folder is matched by exact app name anywhere in Drive, not within a parent, and the
    // first hit is taken.
    String query = "trashed = false and mimeType = 'application/vnd.google-apps.folder' and name = '" + context.getString(R.string.app_name) + "'";
    FileList result = service.files().list().setQ(query).execute();
    // A null result or an empty or null file list returns null, which makes getOrCreateAppFolder
    // create a new folder.
    if (result != null) {
      List<com.google.api.services.drive.model.File> files = result.getFiles();
      if (files != null && !files.isEmpty()) {
        return files.get(0);
      }
    }

    return null;
  }

  public static ExportResult restoreFromDrive(Context context, Drive service, String parentFileId) {
    try {
      String query = "'" + parentFileId + "' in parents and trashed = false and mimeType = 'application/zip' and name = 'photo.zip'";
      FileList result = service.files().list().setQ(query).setFields("files(id)").execute();
      List<com.google.api.services.drive.model.File> files = new ArrayList<>();
      Drive.Files.List request = service.files().list();
      do {
        files.addAll(result.getFiles());
        request.setPageToken(result.getNextPageToken());
      } while (request.getPageToken() != null && request.getPageToken().length() != 0);
      // An empty parent is not an error: it reports restore success and returns before
      // restorePhotos runs.
      if (files.isEmpty()) {
        return new ExportResult(null, false, context.getString(R.string.msg_restore_successful));
      }
      // setAlt("media") makes the request return the file content instead of its metadata; only
      // the first matching archive is downloaded.
      InputStream inputStream = service.files().get(files.get(0).getId()).setAlt("media").executeMedia().getContent();
      File file = new File(context.getCacheDir().getAbsolutePath() + "/photo.zip");
      // The finally closes the download stream even when writing the cache file throws.
      try {
        writeStreamToFile(file, inputStream);
      } finally {
        inputStream.close();
      }
      // The download overwrites cacheDir/photo.zip before restorePhotos runs, and that call's
      // error flag picks the message.
      return !PhotoBackup.restorePhotos(context, null).isError()
          ? new ExportResult(null, false, context.getString(R.string.msg_restore_successful))
          : new ExportResult(null, true, context.getString(R.string.msg_restore_error));
    } catch (Exception e) {
      return new ExportResult(null, true, ExceptionMessages.describe(e));
    }
  }

  /**
   * A failed or partial write is rethrown, so the caller reports it instead of going on with the
   * file.
   */
  public static void writeStreamToFile(File file, InputStream inputStream) throws IOException {
    // A file that cannot be opened is printed and rethrown before anything is read from the input
    // stream.
    FileOutputStream outputStream;
    try {
      outputStream = new FileOutputStream(file);
    } catch (Exception e) {
      e.printStackTrace();
      throw e;
    }
    try {
      // Copies in 1 KB chunks until read signals the end of the stream with -1.
      byte[] buffer = new byte[1024];
      while (true) {
        int read = inputStream.read(buffer);
        if (read == -1) break;
        outputStream.write(buffer, 0, read);
      }
      outputStream.flush();
    } catch (Throwable cause) {
      try {
        // Closes the stream, keeping a failure on close attached to the original cause
        CloseableKt.closeFinally(outputStream, cause);
        // An Exception rethrown here is printed below and rethrown, and an Error propagates.
        throw cause;
      } catch (Exception e) {
        e.printStackTrace();
        throw e;
      }
    }
    // Once the copy has succeeded, a failure on close is only printed, so the method still returns
    // normally.
    try {
      outputStream.close();
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }
}
