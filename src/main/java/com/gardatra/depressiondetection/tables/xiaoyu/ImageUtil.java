/*
 * Copies the pixels of a YUV 4:2:0 android.media.Image into one packed byte array in either I420
 * layout (all Y, then all U, then all V) or NV21 layout (all Y, then V and U interleaved).
 * getDataFromImage validates both the target and source formats and sizes the output from the crop
 * rectangle. It then walks the image plane by plane, choosing for each plane a start offset and an
 * output stride. Each plane is copied row by row, skipping row padding and the gaps left by the
 * pixel stride.
 */
package com.gardatra.depressiondetection.tables.xiaoyu;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.media.Image;

import java.nio.ByteBuffer;

class ImageUtil {
    /**
     * Target layout codes accepted by getDataFromImage; they are this class's own values, not
     * ImageFormat constants.
     */
    public static final int COLOR_FormatI420 = 1;
    public static final int COLOR_FormatNV21 = 2;

    /**
     * Only these three source formats pass; any other format makes getDataFromImage throw.
     */
    private static boolean isImageFormatSupported(Image image) {
        int format = image.getFormat();
        switch (format) {
            case ImageFormat.YUV_420_888:
            case ImageFormat.NV21:
            case ImageFormat.YV12:
                return true;
        }
        return false;
    }

    /**
     * convert Image to byte array.
     * dstFormat is the target color format you want to convert to.
     * dstFormat only support {@link #COLOR_FormatI420} or {@link #COLOR_FormatNV21}
     */
    public static byte[] getDataFromImage(Image image, int format) {
        if (format != COLOR_FormatI420 && format != COLOR_FormatNV21) {
            throw new IllegalArgumentException("only support COLOR_FormatI420 and COLOR_FormatNV21");
        }
        if (!isImageFormatSupported(image)) {
            throw new RuntimeException("can't convert Image to byte array, format " + image.getFormat());
        }

        Rect crop = image.getCropRect();
        int srcFormat = image.getFormat();
        int width = crop.width();
        int height = crop.height();

        Image.Plane[] planes = image.getPlanes();
        // Output size is the crop area times bits per pixel, divided by 8. YUV_420_888 has 12 bits
        // per pixel, so a 640x480 crop needs 460800 bytes.
        byte[] data = new byte[width * height * ImageFormat.getBitsPerPixel(srcFormat) / 8];
        // Scratch buffer for strided row copies, sized to the luma plane's row stride.
        byte[] rowData = new byte[planes[0].getRowStride()];

        int channelOffset;
        int outputStride;

        //writing plane by plane.

        for (int i = 0; i < planes.length; i++) {
            // Chooses where this plane starts in data and how far apart its samples are written.
            switch (i) {
                case 0:
                    channelOffset = 0;
                    outputStride = 1;
                    break;

                case 1:
                    if (format == COLOR_FormatI420) {
                        channelOffset = width * height;
                        outputStride = 1;
                    } else {
                        // For NV21, U samples go to the odd positions after the Y block, and V
                        // samples from plane 2 start at width*height, which gives V,U,V,U order.
                        channelOffset = width * height + 1;
                        outputStride = 2;
                    }
                    break;

                case 2:
                    if (format == COLOR_FormatI420) {
                        // I420 places V after both Y and U. At 640x480, Y fills 0 to 307199, U
                        // starts at 307200 and V starts at 384000.
                        channelOffset = (int) (width * height * 1.25);
                        outputStride = 1;
                    } else {
                        channelOffset = width * height;
                        outputStride = 2;
                    }
                    break;

                default:
                    continue;
            }

            ByteBuffer buffer = planes[i].getBuffer();
            int rowStride = planes[i].getRowStride();
            int pixelStride = planes[i].getPixelStride();

            //For multi-planar yuv images, assuming yuv420 with 2x2 chroma subsampling.
            int planeCrop = i == 0 ? 0 : 1;
            // Chroma planes are half width and half height, and the crop origin is halved the same
            // way below.
            int planeWidth = width >> planeCrop;
            int planeHeight = height >> planeCrop;

            //Calculating position offset
            int yOffset = crop.top >> planeCrop;
            int xOffset = crop.left >> planeCrop;
            // Moves the buffer to the first sample of the crop inside this plane.
            buffer.position(rowStride * yOffset + pixelStride * xOffset);

            for (int row = 0; row < planeHeight; row++) {
                int length;
                // Fast path: samples are contiguous in both source and output, so a whole row is
                // copied with one bulk get.
                if (pixelStride == 1 && outputStride == 1) {
                    length = planeWidth;
                    buffer.get(data, channelOffset, length);
                    channelOffset += length;
                } else {
                    // Reads only up to the last needed sample, so the final row never reads past
                    // the buffer end. With planeWidth 320 and pixelStride 2, that is 639 bytes.
                    length = (planeWidth - 1) * pixelStride + 1;
                    buffer.get(rowData, 0, length);
                    for (int col = 0; col < planeWidth; col++) {
                        data[channelOffset] = rowData[col * pixelStride];
                        channelOffset += outputStride;
                    }
                }

                // Skips the row padding to reach the next row start. This is not done after the
                // last row, because the buffer may end there.
                if (row < planeHeight - 1) {
                    buffer.position(buffer.position() + rowStride - length);
                }
            }
        }

        return data;
    }
}
