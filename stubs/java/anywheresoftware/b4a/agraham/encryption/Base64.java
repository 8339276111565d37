// Stand-in for the Base64 library, on the platform's android.util.Base64.
package anywheresoftware.b4a.agraham.encryption;

import java.nio.charset.Charset;

public class Base64 {
    public String EncodeStoS(String data, String encoding) {
        return android.util.Base64.encodeToString(data.getBytes(Charset.forName(encoding)), android.util.Base64.NO_WRAP);
    }

    public String DecodeStoS(String data, String encoding) {
        return new String(android.util.Base64.decode(data, android.util.Base64.DEFAULT), Charset.forName(encoding));
    }
}
