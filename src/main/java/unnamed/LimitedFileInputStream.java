/*
 * Caps reads from a FileInputStream at a byte budget and reports end of stream once the budget is
 * spent. Closing it also closes the underlying file.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LimitedFileInputStream extends InputStream {
   public final FileInputStream file;
   public long remaining;

   public LimitedFileInputStream(FileInputStream file, long limit) {
      super();
      this.file = file;
      this.remaining = limit;
   }

   @Override
   public final int read() throws IOException {
      if (this.remaining <= 0L) {
         return -1;
      } else {
         --this.remaining;
         return this.file.read();
      }
   }

   @Override
   public final int read(byte[] b, int off, int len) throws IOException {
      if (this.remaining <= 0L) {
         return -1;
      } else {
         // The request is clipped to the budget: with 10 remaining and len 4096, only 10 bytes are
         // asked for. The int cast cannot overflow because the minimum never exceeds len.
         int lenAvailable = (int) Math.min((long) len, this.remaining);
         int bytesRead = this.file.read(b, off, lenAvailable);
         if (bytesRead != -1) {
            this.remaining -= (long) bytesRead;
         }

         return bytesRead;
      }
   }

   @Override
   public final void close() throws IOException {
      super.close();
      this.file.close();
      // Zeroing the budget makes later reads return -1 without touching the closed file.
      this.remaining = 0L;
   }
}
