/*
 * Writes formatted log lines to two files through a double buffer and a background thread. write
 * appends each line to the active buffer, and once that reaches the configured maximum size, flush
 * posts message 1024 to a Handler whose handleMessage runs flushBuffer on the worker thread. There
 * the buffers are swapped under the object lock and the filled one is written to the writers from
 * obtainWriters, so callers keep appending while the disk write runs.
 */
package logging.file;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class FileLogPrinter extends LogPrinter implements Handler.Callback {
	private ApiObserver config;
	// 文件写入器
	private File currentFile;
	private FileWriter currentWriter;
	private File appFile;
	private FileWriter appWriter;
	// 异步写
	private HandlerThread workerThread;
	private Handler handler;

	private volatile boolean flushing = false;
	/**
	 * bufferA and bufferB trade roles on each swap: activeBuffer takes new text while
	 * flushingBuffer is written out.
	 */
	private volatile Base64Codec bufferA;
	private volatile Base64Codec bufferB;
	private volatile Base64Codec activeBuffer;
	private volatile Base64Codec flushingBuffer;
	/**
	 * Scratch array sized to the maximum buffer size, passed to writeTo on every flush.
	 */
	private char[] charBuffer;

	public FileLogPrinter(ApiObserver config) {
		this(ApiClient.fileLogLevel, true,
				LogFormatter.defaultFormatter, config);
	}

	public FileLogPrinter(int level, boolean enabled,
			LogFormatter formatter, ApiObserver config) {
		super(level, enabled, formatter);
		setConfig(config);
		bufferA = new Base64Codec();
		bufferB = new Base64Codec();
		activeBuffer = bufferA;
		flushingBuffer = bufferB;
		charBuffer = new char[config.getMaxBufferSize()];
		workerThread = new HandlerThread(config.getThreadName(),
				config.getThreadPriority());
		if (workerThread != null) {
			workerThread.start();
		}
		// The Handler is bound to the worker's Looper, so its messages run on workerThread, the
		// only thread on which flushBuffer does any work.
		if (workerThread.isAlive() && workerThread.getLooper() != null) {
			handler = new Handler(workerThread.getLooper(), this);
		}
	}

	// 用于关闭appWriter
	private void closeAppWriter() {
		try {
			if (appWriter != null) {
				appWriter.flush();
				appWriter.close();
			}
		} catch (IOException e) {
			SdkLogger.error("openSDK_LOG", "-->closeAppSpecificFileWriter() exception:", e);
		}
	}

	// 删除过期的日志文件，传入的是appFile
	private void deleteExpiredFiles(File file) {
		// 获取父目录
		File parent = file.getParentFile();
		if (parent == null || !parent.exists() || !parent.isDirectory()) {
			return;
		}
		// 列出文件
		File[] files = parent.listFiles();
		if (files == null) {
			return;
		}
		// 内容进行处理
		for (File f : files) {
			// 是不是日志文件
			if (!isLogFile(f)) {
				continue;
			}
			// 文件名中的日期部分
			String name = f.getName();
			// Accepted names are a 32-character prefix, 11 characters, then ".log", so this takes
			// the 11-character middle part.
			String dateStr = name.substring(32, 43);
			// A file is deleted when the cutoff (now minus one hour or three days, chosen by a
			// static flag) formats to a string that sorts after the file's part; the comparison is
			// lexical.
			if (ApiObserver.formatDate(System.currentTimeMillis()
						- (com.tencent.tauth.OooO0Oo_2.OooO0OO ? 3600 * 1000L
								: 3 * 24 * 3600 * 1000L)).compareTo(dateStr) > 0) {
				boolean result = f.delete();
				SdkLogger.verbose("FileTracer", "delete name=" + name
						+ ", success=" + result);
			}
		}
	}

	// 将要打印的字符串放到activeBuffer中
	private void append(String msg) {
		activeBuffer.append(msg);
		// Reaching the maximum only requests a flush; the write itself happens later on the worker
		// thread.
		if (activeBuffer.length() >= getConfig().getMaxBufferSize()) {
			flush();
		}
	}

	// 文件名检查
	private boolean isLogFile(File file) {
		if (file == null) {
			return false;
		}
		String name = file.getName();
		SdkLogger.verbose("FileTracer", "name=" + name);
		if (TextUtils.isEmpty(name)) {
			return false;
		}
		// 47 is the 32-character prefix plus the 11-character middle part plus the 4 characters of
		// ".log".
		if (name.length() != 47) {
			return false;
		}
		return name.startsWith("com.tencent.mobileqq_connectSdk.") && name.endsWith(".log");
	}

	private void flushBuffer() {
		if (Thread.currentThread() != workerThread) {
			return;
		}
		if (flushing) {
			return;
		}
		flushing = true;
		// Swapping first lets new lines go to the other buffer while this one is written.
		swapBuffers();
		try {
			flushingBuffer.writeTo(obtainWriters(), charBuffer);
		} catch (IOException e) {
			SdkLogger.error("FileTracer", "flushBuffer exception", e);
		} finally {
			// Cleared even when writing fails, so a failed batch is dropped rather than retried.
			flushingBuffer.clear();
		}
		flushing = false;
	}

	private Writer[] obtainWriters() {
		File[] files = getConfig().getLogFiles();
		// With fewer than two configured files, the writers already held are reused as they are,
		// even if null.
		if (files == null || files.length < 2) {
			return new Writer[]{currentWriter, appWriter};
		} else {
			File file = files[0];
			// Reopens in append mode when the path changed or no writer exists yet, flushing and
			// closing the old writer first.
			if ((file != null && !file.equals(currentFile)) 
					|| (currentWriter == null && file != null )) {
				currentFile = file;
				closeFileWriter2();
				try {
					currentWriter = new FileWriter(currentFile, true);
				} catch (IOException e) {
					currentWriter = null;
					SdkLogger.error("openSDK_LOG", "-->obtainFileWriter() old log file permission denied");
				}
			}
			file = files[1];
			if ((file != null && !file.equals(appFile)) 
					|| (appWriter == null && file != null)) {
				appFile = file;
				closeAppWriter();
				try {
					appWriter = new FileWriter(appFile, true);
				} catch (IOException e) {
					appWriter = null;
					SdkLogger.error("openSDK_LOG", "-->obtainFileWriter() app specific file permission denied");
				}
				// Expired files are removed only when the app-specific file is reopened, not on
				// every flush.
				deleteExpiredFiles(file);
			}
			return new Writer[]{currentWriter, appWriter};
		}
	}

	// 用于关闭currentWriter
	private void closeFileWriter2() {
		try {
			if (currentWriter != null) {
				currentWriter.flush();
				currentWriter.close();
			}
		} catch (IOException e) {
			SdkLogger.error("openSDK_LOG", "-->closeFileWriter() exception:", e);
		}
	}

	private void swapBuffers() {
		// Each swap sets activeBuffer and flushingBuffer to different buffers while holding the
		// object lock.
		synchronized (this) {
			Base64Codec buffer;
			if (activeBuffer == bufferA) {
				activeBuffer = bufferB;
				buffer = bufferA;
			} else {
				activeBuffer = bufferA;
				buffer = bufferB;
			}
			flushingBuffer = buffer;
		}
	}

	public ApiObserver getConfig() {
		return config;
	}

	public void setConfig(ApiObserver config) {
		this.config = config;
	}

	@Override
	protected void write(int level, Thread thread, long when,
			String tag, String msg, Throwable tr) {
		append(getFormatter().format(level, thread, when, tag, msg, tr));
	}

	public void flush() {
		// Dropping a pending flush request first leaves only the newest one queued, so a burst of
		// full-buffer appends leads to a single write.
		if (handler.hasMessages(1024)) {
			handler.removeMessages(1024);
		}
		handler.sendEmptyMessage(1024);
	}

	public void close() {
		closeFileWriter2();
		closeAppWriter();
		workerThread.quit();
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == 1024) {
			flushBuffer();
		}
		// Returning true marks every message as handled, including codes other than 1024.
		return true;
	}
}
