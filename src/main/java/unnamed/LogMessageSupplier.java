/*
 * Produces one layout or form log message, chosen by a kind byte fixed at construction, and builds
 * the text only when get is called. Each branch reads a static field of a library class, discards
 * it, and returns either a fixed string or a message formatted with MessageFormatUtil. Some kinds
 * share a text: 22, 24 and 25 give the same area-break warning, and 12 and 17 give the same
 * background warning. Any kind outside 0 to 28 falls to the default, the area-clipping page-flush
 * message.
 */
package unnamed;

import com.itextpdf.commons.logs.LazyLogger;
import com.itextpdf.commons.utils.MessageFormatUtil;
import com.itextpdf.forms.fields.AbstractPdfFormField;
import com.itextpdf.forms.form.renderer.AbstractFormFieldRenderer;
import com.itextpdf.kernel.pdf.PdfName;
import com.itextpdf.layout.renderer.AbstractRenderer;
import com.itextpdf.layout.renderer.AreaBreakRenderer;
import com.itextpdf.layout.renderer.BlockRenderer;
import com.itextpdf.styledxmlparser.resolver.font.BasicFontProvider;

import java.util.function.Supplier;

/**
 * A {@link Supplier} which produces the log message selected by its kind.
 */
public final class LogMessageSupplier implements Supplier {
	/**
	 * Each value from 0 to 28 has its own branch or shares one; any other value gets the default
	 * message.
	 */
	public final byte kind;

	public LogMessageSupplier(byte b) {
		kind = b;
	}

	@Override
	public final Object get() {
		switch(kind) {
		case 28:{
		// The logger read here is not used; only the returned text matters.
		LazyLogger lazyLogger2 = BlockRenderer.m;
		return MessageFormatUtil.format("Occupied area has not been initialized. {0}", "Drawing won't be performed.");
		}
		case 27:{
		LazyLogger lazyLogger = BlockRenderer.m;
		return MessageFormatUtil.format("Element does not fit current area. {0}", "It fits by height so it will be forced placed");
		}
		case 26:{
		LazyLogger lazyLogger3 = BasicFontProvider.i;
		return "Error while loading font";
		}
		case 25:
		case 24:
		case 22:{
		LazyLogger lazyLogger4 = AreaBreakRenderer.e;
		return "Unexpected use of AreaBreakRenderer detected, which may indicate an issue with layout processing.";
		}
		case 23:{
		LazyLogger lazyLogger5 = AreaBreakRenderer.e;
		return "Area break has been ignored. Most likely it was put inside an element that does not support it.";
		}
		case 21:{
		LazyLogger lazyLogger6 = AbstractRenderer.k;
		// The property appears by its number, so kind 21 yields "Property 43 in percents is not
		// supported".
		return MessageFormatUtil.format("Property {0} in percents is not supported", new Object[]{Integer.valueOf(43)});
		}
		case 20:{
		LazyLogger lazyLogger7 = AbstractRenderer.k;
		// The same template serves kinds 4, 13 to 16 and 19 to 21, each with its own number: 4
		// gives 44, 13 gives 50, 14 gives 49, 15 gives 47, 16 gives 48, 19 gives 46, 20 gives 45
		// and 21 gives 43.
		return MessageFormatUtil.format("Property {0} in percents is not supported", new Object[]{Integer.valueOf(45)});
		}
		case 19:{
		LazyLogger lazyLogger8 = AbstractRenderer.k;
		return MessageFormatUtil.format("Property {0} in percents is not supported", new Object[]{Integer.valueOf(46)});
		}
		case 18:{
		LazyLogger lazyLogger9 = AbstractRenderer.k;
		return MessageFormatUtil.format("Occupied area has not been initialized. {0}", "Moving won't be performed.");
		}
		case 17:
		case 12:{
		LazyLogger lazyLogger10 = AbstractRenderer.k;
		// Kinds 12 and 17 both report that the background rectangle will not be displayed.
		return MessageFormatUtil.format("The {0} rectangle has negative or zero sizes. It will not be displayed.", "background");
		}
		case 16:{
		LazyLogger lazyLogger11 = AbstractRenderer.k;
		return MessageFormatUtil.format("Property {0} in percents is not supported", new Object[]{Integer.valueOf(48)});
		}
		case 15:{
		LazyLogger lazyLogger12 = AbstractRenderer.k;
		return MessageFormatUtil.format("Property {0} in percents is not supported", new Object[]{Integer.valueOf(47)});
		}
		case 14:{
		LazyLogger lazyLogger13 = AbstractRenderer.k;
		return MessageFormatUtil.format("Property {0} in percents is not supported", new Object[]{Integer.valueOf(49)});
		}
		case 13:{
		LazyLogger lazyLogger14 = AbstractRenderer.k;
		return MessageFormatUtil.format("Property {0} in percents is not supported", new Object[]{Integer.valueOf(50)});
		}
		case 11:{
		LazyLogger lazyLogger15 = AbstractRenderer.k;
		return MessageFormatUtil.format("Occupied area has not been initialized. {0}", "Some of the children might not end up aligned horizontally.");
		}
		case 10:{
		LazyLogger lazyLogger16 = AbstractRenderer.k;
		return MessageFormatUtil.format("Occupied area has not been initialized. {0}", "Absolute positioning might be applied incorrectly.");
		}
		case 9:{
		LazyLogger lazyLogger17 = AbstractRenderer.k;
		return "Element content was clipped because some height properties are set.";
		}
		case 8:{
		LazyLogger lazyLogger18 = AbstractRenderer.k;
		return MessageFormatUtil.format("Page was flushed. {0} will not be performed.", "link annotation applying");
		}
		case 7:{
		LazyLogger lazyLogger19 = AbstractRenderer.k;
		// Kinds 6 and 7 fill the same page-dependent template; 7 names the link annotation
		// property and 6 names the destination property.
		return MessageFormatUtil.format("Unable to apply page dependent property, because the page on which element is drawn is unknown. Usually this means that element was added to the Canvas instance that was created not with constructor taking PdfPage as argument. Not processed property: {0}", "Property.LINK_ANNOTATION, which specifies a link associated with this element content area, see com.itextpdf.layout.element.Link.");
		}
		case 6:{
		LazyLogger lazyLogger20 = AbstractRenderer.k;
		return MessageFormatUtil.format("Unable to apply page dependent property, because the page on which element is drawn is unknown. Usually this means that element was added to the Canvas instance that was created not with constructor taking PdfPage as argument. Not processed property: {0}", "Property.DESTINATION, which specifies this element location as destination, see ElementPropertyContainer.setDestination.");
		}
		case 5:{
		LazyLogger lazyLogger21 = AbstractRenderer.k;
		// The template has no placeholder and the argument array is empty, so the text is returned
		// unchanged.
		return MessageFormatUtil.format("If a renderer overflows, iText uses this method to create another renderer for the overflow part. So if one wants to extend the renderer, one should override this method: otherwise the default method will be used and thus the default rather than the custom renderer will be created.", new Object[0]);
		}
		case 4:{
		LazyLogger lazyLogger22 = AbstractRenderer.k;
		return MessageFormatUtil.format("Property {0} in percents is not supported", new Object[]{Integer.valueOf(44)});
		}
		case 3:{
		LazyLogger lazyLogger23 = AbstractRenderer.k;
		return MessageFormatUtil.format("The {0} rectangle has negative size. It will not be displayed.", "border");
		}
		case 2:{
		// Kinds 0 to 2 return fixed strings; the static field read before each one is discarded.
		PdfName[] arrpdfName = AbstractPdfFormField.h;
		return "Form field contains parent pointing to itself. This form field parent reference will be invalidated.";
		}
		case 1:{
		int n2 = AbstractFormFieldRenderer.o;
		return "Input field doesn't fit in outer object. It will be clipped";
		}
		case 0:{
		int n3 = AbstractFormFieldRenderer.o;
		return "Cannot layout form field. It won't be displayed";
		}
		default:{
		// Reached for every kind without its own case, including negative bytes.
		LazyLogger lazyLogger24 = BlockRenderer.m;
		return MessageFormatUtil.format("Page was flushed. {0} will not be performed.", "area clipping");
		}
		}
	}
}
