/*
 * Checks what Logger writes by capturing the logback events for the name it was created with, then
 * comparing the recorded levels and formatted messages against expected tagged lines. A
 * ListAppender is attached to the logback logger before each test and detached after it. The
 * logger's level is set to TRACE so that every call reaches the appender. JUnit makes a new test
 * instance for each method, so each test starts with a new, empty appender.
 */
package com.solnetia.eis.logs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Timestamp;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.slf4j.LoggerFactory;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.classic.spi.ThrowableProxy;
import ch.qos.logback.core.read.ListAppender;

/**
 * Tests each kind of call that Logger offers, made as a caller makes it, by reading what reached
 * slf4j (logback) under the logger's name.
 */
class LoggerTest {

    /**
     * Logger.getLogger and LoggerFactory.getLogger both take this name, so the events from log are
     * the ones that reach target.
     */
    private static final String NAME = "logger-test";
    /**
     * Lists the levels in the order each test calls them; assertLogged compares this list with the
     * recorded order.
     */
    private static final List<Level> LEVELS =
            List.of(Level.INFO, Level.WARN, Level.ERROR, Level.DEBUG, Level.TRACE);

    private final Logger log = Logger.getLogger(NAME);
    /**
     * This cast works only while logback is the slf4j binding on the test class path.
     */
    private final ch.qos.logback.classic.Logger target =
            (ch.qos.logback.classic.Logger) LoggerFactory.getLogger(NAME);
    private final ListAppender<ILoggingEvent> events = new ListAppender<>();

    @BeforeEach
    void attach() {
        // TRACE is the lowest level, so debug and trace calls are not filtered out before they
        // reach the appender.
        target.setLevel(Level.TRACE);
        // A ListAppender that has not been started drops events, so it is started before it is
        // attached.
        events.start();
        target.addAppender(events);
    }

    @AfterEach
    void detach() {
        // target is the same logback logger for every test instance, so without this step the
        // appenders from earlier tests would pile up on it.
        target.detachAppender(events);
    }

    private List<Level> loggedLevels() {
        return events.list.stream().map(ILoggingEvent::getLevel).toList();
    }

    /**
     * Checks the count and order of the levels, then checks that every captured event has the same
     * formatted message; an empty levels list passes only when nothing was logged.
     */
    private void assertLogged(List<Level> levels, String message) {
        assertEquals(levels, loggedLevels());
        events.list.forEach(e -> assertEquals(message, e.getFormattedMessage()));
    }

    @Test
    void plainTextIsLoggedAsPayLoadAtEachLevel() {
        log.info("hello");
        log.warn("hello");
        log.error("hello");
        log.debug("hello");
        log.trace("hello");
        // Plain text becomes the payLoad field, so each line reads payLoad=hello.
        assertLogged(LEVELS, "payLoad=hello");
    }

    @Test
    void templateIsFilledInOrderAtEachLevel() {
        log.info("id {} took {}ms", 7, 12);
        log.warn("id {} took {}ms", 7, 12);
        log.error("id {} took {}ms", 7, 12);
        log.debug("id {} took {}ms", 7, 12);
        log.trace("id {} took {}ms", 7, 12);
        assertLogged(LEVELS, "payLoad=id 7 took 12ms");

        // A % is plain text, and a placeholder without an arg stays as it is.
        events.list.clear();
        log.info("{} at 5% of {}", "load");
        assertLogged(List.of(Level.INFO), "payLoad=load at 5% of {}");
    }

    @Test
    void errorPassesTheThrowableToSlf4j() {
        RuntimeException failure = new RuntimeException("boom");
        log.error("failed", failure);
        // Both error overloads, the one for text and the one for a LogMsg, pass the Throwable
        // along.
        log.error(LogMsg.builder().messageId("M9").build(), failure);

        assertEquals(List.of(Level.ERROR, Level.ERROR), loggedLevels());
        assertEquals("payLoad=failed", events.list.get(0).getFormattedMessage());
        assertEquals("messageId=M9", events.list.get(1).getFormattedMessage());
        // Checks that the same exception object reached logback, not just an equal message.
        events.list.forEach(e ->
                assertSame(failure, ((ThrowableProxy) e.getThrowableProxy()).getThrowable()));
    }

    @Test
    void logMsgIsLoggedAsItsTaggedLineAtEachLevelAndNullAsEmpty() {
        // Only the two fields that are set appear, in declaration order: messageId comes before
        // status.
        LogMsg msg = LogMsg.builder().messageId("M1").status(Status.FAILED).build();
        log.info(msg);
        log.warn(msg);
        log.error(msg);
        log.debug(msg);
        log.trace(msg);
        assertLogged(LEVELS, "messageId=M1 status=FAILED");

        events.list.clear();
        // The cast selects the LogMsg overload; a null record logs an empty message and does not
        // throw.
        log.info((LogMsg) null);
        assertLogged(List.of(Level.INFO), "");
    }

    @Test
    void payLoadIsLoggedUnderItsMessageIdWithOrWithoutSource() {
        log.infoPayLoad("M1", "body");
        log.errorPayLoadSource("M2", "body", Source.KAFKA);

        assertEquals(List.of(Level.INFO, Level.ERROR), loggedLevels());
        assertEquals("messageId=M1 payLoad=body", events.list.get(0).getFormattedMessage());
        // The source tag sits between messageId and payLoad because LogMsg writes fields in
        // declaration order.
        assertEquals("messageId=M2 source=KAFKA payLoad=body", events.list.get(1).getFormattedMessage());
    }

    @Test
    void fullRecordIsLoggedInFieldOrder() {
        Timestamp ts = Timestamp.valueOf("2026-12-16 10:30:00.5");
        // The expected line shows that the last argument goes to updatedBy and that transaction
        // and createdBy stay unset.
        log.infoMsg("M1", "body", Type.ORDER_ID, Status.PENDING, Source.NEXUS, ts, "ops");
        assertLogged(List.of(Level.INFO),
                "messageId=M1 type=ORDER_ID status=PENDING source=NEXUS payLoad=body updatedBy=ops"
                        + " timeStamp=2026-12-16 10:30:00.5");
    }

    @Test
    void buildReturnsTheRecordAndLogsNothing() {
        // LogLevel.ERROR does not appear in the tagged line below.
        LogMsg msg = log.build("M1", Type.FILTER, Status.SUCCEEDED, Source.UP,
                Transaction.EIS_UPDATE_MODULE, LogLevel.ERROR, "body", "maker", "ops");
        assertEquals("messageId=M1 type=FILTER status=SUCCEEDED source=UP transaction=EIS_UPDATE_MODULE"
                + " payLoad=body createdBy=maker updatedBy=ops", msg.toTaggedString());
        assertTrue(events.list.isEmpty());
    }

    @Test
    void formattingRules() {
        // A field left unset is left out; nothing else is added.
        assertEquals("createdBy=maker", LogMsg.builder().createdBy("maker").build().toTaggedString());
        // A record made with no arguments has every field null, so the line is empty.
        assertEquals("", new LogMsg().toTaggedString());
    }
}
