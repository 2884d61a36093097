/*
 * Base for log printers: println hands a record to the subclass's write only when the printer is
 * enabled and JsonParser.LevelFilter.isLoggable accepts the record's level against this printer's
 * level.
 */
package logging.file;

public abstract class LogPrinter {
	/**
	 * Volatile, so a change to the level or the enabled flag made on one thread is seen by threads
	 * calling println.
	 */
	private volatile int level = ApiClient.defaultLevel;
	private volatile boolean enabled;
	private LogFormatter formatter;

	public LogPrinter() {
		this(ApiClient.defaultLevel, true, LogFormatter.defaultFormatter);
	}

	public LogPrinter(int level, boolean enabled, LogFormatter formatter) {
		this.enabled = true;
		this.formatter = LogFormatter.defaultFormatter;
		setLevel(level);
		setEnabled(enabled);
		setFormatter(formatter);
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void println(int level, Thread thread, long when, String tag,
			String msg, Throwable tr) {
		// 如果打印器当前是可用的，并且该log级别在本打印器配置的log等级范围内
		if (isEnabled() && JsonParser.LevelFilter.isLoggable(this.level, level)) {
			write(level, thread, when, tag, msg, tr);
		}
	}

	public void setFormatter(LogFormatter formatter) {
		this.formatter = formatter;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public LogFormatter getFormatter() {
		return formatter;
	}

	/**
	 * Called only from println after both checks pass; FileLogPrinter buffers the formatted line
	 * here.
	 */
	protected abstract void write(int level, Thread thread, long when, String tag,
			String msg, Throwable tr);
}
