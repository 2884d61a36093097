package logging.file;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import sdk.open.base.utils.LogEnvironment;

/**
 * 该类是log调用的入口，提供Info，Error，Debug，Verbose，Warn等方法进行不同级别的log打印
 * 
 */
public class SdkLogger {
	// 日志文件打印器
	protected FileLogPrinter filePrinter;
	// 外部打印器
	private LogPrinter externalPrinter;
	// 写日志实体类单例
	public static SdkLogger instance;
	// 标记，是否只打印一次SdkLogger utils version
	private static boolean initialized = false;
	

	/**
	 * 初始化日志实体类
	 */
	private SdkLogger() {
	}

	/**
	 * Null or empty text becomes "", and any message flagged as sensitive is replaced whole by a
	 * fixed mask. Logcat, the log file and the external printer all receive the result.
	 */
	private String sanitize(String msg) {
		if (TextUtils.isEmpty(msg))
			msg = "";
		else if (JsonParser.containsSensitive(msg)) {
			msg = "xxxxxx";
		}
		return msg;
	}

	/**
	 * 写入vrb级别日志
	 * 
	 * @param tag
	 * @param msg
	 */
	public static final void verbose(String tag, String msg) {
		// Levels are bit flags: 1, 2, 4, 8, 16. The version line uses 32.
		getInstance().print(2, tag, msg, null);
	}

	/**
	 * 写入vrb级别日志
	 * 
	 * @param tag
	 * @param msg
	 * @param tr
	 */
	public static final void verbose(String tag, String msg, Throwable tr) {
		getInstance().print(2, tag, msg, tr);
	}

	/**
	 * 获取日志文件
	 * 
	 * @return
	 */
	protected static File getLogFilePath() {
		// Returns null if the settings lookup throws. A level above ApiClient.minLevel puts the
		// file under the external storage root.
		File logCacheFile = null;
		boolean forceExternalStorage = false;
		// 日志文件名称
		String logFileName = ApiClient.logFileName;
		try {
			JsonParser.Settings settings = JsonParser.settings.current();
			
			forceExternalStorage = settings != null && settings.getLevel() > ApiClient.minLevel;
			
			if(forceExternalStorage) {
				// 直接获取sdcard更路径
				logCacheFile = new File(Environment.getExternalStorageDirectory(), logFileName);
			} else {
				logCacheFile = new File(LogEnvironment.getLogDir(), logFileName);
			}
		} catch (Throwable tr) {
			// The instance is already assigned when this runs during construction, so this call
			// gets that instance instead of recursing. Its file printer is still null, so the
			// message goes to logcat only.
			SdkLogger.error("openSDK_LOG", "getLogFilePath:", tr);
		}

		return logCacheFile;
	}

	/**
	 * 写入err级别日志
	 * 
	 * @param tag
	 * @param msg
	 */
	public static final void error(String tag, String msg) {
		getInstance().print(16, tag, msg, null);
	}

	/**
	 * 写入err级别日志
	 * 
	 * @param tag
	 * @param msg
	 * @param tr
	 */
	public static final void error(String tag, String msg, Throwable tr) {
		getInstance().print(16, tag, msg, tr);
	}

	/**
	 * 初始化打印器
	 */
	private void initFilePrinter() {

		// 初始化文件打印配置对象
		ApiObserver config = new ApiObserver(getLogFilePath(), ApiClient.maxFileSize, ApiClient.fileCount,
			                          ApiClient.threadPriority, ApiClient.threadName, ApiClient.fileNamePrefix, 10, ApiClient.fileExtension, ApiClient.dirName);

		// 实例化文件打印器
		filePrinter = new FileLogPrinter(config);
	}

	/**
	 * 写入info级别日志
	 * 
	 * @param tag
	 * @param msg
	 */
	public static final void info(String tag, String msg) {
		getInstance().print(4, tag, msg, null);
	}

	/**
	 * 写入info级别日志
	 * 
	 * @param tag
	 * @param msg
	 * @param tr
	 */
	public static final void info(String tag, String msg, Throwable tr) {
		getInstance().print(4, tag, msg, tr);
	}

	/**
	 * 获取日志实体类
	 * 
	 * @return SdkLogger类的实例
	 */
	public static synchronized SdkLogger getInstance() {
		if (SdkLogger.instance == null) {
			synchronized (SdkLogger.class) {
				if (SdkLogger.instance == null) {
					// The instance is assigned before initFilePrinter, so logging done while the
					// file printer is being built finds an instance.
					SdkLogger.instance = new SdkLogger();
					SdkLogger.instance.initFilePrinter();
					initialized = true;
				}
			}
		}
		return SdkLogger.instance;
	}

	/**
	 * 写入dbg级别日志
	 * 
	 * @param tag
	 * @param msg
	 */
	public static final void debug(String tag, String msg) {
		getInstance().print(1, tag, msg, null);
	}

	/**
	 * 销毁该打印工具内部开启的线程
	 */
	public static void destroy() {
		synchronized (SdkLogger.class) {
			// getInstance creates a logger if none exists. The next call after clearing builds a
			// new logger and file printer.
			SdkLogger.getInstance().flushAndClose();
			if (instance != null) {
				instance = null;
			}
		}
	}

	/**
	 * 写入warn级别日志
	 * 
	 * @param tag
	 * @param msg
	 */
	public static final void warn(String tag, String msg) {
		getInstance().print(8, tag, msg, null);
	}

	/**
	 * 将日志刷入日志文件
	 */
	protected synchronized void flushAndClose() {
		// 刷入文件打印器
		if (filePrinter != null) {
			filePrinter.flush();
			filePrinter.close();
			filePrinter = null;
		}
	}

	/**
	 * 打印日志的接口方法
	 * 
	 * @param level 日志级别（位标志）
	 * @param tag 日志类标签
	 * @param msg 日志信息
	 * @param tr 异常对象
	 */
	protected void print(int level, String tag, String msg, Throwable tr) {

		// 若是首次初始化，打印一次版本号
		if (initialized) {

			// The version line waits for a non-empty user id. Until then the flag stays set, and
			// every call tries again.
			String userId = LogEnvironment.getUserId();
			if (!TextUtils.isEmpty(userId) && filePrinter != null) {
				StringBuilder builder = new StringBuilder();
				builder.append(userId);
				builder.append(" ");
				builder.append("SDK_VERSION:3.5.11.lite");
				// A file printer closed meanwhile by destroy ends the call here.
				if (filePrinter == null) {
					return;
				}
				// 直接打印SdkLogger 首次打印log
				LogRouter.logcat.println(32,
						Thread.currentThread(), System.currentTimeMillis(),
						"openSDK_LOG", builder.toString(), null);
				// 文件打印器打印SdkLogger 首次打印log
				filePrinter.println(32, Thread.currentThread(), 
						System.currentTimeMillis(), "openSDK_LOG",
						builder.toString(), null);
				// Cleared only after both writes, so the version line is written once per
				// instance.
				initialized=false;
			}
		}

		msg = sanitize(msg);
		// 使用 LogRouter 最终将log写入logcat
		LogRouter.logcat.println(level, Thread.currentThread(),
				System.currentTimeMillis(), tag, msg, tr);

		// 检查当前log级别是否与配置中的一致
		if (JsonParser.LevelFilter.isLoggable(ApiClient.fileLogLevel, level)) {
			synchronized (this) {
			if (filePrinter == null) {
				return;
			}
			// 使用调用者传入的log tag，log msg写入log文件
			filePrinter.println(level, Thread.currentThread(),
					System.currentTimeMillis(), tag, msg, tr);
			}
		}

		if (externalPrinter != null) {
			// Exceptions are swallowed so an external printer cannot interrupt logging.
			try {
				externalPrinter.println(level, Thread.currentThread(),
						System.currentTimeMillis(), tag, msg, tr);
			} catch (Exception e) {
			}
		}
	}
}
