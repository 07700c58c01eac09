/*
 * Collects written bytes in a growable array without synchronisation; size counts the valid bytes,
 * and getInputStream wraps that same array and size in a FastByteArrayInputStream.
 */
package quadaza.com.globalutilities.utils;

import java.io.InputStream;
import java.io.OutputStream;

public class FastByteArrayOutputStream extends OutputStream
{
   protected byte[] buf = null;
   protected int size = 0;

   public FastByteArrayOutputStream(int initSize)
   {
      super();
      size = 0;
      buf = new byte[initSize];
   }

   public FastByteArrayOutputStream()
   {
      this(1024 * 5);
   }

   private void verifyBufferSize(int sz)
   {
      if (sz > buf.length)
      {
         byte[] old = buf;
         // Grows to at least double, e.g. 5120 to 10240 for a single extra byte, so small writes
         // rarely copy.
         buf = new byte[Math.max(sz, 2 * buf.length)];
         System.arraycopy(old, 0, buf, 0, old.length);
      }
   }

   public int getSize()
   {
      return size;
   }

   public byte[] getByteArray()
   {
      // Returns the internal array, which can be longer than getSize().
      return buf;
   }

   public final void write(byte b[])
   {
      verifyBufferSize(size + b.length);
      System.arraycopy(b, 0, buf, size, b.length);
      size += b.length;
   }

   public final void write(byte b[], int off, int len)
   {
      verifyBufferSize(size + len);
      System.arraycopy(b, off, buf, size, len);
      size += len;
   }

   public final void write(int b)
   {
      verifyBufferSize(size + 1);
      buf[size++] = (byte) b;
   }

   /**
    * Only the count is reset; the old bytes stay in the array and are overwritten by later writes.
    */
   public void reset()
   {
      size = 0;
   }

   public InputStream getInputStream()
   {
      return new FastByteArrayInputStream(buf, size);
   }
}
