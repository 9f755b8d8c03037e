// Flutter engine: the image metadata ImageDecoder fills (decoded size, size after rotation, rotation).
package unnamed;

public final class ImageMetadata {
    public int decodedWidth;
    public int decodedHeight;
    public int width;
    public int height;
    public int rotation;
}
