/*
 * Task that records one load status under a network key in a ReportSink, deferring the write until
 * the task executes.
 */
package com.ironsource.adqualitysdk.sdk.async;

final class ReportLoadTask extends AbstractTask {
    private ReportSink sink;
    private String key;
    private InitStatus.LoadStatus status;

    ReportLoadTask(ReportSink sink, String key, InitStatus.LoadStatus status) {
        super();
        this.sink = sink;
        this.key = key;
        this.status = status;
    }

    @Override
    public void execute() {
        sink.record(key, status);
    }
}
