/*
 * Process-wide uncaught exception hook. An optional listener sees each exception first; anything
 * it does not handle goes to the handler that was in place before init.
 */
package org.evdevel.zombies;

import android.content.Context;

/**
 * 全局异常捕获: 先交给监听器, 监听器不处理的交给原来的处理器
 */
public class GlobalExceptionsHandler implements Thread.UncaughtExceptionHandler {
	private static final GlobalExceptionsHandler instance = new GlobalExceptionsHandler();
	private Thread.UncaughtExceptionHandler defaultHandler;
	private HandleExceptionListener listener;

	public interface HandleExceptionListener {
		/** @return 是否已处理 */
		boolean handleException(Throwable ex);
	}

	public static GlobalExceptionsHandler getInstance() {
		return instance;
	}

	public void setHandleGlobalExceptionListener(HandleExceptionListener listener) {
		this.listener = listener;
	}

	public void init(Context context) {
		// Skips re-installing if already the default, so defaultHandler never becomes this object
		// and cannot call itself forever.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// The listener returns true to handle the exception. With no earlier handler, an exception
		// the listener does not handle goes nowhere further.
		if ((listener == null || !listener.handleException(ex)) && defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
