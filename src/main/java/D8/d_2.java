package D8;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a response body as UTF-8 text; a missing body gives null.
 */
public class d_2 {
    public static String d(InputStream body) throws IOException {
        if (body == null) {
            return null;
        }
        try (InputStream in = body) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}
