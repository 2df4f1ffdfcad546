/*
 * Checks the PDF export end to end. Each test inserts a memo into a reset database, exports it
 * through NoteExporter with a null second argument, and loads the written file from output/ under
 * the app's files directory with PDFBox. It then checks the page count and the text extracted back
 * from the file.
 */
package net.raltatia.category_notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ExportResult;
import unnamed.NoteExporter;

@RunWith(RobolectricTestRunner.class)
public class PdfExportTest {
    private Application app;

    @Before
    public void setUp() {
        // Clears static state that Robolectric keeps between tests before any database access.
        TestSupport.reset();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Fails with the export's own message unless the export reports success and the exact success
     * string; only then is output/memo.pdf loaded, and the caller must close the returned
     * document.
     */
    private PDDocument export(String memo) throws Exception {
        int recno = TestSupport.insertMemo(app, 1, memo);
        ExportResult result = NoteExporter.exportNotesToPdf(app, null, "memo.pdf", recno);
        assertFalse(result.getMessage(), result.isError());
        assertEquals(app.getString(R.string.msg_output_successful), result.getMessage());
        return Loader.loadPDF(new File(app.getFilesDir(), "output/memo.pdf"));
    }

    @Test
    public void writesJapaneseAndLatinLinesThatReadBack() throws Exception {
        try (PDDocument pdf = export("買い物リスト\nmilk and bread\n明日の会議は10時から")) {
            assertEquals(1, pdf.getNumberOfPages());
            String text = new PDFTextStripper().getText(pdf);
            // The extracted text carries carriage returns and surrounding whitespace, which are
            // stripped so the three lines compare exactly.
            assertEquals("買い物リスト\nmilk and bread\n明日の会議は10時から", text.trim().replace("\r", ""));
        }
    }

    @Test
    public void aLongMemoRunsOverSeveralPagesAndWrapsLongLines() throws Exception {
        StringBuilder memo = new StringBuilder();
        for (int i = 1; i <= 80; i++) {
            memo.append("line ").append(i).append('\n');
        }
        memo.append("this line is long enough to be wrapped by the page width of an A4 page with its margins, twice over at least");
        try (PDDocument pdf = export(memo.toString())) {
            // Eighty short lines plus a long one do not fit on one page, so at least two pages are
            // expected.
            assertTrue(pdf.getNumberOfPages() >= 2);
            String text = new PDFTextStripper().getText(pdf);
            assertTrue(text.contains("line 80"));
            // Whitespace is collapsed because wrapping splits the long line, which would break a
            // plain contains check across a line end.
            assertTrue(text.replaceAll("\\s+", " ").contains("twice over at least"));
        }
    }

    @Test
    public void aMissingMemoGivesAnEmptyPage() throws Exception {
        // No memo has recno 999 here; the export still succeeds and writes one page.
        ExportResult result = NoteExporter.exportNotesToPdf(app, null, "none.pdf", 999);
        assertFalse(result.isError());
        try (PDDocument pdf = Loader.loadPDF(new File(app.getFilesDir(), "output/none.pdf"))) {
            assertEquals(1, pdf.getNumberOfPages());
        }
    }
}
