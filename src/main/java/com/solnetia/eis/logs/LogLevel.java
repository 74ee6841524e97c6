/*
 * The five levels Logger maps onto the matching slf4j calls.
 */
package com.solnetia.eis.logs;

public enum LogLevel {
    INFO,
    WARN,
    ERROR,
    DEBUG,
    TRACE
}
