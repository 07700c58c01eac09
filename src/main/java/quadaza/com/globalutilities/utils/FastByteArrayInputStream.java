/*
 * Reads from a supplied array without copying it, stopping at count rather than the array length;
 * pos moves forward on each read and skip, and available reports what is left.
 */
package quadaza.com.globalutilities.utils;

import java.io.InputStream;

public class FastByteArrayInputStream extends InputStream
{
   protected byte[] buf = null;
   protected int count = 0;
   protected int pos = 0;


   public FastByteArrayInputStream(byte[] bytes, int count)
   {
      buf = bytes;
      this.count = count;
   }

   public final int available()
   {
      return count - pos;
   }

   public final int read()
   {
      // Masking with 0xff maps a signed byte to 0..255, keeping -1 free to mean end of data.
      return (pos < count) ? (buf[pos++] & 0xff) : -1;
   }

   public final int read(byte[] b, int off, int len)
   {
      if (pos >= count)
         return -1;
      if (pos + len > count)
         len = count - pos;
      System.arraycopy(buf, pos, b, off, len);
      pos += len;
      return len;
   }

   public final long skip(long n)
   {
      if (pos + n > count)
         n = count - pos;
      if (n < 0)
         return 0;
      pos += n;
      return n;
   }
}
