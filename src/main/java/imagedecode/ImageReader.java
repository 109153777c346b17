/*
 * Wraps an image source that can be read several times, so Glide's header parsers can read its
 * type and orientation and BitmapFactory can then decode it. Each read rewinds the source to its
 * start first, so the methods can be called in any order; close ends use of the reader.
 */
package imagedecode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import pool.ByteArrayPool;
import rewind.InputStreamRewinder;
import rewind.ParcelFileDescriptorRewinder;
import util.ByteArrays;

interface ImageReader {

    Bitmap decodeBitmap(BitmapFactory.Options options);

    ImageHeaderParser.ImageType getImageType() throws IOException;

    int getOrientation() throws IOException;

    void close();

    final class InputStreamImageReader implements ImageReader {
        private final InputStreamRewinder reader;

        private final ByteArrayPool byteArrayPool;

        private final List parsers;

        InputStreamImageReader(InputStream inputStream, List parsers, ByteArrayPool byteArrayPool) {

            this.byteArrayPool = (ByteArrayPool) ByteArrays.checkNotNull(byteArrayPool);
            
            this.parsers = (List) ByteArrays.checkNotNull(parsers);

            // The rewinder buffers the stream with pooled byte arrays so each later read can
            // restart from the first byte.
            this.reader = new InputStreamRewinder(inputStream, byteArrayPool);
        }

        @Override
        public int getOrientation() throws IOException {

            return ImageHeaderParserUtils.getOrientation(parsers, reader.rewindAndGet(), byteArrayPool);
        }

        @Override
        public Bitmap decodeBitmap(BitmapFactory.Options options) {

            // Rewinding before decoding means that an earlier getImageType or getOrientation call,
            // which consumed header bytes, does not shift the decode.
            return BitmapFactory.decodeStream(reader.rewindAndGet(), null, options);
        }

        @Override
        public void close() {
            // Releases the rewinder's buffer; the reader should not be read again after this.
            reader.release();
        }

        @Override
        public ImageHeaderParser.ImageType getImageType() throws IOException {
            return ImageHeaderParserUtils.getType(parsers, reader.rewindAndGet(), byteArrayPool);
        }
    }

    final class FileDescriptorReader implements ImageReader {

        private final ByteArrayPool byteArrayPool;

        private final List parsers;

        private final ParcelFileDescriptorRewinder fileReader;

        FileDescriptorReader(ParcelFileDescriptor fileDescriptor, List parsers,
                ByteArrayPool byteArrayPool) {
            this.byteArrayPool = (ByteArrayPool) ByteArrays.checkNotNull(byteArrayPool);
            
            this.parsers = (List) ByteArrays.checkNotNull(parsers);

            this.fileReader = new ParcelFileDescriptorRewinder(fileDescriptor);
        }

        @Override
        public int getOrientation() throws IOException {
            
            // The rewinder itself is passed, not a stream, so the utility can rewind the
            // descriptor for each parser it tries.
            return ImageHeaderParserUtils.getOrientation(parsers, fileReader, byteArrayPool);
        }

        @Override
        public Bitmap decodeBitmap(BitmapFactory.Options options) {

            // Seeks the descriptor back to the start, then decodes straight from the raw
            // FileDescriptor.
            return BitmapFactory.decodeFileDescriptor(fileReader.rewindAndGet().getFileDescriptor(), null, options);
        }

        /**
         * The descriptor is not closed here; whoever supplied it stays responsible for closing it.
         */
        @Override
        public void close() {
            // Do nothing.
        }

        @Override
        public ImageHeaderParser.ImageType getImageType() throws IOException {
            
            return ImageHeaderParserUtils.getType(parsers, fileReader, byteArrayPool);
        }
    }
}
