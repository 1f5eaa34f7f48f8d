// Stand-in for the Android port's BufferedImage: a java.awt image whose pixels are those of an
// android.graphics.Bitmap (bm), so that java.awt draws straight into the bitmap.
package and.awt.image;

import android.graphics.Bitmap;

import java.awt.image.DataBuffer;
import java.awt.image.DirectColorModel;
import java.awt.image.Raster;
import java.awt.image.SinglePixelPackedSampleModel;

public class BufferedImage extends java.awt.image.BufferedImage {
    public final Bitmap bm;

    public BufferedImage(int width, int height, int imageType) {
        this(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
    }

    private BufferedImage(Bitmap bm) {
        super(new DirectColorModel(32, 0x00ff0000, 0x0000ff00, 0x000000ff, 0xff000000),
                Raster.createWritableRaster(new SinglePixelPackedSampleModel(DataBuffer.TYPE_INT, bm.getWidth(), bm.getHeight(),
                        new int[] {0x00ff0000, 0x0000ff00, 0x000000ff, 0xff000000}), new BitmapBuffer(bm), null),
                false, null);
        this.bm = bm;
    }

    /** The bitmap's pixels as ARGB ints, row by row. */
    static class BitmapBuffer extends DataBuffer {
        private final Bitmap bm;

        BitmapBuffer(Bitmap bm) {
            super(TYPE_INT, bm.getWidth() * bm.getHeight());
            this.bm = bm;
        }

        @Override
        public int getElem(int bank, int i) {
            return bm.getPixel(i % bm.getWidth(), i / bm.getWidth());
        }

        @Override
        public void setElem(int bank, int i, int val) {
            bm.setPixel(i % bm.getWidth(), i / bm.getWidth(), val);
        }
    }
}
