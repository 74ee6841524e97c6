/*
 * Values for the type field that Logger's message helpers pass to the LogMsg builder.
 */
package com.solnetia.eis.logs;

public enum Type {
    TYPE,
    ORDER_ID,
    CLIN_LOAD_FILE,
    GUIDING_SERVICE_ELEMENT,
    SSCN_NOTI_RECORD_INSERTION,
    FILTER,
    SSCN_NOTI_DETAILS,
    SSCN_NOTI_SUMMARY_DETAILS,
    SSCN_NOTI_SEGMENT_DETAILS

}
