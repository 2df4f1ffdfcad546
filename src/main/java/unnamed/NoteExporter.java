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

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CancellationException;

import net.raltatia.category_notes.R;
import net.raltatia.category_notes.util.AppUtils$LinedEditText;
import net.raltatia.category_notes.util.AppUtils$LinedTextView;

public abstract class NoteExporter {
    public static final FeatureFlag[] features = {
            new FeatureFlag("name_ulr_private", 1),
            new FeatureFlag("name_sleep_segment_request", 1),
            new FeatureFlag("get_last_activity_feature_id", 1),
            new FeatureFlag("support_context_feature_id", 1),
            new FeatureFlag("get_current_location", 2),
            new FeatureFlag("get_last_location_with_request", 1),
            new FeatureFlag("set_mock_mode_with_callback", 1),
            new FeatureFlag("set_mock_location_with_callback", 1),
            new FeatureFlag("inject_location_with_callback", 1),
            new FeatureFlag("location_updates_with_callback", 1),
            new FeatureFlag("use_safe_parcelable_in_intents", 1),
            new FeatureFlag("flp_debug_updates", 1),
            new FeatureFlag("google_location_accuracy_enabled", 1),
            new FeatureFlag("geofences_with_callback", 1),
            new FeatureFlag("location_enabled", 1)
    };

    public static ExportResult exportNotesToPdf(Context context, Uri saveUri, String fileName, int targetRecno) {
        String errorText;
        context.getClass();
        fileName.getClass();
        try {
            SQLiteDatabase db = NotepadDatabaseHelper.configFlags.getInstance(context).getReadableDatabase();
            db.getClass();

            OutputStream outputStream = null;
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
                TaggedHolder pdfFile = TaggedHolder.fromTreeUri(context, saveUri)
                        .createDocumentUri("application/pdf", StringReplacer.replace(fileName, ".pdf", ""));
                if (pdfFile != null) {
                    outputStream = context.getContentResolver().openOutputStream((Uri) pdfFile.second);
                }
            }

            if (outputStream == null) {
                errorText = context.getString(R.string.msg_output_error);
                errorText.getClass();
                return new ExportResult(null, true, errorText);
            }

            Cursor cursor = db.rawQuery(" SELECT memo FROM MEMO WHERE recno = ?", new String[]{String.valueOf(targetRecno)});
            List<String> lines;
            try {
                lines = cursor.moveToFirst()
                        ? TextUtils2.split(cursor.getString(0), new String[]{"\n"}, 6)
                        : null;
            } catch (Throwable th) {
                CloseHelper.closeFinally(cursor, th);
                throw th;
            }
            cursor.close();

            PdfDocument pdfDocument = new PdfDocument(new PdfWriter(outputStream));
            Document document = new Document(pdfDocument);
            document.i(70, TextAlignment.JUSTIFIED);

            try {
                PdfFont font = PdfFontFactory.b("", "");
                if (lines != null) {
                    for (String textLine : lines) {
                        Paragraph paragraph = new Paragraph(textLine);
                        paragraph.i(20, font);
                        if (document.c.k) {
                            throw new PdfException("Document was closed. It is impossible to execute action.");
                        }
                        document.P(paragraph);
                        if (paragraph instanceof ILargeElement) {
                            ILargeElement largeElement = (ILargeElement) paragraph;
                            largeElement.k();
                        }
                    }
                }
            } catch (Throwable th) {
                CloseHelper.closeFinally(document, th);
                throw th;
            }
            document.close();

            errorText = context.getString(R.string.msg_output_successful);
            errorText.getClass();
            return new ExportResult(null, false, errorText);
        } catch (CancellationException cancellation) {
            throw cancellation;
        } catch (Exception e) {
            String errorMessage = ExceptionMessages.describe(e);
            errorMessage.getClass();
            return new ExportResult(null, true, errorMessage);
        }
    }

    public static ExportResult exportNotesToText(Context context, Uri saveUri, String fileName, int targetRecno) {
        String errorText;
        context.getClass();
        fileName.getClass();
        try {
            SQLiteDatabase db = NotepadDatabaseHelper.configFlags.getInstance(context).getReadableDatabase();
            db.getClass();

            BufferedWriter writer = null;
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
                TaggedHolder txtFile = TaggedHolder.fromTreeUri(context, saveUri)
                        .createDocumentUri("text/plain", StringReplacer.replace(fileName, ".txt", ""));
                if (txtFile != null) {
                    OutputStream outputStream = context.getContentResolver().openOutputStream((Uri) txtFile.second);
                    if (outputStream != null) {
                        writer = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                    }
                }
            }

            if (writer == null) {
                errorText = context.getString(R.string.msg_output_error);
                errorText.getClass();
                return new ExportResult(null, true, errorText);
            }

            Cursor cursor = db.rawQuery(" SELECT memo FROM MEMO WHERE recno = ?", new String[]{String.valueOf(targetRecno)});
            try {
                if (cursor.moveToFirst()) {
                    String noteText = cursor.getString(0);
                    writer.write(noteText);
                }
            } catch (Throwable th) {
                CloseHelper.closeFinally(cursor, th);
                throw th;
            }
            cursor.close();

            writer.close();
            errorText = context.getString(R.string.msg_output_successful);
            errorText.getClass();
            return new ExportResult(null, false, errorText);

        } catch (CancellationException cancellation) {
            throw cancellation;
        } catch (Exception e) {
            String errorMessage = ExceptionMessages.describe(e);
            errorMessage.getClass();
            return new ExportResult(null, true, errorMessage);
        }
    }

    public static String readTextFromUri(Context context, Uri uri) {
        try {
            context.getClass();
            uri.getClass();

            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            if (inputStream == null) {
                return "";
            }

            String result;
            try {
                byte[] buffer = new byte[4096];
                CharsetDetector decoder = new CharsetDetector();
                decoder.useFallback = true;
                decoder.listener = null;
                decoder.decoders = new StreamDecoder[3];
                decoder.reset();

                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) > 0 &&
                        !decoder.done) {
                    decoder.feed(bytesRead, buffer);
                }

                if (decoder.gotData) {
                    if (decoder.detectedCharset != null) {
                        decoder.done = true;
                    } else {
                        int mode = decoder.inputState;
                        if (mode == 3) {
                            float bestScore = 0.0F;
                            int bestIndex = 0;
                            for (int i = 0; i < decoder.decoders.length; i++) {
                                float score = decoder.decoders[i].confidence();
                                if (score > bestScore) {
                                    bestScore = score;
                                    bestIndex = i;
                                }
                            }
                            if (bestScore > 0.2F) {
                                decoder.detectedCharset = decoder.decoders[bestIndex].charsetName();
                            }
                        } else if (mode != 2 && mode == 1 && decoder.useFallback) {
                            decoder.detectedCharset = AlgorithmNames.FALLBACK_CHARSET;
                        }
                    }
                }
                result = decoder.detectedCharset;
                result.getClass();
                decoder.reset();
            } catch (Throwable th) {
                CloseHelper.closeFinally(inputStream, th);
                throw th;
            }
            inputStream.close();
            return result;
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public static TextCountResult measureText(View view, String encoding, boolean includeEmpty, boolean includeSpaces, boolean includeNewlines) {
        view.getClass();
        encoding.getClass();

        CharSequence text;
        int lineCount;

        if (view instanceof AppUtils$LinedEditText) {
            AppUtils$LinedEditText editText = (AppUtils$LinedEditText) view;
            text = editText.getText();
            lineCount = editText.getLineCount();
        } else if (view instanceof AppUtils$LinedTextView) {
            AppUtils$LinedTextView textView = (AppUtils$LinedTextView) view;
            text = textView.getText();
            lineCount = textView.getLineCount();
        } else {
            TextView textView = (TextView) view;
            text = textView.getText();
            lineCount = textView.getLineCount();
        }

        if (text == null) {
            Integer zero = 0;
            Integer one = 1;
            return new TextCountResult(zero, one);
        }

        String textString = text.toString();
        if (!includeEmpty) {
            textString = StringReplacer.replace(textString, "", "");
        }
        if (!includeSpaces) {
            textString = StringReplacer.replace(textString, " ", "");
        }
        if (!includeNewlines) {
            textString = StringReplacer.replace(textString, "\n", "");
        }

        int charCount = 0;
        if (encoding.equals("0")) {
            charCount = textString.length();
        } else {
            try {
                Charset charset = Charset.forName("Shift_JIS");
                charset.getClass();
                byte[] bytes = textString.getBytes(charset);
                bytes.getClass();
                charCount = bytes.length;
            } catch (Exception e) {
                // ignore, keep charCount = 0
            }
        }

        Integer charCountResult = Integer.valueOf(charCount);
        Integer lineCountResult = lineCount;
        return new TextCountResult(charCountResult, lineCountResult);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
