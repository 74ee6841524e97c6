/*
 * Holds one log record as nullable fields and turns it into a single line of tags. A record is
 * made through the Lombok builder, the no-args constructor or the all-args constructor, and
 * payLoad is the only field with a setter.
 */
package com.solnetia.eis.logs;

import java.sql.Timestamp;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * One log record. Logger renders it with toTaggedString, which writes each field that is set as
 * name=value, in field order, separated by one space.
 */
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class LogMsg {

    private String messageId;
    private Type type;
    private Status status;
    private Source source;
    private Transaction transaction;
    @Setter
    private String payLoad;
    private String createdBy;
    private String updatedBy;
    private Timestamp timeStamp;

    public String toTaggedString() {
        StringBuilder tags = new StringBuilder();
        appendTag(tags, "messageId", messageId);
        appendTag(tags, "type", type);
        appendTag(tags, "status", status);
        appendTag(tags, "source", source);
        appendTag(tags, "transaction", transaction);
        appendTag(tags, "payLoad", payLoad);
        appendTag(tags, "createdBy", createdBy);
        appendTag(tags, "updatedBy", updatedBy);
        appendTag(tags, "timeStamp", timeStamp);
        return tags.toString();
    }

    // A field left null is left out of the line.
    private static void appendTag(StringBuilder tags, String name, Object value) {
        if (value == null) {
            return;
        }
        // The space goes before every tag except the first one written, so the line never starts
        // or ends with a space and skipped fields leave no double spaces.
        if (tags.length() > 0) {
            tags.append(' ');
        }
        // Each value is appended through its toString, so a Timestamp gives a tag such as
        // timeStamp=2026-12-16 10:30:00.5.
        tags.append(name).append('=').append(value);
    }
}
