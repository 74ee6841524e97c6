/*
 * Values for the transaction field that Logger's build method sets on a LogMsg.
 */
package com.solnetia.eis.logs;

public enum Transaction {
    TRANSACTION,
    RATING_ORCHESTRATOR,
    EIS_UPDATE_MODULE
}
