package g8;

/**
 * A GET request for one address.
 */
public class b_2 {
    public final String url;

    public b_2(String url) {
        this.url = url;
    }
}
