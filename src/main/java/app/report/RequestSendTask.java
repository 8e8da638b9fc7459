/*
 * Runnable that sends a prepared d0_2 request later by calling its a method with an HTTP method
 * name.
 */
package app.report;

import com.milavia.report.sdk.d0_2;

public final class RequestSendTask implements Runnable {
    public final int method;
    public final d0_2 request;

    public RequestSendTask(d0_2 request, int method) {
        this.method = method;
        this.request = request;
    }

    @Override
    public final void run() {
        // Method 0 selects POST; any other value, such as 1, selects GET.
        switch (method) {
            case 0:
                request.a("POST");
                break;
            default:
                request.a("GET");
        }
    }

}
