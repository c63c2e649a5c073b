/*
 * Reads text from and writes text to byte streams using the platform default charset. The line and
 * string helpers close the stream they are given and log an IOException instead of throwing it,
 * while close and readFully pass straight to another StreamUtils class.
 */
package com.zaldaren.utils;

import com.zaldaren.logging.Logger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

public class StreamUtils {
	public static void close(Closeable c) {
		com.zaldaren.org.andengine.util.StreamUtils.close(c);
	}

	public static String readFully(InputStream is) throws IOException {
		return com.zaldaren.org.andengine.util.StreamUtils.readFully(is);
	}

	/**
	 * Returns only the first line, without its terminator; null when the stream is null, already
	 * at its end, or the read fails.
	 */
	public static String readLine(InputStream is) {
		String l = null;
		if (is != null) {
			BufferedReader r = null;
			Reader rr = null;
			try {
				rr = new InputStreamReader(is);
				r = new BufferedReader(rr);
				l = r.readLine();
			} catch (IOException ex) {
				Logger.w(ex);
			} finally {
				StreamUtils.close(r);
				StreamUtils.close(rr);
				StreamUtils.close(is);
			}
		}
		return l;
	}

	/**
	 * Joins every line with no separator, so "a\nb" yields "ab"; a null stream gives an empty
	 * string, and a failed read keeps the lines read before it.
	 */
	public static String readString(InputStream is) {
		StringBuilder sb = new StringBuilder();
		if (is != null) {
			Reader rr = null;
			BufferedReader r = null;
			try {
				rr = new InputStreamReader(is);
				r = new BufferedReader(rr);
				for (;;) {
					String l = r.readLine();
					if (l == null) {
						break;
					}
					sb.append(l);
				}
			} catch (IOException ex) {
				Logger.w(ex);
			} finally {
				StreamUtils.close(r);
				StreamUtils.close(rr);
				StreamUtils.close(is);
			}
		}
		return sb.toString();
	}

	/**
	 * Writes str without adding a line terminator.
	 */
	public static void writeLine(OutputStream os, String str) {
		Writer wr = null;
		BufferedWriter bw = null;
		try {
			wr = new OutputStreamWriter(os);
			bw = new BufferedWriter(wr);
			bw.write(str);
		} catch (IOException e) {
			Logger.w(e);
		} finally {
			// Closing bw first flushes its buffer into wr before the writer and stream close.
			StreamUtils.close(bw);
			StreamUtils.close(wr);
			StreamUtils.close(os);
		}
	}

	/**
	 * Same as writeLine, including closing os.
	 */
	public static void writeString(OutputStream os, String str) {
		writeLine(os, str);
	}

}
