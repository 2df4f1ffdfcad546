/*
 * Value object for a cited text span: start and end index, a required uri and an optional license.
 * Equality, hashing and the text form all accept a null license.
 */
package unnamed;

public final class CitationSource {
    public final int startIndex;
    public final int endIndex;
    public final String uri;
    public final String license;

    public CitationSource(int startIndex, int endIndex, String uri, String license) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        // Check.fail reports a null uri; the throw null after it ends the path, raising a
        // NullPointerException if fail ever returns.
        if (uri == null) {
            Check.fail("Null uri");
            throw null;
        }
        this.uri = uri;
        this.license = license;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = false;
        if (obj == this) {
            return true;
        }
        if (obj instanceof CitationSource) {
            CitationSource other = (CitationSource) obj;
            if (this.startIndex == other.startIndex && this.endIndex == other.endIndex && this.uri.equals(other.uri)) {
                String license = this.license;
                String otherLicense = other.license;
                // Two null licenses count as equal; a null against a non-null license does not.
                if (license == null ? otherLicense == null : license.equals(otherLicense)) {
                    return true;
                }
            }
            return false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Mixes fields in declaration order with multiplier 1000003, e.g. start 0 and end 5 give
        // (0^1000003)*1000003 ^ 5 before the uri hash is folded in; a null license adds 0.
        int hash = ((this.startIndex ^ 1000003) * 1000003 ^ this.endIndex) * 1000003 ^ this.uri.hashCode();
        String license = this.license;
        return hash * 1000003 ^ (license == null ? 0 : license.hashCode());
    }

    @Override
    public final String toString() {
        int start = this.startIndex;
        int startLength = String.valueOf(start).length();
        int end = this.endIndex;
        int endLength = String.valueOf(end).length();
        String license = this.license;
        int licenseLength = String.valueOf(license).length();
        String uri = this.uri;
        // Presizes the builder: 37 covers "CitationSource{startIndex=" plus ", endIndex=", 6 is ",
        // uri=", 10 is ", license=" and 1 the closing brace; a null license counts as the four
        // characters of "null".
        StringBuilder sb = new StringBuilder(uri.length() + (startLength + 37 + endLength + 6) + 10 + licenseLength + 1);
        IntAppender.appendLabeled(start, end, "CitationSource{startIndex=", ", endIndex=", sb);
        StringAppender.appendLabeled(sb, ", uri=", uri, ", license=", license);
        return sb.append('}').toString();
    }
}
