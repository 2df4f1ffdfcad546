/*
 * Exports one note, looked up by recno in the MEMO table, to a PDF or a UTF-8 text file. The file
 * goes either into the app's files/output folder or into a new document under a tree URI. The
 * class also reads text files back after guessing their charset. Each export or read reports
 * through ExportResult, whose second argument flags an error and whose third carries the message
 * or the text that was read. Failures other than cancellation are turned into error results after
 * the open stream or writer is closed.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.itextpdf.kernel.exceptions.PdfException;
import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.kernel.font.PdfFontFactory;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfWriter;
import com.itextpdf.layout.Document;
import com.itextpdf.layout.element.ILargeElement;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.properties.TextAlignment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CancellationException;

import androidx.documentfile.provider.DocumentFile;

import kotlin.Pair;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;

import org.mozilla.universalchardet.UniversalDetector;

import net.raltatia.category_notes.R;

public abstract class NoteExporter {
    /**
     * Writes one paragraph per line of the note. Returns an error result if no output stream could
     * be opened, and a success result once the document has closed.
     */
    public static ExportResult exportNotesToPdf(Context context, Uri saveUri, String fileName, int targetRecno) {
        String errorText;
        // Declared outside the try so the catch block can close it when any later step fails.
        OutputStream outputStream = null;
        try {
            SQLiteDatabase db = NotepadDatabaseHelper.configFlags.getInstance(context).getReadableDatabase();

            // With no saveUri the file goes to files/output, which is created on demand; a failing
            // mkdirs aborts through the IOException and ends as an error result.
            if (saveUri == null) {
                String folderPath = context.getFilesDir().getAbsolutePath() + "/output";
                File folder = new File(folderPath);
                if (!folder.exists()) {
                    if (!folder.mkdirs()) {
                        throw new IOException();
                    }
                }
                outputStream = new FileOutputStream(folderPath + "/" + fileName);
            } else {
                // The new document is named with the .pdf text removed, and the type is given as
                // the MIME string; if creation returns null, outputStream stays null.
                DocumentFile pdfFile = DocumentFile.fromTreeUri(context, saveUri)
                        .createFile("application/pdf", StringsKt.replace(fileName, ".pdf", "", false));
                if (pdfFile != null) {
                    outputStream = context.getContentResolver().openOutputStream(pdfFile.getUri());
                }
            }

            // Reached when the document could not be created or its stream could not be opened.
            if (outputStream == null) {
                errorText = context.getString(R.string.msg_output_error);
                return new ExportResult(null, true, errorText);
            }

            // Only the first matching row is read, and its text is split on \n, so "a\nb\n" gives
            // the lines a, b and an empty one. With no row the result is null and no paragraphs
            // are added.
            Cursor cursor = db.rawQuery(" SELECT memo FROM MEMO WHERE recno = ?", new String[]{String.valueOf(targetRecno)});
            List<String> lines;
            try {
                lines = cursor.moveToFirst()
                        ? StringsKt.split(cursor.getString(0), new String[]{"\n"}, false, 0)
                        : null;
            } catch (Throwable t) {
                // closeFinally closes the cursor while keeping the original failure, adding any
                // close error as suppressed; the rethrow then sends it to the outer catch.
                CloseableKt.closeFinally(cursor, t);
                throw t;
            }
            cursor.close();

            PdfDocument pdfDocument = new PdfDocument(new PdfWriter(outputStream));
            Document document = new Document(pdfDocument);
            document.setProperty(70, TextAlignment.JUSTIFIED);

            try {
                PdfFont font = PdfFontFactory.createFont("", "");
                if (lines != null) {
                    for (String textLine : lines) {
                        Paragraph paragraph = new Paragraph(textLine);
                        paragraph.setProperty(20, font);
                        // Adding to a closed document is refused with a PdfException, which the
                        // outer catch turns into an error result.
                        if (document.pdfDocument.closed) {
                            throw new PdfException("Document was closed. It is impossible to execute action.");
                        }
                        document.add(paragraph);
                        if (paragraph instanceof ILargeElement) {
                            ILargeElement largeElement = (ILargeElement) paragraph;
                            largeElement.complete();
                        }
                    }
                }
            } catch (Throwable t) {
                // On a failure while laying out paragraphs, the document is closed with that
                // failure kept and then rethrown to the outer catch.
                CloseableKt.closeFinally(document, t);
                throw t;
            }
            document.close();

            errorText = context.getString(R.string.msg_output_successful);
            return new ExportResult(null, false, errorText);
        } catch (CancellationException cancellation) {
            throw cancellation;
        } catch (Exception e) {
            // closeFinally does nothing for a null stream, so this also covers failures that
            // happen before the stream was opened.
            CloseableKt.closeFinally(outputStream, e);
            String errorMessage = ExceptionMessages.describe(e);
            return new ExportResult(null, true, errorMessage);
        }
    }

    /**
     * Follows the same flow as the PDF export, but writes the whole note text through a UTF-8
     * writer.
     */
    public static ExportResult exportNotesToText(Context context, Uri saveUri, String fileName, int targetRecno) {
        String errorText;
        BufferedWriter writer = null;
        try {
            SQLiteDatabase db = NotepadDatabaseHelper.configFlags.getInstance(context).getReadableDatabase();

            if (saveUri == null) {
                String folderPath = context.getFilesDir().getAbsolutePath() + "/output";
                File folder = new File(folderPath);
                if (!folder.exists()) {
                    if (!folder.mkdirs()) {
                        throw new IOException();
                    }
                }
                writer = new BufferedWriter(new OutputStreamWriter(
                        new FileOutputStream(folderPath + "/" + fileName),
                        StandardCharsets.UTF_8
                ));
            } else {
                DocumentFile txtFile = DocumentFile.fromTreeUri(context, saveUri)
                        .createFile("text/plain", StringsKt.replace(fileName, ".txt", "", false));
                if (txtFile != null) {
                    OutputStream outputStream = context.getContentResolver().openOutputStream(txtFile.getUri());
                    // A document that was created but could not be opened also leaves writer null,
                    // which ends in the output error below.
                    if (outputStream != null) {
                        writer = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                    }
                }
            }

            if (writer == null) {
                errorText = context.getString(R.string.msg_output_error);
                return new ExportResult(null, true, errorText);
            }

            Cursor cursor = db.rawQuery(" SELECT memo FROM MEMO WHERE recno = ?", new String[]{String.valueOf(targetRecno)});
            try {
                // No matching row writes nothing, so an empty file is left and success is still
                // reported.
                if (cursor.moveToFirst()) {
                    String noteText = cursor.getString(0);
                    writer.write(noteText);
                }
            } catch (Throwable t) {
                CloseableKt.closeFinally(cursor, t);
                throw t;
            }
            cursor.close();

            // Closing flushes the buffered text; a failure here goes to the catch and is reported
            // as an error, not as success.
            writer.close();
            errorText = context.getString(R.string.msg_output_successful);
            return new ExportResult(null, false, errorText);

        } catch (CancellationException cancellation) {
            throw cancellation;
        } catch (Exception e) {
            CloseableKt.closeFinally(writer, e);
            String errorMessage = ExceptionMessages.describe(e);
            return new ExportResult(null, true, errorMessage);
        }
    }

    /**
     * Guesses the charset of the content at uri by feeding it to UniversalDetector in 4096-byte
     * chunks. Returns an empty string when no stream can be opened, and lets an IOException from
     * reading escape unchecked.
     */
    public static String detectCharset(Context context, Uri uri) {
        try {

            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            if (inputStream == null) {
                return "";
            }

            String result;
            try {
                byte[] buffer = new byte[4096];
                UniversalDetector decoder = new UniversalDetector(null);

                int bytesRead;
                // The loop stops at end of stream or once the detector is sure, so a large file is
                // not read to its end; the chunk read right after the detector finishes is not fed
                // to it.
                while ((bytesRead = inputStream.read(buffer)) > 0 &&
                        !decoder.isDone()) {
                    decoder.handleData(buffer, 0, bytesRead);
                }

                // dataEnd makes the detector decide from what it has seen when the stream ended
                // before it was sure.
                decoder.dataEnd();
                result = decoder.getDetectedCharset();
                // Plain ASCII, or nothing recognised, is read as UTF-8.
                if (result == null) {
                    result = "UTF-8";
                }
                decoder.reset();
            } catch (Throwable t) {
                CloseableKt.closeFinally(inputStream, t);
                throw t;
            }
            inputStream.close();
            return result;
        } catch (IOException e) {
            // The IOException leaves unwrapped even though the method does not declare it.
            throw sneakyThrow(e);
        }
    }

    /** Reads a text file in the charset detected for it; the text, or the error, is the message. */
    public static ExportResult readTextFromUri(Context context, Uri uri) {
        Exception error;
        // Each failure path breaks out of this block to the error result built after it; only the
        // successful paths return from inside.
        read: {
            String charset;
            InputStream stream;
            try {
                charset = NoteExporter.detectCharset(context, uri);
                // The stream used for detection has already been consumed and closed, so a second
                // one is opened for reading.
                stream = context.getContentResolver().openInputStream(uri);
                if (stream == null) {
                    return new ExportResult(null, true, context.getString(R.string.msg_read_error));
                }
            } catch (CancellationException e) {
                throw e;
            } catch (Exception e) {
                error = e;
                break read;
            }
            ExportResult exportResult;
            try {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(stream, charset));
                StringBuilder sb = new StringBuilder();
                while (true) {
                    // readLine strips \n, \r\n and \r, and each line gets one \n back, so
                    // "a\r\nb\r\n" becomes "a\nb" once the last break is removed.
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    sb.append(line);
                    sb.append("\n");
                }
                // drop the trailing line break
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                String text = sb.toString();
                exportResult = new ExportResult(null, false, text);
            } catch (Throwable throwable) {
                // close the stream, then report the failure like any other read error
                try {
                    // Closes the stream while keeping the original failure, then rethrows it so
                    // the catches below sort it. Cancellation propagates, exceptions become an
                    // error result, and Errors leave the method.
                    CloseableKt.closeFinally(stream, throwable);
                    throw throwable;
                } catch (CancellationException e) {
                    throw e;
                } catch (Exception e) {
                    error = e;
                    break read;
                }
            }
            try {
                // A failing close here discards the text already read and reports the close error
                // instead.
                stream.close();
                return exportResult;
            } catch (CancellationException e) {
                throw e;
            } catch (Exception e) {
                error = e;
            }
        }
        String message = ExceptionMessages.describe(error);
        return new ExportResult(null, true, message);
    }

    /**
     * Returns the view's text length in chars or Shift_JIS bytes after the chosen filters, paired
     * with the view's line count.
     */
    public static Pair<Integer, Integer> measureText(View view, String encoding, boolean includeEmpty, boolean includeSpaces, boolean includeNewlines) {

        TextView textView = (TextView) view;
        CharSequence text = textView.getText();
        // getLineCount is 0 while the TextView has no layout yet.
        int lineCount = textView.getLineCount();

        if (text == null) {
            // A null text reports 0 characters and 1 line, not the measured line count.
            return new Pair<>(0, 1);
        }

        String textString = text.toString();
        if (!includeEmpty) {
            // Only the full-width ideographic space is removed here; tabs and other whitespace
            // stay.
            textString = StringsKt.replace(textString, "\u3000", "", false);
        }
        if (!includeSpaces) {
            textString = StringsKt.replace(textString, " ", "", false);
        }
        if (!includeNewlines) {
            textString = StringsKt.replace(textString, "\n", "", false);
        }

        int charCount = 0;
        // Encoding "0" counts UTF-16 chars, so a character outside the BMP counts as 2. Any other
        // value counts Shift_JIS bytes, where "あa" gives 3 (2 + 1).
        if (encoding.equals("0")) {
            charCount = textString.length();
        } else {
            try {
                Charset charset = Charset.forName("Shift_JIS");
                byte[] bytes = textString.getBytes(charset);
                charCount = bytes.length;
            } catch (Exception e) {
                // ignore, keep charCount = 0
            }
        }

        return new Pair<>(charCount, lineCount);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site and the cast is erased, so the
        // checked exception leaves as it is; the RuntimeException return type lets callers write
        // throw sneakyThrow(e).
        throw (T) thrown;
    }
}
