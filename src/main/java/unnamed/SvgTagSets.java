/*
 * Holds two fixed lookup tables of SVG element names, built once when the class loads. One is a
 * map from tag name to a handler and the other is a collection of tags to ignore. Every map value
 * is a separate handler made with the same code 20. Both tables are published only as unmodifiable
 * views, so callers can read them but not change them.
 */
package unnamed;

import com.itextpdf.commons.utils.StringNormalizer;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public final class SvgTagSets {
    public static final Map tagProcessors;
    public static final Collection ignoredTags;
    
    static {
        // The four results of StringNormalizer.a are added below as extra map keys. Where a result
        // equals its input, that put replaces the earlier entry for the same name.
        final String clipPathKey = StringNormalizer.a("clipPath");
        final String linearGradientKey = StringNormalizer.a("linearGradient");
        final String radialGradientKey = StringNormalizer.a("radialGradient");
        final String textLeafKey = StringNormalizer.a(":text-leaf");
        final HashMap<String, SvgTagHandler> processors = new HashMap<String, SvgTagHandler>();
        // Each put creates its own handler instance, and none is shared between keys.
        processors.put("circle", new SvgTagHandler((byte) 20));
        processors.put("clipPath", new SvgTagHandler((byte) 20));
        processors.put("defs", new SvgTagHandler((byte) 20));
        processors.put("ellipse", new SvgTagHandler((byte) 20));
        processors.put("g", new SvgTagHandler((byte) 20));
        processors.put("image", new SvgTagHandler((byte) 20));
        processors.put("line", new SvgTagHandler((byte) 20));
        processors.put("linearGradient", new SvgTagHandler((byte) 20));
        processors.put("marker", new SvgTagHandler((byte) 20));
        processors.put("mask", new SvgTagHandler((byte) 20));
        processors.put("pattern", new SvgTagHandler((byte) 20));
        processors.put("path", new SvgTagHandler((byte) 20));
        processors.put("polygon", new SvgTagHandler((byte) 20));
        processors.put("polyline", new SvgTagHandler((byte) 20));
        processors.put("radialGradient", new SvgTagHandler((byte) 20));
        processors.put("rect", new SvgTagHandler((byte) 20));
        processors.put("stop", new SvgTagHandler((byte) 20));
        processors.put("svg", new SvgTagHandler((byte) 20));
        processors.put("symbol", new SvgTagHandler((byte) 20));
        processors.put("text", new SvgTagHandler((byte) 20));
        processors.put("tspan", new SvgTagHandler((byte) 20));
        processors.put("use", new SvgTagHandler((byte) 20));
        processors.put(":text-leaf", new SvgTagHandler((byte) 20));
        processors.put(clipPathKey, new SvgTagHandler((byte) 20));
        processors.put(linearGradientKey, new SvgTagHandler((byte) 20));
        processors.put(radialGradientKey, new SvgTagHandler((byte) 20));
        processors.put(textLeafKey, new SvgTagHandler((byte) 20));
        // Only the unmodifiable view escapes the initializer, and the local HashMap is not kept
        // anywhere else.
        tagProcessors = Collections.unmodifiableMap(processors);
        final HashSet<String> tags = new HashSet<String>();
        // A HashSet of strings matches exactly, so "altGlyph" is found only in that case and
        // spelling.
        tags.add("a");
        tags.add("altGlyph");
        tags.add("altGlyphDef");
        tags.add("altGlyphItem");
        tags.add("color-profile");
        // CollectionUtils.addAll takes four names per call here. The set would drop any name that
        // was repeated.
        CollectionUtils.addAll(tags, "desc", "feBlend", "feColorMatrix", "feComponentTransfer");
        CollectionUtils.addAll(tags, "feComposite", "feConvolveMatrix", "feDiffuseLighting", "feDisplacementMap");
        CollectionUtils.addAll(tags, "feDistantLight", "feFlood", "feFuncA", "feFuncB");
        CollectionUtils.addAll(tags, "feFuncG", "feFuncR", "feGaussianBlur", "feImage");
        CollectionUtils.addAll(tags, "feMerge", "feMergeNode", "feMorphology", "feOffset");
        CollectionUtils.addAll(tags, "fePointLight", "feSpecularLighting", "feSpotLight", "feTile");
        CollectionUtils.addAll(tags, "feTurbulence", "filter", "font", "font-face");
        CollectionUtils.addAll(tags, "font-face-format", "font-face-name", "font-face-src", "font-face-uri");
        CollectionUtils.addAll(tags, "foreignObject", "glyph", "glyphRef", "hkern");
        CollectionUtils.addAll(tags, "metadata", "missing-glyph", "style", "title");
        // Lookups go through the view's contains, which the view passes on to the underlying
        // HashSet.
        ignoredTags = Collections.unmodifiableCollection(tags);
    }
}
