package unnamed;

import java.io.IOException;

/**
 * Decodes a resource from source data: handles tells whether this decoder takes the data with
 * those options, decode makes the resource at the given size.
 */
public interface ResourceDecoder {
    boolean handles(Object source, ys1 options);

    c52 decode(Object source, int width, int height, ys1 options) throws IOException;
}
