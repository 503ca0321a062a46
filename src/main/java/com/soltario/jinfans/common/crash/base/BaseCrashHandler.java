/*
 * Base for uncaught-exception handlers, sharing one full-style date-time formatter in the default
 * locale.
 */
package com.soltario.jinfans.common.crash.base;

import java.text.DateFormat;

/**
 * Crash日志
 * 
 */
public abstract class BaseCrashHandler implements Thread.UncaughtExceptionHandler{


	protected static final DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.FULL);

}
