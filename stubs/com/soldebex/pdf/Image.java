// Stand-in for the PDF SDK's Image (commercial native PDF SDK, not available): a bitmap embedded in a document.
package com.soldebex.pdf;

import android.graphics.Bitmap;

import com.soldebex.common.PDFNetException;

import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.common.PDStream;
import org.apache.pdfbox.pdmodel.graphics.color.PDDeviceRGB;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class Image {
    final PDImageXObject image;

    private Image(PDImageXObject image) {
        this.image = image;
    }

    /** Embeds the bitmap as 8-bit RGB, deflated; transparency is dropped. */
    public static Image create(PDFDoc doc, Bitmap bitmap) throws PDFNetException {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] rgb = new byte[pixels.length * 3];
        for (int i = 0; i < pixels.length; i++) {
            rgb[3 * i] = (byte) (pixels[i] >> 16);
            rgb[3 * i + 1] = (byte) (pixels[i] >> 8);
            rgb[3 * i + 2] = (byte) pixels[i];
        }
        try {
            PDStream stream = new PDStream(doc.document, new ByteArrayInputStream(rgb), COSName.FLATE_DECODE);
            PDImageXObject image = new PDImageXObject(stream, null);
            image.setWidth(width);
            image.setHeight(height);
            image.setBitsPerComponent(8);
            image.setColorSpace(PDDeviceRGB.INSTANCE);
            return new Image(image);
        } catch (IOException e) {
            throw new PDFNetException("cannot embed the image", e);
        }
    }
}
