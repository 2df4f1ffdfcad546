/*
 * Supplier whose get() maps a byte id either to a log message value or to a freshly created
 * default component for page trees, layout, form-field merging, MAC container lookup, compression
 * or gradients. Ids 2 to 7 build a new object on every call, and every other id yields a message.
 * Because the Supplier is raw, get() returns Object, and callers must cast to whatever their id
 * produces.
 */
package unnamed;

import com.itextpdf.commons.logs.LazyLogger;
import com.itextpdf.commons.utils.MessageFormatUtil;
import com.itextpdf.forms.fields.merging.MergeFieldsStrategy;
import com.itextpdf.forms.form.renderer.SelectFieldComboBoxRenderer;
import com.itextpdf.forms.form.renderer.SelectFieldListBoxRenderer;
import com.itextpdf.forms.form.renderer.SignatureAppearanceRenderer;
import com.itextpdf.forms.form.renderer.TextAreaRenderer;
import com.itextpdf.kernel.colors.gradients.GradientPropertiesResolver;
import com.itextpdf.kernel.crypto.securityhandler.SecurityHandler;
import com.itextpdf.kernel.di.pagetree.DefaultPageTreeListFactory;
import com.itextpdf.kernel.mac.StandaloneMacContainerLocator;
import com.itextpdf.kernel.pdf.FlateCompressionStrategy;
import com.itextpdf.kernel.pdf.PdfXrefTable;
import com.itextpdf.kernel.pdf.tagutils.TagTreePointer;
import com.itextpdf.kernel.utils.RegisterDefaultDiContainer;
import com.itextpdf.layout.element.Table;
import com.itextpdf.layout.renderer.RootRenderer;
import com.itextpdf.layout.renderer.SectionBreakRenderer;
import com.itextpdf.layout.renderer.TabRenderer;
import com.itextpdf.layout.renderer.TableRenderer;
import com.itextpdf.layout.utils.LayoutInfiniteLoopResolver;

import java.util.function.Supplier;

public final class LayoutMessageSupplier implements Supplier {
    public final byte messageId;

    public LayoutMessageSupplier(byte messageId) {
        this.messageId = messageId;
    }

    @Override
    public final Object get() {
        // Most cases first read a static field of the owning class, which makes sure that class is initialized.
        switch (this.messageId) {
            case 0:
                {
                    LazyLogger logger = PdfXrefTable.d;
                    return "An attempt is made to free already flushed indirect object reference. Indirect reference wasn't freed.";
                }
            // Id 1 returns a constant without reading any field, so it initializes no class as a
            // side effect.
            case 1:
                return "Png image has color profile with incompatible number of color components.";
            // Ids 2, 5, 6 and 7 read the kernel package's RegisterDefaultDiContainer.a, while ids
            // 3 and 4 read the same-named classes in the layout and forms utility packages. Each
            // id therefore initializes the container class of its own module before creating its
            // instance.
            case 2:
                {
                    int marker = RegisterDefaultDiContainer.a;
                    return new DefaultPageTreeListFactory();
                }
            case 3:
                {
                    int marker = com.itextpdf.layout.utils.RegisterDefaultDiContainer.a;
                    return new LayoutInfiniteLoopResolver();
                }
            case 4:
                {
                    int marker = com.itextpdf.forms.util.RegisterDefaultDiContainer.a;
                    return new MergeFieldsStrategy();
                }
            case 5:
                {
                    int marker = RegisterDefaultDiContainer.a;
                    return new StandaloneMacContainerLocator();
                }
            case 6:
                {
                    int marker = RegisterDefaultDiContainer.a;
                    return new FlateCompressionStrategy();
                }
            case 7:
                {
                    int marker = RegisterDefaultDiContainer.a;
                    return new GradientPropertiesResolver();
                }
            // Ids 8 to 12 all read RootRenderer.x first. Ids 8 and 12 pass identical arguments, so
            // they return equal results; id 10 uses the same pattern with a KeepTogether note in
            // place of the empty string.
            case 8:
                {
                    LazyLogger logger = RootRenderer.x;
                    return MessageFormatUtil.a("Element does not fit current area. {0}", "");
                }
            case 9:
                {
                    LazyLogger logger = RootRenderer.x;
                    return "Element was placed in a forced way. Keep with next property will be ignored";
                }
            case 10:
                {
                    LazyLogger logger = RootRenderer.x;
                    return MessageFormatUtil.a("Element does not fit current area. {0}",
                            "KeepTogether property will be ignored.");
                }
            case 11:
                {
                    LazyLogger logger = RootRenderer.x;
                    return "The renderer was not able to process keep with next property properly";
                }
            case 12:
                {
                    LazyLogger logger = RootRenderer.x;
                    return MessageFormatUtil.a("Element does not fit current area. {0}", "");
                }
            // Ids 13 and 14 share one text and read no field.
            case 13:
            case 14:
                return "Layout element does not fit current area with infinite height.";
            // Ids 15, 18 and 19 return the same message; ids 15 to 19 all read
            // SectionBreakRenderer.e.
            case 15:
            case 18:
            case 19:
                {
                    LazyLogger logger = SectionBreakRenderer.e;
                    return "Unexpected use of SectionBreakRenderer detected, which may indicate an issue with layout processing.";
                }
            case 16:
                {
                    LazyLogger logger = SectionBreakRenderer.e;
                    return "Section break has been ignored. Most likely it was put inside an element that does not support it.";
                }
            case 17:
                {
                    LazyLogger logger = SectionBreakRenderer.e;
                    return "An attempt to layout SectionBreak on page 0 happened, which may indicate that SectionBreak was added to an element that does not support it.";
                }
            case 20:
                {
                    LazyLogger logger = SecurityHandler.a;
                    return "MD5 hash algorithm is not FIPS compliant. However we still use this algorithm since it is required according to the PDF specification.";
                }
            case 21:
                {
                    LazyLogger logger = SelectFieldComboBoxRenderer.o;
                    return MessageFormatUtil.a("Property {0} in percents is not supported", 24);
                }
            case 22:
                {
                    LazyLogger logger = SelectFieldListBoxRenderer.n;
                    return MessageFormatUtil.a("Property {0} in percents is not supported", 24);
                }
            case 23:
                {
                    LazyLogger logger = SignatureAppearanceRenderer.s;
                    return MessageFormatUtil.a("Property {0} in percents is not supported", 24);
                }
            // Id 24 uses a different pattern, with the drawing note as its argument.
            case 24:
                {
                    LazyLogger logger = TabRenderer.m;
                    return MessageFormatUtil.a("Occupied area has not been initialized. {0}",
                            "Drawing won't be performed.");
                }
            case 25:
                {
                    LazyLogger logger = Table.d;
                    return "Invalid renderer for Table: must be inherited from TableRenderer";
                }
            case 26:
                {
                    LazyLogger logger = TableRenderer.p;
                    return "Only CellRenderer could be added";
                }
            case 27:
                {
                    LazyLogger logger = TagTreePointer.f;
                    return "An attempt is made to move the tag tree pointer to the tag parent which has been already flushed. Tag tree pointer is moved to the root tag instead.";
                }
            case 28:
                {
                    LazyLogger logger = TextAreaRenderer.q;
                    return MessageFormatUtil.a("Property {0} in percents is not supported", 24);
                }
            // Any id above 28, or any negative id, since byte is signed, lands here and behaves
            // exactly like id 28.
            default:
                {
                    LazyLogger logger = TextAreaRenderer.q;
                    return MessageFormatUtil.a("Property {0} in percents is not supported", 24);
                }
        }
    }
}
