package com.zaldaren.utils.social;

import java.io.InputStream;
import java.io.OutputStream;

public class Utils {

	/** Copy the content of the input stream into the output stream, using a temporary
	 * 1024-byte buffer. Errors are rethrown as a RuntimeException. */
	public static void CopyStream(InputStream is, OutputStream os)
	{
	    final int buffer_size = 1024;
	    try
	    {
	        byte[] bytes = new byte[buffer_size];
	        for (;;)
	        {
	          // read returns -1 only at end of stream; exactly count bytes are written. Neither
	          // stream is closed here.
	          int count = is.read(bytes, 0, buffer_size);
	          if (count == -1) {
	              break;
	          }
	          os.write(bytes, 0, count);
	        }
	    }
	    catch(Exception ex){ throw new RuntimeException(ex); }
	} 

}
