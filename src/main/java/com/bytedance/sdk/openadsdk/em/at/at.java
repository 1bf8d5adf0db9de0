/*
 * Reads files and streams into byte arrays, saves a stream to a file with an optional size cap,
 * and deletes directory trees. The path-based reader opens a FileInputStream and hands it to the
 * stream reader. That reader buffers the stream, copies it through copyStream in 2048-byte chunks
 * and then closes it. The save method copies in 1024-byte chunks and decides in its finally block
 * whether the written file is kept.
 */
package com.bytedance.sdk.openadsdk.em.at;

import com.bytedance.sdk.component.utils.em;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 这里提供了对于文件的相关操作
 *
 */
public final class at {

	private static final byte[] at = {};
	private static final byte[] dd = {};
	private static final byte[] n = {};
	private static final byte[] qx = {};

	/**
	 * 读取文件内容
	 */
	public static byte[] at(String file) {
		File f = new File(file);
		if (!f.exists()) {
			return null;
		}
		try {
			FileInputStream fis = new FileInputStream(f);
			return at(fis);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 保存流为文件
	 * 
	 * @param mSize
	 *            最大的文件大小 单位 Mb
	 */
	public static boolean at(InputStream is, String filePath, String fileName, long mSize) {
		FileOutputStream fos = null;
		// Converts the cap from megabytes to bytes, e.g. mSize 5 gives 5 * 1024 * 1024 =
		// 5,242,880.
		long hSize = mSize * 1024 * 1024;
		File newFile = null;
		long totalLen = 0;
		// Integer.MIN_VALUE switches the cap off: the delete check in finally skips this value,
		// and hSize becomes 1024^4 bytes.
		if (mSize == Integer.MIN_VALUE) {
			hSize = 1024L * 1024 * 1024 * 1024;
		}
		try {
			if (is == null) {
				return false;
			}
			File apkPath = new File(filePath);
			if (!apkPath.exists()) {
				if (!apkPath.mkdirs()) {
					return false;
				}
			}
			newFile = new File(apkPath, fileName);
			fos = new FileOutputStream(newFile);
			byte[] buffer = new byte[1024];
			int len;
			// The whole stream is written before its size is checked, so an oversized stream lands
			// fully on disk and is removed afterwards.
			while ((len = is.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
				totalLen += len;
			}
			fos.flush();
			fos.close();
			is.close();
			return true;
		} catch (Exception e) {
			em.dd("FileUtils", "save inputstream error: " + e);
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			try {
				if (is != null) {
					is.close();
				}
				// 超过最大大小时删除已写入的文件
				if (mSize != Integer.MIN_VALUE && totalLen > hSize && newFile != null) {
					newFile.delete();
					// Returning from finally discards the try block's true, so for an oversized
					// stream the caller sees false and the file is gone.
					return false;

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	
	/**
	 * 删除文件夹包括文件夹下的文件
	 * @param dir
	 * @throws Exception
	 */
	public static void dd(String dir) throws Exception {
		File dirFile = new File(dir);
		// Missing paths and plain files are left untouched.
		if (!dirFile.exists() ) {
			return;
		}
		if( !dirFile.isDirectory() ) {
			return;
		}
		File[] listFiles = dirFile.listFiles();
		// Children go first because File.delete cannot remove a non-empty directory;
		// subdirectories recurse through dd on their absolute paths.
		for (File file : listFiles) {
			if( file.isDirectory() ) {
				dd(file.getAbsolutePath());
			} else {
				file.delete();
			}
		}
		dirFile.delete();
	}

	/**
	 * 根据流返回字节
	 */
	public static byte[] at(InputStream is) {
		if( is == null ) {
			// A null stream and a read failure both yield an empty array rather than null, unlike
			// the path-based reader, which returns null for a missing file or an open failure.
			return new byte[0];
		}
		BufferedInputStream bufferedInputStream = new BufferedInputStream(is);
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		try {
			copyStream(bufferedInputStream, byteArrayOutputStream, 2048);
			return byteArrayOutputStream.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// Closing the buffered wrapper also closes the caller's stream, and the path-based
				// reader relies on this to release its FileInputStream.
				bufferedInputStream.close();
				byteArrayOutputStream.close();
			} catch (Exception ignored) {
			}
		}
		return new byte[0];
	}

	/**
	 * Returns the number of bytes copied; read gives -1 at end of stream, which ends the loop, and
	 * both streams are left open for the caller.
	 */
	private static long copyStream(InputStream is, OutputStream os, int bufferSize) throws IOException {
		byte[] buffer = new byte[bufferSize];
		int length = is.read(buffer);
		long copied = 0;
		while (length >= 0) {
			os.write(buffer, 0, length);
			copied += length;
			length = is.read(buffer);
		}
		return copied;
	}
}
