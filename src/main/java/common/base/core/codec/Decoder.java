// Stand-in: decodes nothing. The app's encoded string asset is not shipped; the UI strings come from the backend's config.
package common.base.core.codec;

public final class Decoder {

    public static byte[] decode(String text) {
        throw new UnsupportedOperationException("no decoder in this build");
    }
}
