// Stand-in for the StringUtils library object: here only URL decoding.
package anywheresoftware.b4a.objects;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class StringUtils {
    public String DecodeUrl(String url, String charset) throws UnsupportedEncodingException {
        return URLDecoder.decode(url, charset);
    }
}
