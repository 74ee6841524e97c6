/*
 * Wraps an slf4j logger so every message, whether a plain string, a "{}" format string or a
 * structured LogMsg, is turned into a tagged string before it is written. Plain strings become a
 * LogMsg holding only the payload through create. Format strings are filled by
 * convertStrWithFormat first and then take that same path. The payload and Msg helpers assemble a
 * LogMsg from separate fields with its builder. All routes end in logTaggedMessage or
 * logTaggedMessageWithException, which pick the slf4j method by LogLevel. The only state is the
 * wrapped slf4j logger, fixed at construction.
 */
package com.solnetia.eis.logs;

import java.sql.Timestamp;

import org.slf4j.LoggerFactory;
import org.slf4j.helpers.MessageFormatter;

public class Logger {

    private final org.slf4j.Logger log;

    /**
     * The constructor is private, so this is the only way to get an instance; each call builds a
     * new wrapper around the slf4j logger looked up by that name.
     */
    public static Logger getLogger(String name) {
        return new Logger(name);
    }

    // -----------------------------------------
    // Private constructor
    // -----------------------------------------
    private Logger(String name) {
        log = LoggerFactory.getLogger(name);
    }

    // -----------------------------------------
    // Public Methods
    // -----------------------------------------
    public void info(String message) {
        logMessageImpl(message, LogLevel.INFO);
    }

    public void warn(String message) {
        logMessageImpl(message, LogLevel.WARN);
    }

    public void error(String message) {
        logMessageImpl(message, LogLevel.ERROR);
    }

    public void error(String message, Throwable throwable) {
        logMessageExceptionImpl(message, throwable, LogLevel.ERROR);
    }

    public void debug(String message) {
        logMessageImpl(message, LogLevel.DEBUG);
    }

    public void trace(String message) {
        logMessageImpl(message, LogLevel.TRACE);
    }

    public void info(LogMsg logMsg) {
        logLogMsgImpl(logMsg, LogLevel.INFO);
    }

    public void warn(LogMsg logMsg) {
        logLogMsgImpl(logMsg, LogLevel.WARN);
    }

    public void error(LogMsg logMsg) {
        logLogMsgImpl(logMsg, LogLevel.ERROR);
    }

    public void error(LogMsg logMsg, Throwable throwable) {
        logLogMsgExceptionImpl(logMsg, throwable, LogLevel.ERROR);
    }

    public void debug(LogMsg logMsg) {
        logLogMsgImpl(logMsg, LogLevel.DEBUG);
    }

    public void trace(LogMsg logMsg) {
        logLogMsgImpl(logMsg, LogLevel.TRACE);
    }

    /**
     * When only a string is passed, Java picks info(String) over this varargs overload, so a
     * one-argument call is not formatted and a literal "{}" stays in the text.
     */
    public void info(String strFormat, Object... args) {
        info(convertStrWithFormat(strFormat, args));
    }

    public void debug(String strFormat, Object... args) {
        debug(convertStrWithFormat(strFormat, args));
    }

    public void error(String strFormat, Object... args) {
        error(convertStrWithFormat(strFormat, args));
    }

    public void warn(String strFormat, Object... args) {
        warn(convertStrWithFormat(strFormat, args));
    }

    public void trace(String strFormat, Object... args) {
        trace(convertStrWithFormat(strFormat, args));
    }

    /**
     * Passes null for type, status, source, timestamp and updatedBy, so only messageId and payload
     * reach the builder.
     */
    public void infoPayLoad(String messageId, String payLoad) {
        infoMsg(messageId, payLoad, null, null, null, null, null);
    }

    public void debugPayLoad(String messageId, String payLoad) {
        debugMsg(messageId, payLoad, null, null, null, null, null);
    }

    public void errorPayLoad(String messageId, String payLoad) {
        errorMsg(messageId, payLoad, null, null, null, null, null);
    }

    // Fills the "{}" placeholders in order, as slf4j does
    private String convertStrWithFormat(String format, Object... args) {
        // A "%" stays plain text, and a placeholder left without an arg stays "{}".
        // Example: "id {} took {}ms" with 7 and 12 gives "id 7 took 12ms".
        return MessageFormatter.basicArrayFormat(format, args);
    }

    /**
     * Like the payload helpers, but also hands the Source to the builder; errorPayLoadSource("m1",
     * body, Source.KAFKA) logs at ERROR a LogMsg with messageId m1, that body and source KAFKA.
     */
    public void infoPayLoadSource(String messageId, String payLoad, Source source) {
        infoMsg(messageId, payLoad, null, null, source, null, null);
    }

    public void debugPayLoadSource(String messageId, String payLoad, Source source) {
        debugMsg(messageId, payLoad, null, null, source, null, null);
    }

    public void errorPayLoadSource(String messageId, String payLoad, Source source) {
        errorMsg(messageId, payLoad, null, null, source, null, null);
    }

    /**
     * Logs at INFO; createdBy and transaction are not passed to the builder here, and any null
     * argument goes to it as null.
     */
    public void infoMsg(String messageId, String payLoad, Type type, Status status,
                        Source source, Timestamp timestamp, String updatedBy)
    {
        logLogMsgImpl(LogMsg.builder()
                .messageId(messageId)
                .type(type)
                .status(status)
                .source(source)
                .payLoad(payLoad)
                .updatedBy(updatedBy)
                .timeStamp(timestamp)
                .build(), LogLevel.INFO);
    }

    public void debugMsg(String messageId, String payLoad, Type type, Status status,
                         Source source, Timestamp timestamp, String updatedBy)
    {
        logLogMsgImpl(LogMsg.builder()
                .messageId(messageId)
                .type(type)
                .status(status)
                .source(source)
                .payLoad(payLoad)
                .updatedBy(updatedBy)
                .timeStamp(timestamp)
                .build(), LogLevel.DEBUG);
    }

    public void errorMsg(String messageId, String payLoad, Type type, Status status,
                         Source source, Timestamp timestamp, String updatedBy)
    {
        logLogMsgImpl(LogMsg.builder()
                .messageId(messageId)
                .type(type)
                .status(status)
                .source(source)
                .payLoad(payLoad)
                .updatedBy(updatedBy)
                .timeStamp(timestamp)
                .build(), LogLevel.ERROR);
    }

    /**
     * Only builds and returns the LogMsg without logging it; the result can later go to
     * info(LogMsg) or the other LogMsg overloads.
     */
    public LogMsg build(String messageId, Type type, Status status, Source source,
                        Transaction transaction, LogLevel logLevel, String payLoad,
                        String createdBy, String updatedBy)
    {
        return LogMsg.builder()
                .messageId(messageId)
                .type(type)
                .status(status)
                .source(source)
                .transaction(transaction)
                .payLoad(payLoad)
                .createdBy(createdBy)
                .updatedBy(updatedBy)
                .build();
    }

    /**
     * Wraps a plain string as a LogMsg whose only set field is the payload, so plain-string calls
     * come out in the same tagged form as structured ones.
     */
    public LogMsg create(String payLoad) {
        LogMsg ret = new LogMsg();
        ret.setPayLoad(payLoad);
        return ret;
    }

    // -----------------------------------------
    // Private Methods
    // -----------------------------------------
    private void logLogMsgExceptionImpl(LogMsg logMsg, Throwable throwable, LogLevel logLevel) {
        logTaggedMessageWithException(getTaggedLogString(logMsg), throwable, logLevel);
    }

    private void logMessageExceptionImpl(String message, Throwable throwable, LogLevel logLevel) {
        logTaggedMessageWithException(create(message).toTaggedString(), throwable, logLevel);
    }

    /**
     * The tagged string is built here, before slf4j checks whether the level is enabled, so it is
     * computed even for a DEBUG or TRACE call that slf4j then drops.
     */
    private void logLogMsgImpl(LogMsg logMsg, LogLevel logLevel) {
        logTaggedMessage(getTaggedLogString(logMsg), logLevel);
    }

    private void logMessageImpl(String message, LogLevel logLevel) {
        logTaggedMessage(create(message).toTaggedString(), logLevel);
    }

    private void logTaggedMessage(String taggedMessage, LogLevel logLevel) {
        // Each of the five LogLevel constants has its own case; default sends anything else to
        // info.
        switch (logLevel) {
            case INFO -> log.info(taggedMessage);
            case ERROR -> log.error(taggedMessage);
            case DEBUG -> log.debug(taggedMessage);
            case WARN -> log.warn(taggedMessage);
            case TRACE -> log.trace(taggedMessage);
            default -> log.info(taggedMessage);
        }
    }

    /**
     * Mirrors logTaggedMessage but passes the throwable as slf4j's exception argument, so its
     * stack trace is written with the message.
     */
    private void logTaggedMessageWithException(String taggedMessage, Throwable throwable, LogLevel logLevel) {
        switch (logLevel) {
            case INFO -> log.info(taggedMessage, throwable);
            case ERROR -> log.error(taggedMessage, throwable);
            case DEBUG -> log.debug(taggedMessage, throwable);
            case WARN -> log.warn(taggedMessage, throwable);
            case TRACE -> log.trace(taggedMessage, throwable);
            default -> log.info(taggedMessage, throwable);
        }
    }

    /**
     * A null LogMsg gives an empty string, so logging null writes an empty message at the chosen
     * level instead of failing here.
     */
    public String getTaggedLogString(LogMsg logDetails) {
        return logDetails != null ? logDetails.toTaggedString() : "";
    }
}
