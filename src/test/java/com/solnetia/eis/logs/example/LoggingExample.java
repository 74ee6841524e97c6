/*
 * Makes each kind of Logger call once against the logger named orders: plain text, a filled-in
 * template, a payload with a source, a full record, a record built first and then logged at debug,
 * and an error carrying an exception.
 */
package com.solnetia.eis.logs.example;

import java.sql.Timestamp;

import com.solnetia.eis.logs.LogMsg;
import com.solnetia.eis.logs.Logger;
import com.solnetia.eis.logs.Source;
import com.solnetia.eis.logs.Status;
import com.solnetia.eis.logs.Transaction;
import com.solnetia.eis.logs.Type;

/**
 * What a caller writes: get a Logger by name and log through it. Run it as the README says;
 * logback, the slf4j binding on the test class path, prints each tagged line.
 */
public class LoggingExample {

    public static void main(String[] args) {
        Logger log = Logger.getLogger("orders");

        log.info("service started");
        log.warn("order {} took {}ms", "A-17", 250);
        log.infoPayLoadSource("M1", "order received", Source.NEXUS);
        log.infoMsg("M2", "order placed", Type.ORDER_ID, Status.PENDING, Source.ORCH,
                new Timestamp(System.currentTimeMillis()), "ops");

        // build only returns the record, so it reaches the output through the debug call below,
        // with updatedBy left out because it is null.
        LogMsg built = log.build("M3", Type.FILTER, Status.SUCCEEDED, Source.KAFKA,
                Transaction.RATING_ORCHESTRATOR, null, "rated", "rater", null);
        log.debug(built);

        log.error("order failed", new IllegalStateException("no stock"));
    }
}
