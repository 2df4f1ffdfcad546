package unnamed;

import java.io.IOException;

public interface f52 {
    boolean b(Object obj, ys1 option);

    c52 a(Object object, int width, int height, ys1 options) throws IOException;
}
